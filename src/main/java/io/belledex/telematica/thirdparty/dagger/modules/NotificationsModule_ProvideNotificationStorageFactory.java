/*
 * Provider for NotificationsStorage with no dependency besides the module. Every get() reaches
 * NotificationsModule.provideNotificationStorage, which returns a new NotificationsStorage, so
 * code that needs a single shared store must keep one instance.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.storage.NotificationsStorage;

public final class NotificationsModule_ProvideNotificationStorageFactory
    implements Provider<NotificationsStorage> {
  private final NotificationsModule module;

  public NotificationsModule_ProvideNotificationStorageFactory(NotificationsModule module) {
    this.module = module;
  }

  @Override
  public NotificationsStorage get() {
    return provideNotificationStorage(module);
  }

  public static NotificationsModule_ProvideNotificationStorageFactory create(
      NotificationsModule module) {
    return new NotificationsModule_ProvideNotificationStorageFactory(module);
  }

  /**
   * The new storage is returned through Preconditions.checkNotNullFromProvides.
   */
  public static NotificationsStorage provideNotificationStorage(NotificationsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationStorage());
  }
}
