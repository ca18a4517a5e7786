/*
 * Contract for a screen that controls a device: it supplies toggle actions for guard, hands-free
 * and service modes, takes engine, heating, lock, backlight and horn commands per device id, shows
 * typed toasts, and schedules or cancels a delayed command.
 */
package io.belledex.telematica.carstate;

import android.app.Activity;

import rx.functions.Action1;

public interface DeviceController {

    Action1<Boolean> getGuardModeAction();

    Action1<Boolean> getHandsFreeModeAction(String deviceId);

    Action1<Boolean> getServiceModeAction(String deviceId);

    void setEngine(String deviceId, boolean on);

    void setHeating(String deviceId, boolean on);

    void setDoorsLock(String deviceId, boolean lock);

    void setTrunkLock(String deviceId, boolean lock);

    void setBacklight(String deviceId, boolean on);

    void setSound(String deviceId);

    void showToast(String message, ToastType type, int duration);

    void prepareDelayed(Runnable command);

    void cancelPrepareDelayed();

    boolean isAnimationStarted();

    Activity getActivity();

    /**
     * Kind of toast shown with a message; the view model uses Info for queued notifications.
     */
    enum ToastType {
        Error,
        Info,
        Progress,
        Success

    }
}
