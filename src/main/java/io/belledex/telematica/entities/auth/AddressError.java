package io.belledex.telematica.entities.auth;

import serialization.SerialName;

/**
 * Each array holds messages for one field; a field left null received none.
 */
public class AddressError {
    @SerialName("PostCode")
    public String[] postCodeErrors;

    @SerialName("Subject")
    public String[] subjectErrors;
}
