/*
 * Shows the adapter's last journey on a dashboard card by handing all journey layout work to a
 * shared journey view holder, and wires the card's button to open the journeys list.
 */
package io.belledex.telematica.dashboard;

import android.os.Bundle;
import android.view.View;

import io.belledex.telematica.journeys.JourneyViewHolderImpl;

public class DashboardJourneyViewHolder extends DashboardViewHolder {

    final JourneyViewHolderImpl impl;

    public DashboardJourneyViewHolder(Object tag, View itemView, DashboardAdapter adapter) {
        super(tag, itemView, adapter);
        impl = new JourneyViewHolderImpl(itemView, adapter.activity);
    }

    @Override
    public void bind(Bundle savedState, int position) {
        super.bind(savedState, position);
        setupJourneysAction();
        impl.bind(adapter.lastJourney, adapter.timeZone);
    }
}
