/*
 * Shows when the adapter's current device state occurred, as a medium date and short time in that
 * device's own time zone. If the adapter has no device state, the text is left as it was.
 */
package io.belledex.telematica.carstate.bottomsheet

import android.view.View
import android.widget.TextView
import io.belledex.telematica.R
import io.belledex.telematica.app.TimeZones
import java.text.DateFormat
import java.util.Date

class CarStateBeaconViewHolder(itemView: View, adapter: CarStateAdapter) : CarStateViewHolder(itemView, adapter) {
    private val dateTimeText = itemView.findViewById(R.id.datetime) as TextView

    override fun bind() {
        super.bind()
        adapter.deviceState?.let { deviceState ->
            val dateFormat = DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.SHORT).apply {
                this.timeZone = TimeZones().getDeviceTimeZone(deviceState.deviceID)
            }
            // occurrenceTime is treated as seconds, so 1000L turns it into the milliseconds Date
            // expects; for example, 1700 becomes 1700000.
            dateTimeText.text = dateFormat.format(Date(deviceState.occurrenceTime * 1000L))
        }
    }
}
