/*
 * Supplies MonitoringPreferences by fetching a Context from its provider. It passes that Context
 * with the stored CarMapModule to provideMonitoringPreferences, which wraps it in a new
 * MonitoringPreferences object.
 */
package io.belledex.telematica.thirdparty.dagger.carmap;

import android.content.Context;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.preferences.MonitoringPreferences;

public final class CarMapModule_ProvideMonitoringPreferencesFactory implements Provider<MonitoringPreferences> {
  private final CarMapModule module;

  private final Provider<Context> contextProvider;

  public CarMapModule_ProvideMonitoringPreferencesFactory(CarMapModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CarMapModule_ProvideMonitoringPreferencesFactory create(CarMapModule module,
      Provider<Context> contextProvider) {
    return new CarMapModule_ProvideMonitoringPreferencesFactory(module, contextProvider);
  }

  public static MonitoringPreferences provideMonitoringPreferences(CarMapModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMonitoringPreferences(context));
  }

  @Override
  public MonitoringPreferences get() {
    // Each get builds a new MonitoringPreferences object around the Context returned at that
    // moment.
    return provideMonitoringPreferences(module, contextProvider.get());
  }
}
