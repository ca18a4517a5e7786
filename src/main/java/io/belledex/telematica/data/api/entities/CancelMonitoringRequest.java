/*
 * Immutable request body for cancelling a monitoring reference, identified by refId, with a when
 * string.
 */
package io.belledex.telematica.data.api.entities;

public class CancelMonitoringRequest {
    public final String refId;
    public final String when;

    public CancelMonitoringRequest(String refId, String when) {
        this.refId = refId;
        this.when = when;
    }
}
