/*
 * Binds a dashboard card that runs the base bind and then calls setupJourneysAction on every bind;
 * it keeps no state of its own.
 */
package io.belledex.telematica.dashboard;

import android.os.Bundle;
import android.view.View;

public class DashboardEmptyJourneyViewHolder extends DashboardViewHolder {

    public DashboardEmptyJourneyViewHolder(Object model, View view, DashboardAdapter adapter) {
        super(model, view, adapter);
    }

    @Override
    public void bind(Bundle savedInstanceState, int position) {
        super.bind(savedInstanceState, position);
        setupJourneysAction();
    }

}
