/*
 * Supplies a CryptoHelper by resolving a Context from contextProvider at each get() and handing it
 * to ContextModule.provideCryptoHelper.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import javax.inject.Provider;

import io.belledex.telematica.auth.pin.CryptoHelper;

import singleton.Preconditions;

public final class ContextModule_ProvideCryptoHelperFactory implements Provider<CryptoHelper> {
  private final ContextModule module;

  private final Provider<Context> contextProvider;

  public ContextModule_ProvideCryptoHelperFactory(ContextModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CryptoHelper get() {
    // The module method calls new CryptoHelper, so each get() builds a separate helper. This class
    // keeps no instance, and it asks contextProvider again on every call.
    return provideCryptoHelper(module, contextProvider.get());
  }

  public static ContextModule_ProvideCryptoHelperFactory create(ContextModule module,
      Provider<Context> contextProvider) {
    return new ContextModule_ProvideCryptoHelperFactory(module, contextProvider);
  }

  public static CryptoHelper provideCryptoHelper(ContextModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCryptoHelper(context));
  }
}
