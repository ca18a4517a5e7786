/*
 * Supplies CarStatePreferences on demand by asking contextProvider for a Context at each get() and
 * handing it to CarStateModule.provideCarStatePreferences, whose result passes through
 * Preconditions.checkNotNullFromProvides. The factory keeps no instance, so each get() yields a
 * newly constructed CarStatePreferences.
 */
package io.belledex.telematica.thirdparty.dagger.carstate;

import android.content.Context;

import javax.inject.Provider;

import io.belledex.telematica.data.preferences.CarStatePreferences;

import singleton.Preconditions;

public final class CarStateModule_ProvideCarStatePreferencesFactory implements Provider<CarStatePreferences> {
  private final CarStateModule module;

  private final Provider<Context> contextProvider;

  public CarStateModule_ProvideCarStatePreferencesFactory(CarStateModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CarStatePreferences get() {
    return provideCarStatePreferences(module, contextProvider.get());
  }

  public static CarStateModule_ProvideCarStatePreferencesFactory create(CarStateModule module,
      Provider<Context> contextProvider) {
    return new CarStateModule_ProvideCarStatePreferencesFactory(module, contextProvider);
  }

  /**
   * This static form lets a caller that already holds a module and a Context skip the Provider
   * layer, and get() delegates here as well.
   */
  public static CarStatePreferences provideCarStatePreferences(CarStateModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarStatePreferences(context));
  }
}
