/*
 * Dagger members injector for SettingsFragment. create wraps a provider, and injectMembers asks
 * that provider for a TimeZonesRepository on each call and writes it into the fragment's
 * mTimeZonesManager field. The static injectMTimeZonesManager does the same write with a
 * repository the caller supplies, bypassing the provider.
 */
package io.belledex.telematica.settings;

import dagger.MembersInjector;

import io.belledex.telematica.data.managers.TimeZonesRepository;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<TimeZonesRepository> mTimeZonesManagerProvider;

    public SettingsFragment_MembersInjector(Provider<TimeZonesRepository> mTimeZonesManagerProvider) {
        this.mTimeZonesManagerProvider = mTimeZonesManagerProvider;
    }

    public static MembersInjector<SettingsFragment> create(Provider<TimeZonesRepository> mTimeZonesManagerProvider) {
        return new SettingsFragment_MembersInjector(mTimeZonesManagerProvider);
    }

    public static void injectMTimeZonesManager(SettingsFragment instance, TimeZonesRepository mTimeZonesManager) {
        instance.mTimeZonesManager = mTimeZonesManager;
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        injectMTimeZonesManager(instance, mTimeZonesManagerProvider.get());
    }
}
