/*
 * Engine start/stop button, visible when the device can be managed, has canAutorun and service
 * mode is off. bind() picks the label and image in priority order: DeviceHelper.canStartEngine,
 * canStopEngine, ignition on, then autostart on. It enables touch only when the button is not
 * frozen and a start or stop is possible, and sets mButtonAction to the matching start or stop
 * action, or to null. It ends with postBind, so a change of action lifts the freeze and rebinds.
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

public final class EngineButtonController extends ButtonController {

    /**
     * Both actions are built once, so postBind can compare them by reference.
     */
    private final Action0 mStartEngineAction;
    private final Action0 mStopEngineAction;

    public EngineButtonController(CarStateAdapter adapter, View rootView, CarStateCarControlsView parentView) {
        super(adapter, rootView, parentView);

        mStartEngineAction = () -> {
            onStartCommand();
            mAdapter.deviceController.setEngine(EngineButtonController.class.getSimpleName(), true);
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_ENGINE_START);
        };
        mStopEngineAction = () -> {
            onStartCommand();
            mAdapter.deviceController.setEngine(EngineButtonController.class.getSimpleName(), false);
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_ENGINE_STOP);
        };
    }

    @Override
    public boolean isVisible() {

        Device device = mAdapter.device;
        DeviceState ds = mAdapter.deviceState;

        final boolean isVisible = device != null
                && ds != null
                && device.canManage
                && device.canAutorun
                && !ds.serviceOn;

        return isVisible;
    }

    @Override
    public void bind() {

        Device device = mAdapter.device;
        DeviceState ds = mAdapter.deviceState;

        final boolean isVisible = ds != null
                && device != null
                && device.canManage
                && device.canAutorun
                && !ds.serviceOn;

        setVisible(isVisible);

        // When hidden, the action is cleared and postBind is skipped, so the last recorded action
        // stays as it is.
        if (!isVisible) {
            mButtonAction = null;
            return;
        }

        boolean canStartEngine = DeviceHelper.canStartEngine(device, ds);
        boolean canStopEngine = DeviceHelper.canStopEngine(device, ds);
        int text = 0;
        int backgrowndColor = 0;
        int drawable = 0;
        if (canStartEngine) {
            text = R.string.start_engine_btn;
            drawable = R.drawable.carcontrol_btn_engine_start;
        } else if (canStopEngine) {
            text = R.string.stop_engine_btn;
            drawable = R.drawable.carcontrol_btn_engine_stop;
        } else if (ds.ignitionOn) {
            text = R.string.engine_starting_success_btn;
            drawable = R.drawable.carcontrol_btn_engine_stop;
        } else if (ds.autoStartOn) {
            text = R.string.engine_starting_btn;
            backgrowndColor = R.color.car_controll_red_on;
            drawable = R.drawable.carcontrol_btn_engine_stop;
        } else {
            drawable = 0;
        }
        setVisible(true);
        setText(text);
        setButtonEnable(false);
        setImage(drawable);

        // Example: autostart on with neither command possible gives backgrowndColor != 0. Touch is
        // then disabled, setButtonEnable(true) selects the button, the default progress drawable
        // is used and the action becomes null.
        if(!mAdapter.deviceStateFreeze.isFrozen(EngineButtonController.class.getSimpleName())) {
            if ((backgrowndColor == 0) && (canStartEngine || canStopEngine)) {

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

        // The red progress drawable appears only when the start image is shown.
        if (drawable == R.drawable.carcontrol_btn_engine_start) {

            setProgressColor(R.drawable.circle_progress_bar_drawable_red);

        } else {
            setProgressColor((R.drawable.circle_progress_bar_drawable));
        }

        // Start leaves the button unselected and stop selects it, overriding the earlier
        // setButtonEnable calls.
        if (canStartEngine) {
            mButtonAction = mStartEngineAction;
            setButtonEnable(false);
        } else if (canStopEngine) {
            mButtonAction = mStopEngineAction;
            setButtonEnable(true);
        } else {
            mButtonAction = null;
        }
        postBind();
    }
}
