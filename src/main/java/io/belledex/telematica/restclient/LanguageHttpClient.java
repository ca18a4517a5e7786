package io.belledex.telematica.restclient;

import io.belledex.telematica.utils.Locales;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp setup for the calls made before or outside a session (login, token refresh, push
 * settings). Unlike ApiHttpClient it has no demo stubs, no login redirect and no authenticator,
 * so a token refresh made through it never re-enters the refresh.
 */
public final class LanguageHttpClient {

  private LanguageHttpClient() {
  }

  /**
   * A new client is built on each call, as ApiHttpClient does.
   */
  public static OkHttpClient buildClient() {
    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Added first, so UserAgentInterceptor sees the request with the language header set.
    builder.addInterceptor(chain -> {
      Request request = chain.request();
      return chain.proceed(request.newBuilder()
          .header("Accept-Language", Locales.instance.languageTags)
          .method(request.method(), request.body())
          .build());
    });
    builder.addInterceptor(new UserAgentInterceptor());
    return builder.build();
  }
}
