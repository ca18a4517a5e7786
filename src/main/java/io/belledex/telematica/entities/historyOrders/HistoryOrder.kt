package io.belledex.telematica.entities.historyOrders

import aa.c_2

/**
 * Only closed may be null; every other field is always present.
 */
data class HistoryOrder(
    @c_2("amount")
    val amount: Int,
    @c_2("closed")
    val closed: Int?,
    @c_2("created")
    val created: Int,
    @c_2("deviceId")
    val deviceId: Int,
    @c_2("displayDescription")
    val displayDescription: String,
    @c_2("orderId")
    val orderId: Int,
    @c_2("paymentDescription")
    val paymentDescription: String,
    @c_2("statusId")
    val statusId: OrderStatusId,
    @c_2("typeId")
    val typeId: Int,
)
