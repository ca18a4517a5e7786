/*
 * Supplies DashboardFragment with its TimeZonesRepository. injectMembers takes one instance from
 * the provider on each call and writes it into the fragment's package-visible field.
 */
package io.belledex.telematica.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.belledex.telematica.data.managers.TimeZonesRepository;

/** Injects members of {@code io.belledex.telematica.dashboard.DashboardFragment}. */
public final class DashboardFragment_MembersInjector
    implements MembersInjector<DashboardFragment> {
  private final Provider<TimeZonesRepository> timeZonesRepositoryProvider;

  public DashboardFragment_MembersInjector(
      javax.inject.Provider<TimeZonesRepository> timeZonesRepositoryProvider) {
    this.timeZonesRepositoryProvider = timeZonesRepositoryProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      javax.inject.Provider<TimeZonesRepository> timeZonesRepositoryProvider) {
    return new DashboardFragment_MembersInjector(timeZonesRepositoryProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // Asks the provider on every injection, so whether instances are shared depends on the
    // provider.
    injectTimeZonesRepository(instance, timeZonesRepositoryProvider.get());
  }

  public static void injectTimeZonesRepository(
      DashboardFragment instance, TimeZonesRepository timeZonesRepository) {
    // Assigns the field directly, which works only because it is non-private and in the same
    // package.
    instance.timeZonesRepository = timeZonesRepository;
  }
}
