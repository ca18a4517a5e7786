/*
 * Stores the user's chosen time zone id in the default shared preferences, under a key taken from
 * a string resource. It can be read once or observed as LiveData, and both fall back to the
 * device's default zone id when nothing has been saved.
 */
package io.belledex.telematica.data.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager

import io.belledex.telematica.R
import io.belledex.telematica.utils.sharedPreference.stringLiveData

import java.util.TimeZone

class SettingsPreferences(context: Context) {
    private val mPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    private val preferenceTimeZones = context.getString(R.string.preference_time_zones)
    /**
     * Read once, when the object is built, so a later change of the device zone does not change
     * this fallback for this instance.
     */
    private val defaultId = TimeZone.getDefault().id

    fun getSelectedTimeZoneIdLiveData(): LiveData<String> {
        return mPreferences.stringLiveData(preferenceTimeZones, defaultId)
    }
    fun loadSelectedTimeZoneId(): String {
        // The elvis fallback also covers a key that is present but holds null.
        return mPreferences.getString(preferenceTimeZones, defaultId) ?: defaultId
    }
    fun saveSelectedTimeZoneId(timeZoneId: String) {
        mPreferences.edit().putString(preferenceTimeZones, timeZoneId).apply()

    }
}
