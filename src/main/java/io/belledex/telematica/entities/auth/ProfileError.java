/*
 * Gson model of profile validation errors: message arrays for email, first, middle and last name,
 * and licence year.
 */
package io.belledex.telematica.entities.auth;

import com.google.gson.annotations.SerializedName;

public class ProfileError {

    /**
     * Filled only from the key "DrivingLicenceDate.Year"; no other licence date part has a field.
     */
    @SerializedName("DrivingLicenceDate.Year")
    public String[] licence;

    @SerializedName("Email")
    public String[] emailErrors;

    @SerializedName("FirstName")
    public String[] firstNameErrors;

    @SerializedName("LastName")
    public String[] lastNameErrors;

    @SerializedName("MiddleName")
    public String[] middleNameErrors;
}
