/*
 * Groups car-state operations behind one object. It forwards start and cancel requests for
 * device-state and notification updates to DeviceStateManager and NotificationManager. It also
 * tags saved notifications with the current device id from DevicePreferences and records engine
 * start time in CarStatePreferences.
 */
package io.belledex.telematica.data.repositories;

import io.reactivex.functions.Consumer;

import io.belledex.telematica.data.managers.DeviceStateManager;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.preferences.CarStatePreferences;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.StateNote;

import java.util.List;

public class CarStateRepository {

    private CarStatePreferences mCarStatePreferences;
    private DevicePreferences mDevicePreferences;
    private NotificationManager mNotificationManager;
    private DeviceStateManager mDeviceStateManager;

    public CarStateRepository(DevicePreferences devicePreferences,
                              CarStatePreferences preferences,
                              NotificationManager notificationManager,
                              DeviceStateManager deviceStateManager) {
        mDevicePreferences = devicePreferences;
        mCarStatePreferences = preferences;
        mNotificationManager = notificationManager;
        mDeviceStateManager = deviceStateManager;
    }

    public void cancelDeviceStateUpdating() {
        mDeviceStateManager.cancelUpdating();
    }

    public void cancelNotificationsUpdating() {
        mNotificationManager.cancelUpdating();
    }

    /**
     * The device id is read at save time. If none is set, DevicePreferences returns NO_DEVICE_ID,
     * which is zero, and that value is passed on.
     */
    public void saveNotifications(List<StateNote> notifications) {
        int deviceId = mDevicePreferences.getCurrentDeviceId();
        mNotificationManager.saveNotifications(deviceId, notifications);
    }

    public void startDeviceStateUpdating(Consumer<DeviceState> callback) {
        // The callback goes straight to DeviceStateManager; this repository keeps no reference to
        // it.
        mDeviceStateManager.getDeviceState(callback);
    }

    public void startNotificationsUpdating(Consumer<List<StateNote>> callback) {
        mNotificationManager.getNotifications(callback);
    }

    public void updateLastStartEngineTime() {
        // Stores wall-clock milliseconds since the epoch, which getLastStartEngineTime later
        // returns unchanged.
        mCarStatePreferences.setLastStartEngineTime(System.currentTimeMillis());
    }
}
