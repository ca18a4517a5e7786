/*
 * Declares typed handles for the car-controls line layout: the row of buttons, five included
 * button bindings, a weather text view and its progress bar, all fixed at construction. The static
 * inflate and bind methods resolve R.layout.carstate_car_controls_line through ViewDataBinding and
 * return the concrete binding for that layout, so callers never construct one directly. No
 * bindable variables are declared here, so all state lives in the child button bindings.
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

public abstract class CarstateCarControlsLineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonsLine;

  /**
   * Each included button is exposed through its own button binding, typed by the included layout.
   */
  @Nullable
  public final CarstateCarControlsButtonBinding doorsButtonRoot;

  @Nullable
  public final CarstateCarControlsButtonBinding heaterButtonRoot;

  @Nullable
  public final CarstateCarControlsButtonBinding soundButtonRoot;

  @Nullable
  public final CarstateCarControlsButtonBinding startButtonRoot;

  @Nullable
  public final CarstateCarControlsButtonBinding trunkButtonRoot;

  @NonNull
  public final TextView weather;

  @NonNull
  public final ProgressBar weatherProgressBar;

  /**
   * Only stores the views; the subclass decides which mapped slot feeds which argument.
   */
  protected CarstateCarControlsLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonsLine, CarstateCarControlsButtonBinding doorsButtonRoot,
      CarstateCarControlsButtonBinding heaterButtonRoot, CarstateCarControlsButtonBinding soundButtonRoot,
      CarstateCarControlsButtonBinding startButtonRoot, CarstateCarControlsButtonBinding trunkButtonRoot,
      TextView weather, ProgressBar weatherProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsLine = buttonsLine;
    this.doorsButtonRoot = doorsButtonRoot;
    this.heaterButtonRoot = heaterButtonRoot;
    this.soundButtonRoot = soundButtonRoot;
    this.startButtonRoot = startButtonRoot;
    this.trunkButtonRoot = trunkButtonRoot;
    this.weather = weather;
    this.weatherProgressBar = weatherProgressBar;
  }

  @NonNull
  public static CarstateCarControlsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateCarControlsLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return ViewDataBinding.<CarstateCarControlsLineBinding>inflateInternal(inflater, R.layout.carstate_car_controls_line, root, attachToRoot, component);
  }

  @NonNull
  public static CarstateCarControlsLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateCarControlsLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<CarstateCarControlsLineBinding>inflateInternal(inflater, R.layout.carstate_car_controls_line, null, false, component);
  }

  public static CarstateCarControlsLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateCarControlsLineBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast holds only if the view came from this
    // layout.
    return (CarstateCarControlsLineBinding)bind(component, view, R.layout.carstate_car_controls_line);
  }
}
