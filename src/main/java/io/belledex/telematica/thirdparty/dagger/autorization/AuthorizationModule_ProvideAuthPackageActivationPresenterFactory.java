/*
 * Supplies the ViewModelFactory for the package-activation step. It asks four providers for an
 * Executor, a Context, an AuthStorage and a RegisterQuest, then passes them with the held
 * AuthorizationModule to that module's provideAuthPackageActivationPresenter. The constructor and
 * create only store the module and providers, so no dependency is fetched until get runs. The
 * static method lets a caller that already holds the four values skip the providers.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import android.content.Context;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.auth.RegisterQuest;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public final class AuthorizationModule_ProvideAuthPackageActivationPresenterFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  private final Provider<Executor> executorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AuthStorage> authStorageProvider;

  private final Provider<RegisterQuest> registerQuestProvider;

  public AuthorizationModule_ProvideAuthPackageActivationPresenterFactory(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<Context> contextProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<RegisterQuest> registerQuestProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
    this.authStorageProvider = authStorageProvider;
    this.registerQuestProvider = registerQuestProvider;
  }

  public static AuthorizationModule_ProvideAuthPackageActivationPresenterFactory create(
      AuthorizationModule module,
      Provider<Executor> executorProvider,
      Provider<Context> contextProvider,
      Provider<AuthStorage> authStorageProvider,
      Provider<RegisterQuest> registerQuestProvider) {
    return new AuthorizationModule_ProvideAuthPackageActivationPresenterFactory(module, executorProvider, contextProvider, authStorageProvider, registerQuestProvider);
  }

  /**
   * Calls the module method and returns its result through Preconditions.checkNotNullFromProvides,
   * so get and direct callers both receive the value after that same call.
   */
  public static ViewModelFactory provideAuthPackageActivationPresenter(
      AuthorizationModule instance,
      Executor executor,
      Context context,
      AuthStorage authStorage,
      RegisterQuest registerQuest) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthPackageActivationPresenter(executor, context, authStorage, registerQuest));
  }

  @Override
  public ViewModelFactory get() {
    // Every call reads all four providers again in argument order and calls the module again.
    // Whether two calls share objects therefore depends on those providers and the module, not on
    // this class.
    return provideAuthPackageActivationPresenter(module, executorProvider.get(), contextProvider.get(), authStorageProvider.get(), registerQuestProvider.get());
  }
}
