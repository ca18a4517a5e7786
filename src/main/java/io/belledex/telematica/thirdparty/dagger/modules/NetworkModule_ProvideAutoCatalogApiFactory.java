/*
 * Provider for AutoCatalogApi backed by NetworkModule.provideAutoCatalogApi. get() obtains a
 * Context to resolve the catalog_api URL and an OkHttpClient for transport, then builds a Retrofit
 * proxy that has only the RxJava 1 adapter registered. Nothing is memoized, so repeated get()
 * calls create separate service instances.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import singleton.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import io.belledex.telematica.restclient.AutoCatalogApi;

public final class NetworkModule_ProvideAutoCatalogApiFactory implements Provider<AutoCatalogApi> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> apiHttpClientProvider;

  public NetworkModule_ProvideAutoCatalogApiFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> apiHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiHttpClientProvider = apiHttpClientProvider;
  }

  @Override
  public AutoCatalogApi get() {
    return provideAutoCatalogApi(module, contextProvider.get(), apiHttpClientProvider.get());
  }

  public static NetworkModule_ProvideAutoCatalogApiFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> apiHttpClientProvider) {
    return new NetworkModule_ProvideAutoCatalogApiFactory(
        module, contextProvider, apiHttpClientProvider);
  }

  /**
   * Lets a caller that already holds a module, Context and client build the service directly. The
   * result goes through Preconditions.checkNotNullFromProvides.
   */
  public static AutoCatalogApi provideAutoCatalogApi(
      NetworkModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideAutoCatalogApi(context, okHttpClient));
  }
}
