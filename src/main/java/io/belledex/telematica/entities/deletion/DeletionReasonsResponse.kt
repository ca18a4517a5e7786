package io.belledex.telematica.entities.deletion

import aa.SerialName

/**
 * Generated equals and hashCode compare the array by identity, not contents.
 */
data class DeletionReasonsResponse(
    @SerialName("data")
    val data: Array<DeletionReason>
)
