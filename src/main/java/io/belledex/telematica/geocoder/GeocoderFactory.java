/*
 * Returns the platform-backed AndroidGeocoder when the Mapbox setting is on, and otherwise the
 * SdlGeocoder that calls the geo API.
 */
package io.belledex.telematica.geocoder;

import android.content.Context;

import io.belledex.telematica.app.Settings;

public final class GeocoderFactory {
    public static Geocoder create(Context context) {
        return Settings.doUseMapbox(context) ? new AndroidGeocoder(context) : new SdlGeocoder(context);
    }
}
