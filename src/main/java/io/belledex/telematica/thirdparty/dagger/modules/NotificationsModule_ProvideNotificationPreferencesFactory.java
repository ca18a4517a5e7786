/*
 * Provider for NotificationPreferences. get() fetches a Context from contextProvider and passes it
 * to NotificationsModule.provideNotificationPreferences, which constructs a new
 * NotificationPreferences around it. Repeated get() calls therefore yield distinct preference
 * objects over whatever Context the provider returns.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.preferences.NotificationPreferences;

public final class NotificationsModule_ProvideNotificationPreferencesFactory
    implements Provider<NotificationPreferences> {
  private final NotificationsModule module;

  private final Provider<Context> contextProvider;

  public NotificationsModule_ProvideNotificationPreferencesFactory(
      NotificationsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPreferences get() {
    return provideNotificationPreferences(module, contextProvider.get());
  }

  public static NotificationsModule_ProvideNotificationPreferencesFactory create(
      NotificationsModule module, Provider<Context> contextProvider) {
    return new NotificationsModule_ProvideNotificationPreferencesFactory(module, contextProvider);
  }

  /**
   * Builds preferences from the given module and Context and checks the result with
   * Preconditions.checkNotNullFromProvides.
   */
  public static NotificationPreferences provideNotificationPreferences(
      NotificationsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationPreferences(context));
  }
}
