/*
 * Loads history orders on an IO coroutine tied to this view model, posts them to ordersLiveData
 * and then clears the refresh flag; a refresh raises the flag before reusing the same load.
 */
package io.belledex.telematica.redesign.presentation.historyOrders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.belledex.telematica.entities.historyOrders.HistoryOrder
import io.belledex.telematica.redesign.domain.models.IHistoryOrdersModel
import io.belledex.telematica.thirdparty.dagger.Injector
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryOrdersViewModel : ViewModel(), IHistoryOrdersViewModel {

    @Inject
    lateinit var historyOrdersModel: IHistoryOrdersModel

    /**
     * Injection runs at construction, before any load can use the lateinit model.
     */
    init {
        Injector.getAppComponent().inject(this)
    }

    override val ordersLiveData: MutableLiveData<List<HistoryOrder>> =
        MutableLiveData()

    override val isRefreshing: MutableLiveData<Boolean> =
        MutableLiveData()

    override fun loadHistoryOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = historyOrdersModel.loadHistoryOrders().await()
            // Posted because this runs off the main thread; a missing body or data shows an empty
            // list.
            ordersLiveData.postValue(response.body?.data ?: emptyList())
            isRefreshing.postValue(false)
        }
    }

    override fun refreshHistoryOrders() {
        isRefreshing.value = true
        loadHistoryOrders()
    }
}
