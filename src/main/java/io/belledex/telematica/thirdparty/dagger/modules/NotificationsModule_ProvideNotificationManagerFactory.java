/*
 * Provider for NotificationManager, which needs four dependencies. On every get() it asks each
 * provider for an instance, in this order: API, storage, notification preferences, device
 * preferences. It hands them to NotificationsModule.provideNotificationManager, which wraps them
 * in a new manager. Whether successive managers share the same API, storage or preference objects
 * is decided by those four providers, not by this class.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.api.NotificationApi;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.data.preferences.NotificationPreferences;
import io.belledex.telematica.data.storage.NotificationsStorage;

public final class NotificationsModule_ProvideNotificationManagerFactory implements Provider<NotificationManager> {
  private final NotificationsModule module;

  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<NotificationsStorage> notificationsStorageProvider;

  private final Provider<NotificationPreferences> notificationPreferencesProvider;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  /**
   * Only stores the module and the four providers without calling any of them. No dependency is
   * created until get() runs.
   */
  public NotificationsModule_ProvideNotificationManagerFactory(
      NotificationsModule module,
      Provider<NotificationApi> notificationApiProvider,
      Provider<NotificationsStorage> notificationsStorageProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    this.module = module;
    this.notificationApiProvider = notificationApiProvider;
    this.notificationsStorageProvider = notificationsStorageProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.devicePreferencesProvider = devicePreferencesProvider;
  }

  @Override
  public NotificationManager get() {
    // Java evaluates these arguments left to right, so the four providers are consulted in the
    // listed order before the manager is constructed.
    return provideNotificationManager(module, notificationApiProvider.get(), notificationsStorageProvider.get(), notificationPreferencesProvider.get(), devicePreferencesProvider.get());
  }

  public static NotificationsModule_ProvideNotificationManagerFactory create(
      NotificationsModule module,
      Provider<NotificationApi> notificationApiProvider,
      Provider<NotificationsStorage> notificationsStorageProvider,
      Provider<NotificationPreferences> notificationPreferencesProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    return new NotificationsModule_ProvideNotificationManagerFactory(module, notificationApiProvider, notificationsStorageProvider, notificationPreferencesProvider, devicePreferencesProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build a manager without going through
   * providers. The result passes through Preconditions.checkNotNullFromProvides.
   */
  public static NotificationManager provideNotificationManager(
      NotificationsModule instance, NotificationApi notificationApi,
      NotificationsStorage notificationsStorage,
      NotificationPreferences notificationPreferences,
      DevicePreferences devicePreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(notificationApi, notificationsStorage, notificationPreferences, devicePreferences));
  }
}
