/*
 * Shows the cabin temperature from the adapter's device state as text and as an icon fill scaled
 * over the -5 to 40 range. When there is no state, it hides the text and icon and pulses a
 * placeholder view instead.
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

class CarStateSalonTemperatureViewHolder extends CarStateViewHolder {
	private final BatteryView icon;
	private static final int MAX_TEMP = 40;
	private static final int MIN_TEMP = -5;
	private final TextView tvValue;
	private final View progressBar;

	CarStateSalonTemperatureViewHolder(View v, CarStateAdapter adapter) {
		super(v, adapter);

		icon = (BatteryView) v.findViewById(R.id.ivValue);
		tvValue = (TextView) v.findViewById(R.id.tvValue);
		progressBar = v.findViewById(R.id.placeholder);
	}

	@Override
	public void bind() {
		super.bind();

		DeviceState state = adapter.deviceState;

		int temperature = state != null ? state.temperature : 0;
		// Диапазон может быть от -5 до 40.
		float percent = (temperature - MIN_TEMP) / (float) (MAX_TEMP - MIN_TEMP);
		if (state != null) {
			// Clamping happens only when a state exists, so out-of-range readings show an empty or
			// full icon while the text keeps the real value.
			percent = Math.max(0f, Math.min(percent, 1f));
			tvValue.setText(itemView.getResources().getString(R.string.weather_value_inside, temperature));
			tvValue.setVisibility(View.VISIBLE);

			icon.setmPercents(0.23f, 0.83f);

			// The clamped fraction becomes a whole percent from 0 to 100 for choosing the
			// drawables, e.g. 0.49 becomes 48 after truncation.
			Pair<Drawable, Drawable> images = DeviceStateHelper.getTemperatureDrawables(icon.getContext(), (int) (percent * 100f));
			icon.setDrawables(images.first, images.second);
			icon.setBatteryPercents(percent);

			// A recycled holder may still run the endless pulse from an earlier bind without
			// state, so it is cleared before the placeholder is hidden.
			progressBar.clearAnimation();
			progressBar.setVisibility(View.GONE);
			icon.setVisibility(View.VISIBLE);
		} else {
			tvValue.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			// Fades from transparent to opaque over 500 ms, then reverses, with no end, until a
			// later bind with a state clears it.
			AlphaAnimation progressBarAnimation = new AlphaAnimation(0.0f, 1.0f);
			progressBarAnimation.setDuration(500);
			progressBarAnimation.setRepeatCount(Animation.INFINITE);
			progressBarAnimation.setRepeatMode(Animation.REVERSE);
			progressBar.setAnimation(progressBarAnimation);
			progressBar.startAnimation(progressBarAnimation);
			icon.setVisibility(View.INVISIBLE);
		}
	}
}
