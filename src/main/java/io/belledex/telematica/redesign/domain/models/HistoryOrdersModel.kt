/*
 * Loads order history by requesting orders with status codes 3 and 4, returning a Deferred that
 * completes with the wrapped API response.
 */
package io.belledex.telematica.redesign.domain.models

import kotlinx.coroutines.Deferred

import io.belledex.telematica.entities.historyOrders.OrdersResponse
import io.belledex.telematica.redesign.network.ApiResponse
import io.belledex.telematica.redesign.network.await
import io.belledex.telematica.restclient.ApiRequests

class HistoryOrdersModel(private val apiRequests: ApiRequests) : IHistoryOrdersModel {

    override fun loadHistoryOrders(): Deferred<ApiResponse<OrdersResponse>> {
        val ordersStatuses = intArrayOf(3, 4)

        // await enqueues the call at once, so the request starts here rather than when the
        // Deferred is awaited.
        return apiRequests.getOrdersAll(ordersStatuses)
                .await()
    }
}
