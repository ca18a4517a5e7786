/*
 * Header row that shows, in the device's time zone, how long ago the device state was received,
 * plus a refresh button. With AppConfig.newStatus off, all three views are hidden. Otherwise a
 * spinner replaces the time and the button while the state is missing or a refresh is loading. A
 * click sets loading, rebinds to show the spinner, and requests a forced update on a new thread,
 * handling the result on the main thread.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.restclient.SoundsRequest;
import io.belledex.telematica.utils.DateUtil;

import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarStateTitleViewHolder extends CarStateViewHolder {
	private ImageView refreshIcon;
	private TextView timeView;
	private View progressBar;
	/**
	 * Kept in the holder, so the flag survives rebinding the same holder.
	 */
	private Boolean loading = false;

	public CarStateTitleViewHolder(View itemView, CarStateAdapter adapter) {
		super(itemView, adapter);
		refreshIcon = (ImageView) itemView.findViewById(R.id.refresh_button);
		timeView = (TextView) itemView.findViewById(R.id.time_view);
		progressBar = itemView.findViewById(R.id.progress_bar);
	}

	private void setViewVisibility(DeviceState deviceState){
		if(!AppConfig.newStatus){
			timeView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			refreshIcon.setVisibility(View.GONE);
		} else {
			if(deviceState == null || loading){
				timeView.setVisibility(View.GONE);
				progressBar.setVisibility(View.VISIBLE);
				refreshIcon.setVisibility(View.GONE);
			} else {
				timeView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				refreshIcon.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void bind() {
		super.bind();
		DeviceState deviceState = adapter.deviceState;
		Device device = adapter.device;

		setViewVisibility(deviceState);
		if (device != null && deviceState != null) {
			TimeZone tz = new TimeZones().getDeviceTimeZone(device.id);
			CharSequence timeString = DateUtil.relativeTimeString(timeView.getContext(), tz, deviceState.receiveTime);
			timeView.setText(timeString);

			// Each bind replaces the click listener, and each click starts its own request
			// subscription.
			refreshIcon.setOnClickListener(v -> {
				loading = true;
				// Rebinding here lets setViewVisibility see loading and swap in the spinner before
				// the request starts.
				bind();

				SoundsRequest.instance.forceUpdate(device.id)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(response -> {
							// On success only the flag is cleared; the views switch back on the
							// holder's next bind.
							loading = false;
						}, e -> {
							loading = false;
							// On error the holder rebinds at once, so the time and refresh button
							// return.
							bind();
						});
			});
		}
	}
}
