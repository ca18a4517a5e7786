/*
 * Exposes the three text views of the activity_pin_init layout as public fields and offers static
 * entry points that either inflate that layout or wrap a view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout
 * id. The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityPinInitBinding extends ViewDataBinding {
  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView turnOn;

  /**
   * The fields are final and set only here, from the views a subclass located; _localFieldCount
   * goes to the base class unchanged.
   */
  protected ActivityPinInitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView skip, TextView text, TextView turnOn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skip = skip;
    this.text = text;
    this.turnOn = turnOn;
  }

  @NonNull
  public static ActivityPinInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPinInitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPinInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot false, the root
    // only supplies layout parameters and the new hierarchy is not added to it.
    return ViewDataBinding.<ActivityPinInitBinding>inflateInternal(inflater, R.layout.activity_pin_init, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPinInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the returned hierarchy is attached to nothing
    // and gets no parent layout parameters.
    return ViewDataBinding.<ActivityPinInitBinding>inflateInternal(inflater, R.layout.activity_pin_init, null, false, component);
  }

  public static ActivityPinInitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPinInitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPinInitBinding)bind(component, view, R.layout.activity_pin_init);
  }
}
