/*
 * Supplies a ViewModelFactory for the PIN settings screen. get reads an executor, preferences and
 * a biometric manager from their providers and passes them, with the stored PinModule, to
 * PinModule.providePinSettingsViewModel. Unlike the authentication and creation factories, it
 * needs neither an API client nor a crypto helper. The static create mirrors the constructor, and
 * the static providePinSettingsViewModel lets callers supply the three values directly.
 */
package io.belledex.telematica.thirdparty.dagger.pin;

import androidx.biometric.BiometricManager;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class PinModule_ProvidePinSettingsViewModelFactory
        implements Provider {
  private final PinModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  public PinModule_ProvidePinSettingsViewModelFactory(
          PinModule module,
          Provider<Executor> executorProvider,
          Provider<Preferences> preferencesProvider,
          Provider<BiometricManager> biometricManagerProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.biometricManagerProvider = biometricManagerProvider;
  }

  public static PinModule_ProvidePinSettingsViewModelFactory create(
      PinModule module,
      Provider<Executor> executorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<BiometricManager> biometricManagerProvider) {
    return new PinModule_ProvidePinSettingsViewModelFactory(
        module,
        executorProvider,
        preferencesProvider,
        biometricManagerProvider);
  }

  /**
   * Delegates to the module and returns its ViewModelFactory after
   * Preconditions.checkNotNullFromProvides.
   */
  public static ViewModelFactory providePinSettingsViewModel(
      PinModule instance,
      Executor executor,
      Preferences preferences,
      BiometricManager biometricManager) {
    return Preconditions.checkNotNullFromProvides(
            instance
                    .providePinSettingsViewModel(
                            executor,
                            preferences,
                            biometricManager));
  }

  /**
   * Providers are read on every call, so repeated calls give separate ViewModelFactory objects,
   * each capturing whatever values the providers return at that moment.
   */
  @Override
  public ViewModelFactory get() {
    return providePinSettingsViewModel(
        module,
        executorProvider.get(),
        preferencesProvider.get(),
        biometricManagerProvider.get());
  }
}
