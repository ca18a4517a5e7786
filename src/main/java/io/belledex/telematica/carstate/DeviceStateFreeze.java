/*
 * Reports and clears a frozen flag kept per device id.
 */
package io.belledex.telematica.carstate;

public interface DeviceStateFreeze {
    boolean isFrozen(String deviceId);

    void unfreeze(String deviceId);

}
