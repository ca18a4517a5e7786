/*
 * Declares the binding for the insurance attribute layout, exposing its two TextViews and no data
 * variables. The static factories inflate or bind that layout through ViewDataBinding, using
 * DataBindingUtil.getDefaultComponent() unless a component is given.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class ItemInsuranceAttributeBinding extends ViewDataBinding {
  /**
   * Both views are assigned once in the constructor from the subclass's mapped views. No binding
   * expression writes them, so callers set their text directly.
   */
  public final TextView name;

  public final TextView value;

  protected ItemInsuranceAttributeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.value = value;
  }

  public static ItemInsuranceAttributeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceAttributeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ItemInsuranceAttributeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_insurance_attribute, root, attachToRoot, bindingComponent);
  }

  public static ItemInsuranceAttributeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceAttributeBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates without a parent and unattached.
    return (ItemInsuranceAttributeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_insurance_attribute, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one.
   */
  public static ItemInsuranceAttributeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceAttributeBinding bind(View view,
      Object bindingComponent) {
    return (ItemInsuranceAttributeBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_insurance_attribute);
  }
}
