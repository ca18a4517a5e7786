/*
 * Immutable event carrying a device id and whether that device may be viewed.
 */
package io.belledex.telematica.events;

public class CurrentDeviceChangeEvent {

    public final int id;
    public final boolean canView;

    public CurrentDeviceChangeEvent(int id, boolean canView) {
        this.id = id;
        this.canView = canView;
    }
}
