// Stand-in for the Mapbox Maps SDK's Marker (com.mapbox.mapboxsdk:mapbox-android-sdk): a point annotation the plain map draws.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Marker {
    private LatLng position;
    private Icon icon;
    private final String title;
    private final String snippet;

    Marker(LatLng position, Icon icon, String title, String snippet) {
        this.position = position;
        this.icon = icon;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Only stores the point, without redraw; the real marker also updates the map.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
