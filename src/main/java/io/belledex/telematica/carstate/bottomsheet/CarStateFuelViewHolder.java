/*
 * Shows the fuel cell. Without device state it shows a pulsing placeholder. Otherwise it shows a
 * gauge icon filled to the reported level and, for a viewable device, text with the fuel amount
 * and range.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DeviceStateHelper;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;

public class CarStateFuelViewHolder extends CarStateViewHolder {
    private TextView tvValue;
    private BatteryView fuelIcon;

    private View progressBar;

    public CarStateFuelViewHolder(View itemView, CarStateAdapter adapter) {
        super(itemView, adapter);

        fuelIcon = (BatteryView) itemView.findViewById(R.id.ivValue);
        tvValue = (TextView) itemView.findViewById(R.id.tvValue);
        progressBar = itemView.findViewById(R.id.placeholder);
    }

    @Override
    public void bind() {
        super.bind();

        Resources resources = itemView.getResources();

        DeviceState deviceState = adapter.deviceState;
        Device device = adapter.device;

        // Loading: the gauge is hidden with INVISIBLE so the cell keeps its size while the
        // placeholder pulses.
        if (deviceState == null) {

            tvValue.setText(null);
            tvValue.setVisibility(View.GONE);

            progressBar.setVisibility(View.VISIBLE);

            AlphaAnimation alphaAnim = new AlphaAnimation(0,1);
            alphaAnim.setDuration(500);
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setRepeatMode(Animation.REVERSE);

            progressBar.setAnimation(alphaAnim);
            progressBar.startAnimation(alphaAnim);

            fuelIcon.setVisibility(View.INVISIBLE);

        }
        else {
            progressBar.clearAnimation();
            progressBar.setVisibility(View.GONE);

            fuelIcon.setVisibility(View.VISIBLE);
            tvValue.setVisibility(View.VISIBLE);

            // fuelLevel is used as a percent of tank capacity.
            int fuelLevel = deviceState.fuelLevel;

            // The fuel amount is capacity times level over 100, truncated, so capacity 60 and
            // level 45 give 27. Range multiplies the level by capacity divided by consumption.
            // Both are 0 without a device.
            int fuel = device == null ? 0 : (int) (device.fuelTankCapacity * fuelLevel / 100.0f);
            int range = device == null ? 0 : (int) (fuelLevel * (device.fuelTankCapacity / device.fuelConsumption));

            tvValue.setText(resources.getString(R.string.l_fmti, fuel, range));
            // The text keeps its space but is hidden when there is no device or it cannot be
            // viewed, even though it was made visible above.
            tvValue.setVisibility(device == null || !device.canView ? View.INVISIBLE : View.VISIBLE);

            // The gauge drawables and fill both use the unadjusted fuelLevel, unlike the battery
            // cell.
            Pair<Drawable,Drawable> drawablePair = DeviceStateHelper.getFuelLevelDrawable(fuelIcon.getContext(), fuelLevel);
            fuelIcon.setDrawables(drawablePair.first, drawablePair.second);
            fuelIcon.setmPercents(0.22f, 0.85f);

            if (this.fuelIcon != null) {
                this.fuelIcon.setBatteryPercents(fuelLevel);
            }

        }
    }
}
