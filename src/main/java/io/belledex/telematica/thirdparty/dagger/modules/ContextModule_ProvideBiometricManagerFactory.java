/*
 * Supplies a BiometricManager by resolving a Context from contextProvider at each get() and
 * passing it to ContextModule.provideBiometricManager, which calls BiometricManager.from on it.
 * The Context comes from the provider rather than from the module's stored field, so the two can
 * differ if they are wired to different sources.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import androidx.biometric.BiometricManager;

import javax.inject.Provider;

import singleton.Preconditions;

public final class ContextModule_ProvideBiometricManagerFactory implements Provider<BiometricManager> {
  private final ContextModule module;

  private final Provider<Context> contextProvider;

  public ContextModule_ProvideBiometricManagerFactory(ContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    return provideBiometricManager(module, contextProvider.get());
  }

  public static ContextModule_ProvideBiometricManagerFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new ContextModule_ProvideBiometricManagerFactory(module, contextProvider);
  }

  public static BiometricManager provideBiometricManager(ContextModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager(context));
  }
}
