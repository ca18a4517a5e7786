/*
 * Trouble bubble body as raw text, HTML or text with an image, each nullable, read by Gson from
 * matching JSON keys and made Parcelable by Parcelize.
 */
package io.belledex.telematica.entities

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TroubleBubbleBody(
    @SerializedName("rawText") val rawText: String?,
    @SerializedName("htmlText") val htmlText: String?,
    @SerializedName("textWithImage") val textWithImage: TroubleBubbleTextWithImage?,
) : Parcelable
