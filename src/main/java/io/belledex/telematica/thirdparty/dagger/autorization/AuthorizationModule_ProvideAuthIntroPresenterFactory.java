/*
 * Wraps AuthorizationModule.provideAuthIntroPresenter as a Provider of ViewModelFactory. It stores
 * the module with providers for the executor, RegisterQuest and DeviceRepository. get() pulls one
 * value from each and calls the module through the static proxy, which checks the result with
 * Preconditions.checkNotNullFromProvides. Whether the intro ViewModel shares its RegisterQuest
 * with the container screen depends on the RegisterQuest provider passed in.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.auth.RegisterQuest;
import io.belledex.telematica.data.managers.DeviceRepository;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthIntroPresenterFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  /**
   * Supplies the RegisterQuest handed to the intro ViewModel; a provider that builds a new object
   * on each get() gives each factory its own RegisterQuest.
   */
  private final Provider<RegisterQuest> registerQuestProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public AuthorizationModule_ProvideAuthIntroPresenterFactory(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<RegisterQuest> registerQuestProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.registerQuestProvider = registerQuestProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Providers are queried in the module method's order: executor, registerQuest,
    // deviceRepository.
    return provideAuthIntroPresenter(
        module,
        executorProvider.get(),
        registerQuestProvider.get(),
        deviceRepositoryProvider.get());
  }

  public static AuthorizationModule_ProvideAuthIntroPresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<RegisterQuest> registerQuestProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    // Same as the constructor; offered as a static entry point.
    return new AuthorizationModule_ProvideAuthIntroPresenterFactory(
        module, executorProvider, registerQuestProvider, deviceRepositoryProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthIntroPresenter}.
   */
  public static ViewModelFactory provideAuthIntroPresenter(
      AuthorizationModule instance,
      Executor executor,
      RegisterQuest registerQuest,
      DeviceRepository deviceRepository) {
    // Returns only after the module's result has passed checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthIntroPresenter(executor, registerQuest, deviceRepository));
  }
}
