package io.belledex.telematica.entities.historyOrders

import aa.c_2

/**
 * data is non-null but may be an empty list.
 */
data class OrdersResponse(
    @c_2("data")
    val data: List<HistoryOrder>
)
