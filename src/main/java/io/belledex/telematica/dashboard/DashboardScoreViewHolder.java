/*
 * Shows the driving or insurance score and a button whose label and target depend on whether the
 * adapter reports insurance: with insurance the button calls the adapter's insurance-details
 * listener, otherwise it opens the incidents screen for the current device.
 */
package io.belledex.telematica.dashboard;

import android.os.Bundle;
import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.ScoreView;
import io.belledex.telematica.dashboard.statistics.activities.IncidentsActivity;

class DashboardScoreViewHolder extends DashboardViewHolder {
    private ScoreView scoreView;

    DashboardScoreViewHolder(Object tag, View itemView, DashboardAdapter adapter) {
        super(tag, itemView, adapter);
        this.scoreView = (ScoreView) itemView.findViewById(R.id.scoreView);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailsScreen();
            }
        });
    }

    private int getCurrentDeviceId() {
        // Prefers the current reports' device, then the day reports' device, and returns 0 when
        // neither is loaded.
        final ReportsData current = adapter.reportsData;
        if (current != null)
            return current.deviceId;
        final ReportsData prev = adapter.dayReportsData;
        if (prev != null)
            return prev.deviceId;
        return 0;
    }

    private void openDetailsScreen() {
        if (adapter.hasInsurance)
            adapter.insuranceDetailsClickListener.showInsuranceDetails();
        else {
            final int deviceId = getCurrentDeviceId();
            // A device id of 0 means no reports are available, so the click does nothing.
            if (deviceId != 0)
                IncidentsActivity.startAnimated(itemView.getContext(), deviceId);
        }
    }

    @Override
    public void bind(Bundle savedState, int position) {
        super.bind(savedState, position);
        scoreView.setType(adapter.hasInsurance);
        scoreView.setScore(adapter.score);
        btnAction.setText(adapter.hasInsurance ? R.string.score_your_insurance_scoring : R.string.score_view_tab_title_score_details);
    }
}
