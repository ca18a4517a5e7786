/*
 * Declares the view fields and the bindable view-model slot for the car map layout, and provides
 * static factories that inflate activity_car_map or bind an existing view. A concrete subclass
 * finds the views and passes them to the constructor, which stores each one in a public final
 * field. The subclass implements setViewModel; getViewModel returns the stored mViewModel, which
 * is null until one is set. The factory overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.map.CarMapViewModel;

public abstract class ActivityCarMapBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button broadcastCopy;

  @NonNull
  public final TextView broadcastDescription;

  @NonNull
  public final ImageView broadcastIcon;

  @NonNull
  public final ImageView broadcastLinkIcon;

  /**
   * This is the Switch that the subclass binds to isShareLocationEnabled and listens to for
   * clicks.
   */
  @NonNull
  public final Switch broadcastLocation;

  /**
   * This LinearLayout is a separate view from the broadcastLocation Switch, despite the similar
   * name.
   */
  @NonNull
  public final LinearLayout broadcastLocation1;

  @NonNull
  public final TextView broadcastTime;

  @NonNull
  public final TextView broadcastTitle;

  @NonNull
  public final TextView broadcastUrl;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton locationButton;

  @NonNull
  public final FloatingActionButton shareLocationButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass writes this field in setViewModel and then announces the change through
   * notifyPropertyChanged.
   */
  @Bindable
  protected CarMapViewModel mViewModel;

  /**
   * _localFieldCount sets how many observed fields ViewDataBinding keeps; the subclass passes 4,
   * one for each LiveData it watches.
   */
  protected ActivityCarMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Button broadcastCopy, TextView broadcastDescription,
      ImageView broadcastIcon, ImageView broadcastLinkIcon, Switch broadcastLocation,
      LinearLayout broadcastLocation1, TextView broadcastTime, TextView broadcastTitle,
      TextView broadcastUrl, CoordinatorLayout coordinatorLayout, FloatingActionButton locationButton,
      FloatingActionButton shareLocationButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.broadcastCopy = broadcastCopy;
    this.broadcastDescription = broadcastDescription;
    this.broadcastIcon = broadcastIcon;
    this.broadcastLinkIcon = broadcastLinkIcon;
    this.broadcastLocation = broadcastLocation;
    this.broadcastLocation1 = broadcastLocation1;
    this.broadcastTime = broadcastTime;
    this.broadcastTitle = broadcastTitle;
    this.broadcastUrl = broadcastUrl;
    this.coordinatorLayout = coordinatorLayout;
    this.locationButton = locationButton;
    this.shareLocationButton = shareLocationButton;
    this.toolbar = toolbar;
  }

  /**
   * Implementations are expected to store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable CarMapViewModel viewModel);

  @Nullable
  public CarMapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null if none was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCarMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the layout's root gets no parent layout params.
    return ViewDataBinding.<ActivityCarMapBinding>inflateInternal(inflater, R.layout.activity_car_map, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCarMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCarMapBinding>inflateInternal(inflater, R.layout.activity_car_map, root, attachToRoot, component);
  }

  /**
   * The view must be the root of an activity_car_map layout.
   */
  public static ActivityCarMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCarMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_car_map, because that layout id selects
    // the binding class.
    return (ActivityCarMapBinding)bind(component, view, R.layout.activity_car_map);
  }
}
