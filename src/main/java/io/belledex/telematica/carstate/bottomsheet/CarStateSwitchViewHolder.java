/*
 * One switch row that controls either service mode or guard mode, chosen by isService. The owner
 * sets action, the text resources, isService and the adapter before bind. bind derives enabled,
 * checked and visibility from the adapter's device and state. A pending expectedServiceMode
 * overrides the reported service flag. bind then re-attaches a listener that either refuses to
 * enable service mode with an error or records the expected mode and calls action.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.utils.DeviceHelper;
import io.belledex.telematica.utils.ServiceModeException;

import rx.functions.Action1;

public class CarStateSwitchViewHolder extends CarStateViewHolder {

	private final SwitchCompat sw;
	private final TextView tvSecond;
	private final View root;
	Action1<Boolean> action;
	boolean on;
	int onTextRes;
	int offTextRes;
	boolean enabled;

	/**
	 * Shadows the inherited adapter, and every read in this class goes through this field, so
	 * setAdapter must be called before bind or the listener fires.
	 */
	private CarStateAdapter adapter;
	private boolean isService;

	public CarStateSwitchViewHolder(View view, CarStateAdapter adapter) {
		super(view, adapter);

		tvSecond = (TextView) view.findViewById(R.id.tvSecond);
		sw = (SwitchCompat) view.findViewById(R.id.sw);

		root = view;
	}

	public void setAdapter(CarStateAdapter adapter) {
		this.adapter = adapter;
	}

	public void setIsService(boolean isService) {
		this.isService = isService;
	}

	/**
	 * While a command is pending, expectedServiceMode is non-null and is shown in place of the
	 * reported serviceOn; with no state the switch reads off.
	 */
	private boolean getDisplayedServiceModeValue() {
		if (adapter.deviceState == null) {
			return false;
		} else if (adapter.expectedServiceMode == null) {
			return adapter.deviceState.serviceOn;
		} else {
			return adapter.expectedServiceMode;
		}
	}

	/**
	 * A pending expected mode disables the service switch, so another toggle cannot be sent until
	 * expectedServiceMode is null again.
	 */
	private boolean isServiceModeEnabled() {
		if (adapter.device == null) {
			return false;
		} else if (adapter.expectedServiceMode == null) {
			return adapter.device.canServiceMode;
		} else {
			return false;
		}
	}

	@Override
	public void bind() {
		super.bind();

		// This reads on from the previous bind, because on is only recomputed below; a zero
		// resource id leaves the text unchanged.
		if ((on ? onTextRes : offTextRes) != 0) {
			tvSecond.setText(on ? onTextRes : offTextRes);
		}

		enabled = adapter.device != null && adapter.device.canManage && (
				isService && isServiceModeEnabled()
						|| !isService && adapter.device.canGuardMode);
		on = adapter.deviceState != null &&
				(isService && getDisplayedServiceModeValue() || !isService && adapter.deviceState.guardOn);

		// The service row is shown only for a manageable device whose unit class is not Beacon;
		// the guard row is shown only when it is enabled.
		boolean svcBeaconsOnly = isService &&
				!(adapter.device != null && adapter.device.canManage && adapter.device.unitClassId != Device.UnitClass.Beacon);
		boolean showRoot = isService ? !svcBeaconsOnly : enabled;

		// The listener is detached first so that setEnabled and setChecked below cannot trigger it
		// and send a command during binding.
		sw.setOnCheckedChangeListener(null);
		sw.setEnabled(enabled);
		root.setVisibility(showRoot ? View.VISIBLE : View.GONE);
		sw.setChecked(on);

		// These flags are captured when bind runs, and the listener uses them rather than values
		// read at the moment of the click.
		final boolean canStopHeating = DeviceHelper.canStopHeating(adapter.device, adapter.deviceState);
		final boolean canStopEngine = DeviceHelper.canStopEngine(adapter.device, adapter.deviceState);

		// Without an action, taps on the switch are ignored.
		sw.setClickable(action != null); // сделать unclickable
		sw.setOnCheckedChangeListener((v, isOn) -> {
			if (adapter.deviceState != null) {
				// While service mode is off and heating or the engine can be stopped, the service
				// toggle is refused; the heating and engine messages are joined by a newline when
				// both apply.
				if (isService && !adapter.deviceState.serviceOn && (canStopHeating || canStopEngine)) {
					StringBuilder errorString = new StringBuilder();
					errorString.append(canStopHeating ? itemView.getResources().getString(R.string.toast_service_mode_enable_heating_error) : "");
					errorString.append(canStopHeating && canStopEngine ? "\n" : "");
					errorString.append(canStopEngine ? itemView.getResources().getString(R.string.toast_service_mode_enable_engine_error) : "");
					adapter.onError(new ServiceModeException(errorString.toString()));

					// отменяем нажатие.
					sw.setChecked(false);
				} else {
					if (action != null) {
						if (isService) {
							// сразу отображаем ожидаемое состояние сервис-мода в адаптере.
							adapter.expectedServiceMode = isOn;
							// The send time is stored next to the optimistic value in the adapter.
							adapter.serviceModeCommandSendTime = System.currentTimeMillis();
						}
						action.call(isOn);
						tvSecond.setText(isOn ? onTextRes : offTextRes);
					}
				}
			}
		});
	}
}
