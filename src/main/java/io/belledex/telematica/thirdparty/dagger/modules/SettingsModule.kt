/*
 * Dagger module that turns the Context into SettingsPreferences, then wraps those preferences in a
 * TimeZonesManager that is exposed as TimeZonesRepository.
 */
package io.belledex.telematica.thirdparty.dagger.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import io.belledex.telematica.data.managers.TimeZonesManager
import io.belledex.telematica.data.managers.TimeZonesRepository
import io.belledex.telematica.data.preferences.SettingsPreferences

@Module
class SettingsModule {

    @Provides
    fun providesSettingsPreferences(context: Context): SettingsPreferences {
        return SettingsPreferences(context)
    }

    /**
     * Dagger fills the parameter from the provider above. Neither provider is scoped, so each
     * request for a TimeZonesRepository also builds a new SettingsPreferences.
     */
    @Provides
    fun providesTimeZonesManager(settingsPreferences: SettingsPreferences): TimeZonesRepository {
        return TimeZonesManager(settingsPreferences)
    }
}
