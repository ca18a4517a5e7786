/*
 * Polls the device-state endpoint every five seconds for the device selected in preferences and
 * passes its state to one consumer on the Android main thread. getDeviceState starts a poll and
 * replaces any running one; cancelUpdating stops it through the same stored Disposable.
 */
package io.belledex.telematica.data.managers;

import timber.log.Timber;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.belledex.telematica.data.api.DeviceStateApi;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.entities.DeviceState;

import java.util.concurrent.TimeUnit;

public final class DeviceStateManager {
    /**
     * Serves both as the poll period and as the wait before resubscribing after an error.
     */
    private static final int DEVICE_STATE_INTERVAL = 5; // sec
    private DeviceStateApi mDeviceStateApi;
    private Disposable mDdeviceStateDisposable;
    private DevicePreferences mDevicePreferences;

    public DeviceStateManager(DeviceStateApi deviceStateApi, DevicePreferences devicePreferences) {
        mDeviceStateApi = deviceStateApi;
        mDevicePreferences = devicePreferences;
    }

    /**
     * Does nothing when no poll was started.
     */
    public void cancelUpdating() {
        if (mDdeviceStateDisposable != null) {
            mDdeviceStateDisposable.dispose();
        }
    }

    /**
     * Disposing first means a second call replaces the earlier poll instead of running beside it.
     */
    public void getDeviceState(Consumer<DeviceState> stateObserver) {
        if (mDdeviceStateDisposable != null) {
            mDdeviceStateDisposable.dispose();
        }

        // The first tick fires at once, and ticks are skipped while no device is selected (id 0).
        // After an error, retryWhen waits five seconds and resubscribes, which restarts the
        // interval with an immediate tick.
        mDdeviceStateDisposable = Observable.interval(0, DEVICE_STATE_INTERVAL, TimeUnit.SECONDS)
                .filter(aLong -> mDevicePreferences.getCurrentDeviceId() != 0)
                .flatMap(aLong -> mDeviceStateApi.getDevicesStates(new int[]{mDevicePreferences.getCurrentDeviceId()}, true))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(Timber::e)
                .retryWhen(throwableObservable -> throwableObservable
                        .flatMap((Function<Throwable, ObservableSource<Long>>) o -> Observable.timer(DEVICE_STATE_INTERVAL, TimeUnit.SECONDS)))
                // A response is used only if its first entry matches the device selected now,
                // because the selection may change while a request is in flight. Other responses
                // are skipped, not mapped to null: a null item would end the RxJava 2 stream.
                .filter(deviceStatesCollectionMessage -> deviceStatesCollectionMessage.data.length > 0
                        && deviceStatesCollectionMessage.data[0].deviceID == mDevicePreferences.getCurrentDeviceId())
                .map(deviceStatesCollectionMessage -> deviceStatesCollectionMessage.data[0])
                .share()
                .subscribe(stateObserver, Timber::e);
    }
}
