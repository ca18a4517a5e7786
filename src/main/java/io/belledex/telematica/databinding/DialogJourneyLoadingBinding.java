/*
 * Holds typed references to the five views of the journey loading dialog layout and offers static
 * ways to inflate that layout or attach to a view already inflated from it. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the matching deprecated overload. That overload calls into ViewDataBinding with
 * R.layout.dialog_journey_loading and casts the result to this type.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class DialogJourneyLoadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout text;

  @NonNull
  public final TextView title;

  /**
   * A concrete subclass calls this with the views it pulled from the mapped tree. Each field is
   * assigned once here and cannot change afterwards.
   */
  protected DialogJourneyLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeBtn, TextView message, ProgressBar progressBar, LinearLayout text,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.message = message;
    this.progressBar = progressBar;
    this.text = text;
    this.title = title;
  }

  /**
   * root must be non-null here. With attachToRoot true the inflated layout is added to root; with
   * false, root only supplies layout parameters for the new view.
   */
  @NonNull
  public static DialogJourneyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller has to add the returned root view
   * to a container itself.
   */
  @NonNull
  public static DialogJourneyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogJourneyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogJourneyLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_journey_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogJourneyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogJourneyLoadingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_journey_loading, null, false, component);
  }

  /**
   * Meant for a view already inflated from dialog_journey_loading; the cast to this type assumes
   * the view came from that layout.
   */
  public static DialogJourneyLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is passed through unchanged, with the layout id used to pick the
   * binding type.
   */
  @Deprecated
  public static DialogJourneyLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogJourneyLoadingBinding)bind(component, view, R.layout.dialog_journey_loading);
  }
}
