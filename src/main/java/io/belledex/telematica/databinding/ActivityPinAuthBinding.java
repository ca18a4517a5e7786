/*
 * Exposes the eight views of activity_pin_auth as final fields and holds a PinAuthViewModel under
 * the name presenter. The static inflate and bind overloads without a component pass
 * DataBindingUtil's default component to deprecated overloads, which hand
 * R.layout.activity_pin_auth to ViewDataBinding. The subclass implements setPresenter and passes
 * the located views through the protected constructor.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.schibsted.spain.parallaxlayerlayout.ParallaxLayerLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.pin.PinAuthViewModel;

public abstract class ActivityPinAuthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final TextView forgottenPin;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ParallaxLayerLayout parallax;

  @NonNull
  public final RecyclerView pinInput;

  @NonNull
  public final RecyclerView points;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout topContainer;

  /**
   * Set by the subclass's setPresenter; while it is null, a tap on forgottenPin does nothing.
   */
  protected PinAuthViewModel mPresenter;

  /**
   * The subclass passes 0 for _localFieldCount because it observes no LiveData or observable
   * fields.
   */
  protected ActivityPinAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, TextView forgottenPin, ImageView logo,
      ParallaxLayerLayout parallax, RecyclerView pinInput, RecyclerView points, TextView text,
      ConstraintLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.forgottenPin = forgottenPin;
    this.logo = logo;
    this.parallax = parallax;
    this.pinInput = pinInput;
    this.points = points;
    this.text = text;
    this.topContainer = topContainer;
  }

  public abstract void setPresenter(@Nullable PinAuthViewModel presenter);

  /**
   * Returns the last stored presenter, possibly null.
   */
  @Nullable
  public PinAuthViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * If root is null nothing is attached, whatever attachToRoot says.
   */
  @NonNull
  public static ActivityPinAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPinAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here with the default component.
    return ViewDataBinding.<ActivityPinAuthBinding>inflateInternal(inflater, R.layout.activity_pin_auth, root, attachToRoot, component);
  }

  /**
   * No parent and no attaching, so the caller adds getRoot() to the hierarchy.
   */
  @NonNull
  public static ActivityPinAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPinAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPinAuthBinding>inflateInternal(inflater, R.layout.activity_pin_auth, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_pin_auth rather than inflating one.
   */
  @NonNull
  public static ActivityPinAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPinAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPinAuthBinding)bind(component, view, R.layout.activity_pin_auth);
  }
}
