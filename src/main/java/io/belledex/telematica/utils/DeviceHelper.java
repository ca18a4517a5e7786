/*
 * Decides which remote engine and heating controls may be offered for a vehicle, combining its
 * permissions in Device with its live status in DeviceState. Every check returns false if either
 * object is null and requires the device's manage permission.
 */
package io.belledex.telematica.utils;

import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;

public class DeviceHelper {
    /**
     * Starting needs the autorun capability and both ignition and autostart off, so a car that is
     * already running or auto-starting is not offered a start.
     */
    public static boolean canStartEngine(Device device, DeviceState deviceState) {
        return device != null && deviceState != null &&
                device.canManage &&
                device.canAutorun &&
                !deviceState.ignitionOn &&
                !deviceState.autoStartOn;
    }

    /**
     * Heating start and stop test the heating state in opposite ways, so at most one is true for a
     * given device and state.
     */
    public static boolean canStartHeating(Device device, DeviceState deviceState) {
        return device != null && deviceState != null &&
                device.canManage &&
                device.canWebasto &&
                !deviceState.webastoOn;
    }

    /**
     * Stopping needs an extra stop capability on top of autorun, and it checks only the ignition,
     * not the autostart flag.
     */
    public static boolean canStopEngine(Device device, DeviceState deviceState) {
        return device != null && deviceState != null &&
                device.canManage &&
                device.canAutorun &&
                device.canAutorunStop &&
                deviceState.ignitionOn;
    }

    public static boolean canStopHeating(Device device, DeviceState deviceState) {
        return device != null && deviceState != null &&
                device.canManage &&
                device.canWebasto &&
                deviceState.webastoOn;
    }
}
