package io.belledex.telematica.auth;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.StringDesc;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

import rx.functions.Action0;

/**
 * Package (and, at the start of registration, IMEI) entry. With singleStart only the package is
 * asked for, and Next puts the contract for the vehicle RegisterQuest already found. Otherwise
 * both values are kept in AuthStorage and the offer agreement, which registers them, opens next.
 */
public class AuthPackageActivationViewModel extends ViewModel {
    public EventsDispatcher<EventListener> eventsDispatcher;
    public final Boolean singleStart;
    public final ObservableField<String> editPackage = new ObservableField<>("");
    public final ObservableField<String> editImei = new ObservableField<>("");
    public final MutableLiveData<StringDesc> packegeError = new MutableLiveData<>();
    public final MutableLiveData<StringDesc> imeiError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    private final int mImeiCheckLength;
    private final AuthStorage mAuthStorage;
    private final RegisterQuest mRegisterQuest;
    private Action0 cancelAction;

    /**
     * Values already in the storage, as after a failed registration, are shown again.
     */
    public AuthPackageActivationViewModel(EventsDispatcher<EventListener> eventsDispatcher, Boolean singleStart,
                                          int imeiCheckLength, AuthStorage authStorage, RegisterQuest registerQuest) {
        this.eventsDispatcher = eventsDispatcher;
        this.singleStart = singleStart;
        mImeiCheckLength = imeiCheckLength;
        mAuthStorage = authStorage;
        mRegisterQuest = registerQuest;
        isLoading.setValue(false);
        if (authStorage.packageId != 0) {
            editPackage.set(Integer.toString(authStorage.packageId));
        }
        if (authStorage.imei != null) {
            editImei.set(authStorage.imei);
        }
    }

    /**
     * Errors handed over by the screen that opened this one; null leaves a field without error.
     */
    public void setErrors(String packageError, String imeiErrorText) {
        packegeError.setValue(packageError == null ? null : new StringDesc(packageError));
        imeiError.setValue(imeiErrorText == null ? null : new StringDesc(imeiErrorText));
    }

    public void onPackegeTextChange() {
        packegeError.setValue(null);
    }

    public void onImeitextChange() {
        imeiError.setValue(null);
    }

    /**
     * The package must be a positive number and the IMEI exactly imei_check_length digits. Taps
     * while the contract request runs are ignored.
     */
    public void onNextClick() {
        if (Boolean.TRUE.equals(isLoading.getValue())) {
            return;
        }
        final int packageId = parsePackageId(editPackage.get());
        final String imei = editImei.get() == null ? "" : editImei.get().trim();
        boolean valid = true;
        if (packageId <= 0) {
            packegeError.setValue(new StringDesc(R.string.wrong_package_id));
            valid = false;
        }
        if (!singleStart && (imei.length() != mImeiCheckLength || !TextUtils.isDigitsOnly(imei))) {
            imeiError.setValue(new StringDesc(R.string.wrong_imei));
            valid = false;
        }
        if (!valid) {
            return;
        }

        mAuthStorage.packageId = packageId;
        if (singleStart) {
            isLoading.setValue(true);
            // On success RegisterQuest opens the device activation screen itself.
            cancelAction = mRegisterQuest.putContract(throwable -> {
                isLoading.setValue(false);
                eventsDispatcher.dispatchEvent(eventListener -> eventListener.showError(throwable));
            });
        } else {
            mAuthStorage.imei = imei;
            eventsDispatcher.dispatchEvent(EventListener::startOfferAgreement);
        }
    }

    private static int parsePackageId(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (cancelAction != null) {
            cancelAction.call();
        }
    }

    public interface EventListener {
        void startOfferAgreement();

        /**
         * null when the server gave no readable reason.
         */
        void showError(Throwable error);
    }
}
