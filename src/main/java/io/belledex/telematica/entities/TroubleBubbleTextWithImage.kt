/*
 * Holds a text and a url string, mapped to JSON through Gson field names and passed between
 * Android components as a Parcelable; writeToParcel and createFromParcel must keep the same field
 * order.
 */
package io.belledex.telematica.entities

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TroubleBubbleTextWithImage(
    @SerializedName("text")
    val text: String,
    @SerializedName("url")
    val url: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<TroubleBubbleTextWithImage> {
        /**
         * Reads the two strings back in the order they were written; a null read throws
         * NullPointerException because of the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): TroubleBubbleTextWithImage {
            return TroubleBubbleTextWithImage(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TroubleBubbleTextWithImage?> {
            return arrayOfNulls(size)
        }
    }
}
