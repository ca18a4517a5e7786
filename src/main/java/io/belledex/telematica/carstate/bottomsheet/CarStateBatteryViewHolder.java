/*
 * Shows the car battery cell of the bottom sheet. While the adapter has no device state it hides
 * the value and pulses a placeholder. Once state arrives it uses DeviceStateHelper to derive
 * charge percent and volts from the reported voltage, and shows them as text and as a BatteryView.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DeviceStateHelper;
import io.belledex.telematica.entities.DeviceState;

public class CarStateBatteryViewHolder extends CarStateViewHolder {
    private final TextView tvValue;
    private final BatteryView ivValue;

    View progressBar;

    public CarStateBatteryViewHolder(View itemView, CarStateAdapter adapter) {
        super(itemView, adapter);

        tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        ivValue = (BatteryView) itemView.findViewById(R.id.ivValue);
        progressBar = itemView.findViewById(R.id.placeholder);
    }

    @Override
    public void bind() {
        super.bind();

        DeviceState deviceState = adapter.deviceState;

        // Null state means data has not arrived yet; the battery is reset to 0 percent and hidden
        // with INVISIBLE, so it keeps its space, while the placeholder fades in and out.
        if (deviceState == null) {

            tvValue.setText(null);
            tvValue.setVisibility(View.GONE);

            ivValue.setBatteryPercents(0);

            progressBar.setVisibility(View.VISIBLE);

            // Fades from fully transparent to opaque over 500 ms, then reverses, repeating until
            // clearAnimation in the other branch.
            AlphaAnimation alphaAnim = new AlphaAnimation(0,1);
            alphaAnim.setDuration(500);
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setRepeatMode(Animation.REVERSE);


            ivValue.setVisibility(View.INVISIBLE);

            progressBar.setAnimation(alphaAnim);
            progressBar.startAnimation(alphaAnim);

        } else {

            // clearAnimation stops the pulse that the loading branch started.
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);

            ivValue.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.VISIBLE);

            int batteryPercents = DeviceStateHelper.getBatteryChargePercents(deviceState.voltage);
            tvValue.setText(ivValue.getResources().getString
                    (R.string.car_battery_value, batteryPercents, DeviceStateHelper.getBatteryChargeVolts(deviceState.voltage)));

            // The text shows the raw percent, but the icon level and its drawable pair both use
            // the UI-adjusted percent, so the two can differ.
            int adjustedPercents = DeviceStateHelper.adjustBatteryChargePercentsForUi(batteryPercents);
            ivValue.setBatteryPercents(adjustedPercents);
            ivValue.setmPercents(0.24f, 0.80f);

            Pair<Drawable,Drawable> drawablePair = DeviceStateHelper.getBatteryChargeDrawable(ivValue.getContext(), adjustedPercents);
            ivValue.setDrawables(drawablePair.first, drawablePair.second);
        }
    }
}
