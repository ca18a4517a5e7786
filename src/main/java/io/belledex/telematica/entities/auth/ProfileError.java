package io.belledex.telematica.entities.auth;

import serialization.SerialName;

public class ProfileError {

    /**
     * Key DrivingLicenceDate.Year is a dotted path, so only messages for the year part land here.
     */
    @SerialName("DrivingLicenceDate.Year")
    public String[] licence;

    @SerialName("Email")
    public String[] emailErrors;

    @SerialName("FirstName")
    public String[] firstNameErrors;

    @SerialName("LastName")
    public String[] lastNameErrors;

    @SerialName("MiddleName")
    public String[] middleNameErrors;
}
