/*
 * Exposes the single RecyclerView of the view_insurance_details layout. The static inflate
 * overloads create the tree from R.layout.view_insurance_details through
 * ViewDataBinding.inflateInternal and cast it to this type. The bind overloads wrap a view that
 * was inflated earlier. Every overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent().
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

/**
 * Binding for view_insurance_details, the insurance attribute list in the dashboard's bottom
 * sheet. It has no layout variables.
 */
public abstract class ViewInsuranceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The subclass finds recyclerView and passes it here; it is stored once and never replaced.
   */
  protected ViewInsuranceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ViewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewInsuranceDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_insurance_details, root, attachToRoot, component);
  }

  @NonNull
  public static ViewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInsuranceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewInsuranceDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_insurance_details, null, false, component);
  }

  public static ViewInsuranceDetailsBinding bind(@NonNull View view) {
    // For a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInsuranceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the view was inflated from another layout.
    return (ViewInsuranceDetailsBinding)bind(component, view, R.layout.view_insurance_details);
  }
}
