/*
 * Declares the model contract that starts loading order history and hands back a deferred API
 * response.
 */
package io.belledex.telematica.redesign.domain.models;

import kotlinx.coroutines.Deferred;

import io.belledex.telematica.entities.historyOrders.OrdersResponse;
import io.belledex.telematica.redesign.network.ApiResponse;

public interface IHistoryOrdersModel {

    Deferred<ApiResponse<OrdersResponse>> loadHistoryOrders();
}
