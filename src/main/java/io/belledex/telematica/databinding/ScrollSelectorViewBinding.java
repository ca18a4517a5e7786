package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

/**
 * Base class for the generated bindings that should be used directly.
 *
 * This class hosts the bound views.
 * Generated subclass will extend this class.
 */
public abstract class ScrollSelectorViewBinding extends ViewDataBinding {

  // Views
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView title;

  protected ScrollSelectorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, TextView title) {
    // The subclass passes 0 for _localFieldCount, and this layout declares no variables.
    super(_bindingComponent, _root, _localFieldCount);
    // The root of the layout, at index 0 of the mapped view array.
    this.container = container;
    // Found by its R.id rather than a binding tag. Its text is set by callers, not by this
    // binding.
    this.title = title;
  }

  /** Binds a view that is statically defined in the layout XML file.
   *
   * @param root The root view of the layout.
   * @return a bound view.
   */
  @NonNull
  public static ScrollSelectorViewBinding bind(@NonNull View root) {
    // Uses the default component shared through DataBindingUtil.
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
  public static ScrollSelectorViewBinding bind(@NonNull View root, @Nullable Object component) {
    // root must come from scroll_selector_view, and the result is cast to this type.
    return (ScrollSelectorViewBinding)bind(component, root, R.layout.scroll_selector_view);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root A view which will be the parent of the result.
   * @return a bound view.
   */
  @NonNull
  public static ScrollSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ScrollSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params and the view is not added to it.
    return (ScrollSelectorViewBinding)inflateInternal(inflater, R.layout.scroll_selector_view, root, attachToRoot, component);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return a bound view.
   */
  @NonNull
  public static ScrollSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static ScrollSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view has no parent layout params until it is added.
    return (ScrollSelectorViewBinding)inflateInternal(inflater, R.layout.scroll_selector_view, null, false, component);
  }
}
