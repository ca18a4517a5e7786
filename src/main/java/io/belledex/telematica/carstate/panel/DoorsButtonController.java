/*
 * Door lock button, shown when the device can be managed and can lock doors and service mode is
 * off. Its action toggles the central lock to the opposite of deviceState.centralLockOn. bind()
 * lifts the freeze whenever the lock state differs from the last bind, then reads the freeze,
 * clears it, and disables touch if it was set, so a freeze disables the button for at most one
 * bind.
 */
package io.belledex.telematica.carstate.panel;

import android.view.View;

import timber.log.Timber;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.utils.AnalyticManager;
import io.belledex.telematica.view.CarStateCarControlsView;

public final class DoorsButtonController extends ButtonController {

    /**
     * Lock state seen on the previous visible bind; null until the first one.
     */
    private Boolean lastState = null;

    public DoorsButtonController(CarStateAdapter adapter, View rootView, CarStateCarControlsView parentView) {
        super(adapter, rootView, parentView);

        // Vibration and the progress sweep start before the command is sent. The analytics event
        // follows centralLockOn when checked: open if it is true, close otherwise.
        mButtonAction = (() -> {
            onStartCommand();
            mAdapter.deviceController.setDoorsLock(
                    DoorsButtonController.class.getSimpleName(), !mAdapter.deviceState.centralLockOn);
            if(mAdapter.deviceState.centralLockOn){
                AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_DOOR_OPEN);
            } else {
                AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_DOOR_CLOSE);
            }
        });
    }

    @Override
    public boolean isVisible() {

        Device device = mAdapter.device;
        DeviceState ds = mAdapter.deviceState;

        final boolean isVisible = device != null
                && ds != null
                && device.canManage
                && device.canLockDoors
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
                && device.canLockDoors
                && !deviceState.serviceOn;

        if (!isVisible) {
            setVisible(false);
        } else {
            setVisible(true);

            // A lock state that differs from the previous bind, or a first bind, lifts the freeze
            // before it is read.
            if(lastState == null || lastState != deviceState.centralLockOn) {

                mAdapter.deviceStateFreeze.unfreeze(DoorsButtonController.class.getSimpleName());
            }
            lastState = deviceState.centralLockOn;
                    boolean frizzen = mAdapter.deviceStateFreeze.isFrozen(DoorsButtonController.class.getSimpleName());
                    mAdapter.deviceStateFreeze.unfreeze(DoorsButtonController.class.getSimpleName());

                    setButtonTouchEnabled(frizzen ? false : true);
                    setVisible(true);
            Timber.d("Call");

                    // Locked shows the open-doors label and image with the blue progress drawable
                    // and leaves the button unselected; unlocked shows the close-doors label with
                    // the default drawable and selects it.
                    if (deviceState.centralLockOn) {
                        setText(R.string.open_doors_btn);
                        setImage(R.drawable.carcontrol_btn_doors_opened);
                        setProgressColor((R.drawable.circle_progress_bar_drawable_blue));
                    } else {
                        setText(R.string.close_doors_btn);
                        setImage(R.drawable.carcontrol_btn_doors_closed);
                        setProgressColor((R.drawable.circle_progress_bar_drawable));
                    }
                    setButtonEnable(!deviceState.centralLockOn);

                    if (deviceState.serviceOn) {
                        setButtonTouchEnabled(false);
                    }
        }
    }
}
