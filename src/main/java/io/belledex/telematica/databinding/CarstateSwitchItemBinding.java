/*
 * Declares the views and bindable state for a labelled switch row: a label, a description and a
 * SwitchCompat. Five @Bindable fields hold the listener, the checked and enabled flags and the two
 * texts. The setters are abstract so the concrete binding can mark each one dirty and schedule a
 * rebind, while the getters only return the last stored value. Static inflate and bind methods
 * resolve R.layout.carstate_switch_item.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class CarstateSwitchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat switchButton;

  /**
   * Protected so the concrete binding can assign it; it stays null until a setter runs, and the
   * getter returns it unchanged.
   */
  @Bindable
  protected CompoundButton.OnCheckedChangeListener mCheckedChangeListener;

  /**
   * mIsChecked and mIsEnabled are boxed Booleans, so null means unset; the concrete binding turns
   * null into false when it applies them.
   */
  @Bindable
  protected Boolean mIsChecked;

  @Bindable
  protected Boolean mIsEnabled;

  @Bindable
  protected String mSwitchDescription;

  @Bindable
  protected String mSwitchLabel;

  /**
   * The views come from the mapped slots; the concrete binding passes a local field count of 0,
   * since it tracks nothing observable.
   */
  protected CarstateSwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView label, SwitchCompat switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.label = label;
    this.switchButton = switchButton;
  }

  /**
   * Implementations store the listener and request a rebind, so it is installed on the switch
   * during the next binding pass rather than immediately.
   */
  public abstract void setCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener);

  @Nullable
  public CompoundButton.OnCheckedChangeListener getCheckedChangeListener() {
    return mCheckedChangeListener;
  }

  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
  }

  public abstract void setSwitchDescription(@Nullable String switchDescription);

  @Nullable
  public String getSwitchDescription() {
    return mSwitchDescription;
  }

  public abstract void setSwitchLabel(@Nullable String switchLabel);

  @Nullable
  public String getSwitchLabel() {
    return mSwitchLabel;
  }

  @NonNull
  public static CarstateSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarstateSwitchItemBinding>inflateInternal(inflater, R.layout.carstate_switch_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarstateSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<CarstateSwitchItemBinding>inflateInternal(inflater, R.layout.carstate_switch_item, null, false, component);
  }

  public static CarstateSwitchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateSwitchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from the switch item layout.
    return (CarstateSwitchItemBinding)bind(component, view, R.layout.carstate_switch_item);
  }
}
