/*
 * Geocoding result naming region, district, city, sub-city, street, house and road, tagged with a
 * location type.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

public final class GeocodeOne {
    public LocationType location;
    public String regionName;
    public String districtName;
    public String cityName;
    public String subCityName;
    public String streetName;
    public String houseNumber;
    public String roadNumber;

    /**
     * Package-private, so code outside this package cannot refer to the type of location; each
     * SerializedName equals its constant's name.
     */
    enum LocationType {
        @SerializedName(value = "NONE")
        NONE,
        @SerializedName(value = "ADDR_CODE")
        ADDR_CODE,
        @SerializedName(value = "LINK")
        LINK,
        @SerializedName(value = "CITY")
        CITY,
        @SerializedName(value = "BORDER")
        BORDER
    }
}
