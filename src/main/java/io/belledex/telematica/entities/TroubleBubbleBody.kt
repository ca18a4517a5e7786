package io.belledex.telematica.entities

import aa.c_2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each body form is nullable, so any of the three may be absent.
 */
@Parcelize
data class TroubleBubbleBody(
    @c_2("rawText") val rawText: String?,
    @c_2("htmlText") val htmlText: String?,
    @c_2("textWithImage") val textWithImage: TroubleBubbleTextWithImage?,
) : Parcelable
