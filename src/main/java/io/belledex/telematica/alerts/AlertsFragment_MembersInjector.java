/*
 * Dagger members injector for AlertsFragment. It holds providers for a NotificationManager and a
 * TimeZonesRepository. injectMembers takes one instance from each provider and writes it into the
 * matching fragment field. The static create method builds an injector, and the static inject
 * methods let each field be set directly.
 */
package io.belledex.telematica.alerts;

import dagger.MembersInjector;

import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.managers.TimeZonesRepository;

public final class AlertsFragment_MembersInjector implements MembersInjector<AlertsFragment> {
  private final javax.inject.Provider<NotificationManager> mNotificationsManagerProvider;

  private final javax.inject.Provider<TimeZonesRepository> mTimeZonesManagerProvider;

  public AlertsFragment_MembersInjector(
      javax.inject.Provider<NotificationManager> mNotificationsManagerProvider,
      javax.inject.Provider<TimeZonesRepository> mTimeZonesManagerProvider) {
    this.mNotificationsManagerProvider = mNotificationsManagerProvider;
    this.mTimeZonesManagerProvider = mTimeZonesManagerProvider;
  }

  @Override
  public void injectMembers(AlertsFragment instance) {
    // get is called on each injection, so whether instances are shared depends on how the
    // providers are scoped.
    injectMNotificationsManager(instance, mNotificationsManagerProvider.get());
    injectMTimeZonesManager(instance, mTimeZonesManagerProvider.get());
  }

  public static MembersInjector<AlertsFragment> create(
      javax.inject.Provider<NotificationManager> mNotificationsManagerProvider,
      javax.inject.Provider<TimeZonesRepository> mTimeZonesManagerProvider) {
    return new AlertsFragment_MembersInjector(
        mNotificationsManagerProvider, mTimeZonesManagerProvider);
  }

  public static void injectMNotificationsManager(
      AlertsFragment instance, NotificationManager mNotificationsManager) {
    instance.mNotificationsManager = mNotificationsManager;
  }

  public static void injectMTimeZonesManager(
      AlertsFragment instance, TimeZonesRepository mTimeZonesManager) {
    instance.mTimeZonesManager = mTimeZonesManager;
  }
}
