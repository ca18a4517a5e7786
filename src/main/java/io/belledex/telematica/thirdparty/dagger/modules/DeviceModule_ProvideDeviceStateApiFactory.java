/*
 * Supplies a DeviceStateApi by resolving an OkHttpClient at each get() and passing it to
 * DeviceModule.provideDeviceStateApi. Each get() builds a whole new Retrofit instance and API
 * implementation and reads the base URL resource again, unlike the other factories here, which
 * only call a constructor.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import singleton.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import io.belledex.telematica.data.api.DeviceStateApi;

public final class DeviceModule_ProvideDeviceStateApiFactory implements Provider<DeviceStateApi> {
  private final DeviceModule module;

  private final Provider<OkHttpClient> apiHttpClientProvider;

  public DeviceModule_ProvideDeviceStateApiFactory(DeviceModule module,
      Provider<OkHttpClient> apiHttpClientProvider) {
    this.module = module;
    this.apiHttpClientProvider = apiHttpClientProvider;
  }

  @Override
  public DeviceStateApi get() {
    return provideDeviceStateApi(module, apiHttpClientProvider.get());
  }

  public static DeviceModule_ProvideDeviceStateApiFactory create(DeviceModule module,
      Provider<OkHttpClient> apiHttpClientProvider) {
    return new DeviceModule_ProvideDeviceStateApiFactory(module, apiHttpClientProvider);
  }

  public static DeviceStateApi provideDeviceStateApi(DeviceModule instance,
      OkHttpClient apiHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceStateApi(apiHttpClient));
  }
}
