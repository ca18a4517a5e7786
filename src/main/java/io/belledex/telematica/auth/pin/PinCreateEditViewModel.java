/*
 * Holds the state of four-digit PIN entry for both creating and changing a PIN. Digits arrive one
 * at a time through `check`. In edit mode they are first compared with the stored PIN, decrypted
 * through `CryptoHelper`. After that the flow switches to creation, where the new PIN is typed
 * twice. A matching pair is encrypted, saved, and reported to the listener along with whether
 * biometric authentication is available. The `pin`, `error`, `comment` and `commentColor` LiveData
 * hold the screen state, and `setError` keeps the text and colour in step with the error flag and
 * with whether a first entry is held.
 */
package io.belledex.telematica.auth.pin;

import androidx.biometric.BiometricManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

import javax.crypto.Cipher;

public class PinCreateEditViewModel extends ViewModel {

    /**
     * Both entry paths stop appending digits at this count, and reaching it triggers the
     * comparison.
     */
    private static final int MAX_PIN_LENGHT = 4;

    private Preferences mPreferences;
    private BiometricManager mBiometricManager;
    private CryptoHelper mCryptoHelper;

    public MutableLiveData<String> pin = new MutableLiveData<>();
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    public MutableLiveData<Integer> comment = new MutableLiveData<>();
    public MutableLiveData<Integer> commentColor = new MutableLiveData<>();

    public EventsDispatcher<EventsListener> eventsDispatcher;

    private boolean mIsFromSettings = false;
    private boolean mIsEdit = false;
    /**
     * Null until four digits have been entered once during creation. The next four digits are then
     * compared against it.
     */
    private String mFirstPin;

    public PinCreateEditViewModel(EventsDispatcher<EventsListener> eventsDispatcher, Preferences preferences, BiometricManager biometricManager, CryptoHelper cryptoHelper) {
        this.eventsDispatcher = eventsDispatcher;
        this.mCryptoHelper = cryptoHelper;
        this.mBiometricManager = biometricManager;
        this.mPreferences = preferences;

        this.comment.setValue(R.string.registration_pincode_create_pincode_type_pincode);
        this.pin.setValue("");
        this.error.setValue(false);
        // Because `mFirstPin` is still null, this sets the "type pincode" text and the grey
        // colour.
        this.setError(false);
    }

    void check(int number) {
        if (mIsEdit) {
            this.checkOldPin(number);
        } else {
            this.checkNewPin(number);
        }
    }

    /**
     * With no stored PIN the method returns early and the flow stays in creation mode.
     */
    void prepareChangePin() {
        String encodedPin = mPreferences.loadPin();
        if (encodedPin == null) {
            return;
        }
        this.mIsFromSettings = true;
        this.mIsEdit = true;
        this.comment.setValue(R.string.settings_change_pin_code_message);
    }

    private void checkOldPin(int number) {
        String pinStr = this.pin.getValue();
        // Appends while fewer than four digits are held. For example, "12" plus 3 gives "123", and
        // the fourth digit triggers the check against the stored PIN.
        if (pinStr != null && pinStr.length() < MAX_PIN_LENGHT) {
            pinStr = pinStr.concat(String.valueOf(number));
            this.pin.setValue(pinStr);
            if (pinStr.length() == MAX_PIN_LENGHT) {
                // On a match the digits clear and `mIsEdit` turns off, so the next `check` call
                // goes to `checkNewPin`.
                if (isPinEquals(pinStr)) {
                    this.mIsEdit = false;
                    this.pin.setValue("");
                    this.comment.setValue(R.string.registration_pincode_create_pincode_type_pincode);
                } else {
                    this.setError(true);
                }
            }
        } else {
            // With a full PIN and an error showing, the pressed digit starts a fresh entry (for
            // example "7") and clears the error. With a full PIN and no error, the digit is
            // ignored.
            if (error != null && error.getValue() != null) {
                if (error.getValue()) {
                    this.pin.setValue(String.valueOf(number));
                    this.setError(false);
                    this.comment.setValue(R.string.settings_change_pin_code_message);
                }
            }
        }
    }

    private boolean isPinEquals(String pinString) {
        // Without a crypto object or cipher the stored PIN cannot be decoded, so the entry counts
        // as a mismatch and an error is shown.
        FingerprintManagerCompat.CryptoObject cryptoObject = this.mCryptoHelper.getCryptoObject();
        if (cryptoObject == null) {
            return false;
        }
        Cipher cipher = cryptoObject.getCipher();
        if (cipher == null) {
            return false;
        }

        String oldPin = this.mPreferences.loadPin();
        String decodedPin = mCryptoHelper.decode(oldPin, cipher);
        return pinString.equals(decodedPin);
    }

    private void checkNewPin(int number) {
        String pinStr = this.pin.getValue();
        // Same restart rule as the old-PIN path: after an error, a digit replaces the four held
        // digits. Without an error, extra digits are dropped.
        if (pinStr == null || pinStr.length() >= MAX_PIN_LENGHT) {
            if (this.error.getValue()) {
                pinStr = Integer.toString(number);
                this.pin.setValue(pinStr);
                this.setError(false);
            }
            return;
        }

        pinStr = pinStr + number;
        this.pin.setValue(pinStr);
        if (pinStr.length() == MAX_PIN_LENGHT) {
            if (this.mFirstPin == null) {
                this.mFirstPin = pinStr;
                // The clear is posted rather than set, so it is applied after the fourth digit
                // that `setValue` stored just above.
                this.pin.postValue("");
                this.comment.setValue(R.string.auth_pin_repeat);
            } else {
                // On a mismatch `mFirstPin` is kept, so the retyped second entry is compared
                // against the same first PIN.
                if (pinStr.equals(this.mFirstPin)) {
                    this.savePin(pinStr);
                } else {
                    this.setError(true);
                }
            }
        }
    }

    private void savePin(String pinString) {
        // If `encode` returns null, nothing is saved and no event is sent.
        String password = mCryptoHelper.encode(pinString);
        if (password != null) {
            mPreferences.savePin(password);
            // `canAuthenticate()` returns 0 for `BIOMETRIC_SUCCESS`, so `withFingerprint` is true
            // only when biometrics can be used right now.
            eventsDispatcher.dispatchEvent(listener -> listener.onSuccess(mBiometricManager.canAuthenticate() == 0));
        }
    }

    void backPressed() {
        String pinText = this.pin.getValue();
        // Removes the last digit, for example "123" becomes "12"; an empty PIN is left as is. In
        // edit mode the change-PIN text is restored after `setError(false)`, which would otherwise
        // show the creation text.
        if (pinText != null && pinText.length() > 0) {
            pinText = pinText.substring(0, pinText.length() - 1);
            this.pin.postValue(pinText);
            this.setError(false);
            if (this.mIsEdit) {
                this.comment.setValue(R.string.settings_change_pin_code_message);
            }
        }
    }

    /**
     * Before the first entry is complete, cancel leaves the screen, and outside settings it resets
     * the fingerprint status to its default. After the first entry, cancel drops it and goes back
     * to entering the first PIN.
     */
    public void onCancelClick() {
        if (mFirstPin == null) {
            if (!mIsFromSettings) {
                mPreferences.saveFingerprint(PinStatus.FINGERPRINT_DEFAULT);
            }
            eventsDispatcher.dispatchEvent(EventsListener::onCancel);
        } else {
            mFirstPin = null;
            pin.setValue("");
            setError(false);
        }
    }

    public void setError(Boolean b) {
        error.setValue(b);

        int commentResId;
        int commentColorResId;

        // The error case uses the repeat-error text in the error colour. Otherwise the text
        // depends on the stage: "type pincode" before the first entry, "repeat" after it.
        if (b) {
            commentResId = R.string.auth_pin_repeat_error;
            commentColorResId = R.color.auth_error_color;
        } else {
            commentResId = (mFirstPin == null) ? R.string.registration_pincode_create_pincode_type_pincode : R.string.auth_pin_repeat;
            commentColorResId = R.color.auth_gray_text;
        }

        comment.setValue(commentResId);
        commentColor.setValue(commentColorResId);
    }

    /**
     * Implemented by the hosting activity, which binds itself through `eventsDispatcher`.
     */
    interface EventsListener {
        void onSuccess(boolean withFringerprints);

        void onCancel();
    }
}
