/*
 * Provider for AuthRequest that needs only a Context, because NetworkModule.provideAuthRequest
 * obtains its HTTP client from LanguageHttpClient rather than taking one as a parameter. Each
 * get() reads the Context provider again and builds a new Retrofit service against the url_auth
 * resource.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.restclient.AuthRequest;

public final class NetworkModule_ProvideAuthRequestFactory implements Provider<AuthRequest> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideAuthRequestFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthRequest get() {
    return provideAuthRequest(module, contextProvider.get());
  }

  public static NetworkModule_ProvideAuthRequestFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideAuthRequestFactory(module, contextProvider);
  }

  /**
   * Returns the module's result after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static AuthRequest provideAuthRequest(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRequest(context));
  }
}
