/*
 * Supplies a ViewModelFactory for creating or editing a PIN. get reads an executor, preferences, a
 * crypto helper and a biometric manager from their providers and passes them, with the stored
 * PinModule, to PinModule.providePinCreatePresenter. The static create builds the same object as
 * the constructor, and the static providePinCreatePresenter serves callers that already hold the
 * four values. No result is cached between get calls.
 */
package io.belledex.telematica.thirdparty.dagger.pin;

import androidx.biometric.BiometricManager;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.auth.pin.CryptoHelper;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class PinModule_ProvidePinCreatePresenterFactory
        implements Provider {
  private final PinModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  /**
   * Providers are stored in the order get later reads them, which matches the module method's
   * parameter order rather than the view model's constructor order.
   */
  public PinModule_ProvidePinCreatePresenterFactory(
          PinModule module,
          Provider<Executor> executorProvider,
          Provider<Preferences> preferencesProvider,
          Provider<CryptoHelper> cryptoHelperProvider,
          Provider<BiometricManager> biometricManagerProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.biometricManagerProvider = biometricManagerProvider;
  }

  public static PinModule_ProvidePinCreatePresenterFactory create(
      PinModule module,
      Provider<Executor> executorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<BiometricManager> biometricManagerProvider) {
    return new PinModule_ProvidePinCreatePresenterFactory(
        module,
        executorProvider,
        preferencesProvider,
        cryptoHelperProvider,
        biometricManagerProvider);
  }

  /**
   * The module method's result goes through Preconditions.checkNotNullFromProvides before being
   * returned.
   */
  public static ViewModelFactory providePinCreatePresenter(
      PinModule instance,
      Executor executor,
      Preferences preferences,
      CryptoHelper cryptoHelper,
      BiometricManager biometricManager) {
    return Preconditions.checkNotNullFromProvides(
            instance
                    .providePinCreatePresenter(
                            executor,
                            preferences,
                            cryptoHelper,
                            biometricManager));
  }

  /**
   * Every call reads all four providers afresh and returns a new ViewModelFactory from the module.
   */
  @Override
  public ViewModelFactory get() {
    return providePinCreatePresenter(
        module,
        executorProvider.get(),
        preferencesProvider.get(),
        cryptoHelperProvider.get(),
        biometricManagerProvider.get());
  }
}
