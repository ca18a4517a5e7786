/*
 * Carries a reason id and a custom reason text, serialized to JSON with Gson field names and
 * passable between Android components as a Parcelable.
 */
package io.belledex.telematica.entities.deletion

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class DeletionRequest(
    @SerializedName("reasonId")
    val reasonId: Long,
    @SerializedName("customReason")
    val customReason: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the long, then the string; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(reasonId)
        out.writeString(customReason)
    }

    companion object CREATOR : Parcelable.Creator<DeletionRequest> {
        override fun createFromParcel(parcel: Parcel): DeletionRequest {
            // A null customReason read back from the parcel throws because of the non-null
            // assertion.
            return DeletionRequest(
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeletionRequest?> {
            return arrayOfNulls(size)
        }
    }
}
