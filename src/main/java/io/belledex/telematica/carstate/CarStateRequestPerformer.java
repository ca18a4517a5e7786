/*
 * Sends car control commands (backlight, door and trunk locks, guard, hands-free and service
 * modes, horn, engine start and stop, heating) to the server through Retrofit calls. Each command
 * method first reads the current device from the GUI interface. It then cancels the previous call
 * of the same kind through CallUtil.cancel and builds a new one, choosing ApiControls or
 * ApiRequests by AppConfig.useNewApiForControls for some commands. Finally it hands the call to
 * enqueue with an error string id and a callback wrapped by wrapWithDone. The static call fields
 * are shared by every caller, and engine start and stop share one field, so starting cancels a
 * pending stop and the reverse.
 */
package io.belledex.telematica.carstate;

import android.os.Handler;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.BacklightParams;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.WebastoParams;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.restclient.ApiControls;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class CarStateRequestPerformer {


    /**
     * Latest call of each command kind, kept so the next request of that kind can cancel it; each
     * success or error callback sets its field back to null.
     */
    static Call<ResponseBody> mGuardModeCall;
    static Call<ResponseBody> mHandsFreeModeCall;
    static Call<ResponseBody> mServiceModeCall;
    static Call<ResponseBody> mLockTrunkCall;
    static Call<ResponseBody> mLockDoorCall;
    static Call<ResponseBody> mBacklightCall;
    static Call<ResponseBody> mHornCall;
    static Call<ResponseBody> mRunCall;
    static Call<ResponseBody> mHeatingCall;


    /**
     * Calls updateUI before sending so the GUI can show the pending state, and again once a result
     * arrives; the callback gets the body on success, or null on an HTTP error or a failure that
     * was not a cancel.
     */
    private static void enqueue(Call<ResponseBody> call, int error, Action1<ResponseBody> callback, CarStateRequestPerformerGUIInterface gui) {
        gui.updateUI();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any status outside 2xx goes to the else branch, so the callback sees null just
                // as for a network failure.
                if (response.isSuccessful()) {
                    callback.call(response.body());
                } else {
                    callback.call(null);
                    tryShowError();
                }
                gui.updateUI();
            }

            // An error id of 0 means no toast, and with the new notification system enabled the
            // toast is skipped as well.
            private void tryShowError() {
                if (error != 0) {
                    if (!AppConfig.newNotificationSystem) gui.showErrorToast(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A cancelled call has been replaced by a newer one, which reports its own result.
                if (call.isCanceled()) return;
                // The order is callback, error toast, then UI refresh, the same as the
                // unsuccessful response path.
                callback.call(null);
                tryShowError();
                gui.updateUI();
            }
        });
    }


    static void setBacklight(boolean on, Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        // The old call is cancelled before the field is overwritten, so its onFailure sees
        // isCanceled and stays silent.
        mBacklightCall = CallUtil.cancel(mBacklightCall);
        if (AppConfig.useNewApiForControls) {
            if (on)
                mBacklightCall = ApiControls.instance.backlightOn(device.id);
            else
                mBacklightCall = ApiControls.instance.backlightOff(device.id);
        } else {
            BacklightParams params = new BacklightParams();
            params.on = on;
            // The old API switches the backlight on for a fixed 40 seconds; the new API gets no
            // duration.
            params.seconds = 40;
            mBacklightCall = ApiRequests.instance.setBacklight(device.id, params);
        }
        // The error text depends on the direction: switching on and switching off have separate
        // messages.
        enqueue(mBacklightCall, on ? R.string.backlight_error_on : R.string.backlight_error_off,
                wrapWithDone(hasFinished, response -> {
                    mBacklightCall = null;
                    if (response != null) {
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(on ? R.string.ligths_on : R.string.ligths_off);
                    }
                }), gui);
    }

    static void setDoorsLock(boolean lock, Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        mLockDoorCall = CallUtil.cancel(mLockDoorCall);
        Call<ResponseBody> call;
        // The lock flag travels as the string "true" or "false"; the local variable and the field
        // both hold the same new call.
        mLockDoorCall = call = ApiRequests.instance.lockDoor(device.id, Boolean.toString(lock));
        enqueue(call, lock ? R.string.close_doors_error : R.string.open_doors_error,
                wrapWithDone(hasFinished, response -> {
                    mLockDoorCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(lock ? R.string.closing_doors : R.string.opening_doors);
                }), gui);
    }

    static void setGuardMode(boolean on, Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        mGuardModeCall = CallUtil.cancel(mGuardModeCall);
        if (AppConfig.useNewApiForControls) {
            if (on)
                mGuardModeCall = ApiControls.instance.guardOn(device.id);
            else
                mGuardModeCall = ApiControls.instance.guardOff(device.id);
        } else {
            mGuardModeCall = ApiRequests.instance.setGuardMode(device.id, Boolean.toString(on));
        }
        enqueue(mGuardModeCall, R.string.guard_mode_error,
                wrapWithDone(hasFinished, response -> {
                    mGuardModeCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(on ? R.string.switching_guard_mode_on : R.string.switching_guard_mode_off);
                }), gui);
    }

    static void setHandsFreeMode(boolean on, Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        mHandsFreeModeCall = CallUtil.cancel(mHandsFreeModeCall);
        // Hands-free mode uses only the old API, reports errors with the generic error_message,
        // and shows no progress toast on success.
        mHandsFreeModeCall = ApiRequests.instance.setHandsFreeMode(device.id, Boolean.toString(on));

        enqueue(mHandsFreeModeCall, R.string.error_message,
                wrapWithDone(hasFinished, response -> {
                    mHandsFreeModeCall = null;

                }), gui);
    }

    static void setServiceMode(boolean on, Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        mServiceModeCall = CallUtil.cancel(mServiceModeCall);
        // Unlike the other toggles, service mode passes the boolean itself rather than its string
        // form.
        mServiceModeCall = ApiRequests.instance.setServiceMode(device.id, on);
        enqueue(mServiceModeCall, R.string.service_mode_error,
                wrapWithDone(hasFinished, response -> {
                    mServiceModeCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(on ? R.string.switching_service_mode_on : R.string.switching_service_mode_off);
                }), gui);
    }

    static void setSound(Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        mHornCall = CallUtil.cancel(mHornCall);
        // The new call is stored in mHornCall inside the argument list, so the field is set before
        // enqueue runs.
        enqueue(mHornCall = ApiRequests.instance.horn(device.id), R.string.sound_signal_error,
                wrapWithDone(hasFinished, response -> {
                    mHornCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(R.string.sound_signal_on);
                }), gui);
    }

    static void setTrunkLock(boolean lock, Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        mLockTrunkCall = CallUtil.cancel(mLockTrunkCall);
        // With the new API only opening switches endpoints: locking still goes through
        // ApiRequests.lockTrunk with "true", while opening uses ApiControls.openTrunk.
        if (AppConfig.useNewApiForControls) {
            if (lock)
                mLockTrunkCall = ApiRequests.instance.lockTrunk(device.id, Boolean.toString(true));
            else
                mLockTrunkCall = ApiControls.instance.openTrunk(device.id);
        } else {
            mLockTrunkCall = ApiRequests.instance.lockTrunk(device.id, Boolean.toString(lock));
        }
        enqueue(mLockTrunkCall, lock ? R.string.lock_trunk_error : R.string.unlock_trunk_error,
                wrapWithDone(hasFinished, response -> {
                    mLockTrunkCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(lock ? R.string.locking_trunk : R.string.unlocking_trunk);
                }), gui);
    }

    /**
     * Shares mRunCall with stopEngine, so a start issued while a stop is pending cancels the stop.
     */
    public static void startEngine(Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        mRunCall = CallUtil.cancel(mRunCall);
        if (AppConfig.useNewApiForControls) {
            mRunCall = ApiControls.instance.forceAutoRun(device.id);
        } else {
            mRunCall = ApiRequests.instance.run(device.id);
        }
        enqueue(mRunCall, R.string.engine_starting_error,
                wrapWithDone(hasFinished, response -> {
                    mRunCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(R.string.engine_starting);
                }), gui);
    }

    static void startHeating(boolean on, Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        // The GUI is told that heating is starting or stopping before the request is sent,
        // whatever the server later answers.
        gui.setStartingHeating(on);
        WebastoParams params = new WebastoParams();
        params.on = on;
        mHeatingCall = CallUtil.cancel(mHeatingCall);
        enqueue(mHeatingCall = ApiRequests.instance.webasto(device.id, params), R.string.heating_starting_error,
                wrapWithDone(hasFinished, response -> {
                    mHeatingCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(on ? R.string.heating_starting : R.string.heating_stop);
                }), gui);
    }

    static void stopEngine(Action1<Boolean> hasFinished, final CarStateRequestPerformerGUIInterface gui) {
        Device device = gui.getCurrentDevice(true);
        // Cancels any pending start as well as an earlier stop, because both use mRunCall.
        mRunCall = CallUtil.cancel(mRunCall);
        if (AppConfig.useNewApiForControls) {
            mRunCall = ApiControls.instance.forceAutoStop(device.id);
        } else {
            mRunCall = ApiRequests.instance.runStop(device.id);
        }
        enqueue(mRunCall, R.string.engine_stopping_error,
                wrapWithDone(hasFinished, response -> {
                    mRunCall = null;
                    if (response != null)
                        if (!AppConfig.newNotificationSystem)
                            gui.showProgressToast(R.string.engine_stopping);
                }), gui);
    }


    // Вызывает onResponse, затем сообщает hasFinishedAction об успехе (в демо-режиме с задержкой)
    private static Action1<ResponseBody> wrapWithDone(Action1<Boolean> hasFinishedAction, Action1<ResponseBody> onResponse) {
        // With a null hasFinishedAction the onResponse action is returned unchanged; otherwise
        // onResponse always runs before the finish report.
        return hasFinishedAction != null ? response -> {
            onResponse.call(response);
            if (AppConfig.demoMode) {
                // In demo mode success also needs a non-zero contentLength, reported 4000 ms
                // later; an unknown length of -1 still counts as success.
                new Handler().postDelayed(() -> {
                    hasFinishedAction.call(response != null && response.contentLength() != 0);
                }, 4000);
            } else {
                hasFinishedAction.call(response != null);
            }
        } : onResponse;
    }

}
