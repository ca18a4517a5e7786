package io.belledex.telematica.entities;

import serialization.SerialName;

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
     * LocationType is package-private, so code outside this package cannot name the type of the
     * public location field. Each serial name equals its constant name.
     */
    enum LocationType {
        @SerialName(value = "NONE")
        NONE,
        @SerialName(value = "ADDR_CODE")
        ADDR_CODE,
        @SerialName(value = "LINK")
        LINK,
        @SerialName(value = "CITY")
        CITY,
        @SerialName(value = "BORDER")
        BORDER
    }
}
