package io.belledex.telematica.redesign.presentation.historyOrders;

import androidx.lifecycle.LiveData;

import io.belledex.telematica.entities.historyOrders.HistoryOrder;

import java.util.List;

/**
 * Also a refresh listener, so the view model itself handles refresh requests.
 */
public interface IHistoryOrdersViewModel extends IRefreshHistoryOrdersListener {

    LiveData<List<HistoryOrder>> getOrdersLiveData();

    void loadHistoryOrders();

    /**
     * Emits true while a refresh is in progress.
     */
    LiveData<Boolean> isRefreshing();
}
