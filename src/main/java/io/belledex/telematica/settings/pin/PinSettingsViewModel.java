/*
 * Backs the PIN settings screen with three live toggles: fingerprint availability, PIN enabled and
 * fingerprint enabled. initPinParams loads them from BiometricManager and from the saved
 * PinStatus. Forever-observers then turn each toggle change into a saved PinStatus, or into a
 * screen event sent through the dispatcher. The observers are attached only after the first load
 * and are removed in onCleared.
 */
package io.belledex.telematica.settings.pin;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

public class PinSettingsViewModel extends ViewModel {

    public MutableLiveData<Boolean> isFingerprintAvailable = new MutableLiveData<>();
    public MutableLiveData<Boolean> isPinChecked = new MutableLiveData<>();
    public MutableLiveData<Boolean> isFingerprintChecked = new MutableLiveData<>();

    public EventsDispatcher<EventsListener> eventsDispatcher;

    private BiometricManager mBiometricManager;
    private Preferences mPreferences;

    private Observer<Boolean> mPinCheckedObserver;
    private Observer<Boolean> mFingerprintCheckedObserver;


    public PinSettingsViewModel(EventsDispatcher<EventsListener> eventsDispatcher,
                                Preferences preferences,
                                BiometricManager biometricManager) {

        this.eventsDispatcher = eventsDispatcher;
        this.mBiometricManager = biometricManager;
        this.mPreferences = preferences;

        initPinParams();
        initObservers();
    }


    /**
     * If a PIN is saved, turning the PIN on restores the fingerprint switch from the saved status;
     * with no PIN saved, nothing is stored and the screen is asked to open PIN creation.
     */
    private void enableOrCreatePin() {
        if (mPreferences.loadPin() != null) {
            isFingerprintChecked.setValue(mPreferences.loadPinStatus() == PinStatus.FINGERPRINT_ENABLED);
        } else {
            eventsDispatcher.dispatchEvent(EventsListener::showCreatePin);
        }
    }


    private void initObservers() {
        mPinCheckedObserver = b -> {
            // A null value counts as off, the same as false.
            if (b != null && b) {
                enableOrCreatePin();

            } else {
                // Turning the PIN off saves DISABLED whatever the fingerprint switch shows.
                mPreferences.saveFingerprint(PinStatus.DISABLED);
            }
        };

        mFingerprintCheckedObserver = b -> {
            if (b != null && b) {
                mPreferences.saveFingerprint(PinStatus.FINGERPRINT_ENABLED);

            } else if (Boolean.TRUE.equals(isPinChecked.getValue())) {
                mPreferences.saveFingerprint(PinStatus.FINGERPRINT_DISABLED);
            }
        };

        // observeForever hands over the current value at once, so both observers run once on the
        // loaded values during construction. For example, a saved status that is not DISABLED but
        // has no stored PIN dispatches showCreatePin.
        isPinChecked.observeForever(mPinCheckedObserver);
        isFingerprintChecked.observeForever(mFingerprintCheckedObserver);
    }


    public void changePin() {
        eventsDispatcher.dispatchEvent(EventsListener::showChangePin);
    }


    public void deleteAccount() {
        eventsDispatcher.dispatchEvent(EventsListener::showDeleteAccount);
    }


    void initPinParams() {
        // Fingerprint counts as available only when canAuthenticate returns BIOMETRIC_SUCCESS;
        // every other status makes it false.
        isFingerprintAvailable.setValue(mBiometricManager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS);
        // For example, FINGERPRINT_DISABLED gives PIN on and fingerprint off, while DISABLED gives
        // both off.
        isPinChecked.setValue(mPreferences.loadPinStatus() != PinStatus.DISABLED);
        isFingerprintChecked.setValue(mPreferences.loadPinStatus() == PinStatus.FINGERPRINT_ENABLED);
    }


    @Override
    protected void onCleared() {
        super.onCleared();

        // Forever-observers are not tied to any lifecycle, so they must be removed by hand here,
        // or the LiveData fields would keep holding them.
        isPinChecked.removeObserver(mPinCheckedObserver);
        isFingerprintChecked.removeObserver(mFingerprintCheckedObserver);
    }


    interface EventsListener {
        void showCreatePin();

        void showChangePin();

        void showDeleteAccount();
    }
}
