package io.belledex.telematica.settings.timezone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.belledex.telematica.R
import io.belledex.telematica.data.managers.TimeZonesManager
import io.belledex.telematica.databinding.ItemTimeZoneBinding
import java.util.Locale
import java.util.TimeZone

/*
 * A List Adapter for time zones.
 */
class TimeZoneSelectAdapter(private val viewModel: TimeZoneSelectViewModel) : RecyclerView.Adapter<TimeZoneSelectAdapter.ViewHolder>(),
    BindItemsAdapter<TimeZone> {

    /** The internal list of item of this Adapter's container RecyclerView */
    private val mItems: MutableList<TimeZone> = mutableListOf()

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Sets the list of items to bind to the adapter.
     *
     * @param items The items to bind to this adapter.
     */
    override fun setItems(items: List<TimeZone>) {
        // The items are copied into mItems, so later changes to the caller's list have no effect
        // until setItems is called again.
        mItems.clear()
        mItems.addAll(items)
        // Every setItems call redraws the whole list, with no per-item diffing.
        notifyDataSetChanged()
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mItems[position]
        holder.bind(viewModel, item, position)
    }

    /**
     * Creates a new ViewHolder to hold a time zone view.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A view holder associated with the time zone view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    /**
     * A view holder for time zones.
     */
    class ViewHolder private constructor(val binding: ItemTimeZoneBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: TimeZoneSelectViewModel, item: TimeZone, position: Int) {
            binding.viewModel = viewModel
            binding.timeZone = item
            // Labels depend on position and match the order built in TimeZoneSelectViewModel:
            // index 0 is the default zone, index 1 the device zone. Reordering that list breaks
            // these labels.
            binding.name = when (position) {
                0 -> binding.root.context.getString(R.string.settings_timezone_system_time)
                1 -> binding.root.context.getString(R.string.settings_timezone_device_time)
                else -> item.getDisplayName(Locale.getDefault())
            }
            // The UTC offset from TimeZonesManager is shown on every row, including the two
            // labeled ones.
            binding.value = TimeZonesManager.getTimeZoneUtc(item)

            // Binds at once so a recycled row does not briefly show the zone it held before.
            binding.executePendingBindings()
        }

        companion object {
            /**
             * Creates a ViewHolder associated with an item view.
             *
             * @param parent The ViewGroup that the RecyclerView is using to display the item of
             * this view holder.
             * @return A ViewHolder associated with an item view.
             */
            fun from(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView adds the view itself.
                val binding = ItemTimeZoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
