/*
 * Wraps AuthorizationModule.provideAuthDataVehiclePresenter as a Provider of ViewModelFactory. The
 * module is stored together with four providers: executor, ApiRequests, AutoCatalogApi and
 * AuthStorage. Each get() queries all four, in that order, and passes the values through the
 * static proxy to the module, checking the result with Preconditions.checkNotNullFromProvides. The
 * module's lambda then hands both API objects and the storage to AuthDataVehicleViewModel when the
 * factory runs.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.AutoCatalogApi;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthDataVehiclePresenterFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<ApiRequests> apiRequestsProvider;

  /**
   * Only this provider class takes an AutoCatalogApi; the module passes it through to the vehicle
   * ViewModel alongside ApiRequests.
   */
  private final Provider<AutoCatalogApi> autoCatalogApiProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public AuthorizationModule_ProvideAuthDataVehiclePresenterFactory(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<AutoCatalogApi> autoCatalogApiProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.apiRequestsProvider = apiRequestsProvider;
    this.autoCatalogApiProvider = autoCatalogApiProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public ViewModelFactory get() {
    // All four providers are queried on every call, left to right, so a provider that creates
    // values yields fresh objects for each new ViewModelFactory.
    return provideAuthDataVehiclePresenter(
        module,
        executorProvider.get(),
        apiRequestsProvider.get(),
        autoCatalogApiProvider.get(),
        authStorageProvider.get());
  }

  /**
   * Static shortcut for the constructor; argument order must match the constructor's, which
   * matches the module method after the module itself.
   */
  public static AuthorizationModule_ProvideAuthDataVehiclePresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<AutoCatalogApi> autoCatalogApiProvider,
      Provider<AuthStorage> authStorageProvider) {
    return new AuthorizationModule_ProvideAuthDataVehiclePresenterFactory(
        module, executorProvider, apiRequestsProvider, autoCatalogApiProvider, authStorageProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthDataVehiclePresenter}.
   */
  public static ViewModelFactory provideAuthDataVehiclePresenter(
      AuthorizationModule instance,
      Executor executor,
      ApiRequests apiRequests,
      AutoCatalogApi autoCatalogApi,
      AuthStorage storage) {
    // The proxy can be called directly with a module and ready values, bypassing the providers.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthDataVehiclePresenter(executor, apiRequests, autoCatalogApi, storage));
  }
}
