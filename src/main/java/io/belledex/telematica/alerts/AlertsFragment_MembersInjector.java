package io.belledex.telematica.alerts;

import bb.a_2;

import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.managers.TimeZonesRepository;

/**
 * Sets the notification manager and time zone repository on an AlertsFragment. Each injection
 * calls get() on the providers afresh.
 */
public final class AlertsFragment_MembersInjector implements a_2<AlertsFragment> {
  private final hc.a_2<NotificationManager> mNotificationsManagerProvider;

  private final hc.a_2<TimeZonesRepository> mTimeZonesManagerProvider;

  public AlertsFragment_MembersInjector(
      hc.a_2<NotificationManager> mNotificationsManagerProvider,
      hc.a_2<TimeZonesRepository> mTimeZonesManagerProvider) {
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    this.mTimeZonesManagerProvider = mTimeZonesManagerProvider;
  }

  @Override
  public void injectMembers(AlertsFragment instance) {
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    injectMTimeZonesManager(instance, mTimeZonesManagerProvider.get());
  }

  public static a_2<AlertsFragment> create(
      hc.a_2<NotificationManager> mNotificationsManagerProvider,
      hc.a_2<TimeZonesRepository> mTimeZonesManagerProvider) {
    return new AlertsFragment_MembersInjector(
        mNotificationsManagerProvider, mTimeZonesManagerProvider);
  }

  /**
   * The static setters allow a single field to be injected. They assign the fields directly, so
   * those fields must be reachable from this package.
   */
  public static void injectMNotificationsManager(
      AlertsFragment instance, NotificationManager mNotificationsManager) {
    instance.mNotificationsManager = mNotificationsManager;
  }

  public static void injectMTimeZonesManager(
      AlertsFragment instance, TimeZonesRepository mTimeZonesManager) {
    instance.mTimeZonesManager = mTimeZonesManager;
  }
}
