/*
 * Holds typed references to the four id-bearing views of the carstate_automation layout and offers
 * static ways to obtain them. The inflate overloads create the view tree from
 * R.layout.carstate_automation through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap a view that is already inflated. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(). CarstateAutomationBindingImpl finds the views in the
 * tree, and this class only stores them.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

/**
 * Views of the carstate_automation layout: the automation card of the car-state list.
 */
public abstract class CarstateAutomationBinding extends ViewDataBinding {
  @NonNull
  public final View decorator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout title;

  /**
   * Each view argument is stored once in a final field, so the caller must already have found it
   * in the inflated tree. CarstateAutomationBindingImpl passes 0 for _localFieldCount because it
   * observes no fields.
   */
  protected CarstateAutomationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View decorator,
      ImageView imageView,
      RecyclerView recyclerView,
      LinearLayout title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decorator = decorator;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  /**
   * attachToRoot true adds the new tree to root; false uses root, if given, only for layout
   * parameters, as LayoutInflater does.
   */
  @NonNull
  public static CarstateAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarstateAutomationBinding>inflateInternal(inflater, R.layout.carstate_automation, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the returned tree is not attached anywhere.
   */
  @NonNull
  public static CarstateAutomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarstateAutomationBinding>inflateInternal(inflater, R.layout.carstate_automation, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating new views.
   */
  public static CarstateAutomationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateAutomationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a carstate_automation layout, because the result is cast to this
    // type.
    return (CarstateAutomationBinding)bind(component, view, R.layout.carstate_automation);
  }
}
