/*
 * Wraps AuthorizationModule.provideAuthInputPhoneViewModelFactory as a Provider of
 * ViewModelFactory. The module is kept with providers for AuthRequest, the executor, AuthStorage
 * and Preferences. get() draws one value from each and passes them through the static proxy, which
 * checks the module's result with Preconditions.checkNotNullFromProvides. The phone-input
 * ViewModel also takes the module's mSingleStart flag, so that value depends on the module
 * instance stored here, not on a provider.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.restclient.AuthRequest;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthInputPhoneViewModelFactoryFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  /**
   * AuthRequest comes first, matching the module method, while the other auth providers here begin
   * with the executor.
   */
  private final Provider<AuthRequest> authRequestProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<AuthStorage> authStorageProvider;

  private final Provider<Preferences> preferencesProvider;

  public AuthorizationModule_ProvideAuthInputPhoneViewModelFactoryFactory(
      AuthorizationModule module,
      Provider<AuthRequest> authRequestProvider,
      Provider<Executor> executorProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.authRequestProvider = authRequestProvider;
    this.executorProvider = executorProvider;
    this.authStorageProvider = authStorageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Values are fetched in the module method's order (authRequest, executor, storage,
    // preferences) every time get() is called, and each call returns a new ViewModelFactory.
    return provideAuthInputPhoneViewModelFactory(
        module,
        authRequestProvider.get(),
        executorProvider.get(),
        authStorageProvider.get(),
        preferencesProvider.get());
  }

  public static AuthorizationModule_ProvideAuthInputPhoneViewModelFactoryFactory create(
      AuthorizationModule module,
      Provider<AuthRequest> authRequestProvider,
      Provider<Executor> executorProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<Preferences> preferencesProvider) {
    // Static shortcut for the constructor; the four providers must be given in the same order as
    // the constructor's parameters.
    return new AuthorizationModule_ProvideAuthInputPhoneViewModelFactoryFactory(
        module,
        authRequestProvider,
        executorProvider,
        authStorageProvider,
        preferencesProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthInputPhoneViewModelFactory}.
   */
  public static ViewModelFactory provideAuthInputPhoneViewModelFactory(
      AuthorizationModule instance,
      AuthRequest authRequest,
      Executor executor,
      AuthStorage storage,
      Preferences preferences) {
    // The four types differ, so passing them in the wrong order fails to compile rather than
    // wiring the wrong dependency.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthInputPhoneViewModelFactory(
            authRequest, executor, storage, preferences));
  }
}
