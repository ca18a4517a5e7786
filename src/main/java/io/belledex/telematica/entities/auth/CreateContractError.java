package io.belledex.telematica.entities.auth;

import serialization.SerialName;

public class CreateContractError {
    @SerialName("PackageId")
    public String[] packageIdErrors;

    /**
     * vehicleIdErrors is package-private, unlike packageIdErrors.
     */
    @SerialName("VehicleId")
    String[] vehicleIdErrors;
}
