/*
 * Polls the server every five seconds for the state of the currently selected device and hands
 * each matching state to subscribers on the main thread. A single shared Observable is built once
 * in the constructor. setCurrentDevice changes which device id the next poll uses, and subscribe
 * and unsubscribe attach and detach listeners. Null results from the mapping step are dropped by
 * filterNullState before they reach a listener.
 */
package io.belledex.telematica.carstate;

import timber.log.Timber;

import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.DeviceStatesCollectionMessage;
import io.belledex.telematica.restclient.ApiRequests;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Deprecated
public final class DeviceStateObserver {

    private static final int IntervalSeconds = 5;

    public static final DeviceStateObserver instance = new DeviceStateObserver();
    private Device mDevice;
    private Observable<DeviceState> mObservable;

    private DeviceStateObserver() {
        // Ticks start immediately, and ticks while no viewable device is set are skipped. Errors
        // are logged and, after a five second pause, the whole chain is resubscribed, which
        // restarts the interval. share() lets all subscribers use one polling sequence.
        mObservable = Observable.interval(0, IntervalSeconds, TimeUnit.SECONDS)
                .filter(value -> getCurrentDeviceId() != 0)
                .flatMap(value -> {
                    int currentDeviceId = getCurrentDeviceId();
                    return ApiRequests.instance.getDevicesStatesRx(new int[]{currentDeviceId}, true);
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(Timber::e)
                .retryWhen(attempt -> attempt.flatMap(v -> Observable.timer(IntervalSeconds, TimeUnit.SECONDS)))
                .map((DeviceStatesCollectionMessage statesCollection) -> {
                    // The device id is read again after the response. A reply for a device that
                    // was switched away from while the request was in flight becomes null instead
                    // of being delivered.
                    DeviceState[] ds = statesCollection.data;
                    if (ds.length > 0) {
                        int currentDeviceId = getCurrentDeviceId();
                        DeviceState moddedDeviceState = statesCollection.data[0];
                        if (ds[0].deviceID == currentDeviceId) {
                            return moddedDeviceState;
                        }
                    }

                    return null;
                }).share();
    }

    private static Action1<DeviceState> filterNullState(Action1<DeviceState> action) {
        return state -> {
            if (state != null) {
                action.call(state);
            }
        };
    }

    /**
     * 0 means nothing to poll: no device is set, or it is one the user cannot view.
     */
    private synchronized int getCurrentDeviceId() {
        return mDevice != null && mDevice.canView ? mDevice.id : 0;
    }

    public Device getCurrentDevice() {
        return mDevice;
    }

    public synchronized void setCurrentDevice(Device device) {
        mDevice = device;
    }

    public Subscription subscribe(Action1<DeviceState> onNext) {
        return mObservable.subscribe(filterNullState(onNext), Timber::e);
    }

    public void unsubscribe(Subscription subscription) {
        subscription.unsubscribe();
    }
}
