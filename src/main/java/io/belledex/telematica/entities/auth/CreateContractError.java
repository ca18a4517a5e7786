/*
 * Validation error messages keyed PackageId and VehicleId; only the package id array is public.
 */
package io.belledex.telematica.entities.auth;

import com.google.gson.annotations.SerializedName;

public class CreateContractError {
    @SerializedName("PackageId")
    public String[] packageIdErrors;

    @SerializedName("VehicleId")
    String[] vehicleIdErrors;
}
