/*
 * Provider for TimeZonesRepository. get() first obtains SettingsPreferences from its provider and
 * then passes it to SettingsModule.providesTimeZonesManager, so every repository handed out is
 * built from a preferences instance resolved at that moment. No repository is cached between
 * calls.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.data.preferences.SettingsPreferences;

public final class SettingsModule_ProvidesTimeZonesManagerFactory
    implements Provider<TimeZonesRepository> {
  private final SettingsModule module;

  private final Provider<SettingsPreferences> settingsPreferencesProvider;

  /**
   * Only stores its arguments. SettingsPreferences is not resolved until get() is called.
   */
  public SettingsModule_ProvidesTimeZonesManagerFactory(
      SettingsModule module, Provider<SettingsPreferences> settingsPreferencesProvider) {
    this.module = module;
    this.settingsPreferencesProvider = settingsPreferencesProvider;
  }

  @Override
  public TimeZonesRepository get() {
    return providesTimeZonesManager(module, settingsPreferencesProvider.get());
  }

  public static SettingsModule_ProvidesTimeZonesManagerFactory create(
      SettingsModule module, Provider<SettingsPreferences> settingsPreferencesProvider) {
    return new SettingsModule_ProvidesTimeZonesManagerFactory(module, settingsPreferencesProvider);
  }

  /**
   * Builds the repository from a given module and preferences and checks the result with
   * Preconditions.checkNotNullFromProvides.
   */
  public static TimeZonesRepository providesTimeZonesManager(
      SettingsModule instance, SettingsPreferences settingsPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesTimeZonesManager(settingsPreferences));
  }
}
