/*
 * Drives the lights button from the adapter's current device and device state. bind shows it only
 * for a manageable, backlight-capable device outside service mode, then picks its label, icon,
 * enabled look and whether it takes touches. A press asks the device controller for the opposite
 * of the current backlightTurnedOn, tagged with this class's simple name. The same name keys the
 * adapter's freeze registry, which bind releases once the reported backlight value changes.
 */
package io.belledex.telematica.carstate.panel;

import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.data.preferences.CarStatePreferences;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.view.CarStateCarControlsView;

public final class LightsButtonController extends ButtonController {
    /**
     * Backlight value seen on the previous visible bind; null until then, so the first visible
     * bind always releases the freeze.
     */
    private Boolean lastState = null;

    public LightsButtonController(CarStateAdapter mAdapter, View mParentView, CarStateCarControlsView carStateCarControlsView) {
        super(mAdapter, mParentView, carStateCarControlsView);
        mButtonAction = () -> {
            onStartCommand();
            mAdapter.deviceController.setBacklight(LightsButtonController.class.getSimpleName(), !mAdapter.deviceState.backlightTurnedOn);
        };
    }

    @Override
    public void bind() {
        Device device = mAdapter.device;
        DeviceState state = mAdapter.deviceState;

        boolean visible = state != null && device != null && device.canManage && device.canBacklight && !state.serviceOn;

        setVisible(visible);

        if (!visible) return;

        // The Boolean is unboxed against the primitive. For example, a change from false to true
        // lifts the freeze held under this class name.
        if (lastState == null || lastState != state.backlightTurnedOn) {
            mAdapter.deviceStateFreeze.unfreeze(LightsButtonController.class.getSimpleName());
        }

        lastState = state.backlightTurnedOn;

        boolean frozen = mAdapter.deviceStateFreeze.isFrozen(LightsButtonController.class.getSimpleName());

        CarStatePreferences carStatePreferences = new CarStatePreferences(mParentView.getContext());
        long lastStartEngineTime = carStatePreferences.getLastStartEngineTime();

        // With a 30 s delay and the engine started 10 s ago, 10000 < 30000 holds, so touches stay
        // allowed even with ignition on. A stored time of 0 means no recorded start and turns this
        // window off.
        boolean withinAutorunDelay = (lastStartEngineTime != 0) && ((System.currentTimeMillis() - lastStartEngineTime) < (device.autorunEngineDelayInSeconds * 1000));

        // Touch is blocked while an animation exists and the button is frozen, or when the
        // ignition is on outside the autorun window.
        setButtonTouchEnabled(
                (animation != null && frozen) || (!withinAutorunDelay && state.ignitionOn) ? false : true
        );

        if (state.backlightTurnedOn) {
            setText(R.string.ligths_off_btn);
            setImage(R.drawable.carcontrol_btn_lights_on);
        } else {
            setText(R.string.ligths_on_btn);
            setImage(R.drawable.carcontrol_btn_lights_off);
        }

        setButtonEnable(state.backlightTurnedOn);

        if (state.serviceOn) {
            setButtonTouchEnabled(false);
        }
    }

    @Override
    public boolean isVisible() {
        Device device = mAdapter.device;
        DeviceState state = mAdapter.deviceState;
        return state != null && device != null && device.canManage && device.canBacklight && !state.serviceOn;
    }

}
