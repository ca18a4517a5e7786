package io.belledex.telematica.entities.auth;

import serialization.SerialName;

public class VehicleError {
    @SerialName("Color")
    public String[] colorErrors;

    @SerialName("IssueYear")
    public String[] issueYearErrors;

    @SerialName("Make")
    public String[] makerErrors;

    @SerialName("Model")
    public String[] modelErrors;

    /**
     * Key Number fills regNumberErrors and Make fills makerErrors; serial names, not field names,
     * decide the match.
     */
    @SerialName("Number")
    public String[] regNumberErrors;

    @SerialName("VIN")
    public String[] vinErrors;
}
