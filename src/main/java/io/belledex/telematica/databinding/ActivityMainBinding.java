/*
 * Exposes the views of the activity_main layout as final fields and holds an AuthIntroViewModel
 * for the concrete subclass to bind. Callers get an instance through the static inflate or bind
 * methods. Each overload without a component argument passes DataBindingUtil's default component
 * to a deprecated overload, which asks ViewDataBinding to inflate or attach
 * R.layout.activity_main. The subclass supplies setViewModel and fills the fields through the
 * protected constructor.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthIntroViewModel;
import io.belledex.telematica.view.SplashView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout activityMainOverlayContainer;

  @NonNull
  public final Button btnSelectCar;

  @NonNull
  public final View demoModeHeightCompensator1;

  @NonNull
  public final ViewPager mainViewPager;

  @NonNull
  public final ComposeView order;

  @NonNull
  public final SplashView splash;

  /**
   * Holds the binding of the included status_icons layout, not a view, so its own views are
   * reached through it.
   */
  @NonNull
  public final StatusIconsBinding statusIcons;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ContentLoadingProgressBar toolbarProgressBar;

  /**
   * Written by the subclass's setViewModel and null until then.
   */
  protected AuthIntroViewModel mViewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount sets how many observed slots
   * ViewDataBinding reserves for change tracking.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityMainOverlayContainer, Button btnSelectCar,
      View demoModeHeightCompensator1, ViewPager mainViewPager, ComposeView order,
      SplashView splash, StatusIconsBinding statusIcons, TabLayout tabLayout, Toolbar toolbar,
      ContentLoadingProgressBar toolbarProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMainOverlayContainer = activityMainOverlayContainer;
    this.btnSelectCar = btnSelectCar;
    this.demoModeHeightCompensator1 = demoModeHeightCompensator1;
    this.mainViewPager = mainViewPager;
    this.order = order;
    this.splash = splash;
    this.statusIcons = statusIcons;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.toolbarProgressBar = toolbarProgressBar;
  }

  public abstract void setViewModel(@Nullable AuthIntroViewModel viewModel);

  /**
   * Returns the value last stored by setViewModel, which may be null.
   */
  @Nullable
  public AuthIntroViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With a null root the view is never attached, whatever attachToRoot says; otherwise
   * attachToRoot decides whether it joins root at once.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_main instead of inflating a new one.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
