/*
 * Holds a user's answer to a confirmation. Gson names its fields for JSON, and it can also be
 * passed as an Android Parcel. writeToParcel and CREATOR must agree on the field order: id,
 * response time, a presence flag, a count, then each parameter.
 */
package io.belledex.telematica.entities.troublebubble

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TroubleBubbleAnswerRequest(
    @SerializedName("userConfirmationId")
    val userConfirmationId: Int,
    @SerializedName("responseTime")
    val responseTime: String,
    @SerializedName("parameterValues")
    val parameters: Array<TroubleBubbleParameterAnswer>?
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(userConfirmationId)
        out.writeString(responseTime)
        // A 1 or 0 flag comes before the array so that null survives the round trip. For example,
        // two answers write 1, then 2, then each name/value pair, while a null array writes only
        // 0.
        parameters?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (item in it) {
                item.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TroubleBubbleAnswerRequest> {
            override fun createFromParcel(parcel: Parcel): TroubleBubbleAnswerRequest {
                // Reads in the same order it was written. The flag is read before the count, and
                // Array(n) then reads n parameters one after another from the same parcel.
                return TroubleBubbleAnswerRequest(
                    userConfirmationId = parcel.readInt(),
                    responseTime = parcel.readString()!!,
                    parameters = if(parcel.readInt() != 0){Array(parcel.readInt()) { TroubleBubbleParameterAnswer.CREATOR.createFromParcel(parcel) }} else {null}
                )
            }

            override fun newArray(size: Int): Array<TroubleBubbleAnswerRequest?> {
                // Create a new array of the Parcelable class.
                return arrayOfNulls(size)
            }
        }
    }
}
