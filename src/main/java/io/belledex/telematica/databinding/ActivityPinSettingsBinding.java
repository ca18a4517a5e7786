/*
 * Holds the change-PIN row of the activity_pin_settings layout and a PinSettingsViewModel
 * variable, with static inflate and bind overloads that all resolve to that layout id. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The view
 * model is read through getViewModel and replaced through the abstract setViewModel, which the
 * subclass implements so that it marks the binding dirty and schedules a rebind.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.settings.pin.PinSettingsViewModel;

public abstract class ActivityPinSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout changePinLayout;

  /**
   * This field is null until setViewModel is called. The subclass reads it on every binding pass
   * and in its click and switch listeners, so assigning it directly would skip the dirty flag and
   * the rebind.
   */
  @Bindable
  protected PinSettingsViewModel mViewModel;

  protected ActivityPinSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout changePinLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and assigned only here, from the view a subclass located in slot 5.
    this.changePinLayout = changePinLayout;
  }

  @NonNull
  public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinSettingsBinding>inflateInternal(inflater, R.layout.activity_pin_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPinSettingsBinding>inflateInternal(inflater, R.layout.activity_pin_settings, null, false, component);
  }

  public static ActivityPinSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPinSettingsBinding)bind(component, view, R.layout.activity_pin_settings);
  }

  /**
   * Returns null when no view model has been set yet.
   */
  @Nullable
  public PinSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind rather than updating views
   * at once.
   */
  public abstract void setViewModel(@Nullable PinSettingsViewModel viewModel);
}
