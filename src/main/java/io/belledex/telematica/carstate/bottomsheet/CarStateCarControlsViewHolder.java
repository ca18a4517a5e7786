/*
 * Sizes the car controls container to a height supplied by the caller, and shows success toasts
 * when the engine or heating switches on. Each bind compares the adapter's device and state with
 * the snapshot saved by the previous bind, then replaces that snapshot. As a result, toasts fire
 * only on an off-to-on change seen between two consecutive binds.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DeviceController;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;

import rx.functions.Func0;

public class CarStateCarControlsViewHolder extends CarStateViewHolder {

    private final FrameLayout mContainer;
    private Device mCurrentDevice;
    private DeviceState mDeviceState;
    private Func0<Integer> getHeight;

    public CarStateCarControlsViewHolder(View itemView, CarStateAdapter adapter, Func0<Integer> getHeight) {
        super(itemView, adapter);

        mContainer = (FrameLayout) itemView.findViewById(R.id.container);
        this.getHeight = getHeight;
    }

    @Override
    public void bind() {
        super.bind();

        DeviceState deviceState = adapter.deviceState;
        Device device = adapter.device;

        // Toasts need both snapshots and the same device on both sides; the first bind, a device
        // switch or any missing state only stores the new snapshot.
        if (mCurrentDevice != null &&
                device != null &&
                mCurrentDevice.id == device.id &&
                deviceState != null &&
                mDeviceState != null &&
                deviceState.deviceID == mDeviceState.deviceID) {

            if (deviceState.ignitionOn && !mDeviceState.ignitionOn) {
                // engine has just started
                adapter.deviceController.showToast(itemView.getContext()
                                .getString(R.string.engine_starting_success),
                        DeviceController.ToastType.Success, Toast.LENGTH_SHORT);
            }

            if (deviceState.webastoOn && !mDeviceState.webastoOn) {
                // heating has just started
                adapter.deviceController.showToast(itemView.getContext()
                                .getString(R.string.heating_starting_success),
                        DeviceController.ToastType.Success, Toast.LENGTH_SHORT);
            }
        }

        // adjust layout height
        ViewGroup.LayoutParams containerLayoutParams = mContainer.getLayoutParams();
        // Example: a supplied height of 900 px with 48 px of padding gives an 852 px container;
        // getHeight is called on every bind, so it reflects the current value.
        containerLayoutParams.height = getHeight.call() - mContainer.getResources().getDimensionPixelSize(R.dimen.car_control_padding);
        mContainer.setLayoutParams(containerLayoutParams);

        // save current values
        mCurrentDevice = device;
        mDeviceState = deviceState;
    }
}
