package io.belledex.telematica.entities

import aa.c_2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TroubleBubbleData(
    @c_2("id") val id: Int,
    @c_2("title") val title: String,
    @c_2("body") val body: TroubleBubbleBody,
    @c_2("userConfirmationType") val userConfirmationType: UserConfirmationType,
    @c_2("isActive") val isActive: Boolean,
    @c_2("parameters") val parameters: Array<TroubleBubbleParameter>?,
) : Parcelable
