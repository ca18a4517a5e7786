/*
 * Supplies the base ViewModelFactory by calling provideBaseViewModelFactory on the stored
 * AuthorizationModule. It has no other dependencies, so create and the constructor take the module
 * alone.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

public final class AuthorizationModule_ProvideBaseViewModelFactoryFactory implements Provider<ViewModelFactory> {
  private final AuthorizationModule module;

  public AuthorizationModule_ProvideBaseViewModelFactoryFactory(AuthorizationModule module) {
    this.module = module;
  }

  public static AuthorizationModule_ProvideBaseViewModelFactoryFactory create(
      AuthorizationModule module) {
    return new AuthorizationModule_ProvideBaseViewModelFactoryFactory(module);
  }

  public static ViewModelFactory provideBaseViewModelFactory(AuthorizationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBaseViewModelFactory());
  }

  @Override
  public ViewModelFactory get() {
    // Nothing is cached here: each get calls the module method again.
    return provideBaseViewModelFactory(module);
  }
}
