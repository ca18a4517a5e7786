/*
 * Drives the trunk button. A press calls setTrunkLock with the current unlockTrunk value and logs
 * an open or close analytics event based on that same value. bind shows the button for a
 * manageable, trunk-capable device outside service mode. It releases the freeze when centralLockOn
 * changes, and it refuses touches while frozen or while the trunk is reported unlocked.
 */
package io.belledex.telematica.carstate.panel;

import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.utils.AnalyticManager;
import io.belledex.telematica.view.CarStateCarControlsView;

public final class TrunkButtonController extends ButtonController {
    /**
     * centralLockOn value from the previous visible bind; null until then, so the first visible
     * bind releases the freeze.
     */
    private Boolean lastState = null;

    public TrunkButtonController(CarStateAdapter mAdapter, View mParentView, CarStateCarControlsView carStateCarControlsView) {
        super(mAdapter, mParentView, carStateCarControlsView);

        mButtonAction = () -> {
            onStartCommand();

            mAdapter.deviceController.setTrunkLock(TrunkButtonController.class.getSimpleName(), mAdapter.deviceState.unlockTrunk);

            if (mAdapter.deviceState.unlockTrunk) {
                AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_TRUNK_OPEN);
            } else {
                AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.CONTROL_TRUNK_CLOSE);
            }

        };
    }

    @Override
    public void bind() {
        Device device = mAdapter.device;
        DeviceState state = mAdapter.deviceState;

        boolean visible = state != null && device != null && device.canManage && device.canLockTrunk && !state.serviceOn;

        if (!visible) {
            setVisible(false);
            return;
        }

        setVisible(true);

        // The release is tied to the central-lock flag, not to unlockTrunk. Any change of
        // centralLockOn lifts the freeze held under this class name.
        if (lastState == null || lastState != state.centralLockOn) {
            mAdapter.deviceStateFreeze.unfreeze(TrunkButtonController.class.getSimpleName());
        }

        lastState = state.centralLockOn;

        // When unlockTrunk is true, touches are refused regardless of the freeze.
        setButtonTouchEnabled(!mAdapter.deviceStateFreeze.isFrozen(TrunkButtonController.class.getSimpleName()) && !state.unlockTrunk);

        if (state.unlockTrunk){
            // An unlocked trunk leaves the button untouchable, so any running progress animation
            // is stopped rather than left spinning.
            stopAnimation();
        }

        setVisible(true);

        // The label offers closing when the trunk is unlocked and opening otherwise, each with its
        // own progress colour.
        if (state.unlockTrunk) {
            setText(R.string.close_trunk);
            setImage(R.drawable.carcontrol_btn_trunk_closed);
            setProgressColor(R.drawable.circle_progress_bar_drawable);
        } else {
            setText(R.string.open_trunk);
            setImage(R.drawable.carcontrol_btn_trunk_opened);
            setProgressColor(R.drawable.circle_progress_bar_drawable_blue);
        }

        setButtonEnable(state.unlockTrunk);
    }

    @Override
    public boolean isVisible() {
        Device device = mAdapter.device;
        DeviceState state = mAdapter.deviceState;
        return state != null && device != null && device.canManage && device.canLockTrunk && !state.serviceOn;
    }
}
