/*
 * Wraps the empty-trips item layout, exposing its single Button, and supplies static factories for
 * R.layout.empty_trips_item. Overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, which inflate or bind through ViewDataBinding and cast
 * the result to this type.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class EmptyTripsItemBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  /**
   * button is assigned once from the view the subclass mapped and is final afterwards.
   */
  protected EmptyTripsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  /**
   * root must be non-null. With attachToRoot false it only supplies layout parameters.
   */
  @NonNull
  public static EmptyTripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root still has to be added to a container.
   */
  @NonNull
  public static EmptyTripsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyTripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EmptyTripsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_trips_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static EmptyTripsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EmptyTripsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.empty_trips_item, null, false, component);
  }

  /**
   * Expects a view inflated from empty_trips_item; the cast assumes that layout.
   */
  public static EmptyTripsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyTripsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (EmptyTripsItemBinding)bind(component, view, R.layout.empty_trips_item);
  }
}
