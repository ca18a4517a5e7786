/*
 * Provider for NotificationApi. get() takes an OkHttpClient from apiHttpClientProvider and passes
 * it to NotificationsModule.provideNotificationApi, which resolves its base URL through the
 * application's static instance. This factory therefore carries no Context provider. Each call
 * yields a newly built Retrofit proxy.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import singleton.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import io.belledex.telematica.data.api.NotificationApi;

public final class NotificationsModule_ProvideNotificationApiFactory
    implements Provider<NotificationApi> {
  private final NotificationsModule module;

  private final Provider<OkHttpClient> apiHttpClientProvider;

  public NotificationsModule_ProvideNotificationApiFactory(
      NotificationsModule module, Provider<OkHttpClient> apiHttpClientProvider) {
    this.module = module;
    this.apiHttpClientProvider = apiHttpClientProvider;
  }

  @Override
  public NotificationApi get() {
    return provideNotificationApi(module, apiHttpClientProvider.get());
  }

  public static NotificationsModule_ProvideNotificationApiFactory create(
      NotificationsModule module, Provider<OkHttpClient> apiHttpClientProvider) {
    return new NotificationsModule_ProvideNotificationApiFactory(module, apiHttpClientProvider);
  }

  /**
   * Builds the service from a given module and client and checks the result with
   * Preconditions.checkNotNullFromProvides.
   */
  public static NotificationApi provideNotificationApi(
      NotificationsModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationApi(okHttpClient));
  }
}
