/*
 * Vehicle validation errors; each JSON key (Color, IssueYear, Make, Model, Number, VIN) fills an
 * array of messages.
 */
package io.belledex.telematica.entities.auth;

import com.google.gson.annotations.SerializedName;

public class VehicleError {
    @SerializedName("Color")
    public String[] colorErrors;

    @SerializedName("IssueYear")
    public String[] issueYearErrors;

    /**
     * The key "Make" fills makerErrors.
     */
    @SerializedName("Make")
    public String[] makerErrors;

    @SerializedName("Model")
    public String[] modelErrors;

    /**
     * The key "Number" fills regNumberErrors.
     */
    @SerializedName("Number")
    public String[] regNumberErrors;

    @SerializedName("VIN")
    public String[] vinErrors;
}
