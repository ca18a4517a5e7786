/*
 * Holds the broadcast action and extra keys for announcing a device's new name.
 */
package io.belledex.telematica.broadcast;

public final class Broadcast {

    public static final String DeviceNameChanged = Broadcast.class.getName() + ".DeviceNameChanged";
    public static final String DeviceNameChanged_Extra_id = "id";
    public static final String DeviceNameChanged_Extra_newName = "newName";
}
