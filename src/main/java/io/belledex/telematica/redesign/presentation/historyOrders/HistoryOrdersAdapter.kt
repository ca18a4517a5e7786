/*
 * Displays history orders in a RecyclerView, keeping its own copy of the list and giving each
 * data-bound row its order and a shared formatting helper.
 */
package io.belledex.telematica.redesign.presentation.historyOrders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.belledex.telematica.databinding.ItemHistoryOrderBinding
import io.belledex.telematica.entities.historyOrders.HistoryOrder

class HistoryOrdersAdapter : RecyclerView.Adapter<HistoryOrdersAdapter.ViewHolder>() {

    /**
     * One helper is shared by every row, so its date formatter is created once.
     */
    private val utils: HistoryOrdersUtils =
        HistoryOrdersUtils()

    private val orders: MutableList<HistoryOrder> =
        ArrayList()

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Copies the items rather than keeping the caller's list, so later changes to that list show
     * only after the next call; every row is then redrawn.
     */
    fun updateOrders(orders: List<HistoryOrder>) {
        this.orders.clear()
        this.orders.addAll(orders)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.utils = utils
        return ViewHolder(binding)
    }

    class ViewHolder(private val itemBinding: ItemHistoryOrderBinding) : RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(order: HistoryOrder) {
            itemBinding.order = order
        }
    }
}
