/*
 * Holds two color ints for styling an alert and copies them to and from a Bundle under fixed keys.
 * A Bundle lacking a key yields 0 for that color.
 */
package io.belledex.telematica.alerts;

import android.os.Bundle;

public class AlertStyle {
    public int colorPrimary;
    public int colorControlNormal;

    private final static String COLOR_PRIMARY = "COLOR_PRIMARY";
    private static final String COLOR_CONTROL_NORMAL = "COLOR_CONTROL_NORMAL";

    public AlertStyle() {

    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(COLOR_PRIMARY, this.colorPrimary);
        bundle.putInt(COLOR_CONTROL_NORMAL, this.colorControlNormal);
        return bundle;
    }

    public AlertStyle(Bundle bundle) {
        this.colorPrimary = bundle.getInt(COLOR_PRIMARY);
        this.colorControlNormal = bundle.getInt(COLOR_CONTROL_NORMAL);
    }

}
