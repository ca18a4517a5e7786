/*
 * Gson model of passport validation errors; each JSON key fills an array of messages, with the
 * issue date reported both as a whole and by day, month and year.
 */
package io.belledex.telematica.entities.auth;

import com.google.gson.annotations.SerializedName;

public class ProfilePassportError {
    @SerializedName("Emitent")
    public String[] emitentErrors;

    @SerializedName("IssueDate.Day")
    public String[] issueDateDayErrors;

    @SerializedName("IssueDate")
    public String[] issueDateErrors;

    @SerializedName("IssueDate.Month")
    public String[] issueDateMonthErrors;

    @SerializedName("IssueDate.Year")
    public String[] issueDateYearErrors;

    @SerializedName("Number")
    public String[] numberErrors;

    /**
     * The key "Seria" fills seriesErrors.
     */
    @SerializedName("Seria")
    public String[] seriesErrors;

}
