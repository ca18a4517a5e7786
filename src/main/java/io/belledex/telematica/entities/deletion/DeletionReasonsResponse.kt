/*
 * Gson shape of a response whose data field holds the deletion reasons.
 */
package io.belledex.telematica.entities.deletion

import com.google.gson.annotations.SerializedName

data class DeletionReasonsResponse(
    @SerializedName("data")
    val data: Array<DeletionReason>
)
