/*
 * Persists notifications as a Gson JSON string of NotificationsEntity under one key shared by all
 * devices. Separately, it keeps a last-notification id per device, under a key with the device id
 * appended.
 */
package io.belledex.telematica.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import io.belledex.telematica.data.preferences.entities.NotificationsEntity;

public class NotificationPreferences {

    private static final String NOTIFICATIONS = "NOTIFICATIONS";
    private static final String NOTIFICATION_ID = "notifIdPref";

    private SharedPreferences mPreferences;

    public NotificationPreferences(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * An absent key yields a new empty entity rather than null. Malformed JSON would make Gson
     * throw JsonSyntaxException.
     */
    public NotificationsEntity getNotifications() {
        String notifStr = mPreferences.getString(NOTIFICATIONS, null);
        if (notifStr == null) {
            return new NotificationsEntity();
        }
        return new Gson().fromJson(notifStr, NotificationsEntity.class);
    }

    /**
     * Zero is returned for a device that has no saved id.
     */
    public long loadLastNotificationId(int deviceId) {
        return mPreferences.getLong(NOTIFICATION_ID + deviceId, 0L);
    }

    public void saveLastNotificationId(long notificationId, int deviceId) {
        mPreferences.edit().putLong(NOTIFICATION_ID + deviceId, notificationId).apply();
    }

    public void saveNotigications(NotificationsEntity notifications) {
        mPreferences.edit().putString(NOTIFICATIONS, new Gson().toJson(notifications)).apply();
    }
}
