/*
 * Keeps a monitoring session for each device in the default shared preferences: reference id,
 * reference URL, start time and duration. Each key is the base name with the device id appended,
 * so device 5's duration is stored under "Duration5". Getters fall back to 0 or an empty string
 * when a value is missing.
 */
package io.belledex.telematica.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class MonitoringPreferences {

    private static final String DURATION = "Duration";
    private static final String REFERENCE_ID = "ReferenceId";
    private static final String REFERENCE_URL = "ReferenceUrl";
    private static final String START_TIME = "StartTime";

    private SharedPreferences mPreferences;

    public MonitoringPreferences(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * CarMapRepository treats this value as seconds and multiplies it by 1000 before adding it to
     * the start time.
     */
    public int getDuration(int deviceId) {
        return mPreferences.getInt(DURATION + deviceId, 0);
    }

    public String getReferenceId(int deviceId) {
        return mPreferences.getString(REFERENCE_ID + deviceId, "");
    }

    public String getReferenceUrl(int deviceId) {
        return mPreferences.getString(REFERENCE_URL + deviceId, "");
    }

    /**
     * Holds milliseconds, since CarMapRepository saves the wall-clock time in milliseconds when a
     * link arrives.
     */
    public long getStartTime(int deviceId) {
        return mPreferences.getLong(START_TIME + deviceId, 0L);
    }

    /**
     * All four removals go into one editor, so they are applied together.
     */
    public void removeMonitoringData(int deviceId) {
        mPreferences.edit()
                .remove(REFERENCE_ID + deviceId)
                .remove(REFERENCE_URL + deviceId)
                .remove(START_TIME + deviceId)
                .remove(DURATION + deviceId)
                .apply();
    }

    public void setDuration(int deviceId, int duration) {
        mPreferences.edit()
                .putInt(DURATION + deviceId, duration)
                .apply();
    }

    public void setReferenceId(int deviceId, String referenceId) {
        mPreferences.edit()
                .putString(REFERENCE_ID + deviceId, referenceId)
                .apply();
    }

    public void setReferenceUrl(int deviceId, String referenceUrl) {
        mPreferences.edit()
                .putString(REFERENCE_URL + deviceId, referenceUrl)
                .apply();
    }

    public void setStartTime(int deviceId, long startTime) {
        mPreferences.edit()
                .putLong(START_TIME + deviceId, startTime)
                .apply();
    }
}
