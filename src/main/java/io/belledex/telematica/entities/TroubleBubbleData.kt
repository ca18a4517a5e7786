/*
 * One trouble bubble record with its body, confirmation type, active flag and optional parameter
 * array, read by Gson under the same JSON keys and made Parcelable by Parcelize, so it can travel
 * in Android bundles.
 */
package io.belledex.telematica.entities

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TroubleBubbleData(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: TroubleBubbleBody,
    @SerializedName("userConfirmationType") val userConfirmationType: UserConfirmationType,
    @SerializedName("isActive") val isActive: Boolean,
    @SerializedName("parameters") val parameters: Array<TroubleBubbleParameter>?,
) : Parcelable
