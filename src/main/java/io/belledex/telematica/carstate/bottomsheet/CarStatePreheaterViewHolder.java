/*
 * Shows the preheater row only when heating is enabled in AppConfig and the adapter's device
 * supports Webasto. In that case it sets the caption, the Webasto period as a time interval, and a
 * tap that opens the preheater settings screen.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.AutostartSettingsActivity;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.utils.Formatter;

class CarStatePreheaterViewHolder extends CarStateViewHolder {
    private final View vTouch;
    private final TextView tvCaption;
    private final TextView tvValue;

    CarStatePreheaterViewHolder(View itemView, CarStateAdapter adapter) {
        super(itemView, adapter);

        vTouch = itemView.findViewById(R.id.vTouch);
        tvCaption = (TextView) itemView.findViewById(R.id.tvCaption);
        tvValue = (TextView) itemView.findViewById(R.id.tvValue);
    }

    @Override
    public void bind() {
        super.bind();

        // GONE collapses the row entirely, and the checks short-circuit, so adapter.device is
        // never read when adapter is null.
        if (!AppConfig.heatingEnable || this.adapter == null || this.adapter.device == null || !this.adapter.device.canWebasto) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            if (adapter.device != null) {
                Context context = itemView.getContext();
                // The listener is set again on each visible bind, replacing the earlier one.
                vTouch.setOnClickListener((v) -> AutostartSettingsActivity.start(context, AutostartSettingsActivity.Kind.Preheater));
                tvCaption.setText(R.string.preheater);
                tvValue.setText(Formatter.formatTimeInterval(context, adapter.device.webastoPeriodInSeconds));
            }
        }
    }
}
