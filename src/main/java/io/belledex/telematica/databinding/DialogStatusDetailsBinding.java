/*
 * Gives typed access to the six TextViews of the status details dialog and static ways to create
 * or attach a binding for R.layout.dialog_status_details. The short inflate and bind overloads
 * look up DataBindingUtil's default component and delegate to the deprecated overloads. Those hand
 * the layout id to ViewDataBinding and cast what it returns to this type.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class DialogStatusDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView doors;

  @NonNull
  public final TextView engine;

  @NonNull
  public final TextView heather;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView signal;

  /**
   * Arguments arrive in alphabetical field order (doors, engine, heather, okButton, service,
   * signal). All six are TextViews, so a swapped pair would still compile, and callers must keep
   * this order.
   */
  protected DialogStatusDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView doors, TextView engine, TextView heather, TextView okButton, TextView service,
      TextView signal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doors = doors;
    this.engine = engine;
    this.heather = heather;
    this.okButton = okButton;
    this.service = service;
    this.signal = signal;
  }

  /**
   * root must be non-null. attachToRoot decides whether the inflated layout is added to it or only
   * takes its layout parameters.
   */
  @NonNull
  public static DialogStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @NonNull
  public static DialogStatusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogStatusDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_status_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogStatusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogStatusDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_status_details, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_status_details; the cast assumes that layout.
   */
  public static DialogStatusDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is forwarded as given.
   */
  @Deprecated
  public static DialogStatusDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogStatusDetailsBinding)bind(component, view, R.layout.dialog_status_details);
  }
}
