package io.belledex.telematica.restclient;

import com.google.gson.annotations.SerializedName;

/**
 * One geocoding result: the address text of the point at the same index of the request.
 */
public final class GeoLocation {
    @SerializedName("text")
    private String text;

    public String text() {
        return text;
    }
}
