/*
 * Bundles three int values for a status display; note the constructor takes bigIcon second and
 * statusText last.
 */
package io.belledex.telematica.carstate.panel;

public class StatusState {
    public int statusIcon;
    public int statusText;
    public int bigIcon;

    public StatusState(int statusIcon, int bigIcon, int statusText) {
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.bigIcon = bigIcon;
    }
}
