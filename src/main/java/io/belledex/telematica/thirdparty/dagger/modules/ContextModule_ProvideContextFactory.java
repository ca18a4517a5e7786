/*
 * Returns the Context stored in the ContextModule at each get(). Unlike the other ContextModule
 * factories it builds nothing, so every call yields the same object the module was constructed
 * with.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import javax.inject.Provider;

import singleton.Preconditions;

public final class ContextModule_ProvideContextFactory implements Provider<Context> {
  private final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
