/*
 * Supplies the ViewModelFactory for selecting a time zone. get reads an executor, a
 * DeviceRepository and a TimeZonesRepository from their providers and passes them, with the stored
 * TimeZonesSettingsModule, to that module's provideTimeZoneSelectViewModelFactory. The static
 * create builds the same object as the constructor, and the static
 * provideTimeZoneSelectViewModelFactory serves callers that already hold the three values. Nothing
 * is cached, so each get call asks the module anew.
 */
package io.belledex.telematica.thirdparty.dagger.settings;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.managers.DeviceRepository;
import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class TimeZonesSettingsModule_ProvideTimeZoneSelectViewModelFactoryFactory
        implements Provider {
  private final TimeZonesSettingsModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<TimeZonesRepository> timeZonesRepositoryProvider;

  /**
   * The argument order here must match both the order in which get reads the providers and the
   * module method's parameter order, because all three pass the values along by position.
   */
  public TimeZonesSettingsModule_ProvideTimeZoneSelectViewModelFactoryFactory(
          TimeZonesSettingsModule module,
          Provider<Executor> executorProvider,
          Provider<DeviceRepository> deviceRepositoryProvider,
          Provider<TimeZonesRepository> timeZonesRepositoryProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.timeZonesRepositoryProvider = timeZonesRepositoryProvider;
  }

  public static TimeZonesSettingsModule_ProvideTimeZoneSelectViewModelFactoryFactory create(
      TimeZonesSettingsModule module,
      Provider<Executor> executorProvider,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<TimeZonesRepository> timeZonesRepositoryProvider) {
    return new TimeZonesSettingsModule_ProvideTimeZoneSelectViewModelFactoryFactory(
        module,
        executorProvider,
        deviceRepositoryProvider,
        timeZonesRepositoryProvider);
  }

  /**
   * Returns the module's result after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static ViewModelFactory provideTimeZoneSelectViewModelFactory(
      TimeZonesSettingsModule instance,
      Executor executor,
      DeviceRepository deviceRepository,
      TimeZonesRepository timeZonesRepository) {
    return Preconditions.checkNotNullFromProvides(
            instance
                    .provideTimeZoneSelectViewModelFactory(
                            executor,
                            deviceRepository,
                            timeZonesRepository));
  }

  /**
   * Each provider is read once per call, in the module method's parameter order.
   */
  @Override
  public ViewModelFactory get() {
    return provideTimeZoneSelectViewModelFactory(
        module,
        executorProvider.get(),
        deviceRepositoryProvider.get(),
        timeZonesRepositoryProvider.get());
  }
}
