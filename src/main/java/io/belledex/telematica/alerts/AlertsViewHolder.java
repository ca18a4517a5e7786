/*
 * Base holder for every alerts list row, passing the item view and an optional tag, null by
 * default, to the stateful adapter's holder.
 */
package io.belledex.telematica.alerts;

import android.view.View;

import io.belledex.telematica.view.StatefullRecyclerViewAdapter;

class AlertsViewHolder extends StatefullRecyclerViewAdapter.ViewHolder {
    public AlertsViewHolder(View itemView) {
        this(itemView, null);
    }

    public AlertsViewHolder(View itemView, Object tag) {
        super(itemView, tag);
    }
}
