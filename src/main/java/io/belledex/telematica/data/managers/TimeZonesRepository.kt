/*
 * Contract for a list of time zones with one selected zone, which can be read directly or observed
 * as LiveData and is changed with setSelectedTimeZone.
 */
package io.belledex.telematica.data.managers

import androidx.lifecycle.LiveData
import java.util.TimeZone

interface TimeZonesRepository {
    val timeZoneList: List<TimeZone>
    val selectedTimeZone: TimeZone
    val selectedTimeZoneLiveData: LiveData<TimeZone>
    fun setSelectedTimeZone(selectedTimeZone: TimeZone)
    val timeZoneIds: List<String>
    val timeZoneNames: List<String>
}
