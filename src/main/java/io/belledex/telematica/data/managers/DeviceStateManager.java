package io.belledex.telematica.data.managers;

import df.a_2;

import fb.b_2;

import hb.f_2;
import hb.n_2;

import io.reactivex.l_2;
import io.reactivex.q_2;
import io.belledex.telematica.data.api.DeviceStateApi;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.entities.DeviceState;

import java.util.concurrent.TimeUnit;

public final class DeviceStateManager {
    private static final int DEVICE_STATE_INTERVAL = 5; // sec
    private DeviceStateApi mDeviceStateApi;
    private b_2 mDdeviceStateDisposable;
    private DevicePreferences mDevicePreferences;

    public DeviceStateManager(DeviceStateApi deviceStateApi, DevicePreferences devicePreferences) {
        mDeviceStateApi = deviceStateApi;
        mDevicePreferences = devicePreferences;
    }

    /**
     * The field is not cleared, and disposing an already disposed chain has no effect.
     */
    public void cancelUpdating() {
        if (mDdeviceStateDisposable != null) {
            mDdeviceStateDisposable.dispose();
        }
    }

    /**
     * Any earlier poll is disposed first, so each manager runs at most one polling chain.
     */
    public void getDeviceState(f_2<DeviceState> stateObserver) {
        if (mDdeviceStateDisposable != null) {
            mDdeviceStateDisposable.dispose();
        }

        // Polls at once and then every 5 seconds, skipping ticks while no device is selected (id
        // 0). After an error the chain resubscribes 5 seconds later, so one failed request does
        // not end polling.
        mDdeviceStateDisposable = l_2.interval(0, DEVICE_STATE_INTERVAL, TimeUnit.SECONDS)
                .filter(aLong -> mDevicePreferences.getCurrentDeviceId() != 0)
                .flatMap(aLong -> mDeviceStateApi.getDevicesStates(new int[]{mDevicePreferences.getCurrentDeviceId()}, true))
                .subscribeOn(zb.a_2.b())
                .observeOn(eb.a_2.a())
                .doOnError(a_2::c)
                .retryWhen(throwableObservable -> throwableObservable
                        .flatMap((n_2<Throwable, q_2>) o -> l_2.timer(DEVICE_STATE_INTERVAL, TimeUnit.SECONDS)))
                .map(deviceStatesCollectionMessage -> {
                    // A response is used only if its first entry matches the device selected now,
                    // because the selection may change while a request is in flight.
                    if (deviceStatesCollectionMessage.data.length > 0
                            && deviceStatesCollectionMessage.data[0].deviceID == mDevicePreferences.getCurrentDeviceId()) {
                        return deviceStatesCollectionMessage.data[0];
                    }
                    return null;
                })
                .share()
                .subscribe(stateObserver, a_2::c);
    }
}
