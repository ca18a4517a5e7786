package io.belledex.telematica.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

/**
 * Base class for the generated bindings that should be used directly.
 *
 * This class hosts the variable fields and their getters.
 * Generated subclass will extend this class and implement the setters for the layout variables.
 */
public abstract class ItemPinNumberBinding extends ViewDataBinding {
  /**
   * Applied to the FrameLayout root, not to the TextView.
   */
  @Nullable
  protected Drawable mBackground;
  @Nullable
  protected String mNumber;

  /**
   * The subclass passes 0 for _localFieldCount, so changes reach the views only through the
   * setters.
   */
  protected ItemPinNumberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The new drawable takes effect on the next executeBindings pass, not inside this call.
   */
  public abstract void setBackground(@Nullable Drawable background);

  @Nullable
  public Drawable getBackground() {
    return mBackground;
  }

  /**
   * The getter returns the last value set, which may not be on screen yet if a rebind is still
   * pending.
   */
  public abstract void setNumber(@Nullable String number);

  @Nullable
  public String getNumber() {
    return mNumber;
  }

  /** Binds a view that is statically defined in the layout XML file.
   *
   * @param root The root view of the layout.
   * @return a bound view.
   */
  @NonNull
  public static ItemPinNumberBinding bind(@NonNull View root) {
    // Delegates with the shared default component from DataBindingUtil.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /** Binds a view that is statically defined in the layout XML file.
   *
   * @param root The root view of the layout.
   * @param component The DataBindingComponent used to construct the binding.
   * @return a bound view.
   */
  @Deprecated
  @NonNull
  public static ItemPinNumberBinding bind(@NonNull View root, @Nullable Object component) {
    // root has to come from item_pin_number. The returned binding is cast to this type.
    return (ItemPinNumberBinding)bind(component, root, R.layout.item_pin_number);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root A view which will be the parent of the result.
   * @return a bound view.
   */
  @NonNull
  public static ItemPinNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root A view which will be the parent of the result.
   * @param component The DataBindingComponent used to construct the binding.
   * @return a bound view.
   */
  @Deprecated
  @NonNull
  public static ItemPinNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root is used only for layout params and the view is not added to
    // it.
    return (ItemPinNumberBinding)inflateInternal(inflater, R.layout.item_pin_number, root, attachToRoot, component);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return a bound view.
   */
  @NonNull
  public static ItemPinNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param component The DataBindingComponent used to construct the binding.
   * @return a bound view.
   */
  @Deprecated
  @NonNull
  public static ItemPinNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view gets no parent layout params until it is added.
    return (ItemPinNumberBinding)inflateInternal(inflater, R.layout.item_pin_number, null, false, component);
  }
}
