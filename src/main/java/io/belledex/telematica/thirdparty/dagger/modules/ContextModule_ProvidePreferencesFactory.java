/*
 * Supplies Preferences by calling ContextModule.providePreferences at each get(), which builds a
 * new Preferences from the Context stored in the module. No Context provider is involved, so the
 * module's own field is the only source.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import javax.inject.Provider;

import io.belledex.telematica.app.Preferences;

import singleton.Preconditions;

public final class ContextModule_ProvidePreferencesFactory implements Provider<Preferences> {
  private final ContextModule module;

  public ContextModule_ProvidePreferencesFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Preferences get() {
    return providePreferences(module);
  }

  public static ContextModule_ProvidePreferencesFactory create(ContextModule module) {
    return new ContextModule_ProvidePreferencesFactory(module);
  }

  public static Preferences providePreferences(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferences());
  }
}
