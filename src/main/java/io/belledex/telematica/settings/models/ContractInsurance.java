package io.belledex.telematica.settings.models;

import com.google.firebase.database.PropertyName;

public class ContractInsurance {
    @PropertyName("contract")
    public Object contract;

    @PropertyName("email")
    public Object email;

    @PropertyName("kilometersLimit")
    public long kilometersLimit;

    @PropertyName("name")
    public Object name;

    @PropertyName("phone")
    public Object phone;

    @PropertyName("endTime")
    public Object endTimeSeconds;

    @PropertyName("startTime")
    public Object startTimeSeconds;
}
