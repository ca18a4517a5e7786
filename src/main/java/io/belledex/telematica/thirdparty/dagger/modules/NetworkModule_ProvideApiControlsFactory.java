/*
 * Supplies ApiControls through the javax.inject Provider contract. get() asks both providers for a
 * Context and an OkHttpClient at call time and delegates to NetworkModule.provideApiControls, so
 * every get() yields a newly built Retrofit service and nothing is cached. The static create and
 * provideApiControls methods let callers build the factory, or reach the module method, without
 * holding an existing factory.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import singleton.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import io.belledex.telematica.restclient.ApiControls;

public final class NetworkModule_ProvideApiControlsFactory implements Provider<ApiControls> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> apiHttpClientProvider;

  public NetworkModule_ProvideApiControlsFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> apiHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiHttpClientProvider = apiHttpClientProvider;
  }

  @Override
  public ApiControls get() {
    return provideApiControls(module, contextProvider.get(), apiHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApiControlsFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> apiHttpClientProvider) {
    return new NetworkModule_ProvideApiControlsFactory(
        module, contextProvider, apiHttpClientProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static ApiControls provideApiControls(
      NetworkModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideApiControls(context, okHttpClient));
  }
}
