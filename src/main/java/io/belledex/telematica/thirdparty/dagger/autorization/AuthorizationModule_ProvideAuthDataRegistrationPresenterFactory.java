/*
 * Wraps AuthorizationModule.provideAuthDataRegistrationPresenter as a Provider of
 * ViewModelFactory. get() pulls the executor, ApiRequests and AuthStorage from their providers and
 * hands them, with the stored module, to the static proxy. The proxy checks the result with
 * Preconditions.checkNotNullFromProvides. The registration ViewModel also receives the module's
 * mSingleStart, so that flag comes from the module instance given here rather than from any
 * provider.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthDataRegistrationPresenterFactory implements Provider<ViewModelFactory> {
  /**
   * The module instance carries mSingleStart, so which module is passed decides the flag the built
   * ViewModels receive.
   */
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<ApiRequests> apiRequestsProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public AuthorizationModule_ProvideAuthDataRegistrationPresenterFactory(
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
    // Order follows the module method's signature: executor, apiRequests, storage.
    return provideAuthDataRegistrationPresenter(
        module, executorProvider.get(), apiRequestsProvider.get(), authStorageProvider.get());
  }

  public static AuthorizationModule_ProvideAuthDataRegistrationPresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<AuthStorage> authStorageProvider) {
    // Static shortcut for the constructor, taking the same arguments in the same order.
    return new AuthorizationModule_ProvideAuthDataRegistrationPresenterFactory(
        module, executorProvider, apiRequestsProvider, authStorageProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthDataRegistrationPresenter}.
   */
  public static ViewModelFactory provideAuthDataRegistrationPresenter(
      AuthorizationModule instance,
      Executor executor,
      ApiRequests apiRequests,
      AuthStorage storage) {
    // Calls the module method and rejects nothing itself beyond the null check.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthDataRegistrationPresenter(executor, apiRequests, storage));
  }
}
