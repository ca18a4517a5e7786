/*
 * Immutable request body asking for a monitoring link for one device over a given duration.
 */
package io.belledex.telematica.data.api.entities;

public class MonitoringLinkRequest {
    public final int deviceId;
    public final int duration;

    public MonitoringLinkRequest(int deviceId, int duration) {
        this.deviceId = deviceId;
        this.duration = duration;
    }
}
