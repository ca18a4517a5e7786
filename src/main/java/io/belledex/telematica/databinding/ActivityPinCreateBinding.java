/*
 * Exposes the close button, the comment text and the pin and pinInput lists of activity_pin_create
 * as final fields, with a PinCreateEditViewModel held as presenter. The static inflate and bind
 * overloads fill in DataBindingUtil's default component when none is given and pass
 * R.layout.activity_pin_create to ViewDataBinding. The subclass implements setPresenter and every
 * binding driven by it.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.pin.PinCreateEditViewModel;

public abstract class ActivityPinCreateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView comment;

  @NonNull
  public final RecyclerView pin;

  @NonNull
  public final RecyclerView pinInput;

  /**
   * Null until setPresenter runs; the subclass reads it on every bind and on every close tap.
   */
  protected PinCreateEditViewModel mPresenter;

  /**
   * The subclass passes 3 for _localFieldCount, one slot per presenter LiveData it observes.
   */
  protected ActivityPinCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView comment, RecyclerView pin, RecyclerView pinInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.comment = comment;
    this.pin = pin;
    this.pinInput = pinInput;
  }

  public abstract void setPresenter(@Nullable PinCreateEditViewModel presenter);

  /**
   * Returns the last stored presenter, possibly null.
   */
  @Nullable
  public PinCreateEditViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * With a null root nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinCreateBinding>inflateInternal(inflater, R.layout.activity_pin_create, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPinCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinCreateBinding>inflateInternal(inflater, R.layout.activity_pin_create, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_pin_create.
   */
  @NonNull
  public static ActivityPinCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPinCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPinCreateBinding)bind(component, view, R.layout.activity_pin_create);
  }
}
