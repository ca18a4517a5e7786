/*
 * Supplies a CarMapRepository by fetching a LocationSharingApi and MonitoringPreferences from
 * their providers. It hands both, with the stored CarMapModule, to provideCarMapRepository, which
 * builds a new repository from them. Its provider types match what the location-sharing and
 * preferences factories in this package implement. The view-model factory takes a
 * Provider<CarMapRepository>, so these classes can be chained in that order.
 */
package io.belledex.telematica.thirdparty.dagger.carmap;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.api.LocationSharingApi;
import io.belledex.telematica.data.preferences.MonitoringPreferences;
import io.belledex.telematica.data.repositories.CarMapRepository;

public final class CarMapModule_ProvideCarMapRepositoryFactory implements Provider<CarMapRepository> {
  private final CarMapModule module;

  private final Provider<LocationSharingApi> locationSharingApiProvider;

  private final Provider<MonitoringPreferences> monitoringPreferencesProvider;

  public CarMapModule_ProvideCarMapRepositoryFactory(CarMapModule module,
      Provider<LocationSharingApi> locationSharingApiProvider,
      Provider<MonitoringPreferences> monitoringPreferencesProvider) {
    this.module = module;
    this.locationSharingApiProvider = locationSharingApiProvider;
    this.monitoringPreferencesProvider = monitoringPreferencesProvider;
  }

  public static CarMapModule_ProvideCarMapRepositoryFactory create(CarMapModule module,
      Provider<LocationSharingApi> locationSharingApiProvider,
      Provider<MonitoringPreferences> monitoringPreferencesProvider) {
    return new CarMapModule_ProvideCarMapRepositoryFactory(module, locationSharingApiProvider, monitoringPreferencesProvider);
  }

  public static CarMapRepository provideCarMapRepository(CarMapModule instance,
      LocationSharingApi locationSharingApi, MonitoringPreferences preferences) {
    // The module builds a fresh repository per call, and the result goes through
    // Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideCarMapRepository(locationSharingApi, preferences));
  }

  @Override
  public CarMapRepository get() {
    // The API is fetched before the preferences on every call.
    return provideCarMapRepository(module, locationSharingApiProvider.get(), monitoringPreferencesProvider.get());
  }
}
