package io.belledex.telematica.entities;

import serialization.SerialName;

public enum TroubleBubbleParameterType {
    /**
     * DateTime keeps a capitalised serial name while the other three are lowercase.
     */
    @SerialName("bool")
    Bool,
    @SerialName("int")
    Int,
    @SerialName("string")
    String,
    @SerialName("DateTime")
    DateTime
}
