/*
 * Wraps AuthorizationModule.provideAuthOfferPresenter as a Provider of ViewModelFactory. The
 * module is stored with providers for the executor, ApiRequests, AuthStorage and Preferences.
 * get() draws one value from each and passes all of them through the static proxy to the module
 * method, which checks its result with Preconditions.checkNotNullFromProvides. The module's lambda
 * then builds AuthOfferAgreementViewModel from a new dispatcher, the storage and the preferences.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthOfferPresenterFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<ApiRequests> apiRequestsProvider;

  private final Provider<AuthStorage> authStorageProvider;

  /**
   * The Preferences handed to the offer-agreement ViewModel come from this provider, the same type
   * the phone-input provider class also draws on.
   */
  private final Provider<Preferences> preferencesProvider;

  public AuthorizationModule_ProvideAuthOfferPresenterFactory(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.apiRequestsProvider = apiRequestsProvider;
    this.authStorageProvider = authStorageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ViewModelFactory get() {
    // All four providers are queried on every call, in the module method's order (executor,
    // apiRequests, storage, preferences), before the module method runs.
    return provideAuthOfferPresenter(
        module,
        executorProvider.get(),
        apiRequestsProvider.get(),
        authStorageProvider.get(),
        preferencesProvider.get());
  }

  public static AuthorizationModule_ProvideAuthOfferPresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<Preferences> preferencesProvider) {
    // Static shortcut for the constructor; the arguments follow the constructor's order.
    return new AuthorizationModule_ProvideAuthOfferPresenterFactory(
        module, executorProvider, apiRequestsProvider, authStorageProvider, preferencesProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthOfferPresenter}.
   */
  public static ViewModelFactory provideAuthOfferPresenter(
      AuthorizationModule instance,
      Executor executor,
      ApiRequests apiRequests,
      AuthStorage storage,
      Preferences preferences) {
    // The four types differ, so any swap in this call fails to compile.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthOfferPresenter(executor, apiRequests, storage, preferences));
  }
}
