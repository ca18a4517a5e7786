/*
 * Drives the service-mode button, which has no car controls view. A press asks the device
 * controller for a service-mode action, calls it with the opposite of serviceOn, then sends an
 * analytics start or stop event chosen from serviceOn as read right after that call. Unlike the
 * other buttons, it stays visible while service mode is on, so that mode can be switched off from
 * it.
 */
package io.belledex.telematica.carstate.panel;

import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.utils.AnalyticManager;

public final class ServiceModeButtonController extends ButtonController {

    public ServiceModeButtonController(CarStateAdapter mAdapter, View mParentView) {
        super(mAdapter, mParentView, null);

        mButtonAction = () -> {
            onStartCommand();

            mAdapter.deviceController.getServiceModeAction(ServiceModeButtonController.class.getSimpleName()).call(!mAdapter.deviceState.serviceOn);

            if (mAdapter.deviceState.serviceOn == false) {
                AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_SERVICE_START);
            } else {
                AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_SERVICE_STOP);
            }
        };
    }

    @Override
    public void bind() {
        Device device = mAdapter.device;
        DeviceState state = mAdapter.deviceState;

        boolean visible = state != null && device != null && device.canManage && device.canServiceMode;

        if (!visible) {
            setVisible(false);
            return;
        }

        // Touches are refused while the freeze registry holds an entry under this class name. This
        // bind never releases that entry itself.
        setButtonTouchEnabled(!mAdapter.deviceStateFreeze.isFrozen(ServiceModeButtonController.class.getSimpleName()));

        setVisible(true);

        // The label offers the opposite of the current mode, while the enabled look below mirrors
        // serviceOn.
        if (state.serviceOn) {
            setText(R.string.switching_service_mode_off);
            setImage(R.drawable.carcontrol_btn_service_stop);
        } else {
            setText(R.string.switching_service_mode_on);
            setImage(R.drawable.carcontrol_btn_service_stop);
        }

        setButtonEnable(state.serviceOn);
    }

    @Override
    public boolean isVisible() {
        Device device = mAdapter.device;
        DeviceState state = mAdapter.deviceState;
        return state != null && device != null && device.canManage && device.canServiceMode;
    }

}
