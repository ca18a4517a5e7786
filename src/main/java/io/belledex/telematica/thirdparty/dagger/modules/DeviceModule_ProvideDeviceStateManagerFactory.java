/*
 * Supplies a DeviceStateManager by resolving DevicePreferences and a DeviceStateApi at each get()
 * and passing them to DeviceModule.provideDeviceStateManager.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import javax.inject.Provider;

import io.belledex.telematica.data.api.DeviceStateApi;
import io.belledex.telematica.data.managers.DeviceStateManager;
import io.belledex.telematica.data.preferences.DevicePreferences;

import singleton.Preconditions;

public final class DeviceModule_ProvideDeviceStateManagerFactory implements Provider<DeviceStateManager> {
  private final DeviceModule module;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  private final Provider<DeviceStateApi> deviceStateApiProvider;

  public DeviceModule_ProvideDeviceStateManagerFactory(DeviceModule module,
      Provider<DevicePreferences> devicePreferencesProvider,
      Provider<DeviceStateApi> deviceStateApiProvider) {
    this.module = module;
    this.devicePreferencesProvider = devicePreferencesProvider;
    this.deviceStateApiProvider = deviceStateApiProvider;
  }

  @Override
  public DeviceStateManager get() {
    // Arguments go in the module method's order, preferences first, and the module swaps them for
    // the DeviceStateManager constructor, so changing either signature means checking both places.
    // Neither this class nor the module caches, so every get() produces a new manager and asks
    // both providers again.
    return provideDeviceStateManager(module, devicePreferencesProvider.get(), deviceStateApiProvider.get());
  }

  public static DeviceModule_ProvideDeviceStateManagerFactory create(DeviceModule module,
      Provider<DevicePreferences> devicePreferencesProvider,
      Provider<DeviceStateApi> deviceStateApiProvider) {
    return new DeviceModule_ProvideDeviceStateManagerFactory(module, devicePreferencesProvider, deviceStateApiProvider);
  }

  public static DeviceStateManager provideDeviceStateManager(DeviceModule instance,
      DevicePreferences devicePreferences, DeviceStateApi deviceStateApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceStateManager(devicePreferences, deviceStateApi));
  }
}
