/*
 * Wraps AuthorizationModule.provideAuthDataPassportPresenter as a Provider of ViewModelFactory.
 * The constructor, or create, stores the module with providers for the executor, ApiRequests and
 * AuthStorage. get() draws one value from each and hands them to the static proxy, which calls the
 * module and passes the result through Preconditions.checkNotNullFromProvides. Going by the
 * module's code, the factory obtained here builds an AuthDataPersonalViewModel.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthDataPassportPresenterFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<ApiRequests> apiRequestsProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public AuthorizationModule_ProvideAuthDataPassportPresenterFactory(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.apiRequestsProvider = apiRequestsProvider;
    this.authStorageProvider = authStorageProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Providers are queried in the module method's parameter order (executor, apiRequests,
    // storage); the three types differ, so a swapped argument would fail to compile.
    return provideAuthDataPassportPresenter(
        module, executorProvider.get(), apiRequestsProvider.get(), authStorageProvider.get());
  }

  public static AuthorizationModule_ProvideAuthDataPassportPresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<AuthStorage> authStorageProvider) {
    // Same result as calling the constructor directly.
    return new AuthorizationModule_ProvideAuthDataPassportPresenterFactory(
        module, executorProvider, apiRequestsProvider, authStorageProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthDataPassportPresenter}.
   */
  public static ViewModelFactory provideAuthDataPassportPresenter(
      AuthorizationModule instance,
      Executor executor,
      ApiRequests apiRequests,
      AuthStorage storage) {
    // The proxy keeps no state, so it can be called with an explicit module and values instead of
    // through get().
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthDataPassportPresenter(executor, apiRequests, storage));
  }
}
