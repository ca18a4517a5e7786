/*
 * Data-binding adapters that link the history-orders screen's refresh spinner, order list and
 * pull-to-refresh listener to layout attributes; the list adapter is created on the first bind and
 * reused afterwards.
 */
package io.belledex.telematica.redesign.presentation.historyOrders

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.belledex.telematica.entities.historyOrders.HistoryOrder

@BindingAdapter("bindIsRefresh")
fun bindIsRefreshHistoryOrders(view: SwipeRefreshLayout, refreshing: Boolean) {
    view.isRefreshing = refreshing
}

@BindingAdapter("bindList")
fun bindListHistoryOrders(view: RecyclerView, list: List<HistoryOrder>?) {
    if (view.adapter == null) {
        view.adapter = HistoryOrdersAdapter()
    }
    // A null list leaves the orders already shown unchanged.
    if (list != null) {
        (view.adapter as HistoryOrdersAdapter).updateOrders(list)
    }
}

@BindingAdapter("bindRefreshListener")
fun bindRefreshListenerHistoryOrders(view: SwipeRefreshLayout, listener: IRefreshHistoryOrdersListener) {
    // Each swipe calls the listener, and the spinner stops only once bindIsRefresh receives false.
    view.setOnRefreshListener {
        listener.refreshHistoryOrders()
    }
}
