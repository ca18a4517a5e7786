package io.belledex.telematica.entities.auth;

import serialization.SerialName;

public class ProfilePassportError {
    @SerialName("Emitent")
    public String[] emitentErrors;

    /**
     * IssueDate and its Day, Month and Year parts are separate keys, each filling its own array.
     */
    @SerialName("IssueDate.Day")
    public String[] issueDateDayErrors;

    @SerialName("IssueDate")
    public String[] issueDateErrors;

    @SerialName("IssueDate.Month")
    public String[] issueDateMonthErrors;

    @SerialName("IssueDate.Year")
    public String[] issueDateYearErrors;

    @SerialName("Number")
    public String[] numberErrors;

    @SerialName("Seria")
    public String[] seriesErrors;

}
