package io.belledex.telematica.settings.timezone

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.belledex.telematica.data.managers.DeviceRepository
import io.belledex.telematica.data.managers.TimeZonesRepository
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Exposes the selectable zones: the default zone first, then at most one zone matching the current
 * device's offset.
 */
class TimeZoneSelectViewModel(eventsDispatcher: EventsDispatcher<EventsListener>,
                                  private val deviceRepository: DeviceRepository,
                                  private val timeZonesRepository: TimeZonesRepository) : ViewModel() {

    /** The disposable object holding the subscriptions of this ViewModel */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * The LiveData list of time zones to bind with [TimeZoneSelectAdapter].
     */
    private val _timeZones = MutableLiveData<List<TimeZone>>()
    val timeZones: LiveData<List<TimeZone>>
        get() = _timeZones

    /**
     * The EventsDispatcher of this ViewModel class
     */
    val eventsDispatcher: EventsDispatcher<EventsListener> = eventsDispatcher

    /**
     * Init this ViewModel by retrieving the list of time zones related to
     * the current device and binding [timeZones] with it.
     */
    init {
        // Builds the initial list of time zones
        val timeZonesList : MutableList<TimeZone> = mutableListOf()
        // Seeds the list with the default zone so there is a row before the device stream emits.
        timeZonesList.add(TimeZone.getDefault())
        _timeZones.value = timeZonesList

        // Add device time zones to the list of time zones
        compositeDisposable.add(
            deviceRepository.devicesSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // The device offset is in minutes and rawOffset in milliseconds, e.g. 120
                        // minutes becomes 7200000. Null when there is no current device.
                        val offset = it.currentDevice?.let { device ->
                            TimeUnit.MINUTES.toMillis(device.utcTimeOffsetInMinutes.toLong()).toInt()
                        }

                        // Needs to filter with TimeZone list and get results
                        val timeZone = timeZonesRepository.timeZoneList.firstOrNull { tz -> (offset != null && tz.rawOffset==offset) }

                        // With no device or no matching zone, the previous list stays as it is.
                        timeZone?.let { containedTimeZone ->
                            val timeZonesList : MutableList<TimeZone> = mutableListOf()
                            // The list is rebuilt on every emission, keeping the default zone at
                            // index 0 and the device zone at index 1, as the adapter labels
                            // expect.
                            timeZonesList.add(TimeZone.getDefault())
                            timeZonesList.add(containedTimeZone)
                            _timeZones.value = timeZonesList
                        }
                    }
        )
    }

    /**
     * Select a [timeZone] for this application.
     *
     * @param timeZone The time zone to use when displaying timestamp information in
     * this application.
     */
    fun selectTimeZone(timeZone: TimeZone) {
        // The zone is stored before the event is dispatched.
        timeZonesRepository.setSelectedTimeZone(timeZone)
        eventsDispatcher.dispatchEvent { listener -> listener.onTimeZoneSelected() }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }

    // Events listener interface

    interface EventsListener {
        fun onTimeZoneSelected()
    }
}
