/*
 * Gson wrapper whose data array holds the HistoryOrder entries of an orders reply.
 */
package io.belledex.telematica.entities.historyOrders

import com.google.gson.annotations.SerializedName

data class OrdersResponse(
    @SerializedName("data")
    val data: List<HistoryOrder>
)
