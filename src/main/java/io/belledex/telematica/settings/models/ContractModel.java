/*
 * Groups one contract's sdl and insurance child records, each mapped by its Firebase key name.
 */
package io.belledex.telematica.settings.models;

import com.google.firebase.database.PropertyName;

public class ContractModel {
    @PropertyName("sdl")
    public ContractSdl sdl;

    @PropertyName("insurance")
    public ContractInsurance insurance;
}
