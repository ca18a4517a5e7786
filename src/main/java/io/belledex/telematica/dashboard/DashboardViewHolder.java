/*
 * Base dashboard card holder: it keeps the owning adapter and the card's action button, found by a
 * shared id, for subclasses to configure in bind. setupJourneysAction turns that button into a
 * link to the journeys list for the device currently selected in the hosting activity.
 */
package io.belledex.telematica.dashboard;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.journeys.JourneysActivity;
import io.belledex.telematica.main.MainActivityInterface;
import io.belledex.telematica.view.StatefullRecyclerViewAdapter;

class DashboardViewHolder extends StatefullRecyclerViewAdapter.ViewHolder {
    final DashboardAdapter adapter;
    final Button btnAction;

    public DashboardViewHolder(Object tag, View itemView, DashboardAdapter adapter) {
        super(itemView, tag);

        this.adapter = adapter;
        this.btnAction = (Button) itemView.findViewById(R.id.btnAction);
    }

    protected final void setupJourneysAction() {
        this.btnAction.setText(R.string.all_journeys);
        this.btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent(adapter.activity.getApplicationContext(), JourneysActivity.class);
                // Requires the adapter's activity to implement MainActivityInterface; with no
                // current device the click is ignored and nothing is started.
                Device mCurrentDev = ((MainActivityInterface) adapter.activity).getCurrentDevice();
                if (mCurrentDev != null) {
                    data.putExtra("DeviceId", mCurrentDev.id);
                    data.putExtra("DeviceName", mCurrentDev.name);
                    adapter.activity.startActivity(data);
                }
            }
        });
    }
}
