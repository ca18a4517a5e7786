/*
 * Exposes the RecyclerView and Toolbar of the activity_time_zone_select layout together with a
 * TimeZoneSelectViewModel variable, plus static inflate and bind overloads that all resolve to
 * that layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The view model is read with getViewModel and changed
 * through the abstract setViewModel, whose implementation schedules the rebind that pushes the
 * view model's time zones into the list.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.settings.timezone.TimeZoneSelectViewModel;

public abstract class ActivityTimeZoneSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field is null until setViewModel is called, and binding passes read it to find the
   * time-zone LiveData.
   */
  @Bindable
  protected TimeZoneSelectViewModel mViewModel;

  /**
   * Both view fields are final and assigned only here, from the views a subclass located.
   */
  protected ActivityTimeZoneSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTimeZoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimeZoneSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTimeZoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate, and root may be null.
    return ViewDataBinding.<ActivityTimeZoneSelectBinding>inflateInternal(inflater, R.layout.activity_time_zone_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTimeZoneSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTimeZoneSelectBinding>inflateInternal(inflater, R.layout.activity_time_zone_select, null, false, component);
  }

  public static ActivityTimeZoneSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTimeZoneSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the base class returns for this layout id to this type.
    return (ActivityTimeZoneSelectBinding)bind(component, view, R.layout.activity_time_zone_select);
  }

  @Nullable
  public TimeZoneSelectViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TimeZoneSelectViewModel viewModel);
}
