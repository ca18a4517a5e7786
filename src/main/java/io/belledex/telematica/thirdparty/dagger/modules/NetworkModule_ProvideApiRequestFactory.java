/*
 * Provider for the ApiRequests service built by NetworkModule.provideApiRequest. Dependencies are
 * fetched lazily. contextProvider.get() and then apiHttpClientProvider.get() run inside each get()
 * call, and their results feed a fresh Retrofit build with both RxJava adapters and the custom
 * Gson deserializers. The static provideApiRequest performs the same construction for a given
 * module, Context and client.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import singleton.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import io.belledex.telematica.restclient.ApiRequests;

public final class NetworkModule_ProvideApiRequestFactory implements Provider<ApiRequests> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> apiHttpClientProvider;

  public NetworkModule_ProvideApiRequestFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> apiHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiHttpClientProvider = apiHttpClientProvider;
  }

  @Override
  public ApiRequests get() {
    return provideApiRequest(module, contextProvider.get(), apiHttpClientProvider.get());
  }

  public static NetworkModule_ProvideApiRequestFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> apiHttpClientProvider) {
    return new NetworkModule_ProvideApiRequestFactory(
        module, contextProvider, apiHttpClientProvider);
  }

  /**
   * The built service is returned after Preconditions.checkNotNullFromProvides.
   */
  public static ApiRequests provideApiRequest(
      NetworkModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiRequest(context, okHttpClient));
  }
}
