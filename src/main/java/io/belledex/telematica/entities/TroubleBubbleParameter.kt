package io.belledex.telematica.entities

import aa.c_2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Unlike the body, every field here is non-null and must be supplied.
 */
@Parcelize
data class TroubleBubbleParameter(
    @c_2("name") val name: String,
    @c_2("description") val description: String,
    @c_2("type") val type: TroubleBubbleParameterType,
) : Parcelable
