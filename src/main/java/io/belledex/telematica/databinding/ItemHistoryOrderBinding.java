/*
 * Declares the binding for the history order item layout: it holds an order and a helper object
 * for formatting, leaves their setters to a subclass, and offers static factories. Every factory
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_history_order. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.historyOrders.HistoryOrder;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersUtils;

public abstract class ItemHistoryOrderBinding extends ViewDataBinding {

  protected ItemHistoryOrderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Written by the subclass setter and read back by getOrder; it is null until set.
   */
  protected HistoryOrder mOrder;

  protected HistoryOrdersUtils mUtils;

  public abstract void setOrder(HistoryOrder order);

  public HistoryOrder getOrder() {
    return mOrder;
  }

  public abstract void setUtils(HistoryOrdersUtils utils);

  public HistoryOrdersUtils getUtils() {
    return mUtils;
  }

  public static ItemHistoryOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryOrderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ItemHistoryOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_history_order, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view to a container
   * itself.
   */
  public static ItemHistoryOrderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryOrderBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ItemHistoryOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_history_order, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view rather than inflating a new one.
   */
  public static ItemHistoryOrderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryOrderBinding bind(View view, Object bindingComponent) {
    return (ItemHistoryOrderBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_history_order);
  }
}
