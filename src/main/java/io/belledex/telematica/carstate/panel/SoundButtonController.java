/*
 * Drives the sound-signal button, which mirrors no device flag. bind only decides visibility and
 * touchability and always applies the same icon, red progress style and non-enabled look. A press
 * sends the sound command, then starts a 5-second timer. On the main thread, that timer stops the
 * animation and releases the freeze under this class name, so the button comes back after a fixed
 * time rather than on a state change.
 */
package io.belledex.telematica.carstate.panel;

import android.view.View;

import timber.log.Timber;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DeviceExtKt;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.view.CarStateCarControlsView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public final class SoundButtonController extends ButtonController {
    /**
     * Pending release timer, replaced on every press.
     */
    private Subscription freezeTimer;

    public SoundButtonController(CarStateAdapter mAdapter, View mParentView, CarStateCarControlsView carStateCarControlsView) {
        super(mAdapter, mParentView, carStateCarControlsView);

        mButtonAction = new Action0() {
            @Override
            public void call() {
                onStartCommand();

                mAdapter.deviceController.setSound(SoundButtonController.class.getSimpleName());

                // Cancelling the earlier timer means only the latest press releases the button.
                // For example, presses at 0 s and 3 s free it at 8 s, not at 5 s.
                if (freezeTimer != null) freezeTimer.unsubscribe();

                // Release the button 5 seconds after the signal command
                freezeTimer = Observable.timer(5, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                next -> {
                                    // Runs on the main thread because of observeOn, since it
                                    // touches the button's views. Timer errors are only logged.
                                    stopAnimation();
                                    mAdapter.deviceStateFreeze.unfreeze(SoundButtonController.class.getSimpleName());
                                },
                                Timber::e
                        );
            }
        };
    }

    @Override
    public void bind() {
        if (!isVisible()) { setVisible(false); return; }

        setButtonTouchEnabled(!mAdapter.deviceStateFreeze.isFrozen(SoundButtonController.class.getSimpleName()));

        setButtonEnable(false);
        setVisible(true);
        setImage(R.drawable.ic_sound);
        setProgressColor(R.drawable.circle_progress_bar_drawable_red);
        setText(R.string.sound_signal);
    }

    @Override
    public boolean isVisible() {
        Device device = mAdapter.device;
        DeviceState state = mAdapter.deviceState;
        // Also hidden in service mode, and when DeviceExtKt.getCanSoundManage reports the device
        // cannot manage sound.
        return state != null && device != null && device.canManage && !state.serviceOn && DeviceExtKt.getCanSoundManage(device);
    }
}
