/*
 * Registration validation errors from the keys IMEI, PackageId and Phone, each an array of
 * messages.
 */
package io.belledex.telematica.entities.auth;

import com.google.gson.annotations.SerializedName;

public class RegisterError {
    @SerializedName("IMEI")
    public String[] imeiErrors;

    @SerializedName("PackageId")
    public String[] packageIdErrors;

    @SerializedName("Phone")
    public String[] phoneErrors;
}
