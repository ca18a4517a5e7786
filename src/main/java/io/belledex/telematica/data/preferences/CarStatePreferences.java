/*
 * Persists one long, the last engine start time, in the default shared preferences. The getter
 * falls back to zero, and the setter writes asynchronously through apply.
 */
package io.belledex.telematica.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class CarStatePreferences {

    private static final String LAST_START_ENGINE_TIME = "LastStartEngineTime";
    /**
     * Zero is what the getter returns when nothing has been stored yet, which marks that no start
     * was recorded.
     */
    private static final long START_ENGINE_DEFAULT_TIME = 0L;

    private SharedPreferences mPreferences;

    public CarStatePreferences(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public long getLastStartEngineTime() {
        return mPreferences.getLong(LAST_START_ENGINE_TIME, START_ENGINE_DEFAULT_TIME);
    }

    public void setLastStartEngineTime(long engineTime) {
        mPreferences.edit().putLong(LAST_START_ENGINE_TIME, engineTime).apply();
    }
}
