/*
 * Keeps the ids of journey events whose appeal has been recorded, stored as one string in the
 * app's default shared preferences. Every save reads the whole list, appends one id and writes the
 * whole list back, and every lookup parses the stored string again.
 */
package io.belledex.telematica.data.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class JourneyEventAppealStatusPreferences(context: Context) {

    private val mPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    private fun saveAppealList(list: List<Long>) {
        val data = JourneyEventAppealStatusPreferencesKt.toPrefString(list)
        this.mPreferences.edit().putString(APPEAL_STATUS_PREF, data).apply()
    }

    fun getAppealList(): List<Long> =
        JourneyEventAppealStatusPreferencesKt.parseLongList(mPreferences.getString(APPEAL_STATUS_PREF, "")!!)

    /**
     * An id that does not parse as a Long, such as "abc", gives false without reading preferences;
     * "42" gives true only if 42 is in the stored list.
     */
    fun isAppealSaved(eventId: String): Boolean =
        eventId.toLongOrNull()?.let { getAppealList().contains(it) } ?: false

    /**
     * The id is appended without checking for an existing entry, so saving the same id twice
     * stores it twice.
     */
    fun saveAppealStatusForEvent(id: Long) {
        val list: MutableList<Long> = getAppealList().toMutableList()
        list.add(id)
        saveAppealList(list)
    }

    companion object {
        private const val APPEAL_STATUS_PREF = "appealStatusPref"
    }
}
