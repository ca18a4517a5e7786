/*
 * Holds state for the auth intro screen: a loading flag, a live list of devices from
 * DeviceRepository, and the start of the registration flow through RegisterQuest. Device updates
 * from the repository's subject are forwarded into a LiveData on the main thread. loadDevices
 * triggers a fetch whose errors reach the screen through the events dispatcher. onCleared releases
 * the subscriptions and the repository, and cancels any running registration step.
 */
package io.belledex.telematica.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.belledex.telematica.data.managers.DeviceRepository;
import io.belledex.telematica.entities.DevicesWrapper;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

import rx.functions.Action0;

public class AuthIntroViewModel extends ViewModel {
    private RegisterQuest mRegisterQuest;
    public EventsDispatcher<EventListener> eventsDispatcher;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private Action0 cancelAction;
    private DeviceRepository deviceRepository;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private MutableLiveData<DevicesWrapper> devices = new MutableLiveData<>();
    private Disposable deviceListDisposable;

    public AuthIntroViewModel(EventsDispatcher<EventListener> eventsDispatcher, RegisterQuest registerQuest, DeviceRepository deviceRepository) {
        this.mRegisterQuest = registerQuest;
        this.eventsDispatcher=eventsDispatcher;
        this.deviceRepository = deviceRepository;
        // Starts false, so onNextClick can unbox it without a null check.
        loading.setValue(false);
        // The subscription lives until onCleared; each emitted wrapper replaces the LiveData value
        // on the main thread.
        compositeDisposable.add(this.deviceRepository.getDevicesSubject().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(deviceWrapper -> {
            devices.setValue(deviceWrapper);
        }));
    }

    public void changeDevice(int deviceId) {
        // Sets the device only when none is current or its id differs, so picking the current
        // device again does nothing.
        if(deviceRepository.getCurrentDevice() == null || deviceRepository.getCurrentDevice() != null && deviceRepository.getCurrentDevice().id != deviceId) {
            deviceRepository.setCurrentDevice(deviceId);
        }

    }

    public MutableLiveData<DevicesWrapper> getDevicesWrapperLiveData() {
        return devices;
    }

    public void loadDevices() {
        // Errors reach the screen through doOnError; the subscribe handlers are empty, so the
        // loaded values are not used here.
        deviceListDisposable = deviceRepository.loadDeviceList().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError(throwable ->
                eventsDispatcher.dispatchEvent(eventListener -> eventListener.showError(throwable)))
                .subscribe(deviceCollectionMessage -> {
                }, throwable -> {
                });
    }

    @Override
    public void onCleared() {
        compositeDisposable.dispose();
        if (deviceListDisposable != null) {
            deviceListDisposable.dispose();
        }
        deviceRepository.clear();
        super.onCleared();
        // Cancels a registration step started by onNextClick, if any.
        if (cancelAction != null) {
            cancelAction.call();
        }
    }

    public void onNextClick() {
        // The flag also blocks a second start while one is running; it returns to false only
        // through the error callback or the activity's onPause.
        if (!loading.getValue()) {
            loading.setValue(true);
            // startProfile returns an action that cancels the step; it is kept for onCleared.
            cancelAction = mRegisterQuest.startProfile(throwable -> {
                loading.setValue(false);
                eventsDispatcher.dispatchEvent(eventListener -> eventListener.showError(throwable));
            });
        }
    }

    public interface EventListener {
        void showError(Throwable throwable);
    }

}
