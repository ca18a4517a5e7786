package io.belledex.telematica.entities.auth;

import serialization.SerialName;

/**
 * Messages keyed by IMEI, PackageId and Phone, matching the fields of Register.
 */
public class RegisterError {
    @SerialName("IMEI")
    public String[] imeiErrors;

    @SerialName("PackageId")
    public String[] packageIdErrors;

    @SerialName("Phone")
    public String[] phoneErrors;
}
