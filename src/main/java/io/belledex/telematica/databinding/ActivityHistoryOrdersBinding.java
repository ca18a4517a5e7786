/*
 * Holds the back ImageView, the RecyclerView and a bindable IHistoryOrdersViewModel slot for the
 * history orders layout, and provides static factories that inflate activity_history_orders or
 * bind an existing view. A subclass passes the views to the constructor and implements
 * setViewModel; getViewModel returns mViewModel, which stays null until one is set. The factory
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which do the inflating or binding.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.redesign.presentation.historyOrders.IHistoryOrdersViewModel;

public abstract class ActivityHistoryOrdersBinding extends ViewDataBinding {

  @NonNull
  public final ImageView historyOrdersBack;

  @NonNull
  public final RecyclerView historyOrdersList;

  /**
   * The subclass stores the model here in setViewModel and announces the change through
   * notifyPropertyChanged.
   */
  @Bindable
  protected IHistoryOrdersViewModel mViewModel;

  /**
   * _localFieldCount sets how many observed fields ViewDataBinding keeps for this layout.
   */
  protected ActivityHistoryOrdersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView historyOrdersBack, RecyclerView historyOrdersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyOrdersBack = historyOrdersBack;
    this.historyOrdersList = historyOrdersList;
  }

  public abstract void setViewModel(@Nullable IHistoryOrdersViewModel viewModel);

  @Nullable
  public IHistoryOrdersViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached root, which the caller must add to
    // a parent itself.
    return ViewDataBinding.<ActivityHistoryOrdersBinding>inflateInternal(inflater, R.layout.activity_history_orders, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHistoryOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHistoryOrdersBinding>inflateInternal(inflater, R.layout.activity_history_orders, root, attachToRoot, component);
  }

  public static ActivityHistoryOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistoryOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_history_orders layout, because that
    // layout id selects the binding class.
    return (ActivityHistoryOrdersBinding)bind(component, view, R.layout.activity_history_orders);
  }
}
