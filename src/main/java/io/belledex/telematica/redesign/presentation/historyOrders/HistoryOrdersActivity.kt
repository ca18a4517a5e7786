/*
 * Hosts the history-orders screen: it inflates the data-bound layout, hands it the view model and
 * starts the first load.
 */
package io.belledex.telematica.redesign.presentation.historyOrders

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import io.belledex.telematica.R
import io.belledex.telematica.app.BaseActivity
import io.belledex.telematica.databinding.ActivityHistoryOrdersBinding

class HistoryOrdersActivity : BaseActivity() {

    /**
     * Activity-scoped, so it survives rotation, though onCreate reloads each time.
     */
    private val viewModel: IHistoryOrdersViewModel by viewModels<HistoryOrdersViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityHistoryOrdersBinding>(
            this,
            R.layout.activity_history_orders
        )

        // Needed for the binding to observe the view model's LiveData and update views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.historyOrdersBack.setOnClickListener {
            onBackPressed()
        }

        viewModel.loadHistoryOrders()
    }
}
