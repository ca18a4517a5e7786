/*
 * Dagger members injector for CarStateAutomationViewHolder: injectMembers asks the provider for a
 * TimeZonesRepository on every call and assigns it to the holder's package-private
 * timeZonesManager field through injectTimeZonesManager.
 */
package io.belledex.telematica.carstate.automation;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.belledex.telematica.data.managers.TimeZonesRepository;

public final class CarStateAutomationViewHolder_MembersInjector implements MembersInjector<CarStateAutomationViewHolder> {
  private final Provider<TimeZonesRepository> timeZonesManagerProvider;

  public CarStateAutomationViewHolder_MembersInjector(
      Provider<TimeZonesRepository> timeZonesManagerProvider) {
    this.timeZonesManagerProvider = timeZonesManagerProvider;
  }

  public static MembersInjector<CarStateAutomationViewHolder> create(
      Provider<TimeZonesRepository> timeZonesManagerProvider) {
    return new CarStateAutomationViewHolder_MembersInjector(timeZonesManagerProvider);
  }

  @Override
  public void injectMembers(CarStateAutomationViewHolder instance) {
    injectTimeZonesManager(instance, timeZonesManagerProvider.get());
  }

  /**
   * Plain field assignment, usable without a provider.
   */
  public static void injectTimeZonesManager(CarStateAutomationViewHolder instance,
      TimeZonesRepository timeZonesManager) {
    instance.timeZonesManager = timeZonesManager;
  }
}
