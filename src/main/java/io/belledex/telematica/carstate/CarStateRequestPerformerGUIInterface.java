/*
 * Callbacks the request performer uses to get the target device, flag heating as starting, show
 * error or progress toasts by string id, and refresh the UI.
 */
package io.belledex.telematica.carstate;

import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;

public interface CarStateRequestPerformerGUIInterface {
    Device getCurrentDevice(boolean error);

    DeviceState getCurrentDeviceState();

    void setStartingHeating(boolean starting);

    void showErrorToast(int messageId);

    void showProgressToast(int messageId);

    void updateUI();
}
