package io.belledex.telematica.databinding;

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
public abstract class ItemPinButtonBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setter. Reading it through the getter does not schedule a rebind,
   * so it can be ahead of what the Button shows.
   */
  @Nullable
  protected View.OnClickListener mOnClickListener;
  @Nullable
  protected String mText;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are tracked and only
   * explicit setter calls refresh the views.
   */
  protected ItemPinButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The new listener reaches the Button only when the next executeBindings pass runs.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /** Binds a view that is statically defined in the layout XML file.
   *
   * @param root The root view of the layout.
   * @return a bound view.
   */
  @NonNull
  public static ItemPinButtonBinding bind(@NonNull View root) {
    // Uses DataBindingUtil's process-wide default component, so every caller of this overload
    // binds with the same one.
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
  public static ItemPinButtonBinding bind(@NonNull View root, @Nullable Object component) {
    // root must have been inflated from item_pin_button. The result is cast to this binding type.
    return (ItemPinButtonBinding)bind(component, root, R.layout.item_pin_button);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root A view which will be the parent of the result.
   * @return a bound view.
   */
  @NonNull
  public static ItemPinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the same default component as bind, so bindings inflated here and there behave
    // alike.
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
  public static ItemPinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new view is not added to
    // it.
    return (ItemPinButtonBinding)inflateInternal(inflater, R.layout.item_pin_button, root, attachToRoot, component);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return a bound view.
   */
  @NonNull
  public static ItemPinButtonBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ItemPinButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root has no parent layout params until a caller adds it
    // somewhere.
    return (ItemPinButtonBinding)inflateInternal(inflater, R.layout.item_pin_button, null, false, component);
  }
}
