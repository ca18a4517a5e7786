/*
 * Dagger module that supplies a ViewModelFactory for TimeZoneSelectViewModel. The factory's lambda
 * combines an EventsDispatcher built on the injected Executor with the device and time-zone
 * repositories.
 */
package io.belledex.telematica.thirdparty.dagger.settings

import dagger.Module
import dagger.Provides
import io.belledex.telematica.data.managers.DeviceRepository
import io.belledex.telematica.data.managers.TimeZonesRepository
import io.belledex.telematica.settings.timezone.TimeZoneSelectViewModel
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory
import java.util.concurrent.Executor

@Module
class TimeZonesSettingsModule {

    @Provides
    fun provideTimeZoneSelectViewModelFactory(executor: Executor,
                                              deviceRepository: DeviceRepository,
                                              timeZonesRepository: TimeZonesRepository
    ): ViewModelFactory {
        // Each run of this lambda wraps the same injected executor in a new EventsDispatcher.
        // Dispatchers are therefore not shared between the view models it builds, although the
        // repositories captured here are.
        return ViewModelFactory {
            TimeZoneSelectViewModel(EventsDispatcher(executor), deviceRepository, timeZonesRepository)
        }
    }
}
