/*
 * Supplies a DeviceRepository by resolving ApiRequests and DevicePreferences at each get() and
 * passing them to DeviceModule.provideDeviceRepository. The object returned is a new DeviceManager
 * built from those two values, exposed only through the DeviceRepository type.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import javax.inject.Provider;

import io.belledex.telematica.data.managers.DeviceRepository;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.restclient.ApiRequests;

import singleton.Preconditions;

public final class DeviceModule_ProvideDeviceRepositoryFactory implements Provider<DeviceRepository> {
  private final DeviceModule module;

  private final Provider<ApiRequests> apiRequestsProvider;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  /**
   * Only providers are stored, so constructing the factory resolves neither dependency. Both are
   * fetched again on every get(), so each repository may receive a different ApiRequests or
   * DevicePreferences if those providers return new objects per call.
   */
  public DeviceModule_ProvideDeviceRepositoryFactory(DeviceModule module,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    this.module = module;
    this.apiRequestsProvider = apiRequestsProvider;
    this.devicePreferencesProvider = devicePreferencesProvider;
  }

  @Override
  public DeviceRepository get() {
    return provideDeviceRepository(module, apiRequestsProvider.get(), devicePreferencesProvider.get());
  }

  public static DeviceModule_ProvideDeviceRepositoryFactory create(DeviceModule module,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    return new DeviceModule_ProvideDeviceRepositoryFactory(module, apiRequestsProvider, devicePreferencesProvider);
  }

  public static DeviceRepository provideDeviceRepository(DeviceModule instance,
      ApiRequests apiRequests, DevicePreferences devicePreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceRepository(apiRequests, devicePreferences));
  }
}
