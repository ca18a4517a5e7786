/*
 * Lists the time zones a user can pick and stores the choice as a zone id through
 * SettingsPreferences. Each read builds the zone list again. The live data turns each stored id
 * into a TimeZone.
 */
package io.belledex.telematica.data.managers

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import io.belledex.telematica.data.preferences.SettingsPreferences
import java.util.Locale
import java.util.TimeZone

class TimeZonesManager(val settingsPreferences: SettingsPreferences) : TimeZonesRepository {


    override val selectedTimeZone: TimeZone
        get() = TimeZone.getTimeZone(settingsPreferences.loadSelectedTimeZoneId())

    override val selectedTimeZoneLiveData: LiveData<TimeZone>
        get() = settingsPreferences.getSelectedTimeZoneIdLiveData().map {
            TimeZone.getTimeZone(it)
        }

    override val timeZoneIds: List<String>
        get() = timeZoneList.map { it.id }

    override val timeZoneList: List<TimeZone>
        get() = TimeZone.getAvailableIDs().map {
            TimeZone.getTimeZone(it)
        }.toSet().filterNot { it.getDisplayName(Locale.getDefault()).contains("GMT") }.sortedBy { it.rawOffset }

    override val timeZoneNames: List<String>
        get() = timeZoneList.map { "${getTimeZoneUtc(it)} ${it.getDisplayName(Locale.getDefault())}" }

    override fun setSelectedTimeZone(timeZone: TimeZone) {
        settingsPreferences.saveSelectedTimeZoneId(timeZone.id)
    }

    companion object {
        fun getTimeZoneUtc(timeZone: TimeZone): String {
            val hours = Math.abs(timeZone.rawOffset)/60/60/1000
            // For example, a rawOffset of -19800000 gives hours 5, minutes 330 % 60 = 30 and sign
            // "-", so the result is "UTC -05:30".
            val minutes = Math.abs(timeZone.rawOffset/60/1000)%60
            val plusMinus = if (timeZone.rawOffset >= 0) "+" else "-"
            return String.format("UTC %s%02d:%02d", plusMinus, hours, minutes)
        }
    }
}
