/*
 * Holds the PIN entry state for the PIN screen and decides what happens once four digits are in.
 * Digits build up in the pin LiveData. At four, the encrypted PIN stored in preferences is
 * decrypted with the cipher from CryptoHelper and compared. A match opens fingerprint setup
 * (status still default and biometrics available) or main; a mismatch clears the pin and triggers
 * the shake. The fingerprint flag combines biometric readiness with the saved status and is
 * recomputed by checkFingerprint.
 */
package io.belledex.telematica.auth.pin;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

import javax.crypto.Cipher;

public class PinAuthViewModel extends ViewModel {

    public ApiRequests requiresApi;



    public EventsDispatcher<EventsListener> eventsDispatcher;

    /**
     * Implemented by the PIN screen and called only through eventsDispatcher.
     */
    interface EventsListener {
        void openFingerprintCreation();

        void openLogin();

        void openFingerprint();

        void openMain();

        void startAnimation();

        void setFingerprintAvailable(boolean fingerprintAvailable);
    }

    //current pinlocal
    public MutableLiveData<String> pin = new MutableLiveData<>();
    // current status of fingerprint
    public boolean isFingerprintAvailable;

    private Preferences mPreferences;
    private BiometricManager mBiometricManager;
    private PinStatus mPinStatus;
    private CryptoHelper mCryptoHelper;

    public PinAuthViewModel(EventsDispatcher<EventsListener> eventsDispatcher,
                            ApiRequests requiresApi,
                            BiometricManager biometricManager,
                            Preferences preferences,
                            CryptoHelper cryptoHelper) {

        this.requiresApi = requiresApi;
        this.eventsDispatcher = eventsDispatcher;
        mPreferences = preferences;
        mCryptoHelper = cryptoHelper;
        mPinStatus = preferences.loadPinStatus();
        mBiometricManager = biometricManager;
        // The saved status is read once here; if fingerprint is usable the prompt is requested
        // straight away.
        isFingerprintAvailable = isFingerprintAvailable() && mPinStatus == PinStatus.FINGERPRINT_ENABLED;

        if (isFingerprintAvailable) {
            eventsDispatcher.dispatchEvent(EventsListener::openFingerprint);
        }
        // postValue delivers on the main thread later, so getValue can still be null until then,
        // which is why every reader treats null as "".
        pin.postValue("");
    }

    private boolean isFingerprintAvailable() {
        // 0 means biometric authentication is available
        return mBiometricManager.canAuthenticate() == 0;
    }

    /**
     * Removes the last digit; an empty pin is posted again unchanged.
     */
    void backPressed() {
        String current = pin.getValue();
        if (current == null) {
            current = "";
        }
        if (current.length() > 0) {
            current = current.substring(0, current.length() - 1);
        }
        pin.postValue(current);
    }

    public void checkFingerprint() {
        // check again isFingerprint property
        boolean current = isFingerprintAvailable() && mPinStatus == PinStatus.FINGERPRINT_ENABLED;
        this.isFingerprintAvailable = current;
        eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.setFingerprintAvailable(isFingerprintAvailable));
    }

    public void checkPin(int key) {
        StringBuilder builder;
        String current = pin.getValue();
        if (current == null) {
            current = "";
        }

        // Digits are added only while fewer than four are entered; for example "123" and key 7
        // become "1237", which is then checked.
        if (current.length() < 4) {
            builder = new StringBuilder(current);
            builder.append(key);
            current = builder.toString();
            pin.postValue(current);
        }

        if (current.length() == 4) {
            String data = mPreferences.loadPin();

            // A fresh decrypting cipher is obtained for each check; if none is available, the
            // method returns and the entered digits stay.
            FingerprintManagerCompat.CryptoObject cryptoObject = mCryptoHelper.getCryptoObject();

            if (cryptoObject == null) {
                return;
            }

            Cipher cipher = cryptoObject.getCipher();

            if (cipher == null) {
                return;
            }

            // With no stored PIN the result is null, which never equals the input, so it counts as
            // a wrong PIN.
            String key1 = data != null ? mCryptoHelper.decode(data, cipher) : null;
            if (current.equals(key1)) {
                // FINGERPRINT_DEFAULT is neither of the two statuses the setup screen saves, so
                // the setup screen is offered only until the user picks one.
                if (PinStatus.FINGERPRINT_DEFAULT == mPinStatus && isFingerprintAvailable()) {
                    eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.openFingerprintCreation());
                } else {
                    eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.openMain());
                }
            } else {
                pin.postValue("");
                eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.startAnimation());
            }
        }
    }

    // method with behavior for clicking to forgot button
    public void onForgotClick() {
        // Forgotten PIN leads to the restore screen through openLogin.
        eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.openLogin());
    }
}
