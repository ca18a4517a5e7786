/*
 * Binds a switch to the device's hands-free mode. While the adapter holds an expected mode from a
 * pending toggle, the switch shows that mode and is disabled. Otherwise it mirrors the device
 * state and is enabled.
 */
package io.belledex.telematica.carstate.bottomsheet

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import io.belledex.telematica.R
import rx.functions.Action1

class CarStateHandsFreeViewHolder(itemView: View, adapter: CarStateAdapter) : CarStateViewHolder(itemView, adapter) {
    private var root: View = itemView
    private var sw: SwitchCompat = itemView.findViewById(R.id.sw)
    var action: Action1<Boolean>? = null

    override fun bind() {
        super.bind()
        // The listener is removed first, so setting isChecked during bind is not taken for a user
        // toggle.
        sw.setOnCheckedChangeListener(null)
        adapter.expectedHandsFreeMode?.run {
            sw.isChecked = this
            sw.isEnabled = false
        } ?: run {
            sw.isChecked = adapter.deviceState?.handsFree ?: false
            sw.isEnabled = true
        }
        // A toggle stores the expected mode and the send time on the adapter, which locks the
        // switch on the next bind, and then calls action.
        sw.setOnCheckedChangeListener { _, b ->
            adapter.expectedHandsFreeMode = b
            adapter.handsFreeModeCommandSendTime = System.currentTimeMillis()
            action?.call(b)
        }
    }

}
