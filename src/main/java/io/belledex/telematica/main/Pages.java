/*
 * Defines the four main pages. Each holds an icon drawable, its fragment class, a string resource
 * for the content description, and a factory that returns a new fragment on every call.
 * Declaration order sets each page's ordinal and the order of values().
 */
package io.belledex.telematica.main;

import androidx.fragment.app.Fragment;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.AlertsFragment;
import io.belledex.telematica.carstate.CarStateFragment;
import io.belledex.telematica.dashboard.DashboardFragment;
import io.belledex.telematica.settings.SettingsFragment;

import rx.functions.Func0;

public enum Pages {
  Dashboard(R.drawable.action_bar_dashboard, DashboardFragment.class, R.string.tab_dashboard,
          new Func0<Fragment>() {
    @Override
    public Fragment call() {
      return new DashboardFragment();
    }
  }),
  CarState(R.drawable.action_bar_car, CarStateFragment.class, R.string.tab_control,
          new Func0<Fragment>() {
    @Override
    public Fragment call() {
      return new CarStateFragment();
    }
  }),
  Alerts(R.drawable.action_bar_alerts, AlertsFragment.class, R.string.tab_alerts,
          new Func0<Fragment>() {
    @Override
    public Fragment call() {
      return new AlertsFragment();
    }
  }),
  Settings(R.drawable.action_bar_settings, SettingsFragment.class, R.string.tab_settings,
          new Func0<Fragment>() {
    @Override
    public Fragment call() {
      return new SettingsFragment();
    }
  });

  public final int iconResId;

  /**
   * Raw Class matching the type that creator returns, so code can identify a page's fragment
   * without building one.
   */
  public final Class fragmentClass;

  public final int contentDescriptionId;

  /**
   * Each call() builds a new fragment instance, never a cached one.
   */
  public final Func0<Fragment> creator;

  Pages(int iconResId, Class fragmentClass, int contentDescriptionId, Func0<Fragment> creator) {
    this.iconResId = iconResId;
    this.fragmentClass = fragmentClass;
    this.contentDescriptionId = contentDescriptionId;
    this.creator = creator;
  }
}
