/*
 * Supplies the car-state ViewModelFactory by resolving an Executor and a CarStateRepository at
 * each get() and passing them to CarStateModule.provideCarStateViewModel. Both values are captured
 * inside the returned ViewModelFactory, so every view model it later creates uses the executor and
 * repository from the get() call that built it.
 */
package io.belledex.telematica.thirdparty.dagger.carstate;

import javax.inject.Provider;

import io.belledex.telematica.data.repositories.CarStateRepository;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

import singleton.Preconditions;

public final class CarStateModule_ProvideCarStateViewModelFactory implements Provider<ViewModelFactory> {
  private final CarStateModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<CarStateRepository> repositoryProvider;

  public CarStateModule_ProvideCarStateViewModelFactory(CarStateModule module,
      Provider<Executor> executorProvider, Provider<CarStateRepository> repositoryProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelFactory get() {
    // A second get() resolves both providers again and returns a different ViewModelFactory, bound
    // to a different repository if repositoryProvider hands out a new one per call.
    return provideCarStateViewModel(module, executorProvider.get(), repositoryProvider.get());
  }

  public static CarStateModule_ProvideCarStateViewModelFactory create(CarStateModule module,
      Provider<Executor> executorProvider, Provider<CarStateRepository> repositoryProvider) {
    return new CarStateModule_ProvideCarStateViewModelFactory(module, executorProvider, repositoryProvider);
  }

  public static ViewModelFactory provideCarStateViewModel(CarStateModule instance,
      Executor executor, CarStateRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideCarStateViewModel(executor, repository));
  }
}
