/*
 * Reply to a confirmation answer that carries only one integer, stub, which is written to and read
 * back from the parcel as a single int.
 */
package io.belledex.telematica.entities.troublebubble

import android.os.Parcel
import android.os.Parcelable

data class TroubleBubbleAnswerResponse(
    val stub: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The parcel layout is just that one int, so this write and createFromParcel must stay
     * symmetric if fields are added.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stub)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TroubleBubbleAnswerResponse> {
            override fun createFromParcel(parcel: Parcel): TroubleBubbleAnswerResponse {
                return TroubleBubbleAnswerResponse(
                    stub = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<TroubleBubbleAnswerResponse?> {
                // Create a new array of the Parcelable class.
                return arrayOfNulls(size)
            }
        }
    }
}
