/*
 * Supplies a ViewModelFactory for PIN authentication by reading one value from each of five
 * dependency providers and passing them, with the stored PinModule, to
 * PinModule.provideAuthPinPresenter. The constructor and the static create method are two
 * equivalent ways to build it. The static provideAuthPinPresenter lets a caller that already holds
 * the values skip the providers. Nothing is cached, so each get call returns a new
 * ViewModelFactory.
 */
package io.belledex.telematica.thirdparty.dagger.pin;

import androidx.biometric.BiometricManager;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.auth.pin.CryptoHelper;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class PinModule_ProvideAuthPinPresenterFactory
        implements Provider {
  /**
   * Module whose package-private method does the actual construction; it is held for every get
   * call.
   */
  private final PinModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<ApiRequests> apiRequestsProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  public PinModule_ProvideAuthPinPresenterFactory(
          PinModule module,
          Provider<Executor> executorProvider,
          Provider<ApiRequests> apiRequestsProvider,
          Provider<BiometricManager> biometricManagerProvider,
          Provider<Preferences> preferencesProvider,
          Provider<CryptoHelper> cryptoHelperProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.apiRequestsProvider = apiRequestsProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  public static PinModule_ProvideAuthPinPresenterFactory create(
      PinModule module,
      Provider<Executor> executorProvider,
      Provider<ApiRequests> apiRequestsProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CryptoHelper> cryptoHelperProvider) {
    return new PinModule_ProvideAuthPinPresenterFactory(
        module,
        executorProvider,
        apiRequestsProvider,
        biometricManagerProvider,
        preferencesProvider,
        cryptoHelperProvider);
  }

  /**
   * Calls the module method with the given values and passes its result through
   * Preconditions.checkNotNullFromProvides before returning it.
   */
  public static ViewModelFactory provideAuthPinPresenter(
      PinModule instance,
      Executor executor,
      ApiRequests apiRequests,
      BiometricManager biometricManager,
      Preferences preferences,
      CryptoHelper cryptoHelper) {
    return Preconditions.checkNotNullFromProvides(
            instance
                    .provideAuthPinPresenter(
                            executor,
                            apiRequests,
                            biometricManager,
                            preferences,
                            cryptoHelper));
  }

  /**
   * Each provider's get is called once per invocation, in the module method's parameter order, so
   * a provider that returns new instances gives every ViewModelFactory its own.
   */
  @Override
  public ViewModelFactory get() {
    return provideAuthPinPresenter(
        module,
        executorProvider.get(),
        apiRequestsProvider.get(),
        biometricManagerProvider.get(),
        preferencesProvider.get(),
        cryptoHelperProvider.get());
  }
}
