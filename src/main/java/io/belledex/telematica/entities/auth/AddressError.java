/*
 * Gson model of address validation errors, with message arrays for the PostCode and Subject keys.
 */
package io.belledex.telematica.entities.auth;

import com.google.gson.annotations.SerializedName;

public class AddressError {
    @SerializedName("PostCode")
    public String[] postCodeErrors;

    @SerializedName("Subject")
    public String[] subjectErrors;
}
