/*
 * Wraps AuthorizationModule.provideAuthDataPersonalPresenter as a Provider of ViewModelFactory.
 * The module is stored with providers for the executor, AuthStorage and ApiRequests. get() pulls
 * one value from each, then the static proxy calls the module and passes its result through
 * Preconditions.checkNotNullFromProvides. Going by the module's code, the factory obtained here
 * builds an AuthDataPassportViewModel.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthDataPersonalPresenterFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  /**
   * Storage precedes ApiRequests to mirror the module method, which takes storage before
   * apiRequests, the reverse of the passport provider.
   */
  private final Provider<AuthStorage> authStorageProvider;

  private final Provider<ApiRequests> apiRequestsProvider;

  public AuthorizationModule_ProvideAuthDataPersonalPresenterFactory(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<ApiRequests> apiRequestsProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.authStorageProvider = authStorageProvider;
    this.apiRequestsProvider = apiRequestsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Fresh values are fetched on every call and a new ViewModelFactory is returned; nothing is
    // cached here.
    return provideAuthDataPersonalPresenter(
        module, executorProvider.get(), authStorageProvider.get(), apiRequestsProvider.get());
  }

  public static AuthorizationModule_ProvideAuthDataPersonalPresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<ApiRequests> apiRequestsProvider) {
    return new AuthorizationModule_ProvideAuthDataPersonalPresenterFactory(
        module, executorProvider, authStorageProvider, apiRequestsProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthDataPersonalPresenter}.
   */
  public static ViewModelFactory provideAuthDataPersonalPresenter(
      AuthorizationModule instance,
      Executor executor,
      AuthStorage storage,
      ApiRequests apiRequests) {
    // A null from the module method never reaches the caller unchecked, since it first goes
    // through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthDataPersonalPresenter(executor, storage, apiRequests));
  }
}
