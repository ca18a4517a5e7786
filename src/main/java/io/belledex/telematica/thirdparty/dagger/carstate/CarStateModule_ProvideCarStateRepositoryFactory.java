/*
 * Supplies CarStateRepository on demand by resolving four dependencies from their providers at
 * each get() and passing them to CarStateModule.provideCarStateRepository. Nothing is cached here,
 * and the module method calls new, so two get() calls give two distinct repositories, each built
 * from whatever the four providers return at that moment. The static create and the static
 * provideCarStateRepository mirror the constructor and get() for callers that hold the module and
 * dependencies directly.
 */
package io.belledex.telematica.thirdparty.dagger.carstate;

import javax.inject.Provider;

import io.belledex.telematica.data.managers.DeviceStateManager;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.preferences.CarStatePreferences;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.data.repositories.CarStateRepository;

import singleton.Preconditions;

public final class CarStateModule_ProvideCarStateRepositoryFactory implements Provider<CarStateRepository> {
  private final CarStateModule module;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  private final Provider<CarStatePreferences> carStatePreferencesProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<DeviceStateManager> deviceStateManagerProvider;

  /**
   * Providers are stored rather than resolved, so building this factory creates no dependency, and
   * resolution waits until get().
   */
  public CarStateModule_ProvideCarStateRepositoryFactory(CarStateModule module,
      Provider<DevicePreferences> devicePreferencesProvider,
      Provider<CarStatePreferences> carStatePreferencesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeviceStateManager> deviceStateManagerProvider) {
    this.module = module;
    this.devicePreferencesProvider = devicePreferencesProvider;
    this.carStatePreferencesProvider = carStatePreferencesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.deviceStateManagerProvider = deviceStateManagerProvider;
  }

  @Override
  public CarStateRepository get() {
    // Java evaluates the four provider calls left to right, so device preferences are resolved
    // first and the device-state manager last. The arguments follow the module method's parameter
    // order, which is also the CarStateRepository constructor order used inside the module.
    return provideCarStateRepository(module, devicePreferencesProvider.get(), carStatePreferencesProvider.get(), notificationManagerProvider.get(), deviceStateManagerProvider.get());
  }

  public static CarStateModule_ProvideCarStateRepositoryFactory create(CarStateModule module,
      Provider<DevicePreferences> devicePreferencesProvider,
      Provider<CarStatePreferences> carStatePreferencesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<DeviceStateManager> deviceStateManagerProvider) {
    return new CarStateModule_ProvideCarStateRepositoryFactory(module, devicePreferencesProvider, carStatePreferencesProvider, notificationManagerProvider, deviceStateManagerProvider);
  }

  public static CarStateRepository provideCarStateRepository(CarStateModule instance,
      DevicePreferences devicePreferences, CarStatePreferences carStatePreferences,
      NotificationManager notificationManager, DeviceStateManager deviceStateManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarStateRepository(devicePreferences, carStatePreferences, notificationManager, deviceStateManager));
  }
}
