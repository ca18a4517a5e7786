/*
 * A deletion reason entry with an id, its text and a custom flag, parsed from JSON through Gson
 * and passed between Android components as a Parcelable in a fixed field order.
 */
package io.belledex.telematica.entities.deletion

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DeletionReason(
    @SerializedName("id")
    val id: Long,
    @SerializedName("text")
    val text: String,
    @SerializedName("isCustom")
    val isCustom: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(text)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        out.writeInt(if (isCustom) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DeletionReason> {
        override fun createFromParcel(parcel: Parcel): DeletionReason {
            // Reads long, string and int in the order writeToParcel wrote them; a null text throws
            // because of the non-null assertion.
            return DeletionReason(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeletionReason?> {
            return arrayOfNulls(size)
        }
    }
}
