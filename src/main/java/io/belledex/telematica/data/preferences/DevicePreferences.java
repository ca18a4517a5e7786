/*
 * Stores the id of the currently selected device as an int in the default shared preferences,
 * where it can be read, replaced or cleared.
 */
package io.belledex.telematica.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public class DevicePreferences {

    /**
     * The getter returns this both before any id is set and after removal, so callers cannot tell
     * those two states apart.
     */
    public static final int NO_DEVICE_ID = 0;

    private static final String DEVICE_ID = "CurrentDeviceId";

    private SharedPreferences mPreferences;

    public DevicePreferences(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public int getCurrentDeviceId() {
        return mPreferences.getInt(DEVICE_ID, NO_DEVICE_ID);
    }

    public void removeCurrentDeviceId() {
        mPreferences.edit().remove(DEVICE_ID).apply();
    }

    public void setCurrentDeviceId(int deviceId) {
        mPreferences.edit().putInt(DEVICE_ID, deviceId).apply();
    }
}
