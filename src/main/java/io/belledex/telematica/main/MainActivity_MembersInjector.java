/*
 * Fills MainActivity's injected fields from three Providers. injectMembers first sets the base
 * class's preferences through BaseActivity_MembersInjector, then mDevicePreferences, then
 * mNotificationManager. It calls get() on each provider every time it runs, so the provider
 * decides whether an instance is shared. create does the same job as the constructor, and the
 * static inject methods set a single field directly.
 */
package io.belledex.telematica.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.belledex.telematica.app.BaseActivity_MembersInjector;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.preferences.DevicePreferences;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * The providers are kept and asked again on each injectMembers call, not resolved once at
   * construction.
   */
  private final Provider<Preferences> preferencesProvider;
  private final Provider<DevicePreferences> mDevicePreferencesProvider;
  private final Provider<NotificationManager> mNotificationManagerProvider;

  public MainActivity_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<DevicePreferences> mDevicePreferencesProvider,
      Provider<NotificationManager> mNotificationManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mDevicePreferencesProvider = mDevicePreferencesProvider;
    this.mNotificationManagerProvider = mNotificationManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<DevicePreferences> mDevicePreferencesProvider,
      Provider<NotificationManager> mNotificationManagerProvider) {
    return new MainActivity_MembersInjector(
        preferencesProvider, mDevicePreferencesProvider, mNotificationManagerProvider);
  }

  public static void injectMDevicePreferences(
      MainActivity instance, DevicePreferences mDevicePreferences) {
    // Writes the field directly, so the activity's field must be accessible from this package.
    instance.mDevicePreferences = mDevicePreferences;
  }

  public static void injectMNotificationManager(
      MainActivity instance, NotificationManager mNotificationManager) {
    instance.mNotificationManager = mNotificationManager;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base-class field is set first, before this class's own fields.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    injectMDevicePreferences(instance, mDevicePreferencesProvider.get());
    injectMNotificationManager(instance, mNotificationManagerProvider.get());
  }
}
