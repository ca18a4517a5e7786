/*
 * Supplies a LocationSharingApi by fetching an OkHttpClient from its provider. It passes that
 * client with the stored CarMapModule to provideLocationSharingApi, which builds a new Retrofit
 * instance around it each time.
 */
package io.belledex.telematica.thirdparty.dagger.carmap;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.api.LocationSharingApi;

import okhttp3.OkHttpClient;

public final class CarMapModule_ProvideLocationSharingApiFactory implements Provider<LocationSharingApi> {
  private final CarMapModule module;

  private final Provider<OkHttpClient> apiHttpClientProvider;

  public CarMapModule_ProvideLocationSharingApiFactory(CarMapModule module,
      Provider<OkHttpClient> apiHttpClientProvider) {
    this.module = module;
    this.apiHttpClientProvider = apiHttpClientProvider;
  }

  public static CarMapModule_ProvideLocationSharingApiFactory create(CarMapModule module,
      Provider<OkHttpClient> apiHttpClientProvider) {
    return new CarMapModule_ProvideLocationSharingApiFactory(module, apiHttpClientProvider);
  }

  public static LocationSharingApi provideLocationSharingApi(CarMapModule instance,
      OkHttpClient apiHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationSharingApi(apiHttpClient));
  }

  @Override
  public LocationSharingApi get() {
    // Because the module builds a new Retrofit instance per call, repeated get calls return
    // separate API objects. Those objects share whatever client the provider returns.
    return provideLocationSharingApi(module, apiHttpClientProvider.get());
  }
}
