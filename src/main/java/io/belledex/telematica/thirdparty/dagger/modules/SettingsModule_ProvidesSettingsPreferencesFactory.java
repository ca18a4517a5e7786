/*
 * Provider for SettingsPreferences, built by SettingsModule.providesSettingsPreferences from a
 * Context taken from contextProvider at each get() call. The static providesSettingsPreferences
 * makes the same module call directly for a given module instance and Context.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.preferences.SettingsPreferences;

public final class SettingsModule_ProvidesSettingsPreferencesFactory
    implements Provider<SettingsPreferences> {
  private final SettingsModule module;

  private final Provider<Context> contextProvider;

  public SettingsModule_ProvidesSettingsPreferencesFactory(
      SettingsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsPreferences get() {
    return providesSettingsPreferences(module, contextProvider.get());
  }

  public static SettingsModule_ProvidesSettingsPreferencesFactory create(
      SettingsModule module, Provider<Context> contextProvider) {
    return new SettingsModule_ProvidesSettingsPreferencesFactory(module, contextProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static SettingsPreferences providesSettingsPreferences(
      SettingsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesSettingsPreferences(context));
  }
}
