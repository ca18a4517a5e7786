/*
 * Describes one past order as Gson reads it from JSON, keyed by the SerializedName strings, with
 * statusId read directly into the OrderStatusId type.
 */
package io.belledex.telematica.entities.historyOrders

import com.google.gson.annotations.SerializedName

data class HistoryOrder(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("closed")
    val closed: Int?,
    @SerializedName("created")
    val created: Int,
    @SerializedName("deviceId")
    val deviceId: Int,
    @SerializedName("displayDescription")
    val displayDescription: String,
    @SerializedName("orderId")
    val orderId: Int,
    @SerializedName("paymentDescription")
    val paymentDescription: String,
    @SerializedName("statusId")
    val statusId: OrderStatusId,
    @SerializedName("typeId")
    val typeId: Int,
)
