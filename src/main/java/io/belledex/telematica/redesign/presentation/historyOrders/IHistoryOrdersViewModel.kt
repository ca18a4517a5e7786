/*
 * Contract for a view model that publishes order history as LiveData, with a load call and a
 * refreshing flag.
 */
package io.belledex.telematica.redesign.presentation.historyOrders

import androidx.lifecycle.LiveData
import io.belledex.telematica.entities.historyOrders.HistoryOrder

interface IHistoryOrdersViewModel : IRefreshHistoryOrdersListener {

    val ordersLiveData: LiveData<List<HistoryOrder>>

    fun loadHistoryOrders()

    val isRefreshing: LiveData<Boolean>
}
