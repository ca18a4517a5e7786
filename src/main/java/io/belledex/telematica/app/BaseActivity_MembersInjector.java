/*
 * Assigns BaseActivity's preferences field from a provider. injectMembers asks the provider for a
 * value on each call, and the static injectPreferences lets a caller set the field directly
 * without an instance of this class.
 */
package io.belledex.telematica.app;

import dagger.MembersInjector;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final javax.inject.Provider<Preferences> preferencesProvider;

  public BaseActivity_MembersInjector(javax.inject.Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BaseActivity> create(javax.inject.Provider<Preferences> preferencesProvider) {
    return new BaseActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(BaseActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
