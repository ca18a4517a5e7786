/*
 * Drives the phone-and-PIN login screen through LiveData and observable fields bound to the
 * layout. Typing calls onPhoneNumberChanged, which strips the number to its digits; once there are
 * exactly phoneLength digits, onPhoneComplete either shows the code field at once for the stored
 * registration number or asks the server whether the user exists, showing the code field or the
 * register button. checkPin(String) waits for a six-digit numeric PIN and sends it through
 * sendPin, whose result is dispatched as onLoggedIn or as a PIN hint. Each network call is kept in
 * a DetachableCall field so cancelRequests can stop all three.
 */
package io.belledex.telematica.auth;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.LoggedInInfo;
import io.belledex.telematica.entities.LoginResponse;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.restclient.AuthRequest;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.utils.Formatter;

import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthInputPhoneViewModel extends ViewModel {

    /**
     * ui
     */
    public MutableLiveData<Boolean> isCodeVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> isResentVisible = new MutableLiveData<>();

    public MutableLiveData<Boolean> isRegisterVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();

    public ObservableField<String> phone = new ObservableField<>();

    public ObservableField<String> pin = new ObservableField<>();

    public MutableLiveData<String> phoneCode = new MutableLiveData<>();

    /**
     * logic
     */
    private static final int PIN_CODE_LENGTH = 6;

    private AuthRequest authRequest;

    private String mInputPin = "";
    private String mInputPhoneNumber = "";
    /**
     * Expected digit count of the local number without the country code; setPhoneCode changes it.
     */
    private int phoneLength = 10;
    public EventsDispatcher<EventsListener> eventsDispatcher;

    private DetachableCall<ResponseBody> mQueryPinCall;
    private DetachableCall<ResponseBody> mCheckPhoneNumberCall;
    private DetachableCall<LoginResponse> mLoginCall;

    private int mInputPhoneNumberError;
    private Integer mInputPinError;

    private Preferences mPreferences;
    public boolean firstStart;
    private AuthStorage mAuthStorage;
    private String registerPhone;

    /**
     * @param firstStart - when false, the phone number from the auth storage is prefilled and the code field is shown
     */
    public AuthInputPhoneViewModel(AuthRequest authRequest, EventsDispatcher<EventsListener> eventsDispatcher, AuthStorage authStorage, Preferences preferences, boolean firstStart) {
        this.authRequest = authRequest;
        this.eventsDispatcher = eventsDispatcher;
        this.firstStart = firstStart;
        this.mPreferences = preferences;
        this.mAuthStorage = authStorage;
        // setValue must run on the main thread, so the view model has to be created there; the
        // network callbacks below use postValue instead.
        isCodeVisible.setValue(!firstStart);
        if (!firstStart) {
            // The stored phone is a long that includes the country code without "+", so one less
            // than the length of code is cut off: code "+7" (length 2) and phone 79991234567 give
            // substring(1), which is "9991234567".
            registerPhone = Long.toString(authStorage.phone);
            this.phone.set(registerPhone.substring(authStorage.code.length() - 1));
            this.mInputPhoneNumber = registerPhone.substring(authStorage.code.length() - 1);
        }
        this.isRegisterVisible.setValue(false);
        this.isLoading.setValue(false);
        this.phoneCode.setValue("+7");
        this.isResentVisible.setValue(true);
    }

    private void sendPin(final String inputPin) {


        isLoading.postValue(true);
        mLoginCall = new DetachableCall<>(authRequest
                .login(new AuthRequest.LoginRequest(phoneCode.getValue() + mInputPhoneNumber, inputPin)));
        mLoginCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Recording the sent PIN lets checkPin(String) ignore a repeat of the same text
                // instead of sending it again.
                mInputPin = inputPin;
                mLoginCall = null;
                mInputPinError = null;
                if (!response.isSuccessful()) {
                    // HTTP 400 means a wrong PIN (error_password); any other unsuccessful code,
                    // such as 500, gives the generic message.
                    mInputPinError = response.code() == 400 ? R.string.error_password : R.string.error_message;
                    eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.updatePinHint(mInputPinError));
                    isLoading.postValue(false);
                    return;
                }
                LoginResponse loginResponse = response.body();
                final String tokenResponse = loginResponse.accessToken;
                // An empty token ends here with the generic pin error, and isLoading is reset.
                if (TextUtils.isEmpty(tokenResponse)) {
                    mInputPinError = R.string.error_message;
                    eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.updatePinHint(mInputPinError));
                    isLoading.postValue(false);
                    return;
                }
                // On success isLoading is not reset here; the listener receives the profile id,
                // full number, PIN and both tokens.
                eventsDispatcher.dispatchEvent(eventsListener ->
                        eventsListener.onLoggedIn(new LoggedInInfo(loginResponse.profile.id,
                                phoneCode.getValue() + mInputPhoneNumber, inputPin,
                                tokenResponse, loginResponse.refreshToken))
                );
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                isLoading.postValue(false);
                mInputPin = inputPin;
                mLoginCall = null;
                mInputPinError = R.string.error_message;
                eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.updatePinHint(mInputPinError));
            }
        });
    }

    public void cancelRequests() {
        mLoginCall = CallUtil.cancel(mLoginCall);
        mQueryPinCall = CallUtil.cancel(mQueryPinCall);
        mCheckPhoneNumberCall = CallUtil.cancel(mCheckPhoneNumberCall);
    }

    public void checkPin() {
        // Sends the current pin field as it is, without the length and digit checks of
        // checkPin(String).
        sendPin(pin.get());
    }

    public void deletePin() {
        // Removes the saved PIN and returns the fingerprint setting to its default status.
        mPreferences.deletePin();
        mPreferences.saveFingerprint(PinStatus.FINGERPRINT_DEFAULT);
    }

    public String getPhoneNumber() {
        return mInputPhoneNumber;
    }

    public void onDemoModePressed() {
        eventsDispatcher.dispatchEvent(EventsListener::onDemoModePressed);
    }

    void onPhoneComplete(String phone) {
        // The argument has no "+", e.g. "79991234567", which is the same form as registerPhone, so
        // returning to the stored number shows the code field without asking the server.
        if (phone.equals(registerPhone)) {
            isCodeVisible.setValue(true);
            isResentVisible.postValue(false);
            isRegisterVisible.setValue(false);
            return;
        }
        isLoading.setValue(true);
        isResentVisible.setValue(true);

        mCheckPhoneNumberCall = new DetachableCall<>(authRequest.doesUserExist(phone));
        mCheckPhoneNumberCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mCheckPhoneNumberCall = null;
                if (t instanceof UnknownHostException) {
                    mInputPhoneNumberError = R.string.network_error;
                } else {
                    mInputPhoneNumberError = R.string.error_message;
                }
                eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.showError(mInputPhoneNumberError));
                isLoading.postValue(false);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isLoading.postValue(false);
                mCheckPhoneNumberCall = null;
                if (!response.isSuccessful()) {
                    mInputPhoneNumberError = response.code() == 400 ? R.string.error_phone : R.string.error_message;
                    eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.showError(mInputPhoneNumberError));
                    return;
                }
                try {
                    // The body is parsed as a boolean: "true" in any letter case means the user
                    // exists and the code field is shown; any other text shows the register button
                    // instead.
                    boolean userExist = Boolean.parseBoolean(response.body().string());
                    isCodeVisible.setValue(userExist);
                    isRegisterVisible.setValue(!userExist);
                } catch (Exception e) {
                    mInputPhoneNumberError = R.string.error_message;
                    eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.showError(mInputPhoneNumberError));
                }
            }
        });
    }

    public void onPhoneNumberChanged() {
        String phoneInput = Formatter.getDigitsOnly(phone.get());
        // Null input from the digit filter is ignored and leaves the state unchanged.
        if (phoneInput == null) {
            return;
        }

        if (phoneInput.length() != phoneLength) {
            // While the number is incomplete, a pending existence check is detached and the code
            // and register controls are hidden.
            if (mCheckPhoneNumberCall != null) {
                mCheckPhoneNumberCall.detach();
            }
            isLoading.postValue(false);
            isCodeVisible.postValue(false);
            isRegisterVisible.postValue(false);
            return;
        }
        mInputPhoneNumber = phoneInput;
        // substring(1) drops the "+" from the country code, so "+7" and "9991234567" become
        // "79991234567".
        onPhoneComplete(phoneCode.getValue().substring(1) + phoneInput);
        eventsDispatcher.dispatchEvent(EventsListener::updateOptionMenu);
    }

    public void onPhonePickerClick() {
        eventsDispatcher.dispatchEvent(EventsListener::showPickDialog);
    }

    public void onRegisterClick() {
        String phoneCode = this.phoneCode.getValue();
        // Builds the same "+"-less long that the constructor later reads back, e.g. "+7" +
        // "9991234567" becomes 79991234567; the code is stored alongside it so the prefix can be
        // stripped again.
        long phone = Long.parseLong((phoneCode + mInputPhoneNumber).replace("+", ""));
        mAuthStorage.phone = phone;
        mAuthStorage.code = this.phoneCode.getValue();
        eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.onRegisterClick(phone));
    }

    public void onRepeatSmsClick() {
        isLoading.postValue(true);
        // Any earlier resend request is cancelled before the new one is issued.
        mQueryPinCall = CallUtil.cancel(mQueryPinCall);
        mQueryPinCall = new DetachableCall<>(authRequest
                .requestResetPassword(phoneCode.getValue() + mInputPhoneNumber));
        mQueryPinCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                isLoading.postValue(false);
                mQueryPinCall = null;
                if (!response.isSuccessful()) {
                    Integer message = response.code() == 400 ? R.string.error_phone : R.string.error_message;
                    eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.showError(message));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isLoading.postValue(false);
                mQueryPinCall = null;
                // Network failures show the throwable's own message through the String overload.
                eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.showError(t.getMessage()));
            }
        });
    }

    public void setPhoneCode(String phoneCode, Integer length) {
        this.phoneCode.setValue(phoneCode);
        // The new length decides when onPhoneNumberChanged treats the number as complete.
        this.phoneLength = length;
    }

    public interface EventsListener {
        void showError(String message);

        void showError(Integer message);

        void showPickDialog();

        void updateOptionMenu();

        void onRegisterClick(long phone);

        void updatePinHint(Integer pinHint);

        void onLoggedIn(LoggedInInfo info);

        void onDemoModePressed();
    }

    public void checkPin(String pinInput) {

        // Repeated calls with unchanged text, e.g. from a text watcher, are ignored.
        if (mInputPin.equals(pinInput)) {
            return;
        }
        mInputPin = pinInput;
        mInputPinError = null;
        // Any change to the text clears the old error and cancels a login still in flight.
        mLoginCall = CallUtil.cancel(mLoginCall);
        // Only exactly six characters are sent: "12345" just waits, "12a456" fails parsing and
        // shows error_password, and "123456" goes to sendPin.
        if (mInputPin.length() != PIN_CODE_LENGTH) {
            return;
        }
        try {
            Long.parseLong(mInputPin);
        } catch (NumberFormatException nfe) {
            mInputPinError = R.string.error_password;
            eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.updatePinHint(mInputPinError));
            return;
        }
        // the whole pin is entered, send it
        sendPin(pinInput);
    }
}
