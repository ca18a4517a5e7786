/*
 * Gives typed access to the five id-bearing views of the carstate_car_controls_button layout and
 * holds two Drawable layout variables. Callers set the drawables through the abstract setters,
 * which a subclass implements. The getters return whatever is currently stored in mImage and
 * mImageBackground. Instances come from the static inflate overloads, which inflate
 * R.layout.carstate_car_controls_button, or from bind, which wraps an existing view. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package io.belledex.telematica.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.view.SDLTextView;

/**
 * Views of the carstate_car_controls_button layout, one button of the car-control line, plus the
 * two drawables bound onto it: image on the button and imageBackground behind the progress ring.
 */
public abstract class CarstateCarControlsButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buttonBackground;

  @NonNull
  public final ImageButton buttonView;

  @NonNull
  public final FrameLayout clickAbleArea;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final SDLTextView textView;

  @Bindable
  protected Drawable mImage;

  /**
   * Backing value of getImageBackground, written by the subclass setter.
   */
  @Bindable
  protected Drawable mImageBackground;

  /**
   * Stores the views that the subclass found; both drawables stay null until a setter runs.
   */
  protected CarstateCarControlsButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView buttonBackground, ImageButton buttonView,
      FrameLayout clickAbleArea, ProgressBar progressView, SDLTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBackground = buttonBackground;
    this.buttonView = buttonView;
    this.clickAbleArea = clickAbleArea;
    this.progressView = progressView;
    this.textView = textView;
  }

  /**
   * The annotation allows null; the implementing class decides what the views show for it.
   */
  public abstract void setImage(@Nullable Drawable image);

  @Nullable
  public Drawable getImage() {
    // Returns null until setImage has stored a value.
    return mImage;
  }

  public abstract void setImageBackground(@Nullable Drawable imageBackground);

  @Nullable
  public Drawable getImageBackground() {
    // Returns null until setImageBackground has stored a value.
    return mImageBackground;
  }

  /**
   * attachToRoot true adds the inflated tree to root.
   */
  @NonNull
  public static CarstateCarControlsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateCarControlsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarstateCarControlsButtonBinding>inflateInternal(inflater, R.layout.carstate_car_controls_button, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the tree is not attached anywhere.
   */
  @NonNull
  public static CarstateCarControlsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateCarControlsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarstateCarControlsButtonBinding>inflateInternal(inflater, R.layout.carstate_car_controls_button, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating one.
   */
  public static CarstateCarControlsButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateCarControlsButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a carstate_car_controls_button layout, because the result is
    // cast to this type.
    return (CarstateCarControlsButtonBinding)bind(component, view, R.layout.carstate_car_controls_button);
  }
}
