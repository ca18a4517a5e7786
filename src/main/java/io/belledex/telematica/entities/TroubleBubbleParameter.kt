/*
 * One named trouble bubble parameter with its description and type, read by Gson from same-named
 * JSON keys and made Parcelable by Parcelize.
 */
package io.belledex.telematica.entities

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TroubleBubbleParameter(
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("type") val type: TroubleBubbleParameterType,
) : Parcelable
