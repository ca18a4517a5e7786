/*
 * Immutable reply carrying a monitoring reference id and the URL of its link.
 */
package io.belledex.telematica.data.api.entities;

public class MonitoringLinkResponse {
    public final String refId;
    public final String refUrl;

    public MonitoringLinkResponse(String refId, String refUrl) {
        this.refId = refId;
        this.refUrl = refUrl;
    }
}
