/*
 * Supplies DevicePreferences by resolving a Context from contextProvider at each get() and passing
 * it to DeviceModule.provideDevicePreferences. The module method calls new and this class caches
 * nothing, so each get() returns a separate DevicePreferences. The static provideDevicePreferences
 * does the same work for callers that already hold a module and a Context.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import javax.inject.Provider;

import io.belledex.telematica.data.preferences.DevicePreferences;

import singleton.Preconditions;

public final class DeviceModule_ProvideDevicePreferencesFactory implements Provider<DevicePreferences> {
  private final DeviceModule module;

  private final Provider<Context> contextProvider;

  public DeviceModule_ProvideDevicePreferencesFactory(DeviceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicePreferences get() {
    return provideDevicePreferences(module, contextProvider.get());
  }

  public static DeviceModule_ProvideDevicePreferencesFactory create(DeviceModule module,
      Provider<Context> contextProvider) {
    return new DeviceModule_ProvideDevicePreferencesFactory(module, contextProvider);
  }

  public static DevicePreferences provideDevicePreferences(DeviceModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDevicePreferences(context));
  }
}
