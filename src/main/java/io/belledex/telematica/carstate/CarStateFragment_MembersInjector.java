/*
 * Dagger members injector for CarStateFragment. injectMembers asks the provider for a
 * TimeZonesRepository on each call and passes it to the static setter, which writes the fragment's
 * timeZonesManager field directly.
 */
package io.belledex.telematica.carstate;

import dagger.MembersInjector;

import io.belledex.telematica.data.managers.TimeZonesRepository;

import javax.inject.Provider;

public final class CarStateFragment_MembersInjector implements MembersInjector<CarStateFragment> {
  private final Provider<TimeZonesRepository> timeZonesManagerProvider;

  public CarStateFragment_MembersInjector(Provider<TimeZonesRepository> timeZonesManagerProvider) {
    this.timeZonesManagerProvider = timeZonesManagerProvider;
  }

  public static MembersInjector<CarStateFragment> create(
      Provider<TimeZonesRepository> timeZonesManagerProvider) {
    return new CarStateFragment_MembersInjector(timeZonesManagerProvider);
  }

  @Override
  public void injectMembers(CarStateFragment instance) {
    injectTimeZonesManager(instance, timeZonesManagerProvider.get());
  }

  /**
   * Writes the field directly, so timeZonesManager must be visible within the package.
   */
  public static void injectTimeZonesManager(CarStateFragment instance,
      TimeZonesRepository timeZonesManager) {
    instance.timeZonesManager = timeZonesManager;
  }
}
