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
 * Generated subclass will extend this class.
 */
public abstract class SearchEmptyItemBinding extends ViewDataBinding {

  protected SearchEmptyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // The subclass passes 0 for _localFieldCount, and there are no variables or public views to
    // hold.
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** Binds a view that is statically defined in the layout XML file.
   *
   * @param root The root view of the layout.
   * @return a bound view.
   */
  @NonNull
  public static SearchEmptyItemBinding bind(@NonNull View root) {
    // Uses DataBindingUtil's shared default component.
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
  public static SearchEmptyItemBinding bind(@NonNull View root, @Nullable Object component) {
    // root must come from search_empty_item, and the result is cast to this type.
    return (SearchEmptyItemBinding)bind(component, root, R.layout.search_empty_item);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root A view which will be the parent of the result.
   * @return a bound view.
   */
  @NonNull
  public static SearchEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static SearchEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the view is not added to
    // it.
    return (SearchEmptyItemBinding)inflateInternal(inflater, R.layout.search_empty_item, root, attachToRoot, component);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return a bound view.
   */
  @NonNull
  public static SearchEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static SearchEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view has no parent layout params until it is added.
    return (SearchEmptyItemBinding)inflateInternal(inflater, R.layout.search_empty_item, null, false, component);
  }
}
