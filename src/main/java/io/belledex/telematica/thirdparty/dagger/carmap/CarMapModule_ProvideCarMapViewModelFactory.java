/*
 * Supplies the car map ViewModelFactory by fetching an Executor and a CarMapRepository on each
 * get. It passes them with the stored CarMapModule to provideCarMapViewModel. The device id comes
 * from that module instance, so the device the resulting view models use is fixed when the module
 * is built, not here.
 */
package io.belledex.telematica.thirdparty.dagger.carmap;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.data.repositories.CarMapRepository;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class CarMapModule_ProvideCarMapViewModelFactory implements Provider<ViewModelFactory> {
  private final CarMapModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<CarMapRepository> repositoryProvider;

  public CarMapModule_ProvideCarMapViewModelFactory(CarMapModule module,
      Provider<Executor> executorProvider, Provider<CarMapRepository> repositoryProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static CarMapModule_ProvideCarMapViewModelFactory create(CarMapModule module,
      Provider<Executor> executorProvider, Provider<CarMapRepository> repositoryProvider) {
    return new CarMapModule_ProvideCarMapViewModelFactory(module, executorProvider, repositoryProvider);
  }

  public static ViewModelFactory provideCarMapViewModel(CarMapModule instance, Executor executor,
      CarMapRepository carMapRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarMapViewModel(executor, carMapRepository));
  }

  @Override
  public ViewModelFactory get() {
    // Each call yields a new ViewModelFactory. It also yields a fresh repository whenever the
    // repository provider makes one.
    return provideCarMapViewModel(module, executorProvider.get(), repositoryProvider.get());
  }
}
