/*
 * Provides the binding for the carcontrol_toast layout, exposing its ProgressBar and TextView as
 * final fields that the subclass constructor fills. The static helpers either inflate the layout
 * or bind an existing root, all through ViewDataBinding with the layout id. The overloads without
 * a component use DataBindingUtil's default, and those that take one are deprecated.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

/**
 * Views of the carcontrol_toast layout: the car-control toast with its spinner.
 */
public abstract class CarcontrolToastBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
   */
  protected CarcontrolToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.text = text;
  }

  @NonNull
  public static CarcontrolToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated toast view is added to root; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarcontrolToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarcontrolToastBinding>inflateInternal(inflater, R.layout.carcontrol_toast, root, attachToRoot, component);
  }

  @NonNull
  public static CarcontrolToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarcontrolToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place the returned root view,
    // for example in a toast.
    return ViewDataBinding.<CarcontrolToastBinding>inflateInternal(inflater, R.layout.carcontrol_toast, null, false, component);
  }

  public static CarcontrolToastBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarcontrolToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a carcontrol_toast layout, because the result is cast to this
    // type.
    return (CarcontrolToastBinding)bind(component, view, R.layout.carcontrol_toast);
  }
}
