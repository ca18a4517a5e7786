/*
 * Immutable reply to a cancel request, carrying the reference id and the cancellation time as a
 * string.
 */
package io.belledex.telematica.data.api.entities;

public class CancelMonitoringResponse {
    public final String refId;
    public final String cancelledAt;

    public CancelMonitoringResponse(String refId, String cancelledAt) {
        this.refId = refId;
        this.cancelledAt = cancelledAt;
    }
}
