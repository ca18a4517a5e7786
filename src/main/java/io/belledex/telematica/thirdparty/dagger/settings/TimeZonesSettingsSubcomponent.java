/*
 * Exposes the single ViewModelFactory used for choosing a time zone.
 */
package io.belledex.telematica.thirdparty.dagger.settings;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

public interface TimeZonesSettingsSubcomponent {
      ViewModelFactory provideTimeZoneSelectViewModelFactory();
}
