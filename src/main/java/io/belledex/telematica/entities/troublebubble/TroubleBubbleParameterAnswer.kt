/*
 * One name/value pair within a confirmation answer. Gson names it for JSON, and it is parceled as
 * two strings, name first and then value.
 */
package io.belledex.telematica.entities.troublebubble

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TroubleBubbleParameterAnswer(
    @SerializedName("name")
    val name : String,
    @SerializedName("value")
    val value: String
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * TroubleBubbleAnswerRequest also calls this directly for each array item, so this layout
     * forms part of that parcel as well.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TroubleBubbleParameterAnswer> {
            // The arguments are positional, so the first read fills name and the second fills
            // value, matching the write order.
            override fun createFromParcel(parcel: Parcel): TroubleBubbleParameterAnswer {
                return TroubleBubbleParameterAnswer(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TroubleBubbleParameterAnswer?> {
                // Create a new array of the Parcelable class.
                return arrayOfNulls(size)
            }
        }
    }
}
