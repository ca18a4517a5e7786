/*
 * Supplies an AuthStorage by calling ContextModule.provideAuthStorage at each get(). That method
 * constructs a new AuthStorage every time, so two get() calls yield two unrelated objects. This
 * class keeps no instance, so it does not share state between callers.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import javax.inject.Provider;

import io.belledex.telematica.entities.AuthStorage;

import singleton.Preconditions;

public final class ContextModule_ProvideAuthStorageFactory implements Provider<AuthStorage> {
  private final ContextModule module;

  public ContextModule_ProvideAuthStorageFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public AuthStorage get() {
    return provideAuthStorage(module);
  }

  public static ContextModule_ProvideAuthStorageFactory create(ContextModule module) {
    return new ContextModule_ProvideAuthStorageFactory(module);
  }

  public static AuthStorage provideAuthStorage(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthStorage());
  }
}
