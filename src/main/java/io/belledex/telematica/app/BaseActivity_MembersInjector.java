package io.belledex.telematica.app;

import bb.a_2;

/**
 * Dagger members injector for BaseActivity. It asks the provider on every injectMembers call, so
 * the provider's scope decides whether Preferences is shared.
 */
public final class BaseActivity_MembersInjector implements a_2<BaseActivity> {
  private final hc.a_2<Preferences> preferencesProvider;

  public BaseActivity_MembersInjector(hc.a_2<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static a_2<BaseActivity> create(hc.a_2<Preferences> preferencesProvider) {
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
