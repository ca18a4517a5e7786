/*
 * Heater button, visible when the device can be managed, has canWebasto and service mode is off.
 * bind() chooses the label and image in priority order: DeviceHelper.canStartHeating,
 * canStopHeating, the adapter's startingHeating flag, then deviceState.webastoOn. Touch is enabled
 * only when the button is not frozen, no background colour was picked and a start or stop is
 * possible. mButtonAction becomes the start or stop action, or null, and postBind then lifts the
 * freeze and rebinds when that action changes.
 */
package io.belledex.telematica.carstate.panel;

import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.utils.AnalyticManager;
import io.belledex.telematica.utils.DeviceHelper;
import io.belledex.telematica.view.CarStateCarControlsView;

import rx.functions.Action0;

public final class HeaterButtonController extends ButtonController {

    /**
     * Built once in the constructor, so postBind's reference comparison sees the same object
     * across binds.
     */
    private final Action0 mStartHeatingAction;
    private final Action0 mStopHeatingAction;

    public HeaterButtonController(CarStateAdapter adapter, View rootView, CarStateCarControlsView parentView) {
        super(adapter, rootView, parentView);

        mStartHeatingAction = () -> {
            onStartCommand();
            mAdapter.deviceController.setHeating(
                    HeaterButtonController.class.getSimpleName(), true);
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_HEATER_START);
        };
        mStopHeatingAction = () -> {
            onStartCommand();
            mAdapter.deviceController.setHeating(
                    HeaterButtonController.class.getSimpleName(), false);
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_HEATER_STOP);
        };
    }

    @Override
    public boolean isVisible() {
        Device device = mAdapter.device;
        DeviceState ds = mAdapter.deviceState;

        final boolean isVisible = device != null
                && ds != null
                && device.canManage
                && device.canWebasto
                && !ds.serviceOn;

        return isVisible;
    }

    @Override
    public void bind() {
        Device device = mAdapter.device;
        DeviceState deviceState = mAdapter.deviceState;

        final boolean isVisible = deviceState != null
                && device != null
                && device.canManage
                && device.canWebasto
                && !deviceState.serviceOn;

        // When hidden, the action is cleared and the method returns before postBind, so the
        // recorded action is kept.
        if (!isVisible) {
            mButtonAction = null;
            setVisible(false);
            return;
        } else {
            boolean canStartHeating = DeviceHelper.canStartHeating(device, deviceState);
            boolean canStopHeating = DeviceHelper.canStopHeating(device, deviceState);
            int text = 0;
            int backgrowndColor = 0;
            int drawable = 0;

            if (canStartHeating) {
                text = R.string.start_heating_btn;
                drawable = R.drawable.heater_initial;
            } else if (canStopHeating) {
                text = R.string.stop_heating_btn;
                drawable = R.drawable.carcontrol_btn_heater_on;
            } else if (mAdapter.startingHeating) {
                text = R.string.heating_starting_btn;
                backgrowndColor = R.color.carcontrol_btn_blue_ref;
                drawable = R.drawable.carcontrol_btn_heater_on;
            } else if (deviceState.webastoOn) {
                text = R.string.heating_starting_success_btn;
                drawable = R.drawable.carcontrol_btn_heater_on;
            } else {
                drawable = 0;
            }
            setVisible(true);
            setText(text);
            setButtonEnable(false);
            setImage(drawable);

            // Example: startingHeating true with neither start nor stop possible gives a non-zero
            // backgrowndColor. Touch is then disabled, the button is selected, the default
            // progress drawable is used and the action becomes null.
            if (!mAdapter.deviceStateFreeze.isFrozen(HeaterButtonController.class.getSimpleName())) {
                if ((backgrowndColor == 0) && (canStartHeating || canStopHeating)) {

                    setButtonTouchEnabled(true);
                } else {

                    setButtonTouchEnabled(false);

                }
            } else {
                setButtonTouchEnabled(false);


            }
            if (backgrowndColor != 0) {

                setButtonEnable(true);
            }

            // The red progress drawable appears only while the start image is shown.
            if (drawable == R.drawable.heater_initial) {

                setProgressColor(R.drawable.circle_progress_bar_drawable_red);

            } else {
                setProgressColor((R.drawable.circle_progress_bar_drawable));
            }

            // Start leaves the button unselected and stop selects it, overriding the earlier
            // setButtonEnable calls.
            if (canStartHeating) {
                mButtonAction = mStartHeatingAction;
                setButtonEnable(false);
            } else if (canStopHeating) {
                mButtonAction = mStopHeatingAction;
                setButtonEnable(true);
            } else {
                mButtonAction = null;
            }
        }
        // Reached only on the visible path, since the hidden path returns early.
        postBind();
    }
}
