/*
 * Parameter value types, which Gson reads from "bool", "int", "string" and "DateTime".
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

public enum TroubleBubbleParameterType {
    @SerializedName("bool")
    Bool,
    @SerializedName("int")
    Int,
    @SerializedName("string")
    String,
    @SerializedName("DateTime")
    DateTime
}
