/*
 * Plain data holder for an insurance contract record that Firebase Realtime Database fills by
 * matching its keys to the annotated public fields.
 */
package io.belledex.telematica.settings.models;

import com.google.firebase.database.PropertyName;

public class ContractInsurance {
    @PropertyName("contract")
    public String contract;

    @PropertyName("email")
    public String email;

    @PropertyName("kilometersLimit")
    public long kilometersLimit;

    @PropertyName("name")
    public String name;

    @PropertyName("phone")
    public String phone;

    /**
     * The Firebase key here differs from the Java field name, so this annotation is what links the
     * two.
     */
    @PropertyName("endTime")
    public long endTimeSeconds;

    @PropertyName("startTime")
    public long startTimeSeconds;
}
