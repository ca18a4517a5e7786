/*
 * Exposes the views of the custom_switch_bar_on layout as final fields: a button frame with its
 * image and text, the container, and three text views. No bindable variables are declared, so the
 * class only gives typed access to views. The inflate and bind factories resolve the layout
 * through ViewDataBinding and return the concrete binding for it.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class CustomSwitchBarOnBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout button;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  protected CustomSwitchBarOnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout button, ImageView buttonImage, TextView buttonText, ConstraintLayout container,
      TextView text, TextView textLeft, TextView textRight) {
    // Each field is assigned once here and is final, so later code cannot swap a view.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
    this.container = container;
    this.text = text;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @NonNull
  public static CustomSwitchBarOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomSwitchBarOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<CustomSwitchBarOnBinding>inflateInternal(inflater, R.layout.custom_switch_bar_on, root, attachToRoot, component);
  }

  @NonNull
  public static CustomSwitchBarOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomSwitchBarOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<CustomSwitchBarOnBinding>inflateInternal(inflater, R.layout.custom_switch_bar_on, null, false, component);
  }

  public static CustomSwitchBarOnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomSwitchBarOnBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from custom_switch_bar_on.
    return (CustomSwitchBarOnBinding)bind(component, view, R.layout.custom_switch_bar_on);
  }
}
