/*
 * Builds a RegisterQuest for the authorization flow from a Context and an AuthStorage, fetched
 * from their providers on each get. Both are passed with the stored AuthorizationModule to its
 * provideRegisterQuest. The package-activation factory in this package takes a
 * Provider<RegisterQuest> as an input, and this class implements exactly that type.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import android.content.Context;

import singleton.Preconditions;

import javax.inject.Provider;

import io.belledex.telematica.auth.RegisterQuest;
import io.belledex.telematica.entities.AuthStorage;

public final class AuthorizationModule_ProvideRegisterQuestFactory implements Provider<RegisterQuest> {
  private final AuthorizationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthStorage> authStorageProvider;

  public AuthorizationModule_ProvideRegisterQuestFactory(AuthorizationModule module,
      Provider<Context> contextProvider, Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authStorageProvider = authStorageProvider;
  }

  public static AuthorizationModule_ProvideRegisterQuestFactory create(AuthorizationModule module,
      Provider<Context> contextProvider, Provider<AuthStorage> authStorageProvider) {
    return new AuthorizationModule_ProvideRegisterQuestFactory(module, contextProvider, authStorageProvider);
  }

  public static RegisterQuest provideRegisterQuest(AuthorizationModule instance, Context context,
      AuthStorage authStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegisterQuest(context, authStorage));
  }

  @Override
  public RegisterQuest get() {
    // Context is read before AuthStorage, and both are fetched again on every call. Nothing
    // besides the module and the two providers is held between calls.
    return provideRegisterQuest(module, contextProvider.get(), authStorageProvider.get());
  }
}
