/*
 * Exposes NetworkModule.provideApiHttpClient as a Provider<OkHttpClient>. get() delegates to the
 * module on every call and keeps no client of its own, so whether callers share one client depends
 * entirely on ApiHttpClient.buildClient().
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import singleton.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class NetworkModule_ProvideApiHttpClientFactory implements Provider<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideApiHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideApiHttpClient(module);
  }

  public static NetworkModule_ProvideApiHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideApiHttpClientFactory(module);
  }

  /**
   * Routes the module's client through Preconditions.checkNotNullFromProvides.
   */
  public static OkHttpClient provideApiHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiHttpClient());
  }
}
