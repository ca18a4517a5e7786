/*
 * Adapts AuthorizationModule.provideAuthContainerPresenter to a javax.inject Provider. An instance
 * keeps the module plus providers for the executor and the RegisterQuest; get() pulls both values
 * and runs the module method through the static proxy. The static create method and the proxy let
 * callers build the provider, or reach the module method directly, without writing the wiring
 * themselves.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.auth.RegisterQuest;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthContainerPresenterFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<RegisterQuest> registerQuestProvider;

  public AuthorizationModule_ProvideAuthContainerPresenterFactory(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<RegisterQuest> registerQuestProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.registerQuestProvider = registerQuestProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Both providers are queried on every call, executor first, so each get() returns a new
    // ViewModelFactory built from whatever the providers hand back at that moment.
    return provideAuthContainerPresenter(module, executorProvider.get(), registerQuestProvider.get());
  }

  public static AuthorizationModule_ProvideAuthContainerPresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<RegisterQuest> registerQuestProvider) {
    return new AuthorizationModule_ProvideAuthContainerPresenterFactory(
        module, executorProvider, registerQuestProvider);
  }

  /**
   * Proxies {@link AuthorizationModule#provideAuthContainerPresenter}.
   */
  public static ViewModelFactory provideAuthContainerPresenter(
      AuthorizationModule instance, Executor executor, RegisterQuest registerQuest) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is
    // returned.
    return Preconditions.checkNotNullFromProvides(
        instance.provideAuthContainerPresenter(executor, registerQuest));
  }
}
