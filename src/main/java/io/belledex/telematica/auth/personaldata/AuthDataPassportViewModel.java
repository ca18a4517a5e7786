/*
 * Holds the passport form's state and sends it to the server through ApiRequests, driving the
 * screen via eventsDispatcher. The device display language chooses a mode: in Brazilian mode
 * number and where carry series and number, otherwise number is split into series and number and
 * where is the issuer. fillExistFields seeds the form from AuthStorage, and onNextClick submits
 * it. On success the passport is stored back in AuthStorage before moving on.
 */
package io.belledex.telematica.auth.personaldata;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import timber.log.Timber;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.Date;
import io.belledex.telematica.entities.Passport;
import io.belledex.telematica.entities.auth.ProfilePassportError;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.Formatter;

import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthDataPassportViewModel extends AuthDataBaseViewModel {
    interface EventListener extends AuthDataEventsListener {
        void putDate(@Nullable Calendar calendar);

        void showDataDialog(Calendar calendar);

        void initBrazilianValidation();

        void initNotBrazilianValidation();
    }

    private ApiRequests mApiRequest;
    private AuthStorage mAuthStorage;
    /**
     * Package-private so the fragment can bind itself as the listener.
     */
    EventsDispatcher<EventListener> eventsDispatcher;
    public ObservableField<String> number = new ObservableField<>();
    public ObservableField<String> time = new ObservableField<>();
    public ObservableField<String> where = new ObservableField<>();
    public MutableLiveData<Boolean> isBrazilianLocalization = new MutableLiveData<>();
    private Calendar date;

    /**
     * Kept so onCleared can cancel a request still in flight.
     */
    private Call<ResponseBody> currentCall;

    /**
     * True from submit until a callback arrives; while it is set, Next stays disabled, so a second
     * submit is blocked.
     */
    private boolean mInProgress = false;

    public AuthDataPassportViewModel(EventsDispatcher<EventListener> eventsDispatcher, AuthStorage authStorage, ApiRequests mApiRequest) {
        this.eventsDispatcher = eventsDispatcher;
        this.mAuthStorage = authStorage;
        this.mApiRequest = mApiRequest;
        // Any stored passport switches the later submit from putPassport to postPassport.
        isDataExist = authStorage.passport != null;
        setIsBrazilianLocalization();
    }

    /**
     * number needs more than four characters, e.g. "12345" passes and "1234" fails; time and where
     * only need to be non-empty.
     */
    private boolean isRequiredFieldsSet() {
        String numberValue = number.get();
        String timeValue = time.get();
        String whereValue = where.get();
        return numberValue != null && timeValue != null && whereValue != null
                && (numberValue.length() > 4)
                && !timeValue.isEmpty()
                && !whereValue.isEmpty();
    }

    private void setIsBrazilianLocalization() {
        String displayLanguage = Locale.getDefault().getDisplayLanguage();
        // Brazilian mode depends only on the default locale's display language name matching
        // exactly, read once at construction.
        isBrazilianLocalization.setValue(displayLanguage.equals("português"));
    }

    public void fillExistFields() {
        Passport passport = mAuthStorage.passport;
        if (passport != null) {
            // Copied only when both parts exist: Brazilian mode spreads them over two fields,
            // otherwise they are joined, e.g. series 1234 and number 567890 give 1234567890.
            if (passport.getSeria() != null && passport.getNumber() != null) {
                if (isBrazilianLocalization.getValue() != null && isBrazilianLocalization.getValue()) {
                    number.set(passport.getSeria());
                    where.set(passport.getNumber());
                } else {
                    number.set(passport.getSeria().concat(passport.getNumber()));
                }
            }
            if (passport.getIssueDate() != null) {
                Calendar calendar = passport.getIssueDate().toCalendar();
                if (calendar != null) {
                    setDate(calendar);
                }
            }
            // The issuer is shown only outside Brazilian mode, where the where field is not
            // holding the number.
            if (passport.getEmitent() != null && (isBrazilianLocalization.getValue() == null || !isBrazilianLocalization.getValue())) {
                where.set(passport.getEmitent());
            }
        }
        // In Brazilian mode the date is then set to 1 January 1900 (Calendar months start at 0),
        // replacing any stored issue date, and shown before the Brazilian limits are applied.
        if (isBrazilianLocalization.getValue() != null && isBrazilianLocalization.getValue()) {
            date = Calendar.getInstance();
            date.set(1900, 0, 1);
            eventsDispatcher.dispatchEvent(listener -> {
                listener.putDate(date);
                listener.initBrazilianValidation();
            });
        } else {
            eventsDispatcher.dispatchEvent(AuthDataPassportViewModel.EventListener::initNotBrazilianValidation);
        }
    }

    @Override
    protected boolean isNextEnabled() {
        return isRequiredFieldsSet() && !mInProgress;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels any pending request when the model is destroyed; the returned value replaces the
        // reference.
        currentCall = CallUtil.cancel(currentCall);
    }

    public void onDateClick() {
        eventsDispatcher.dispatchEvent(listener -> listener.showDataDialog(date));
    }

    @Override
    public void onNextClick() {
        // Applies the same rule as the button, so a stray call cannot submit incomplete data or
        // submit twice.
        if (!isNextEnabled()) {
            return;
        }
        mInProgress = true;
        isNextEnabled.postValue(isNextEnabled());
        Passport passport = new Passport();
        // Separators are stripped before the number is split or sent.
        String number = Formatter.getDigitsOnly(this.number.get());
        if (this.isBrazilianLocalization.getValue() != null && this.isBrazilianLocalization.getValue()) {
            passport.setSeria(number);
            passport.setNumber(where.get());
            // Brazilian mode sends a fixed issuer text instead of a field value.
            passport.setEmitent("Portugale location");
        } else {
            // The digits are split after the fourth, e.g. "123456" gives series "1234" and number
            // "56"; with four or fewer digits both stay unset, which can happen when the raw text
            // passed the length check only because of separators.
            if (number.length() > 4) {
                passport.setSeria(number.substring(0, 4));
                passport.setNumber(number.substring(4));
            }
            passport.setEmitent(where.get());
        }
        if (date != null) {
            // Calendar.MONTH is zero-based, so 1 January 1900 becomes Date(1, 1, 1900).
            passport.setIssueDate(new Date(date.get(Calendar.DAY_OF_MONTH),
                    date.get(Calendar.MONTH) + 1,
                    date.get(Calendar.YEAR)));
        }
        Call<ResponseBody> call;
        if (isDataExist) {
            call = mApiRequest.postPassport(passport);
        } else {
            call = mApiRequest.putPassport(passport);
        }
        currentCall = call;
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable error) {
                // Both callbacks clear the in-progress flag first, so Next is usable again
                // whatever the outcome.
                mInProgress = false;
                isNextEnabled.postValue(isNextEnabled());
                eventsDispatcher.dispatchEvent(listener -> listener.showError(error));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mInProgress = false;
                isNextEnabled.postValue(isNextEnabled());
                if (response.isSuccessful()) {
                    // Only a successful response updates AuthStorage, so a later visit refills the
                    // form from what the server accepted.
                    mAuthStorage.passport = passport;
                    eventsDispatcher.dispatchEvent(AuthDataEventsListener::goNext);
                } else if (response.code() == 400) {
                    try {
                        String json = response.errorBody().string();
                        ProfilePassportError passportError = new Gson().fromJson(json, ProfilePassportError.class);
                        // Gson returns null for an empty body, and that null is turned into the
                        // parse error handled below.
                        if (passportError == null) {
                            throw new JsonParseException("Empty error body");
                        }
                        if (passportError.seriesErrors != null) {
                            eventsDispatcher.dispatchEvent(listener -> listener.showError(R.id.textInputLayout0));
                        } else if (passportError.numberErrors != null) {
                            eventsDispatcher.dispatchEvent(listener -> listener.showError(R.id.textInputLayout1));
                        } else if (passportError.issueDateErrors != null
                                || passportError.issueDateDayErrors != null
                                || passportError.issueDateMonthErrors != null
                                || passportError.issueDateYearErrors != null) {
                            eventsDispatcher.dispatchEvent(listener -> listener.showError(R.id.textInputLayout2));
                        } else if (passportError.emitentErrors != null) {
                            eventsDispatcher.dispatchEvent(listener -> listener.showError(R.id.textInputLayout3));
                        }
                        // Sent after any field error as well; a null literal resolves to the
                        // Throwable overload, since an int cannot be null.
                        eventsDispatcher.dispatchEvent(listener -> listener.showError(null));
                    } catch (IOException | JsonParseException err) {
                        eventsDispatcher.dispatchEvent(listener -> listener.showError(err));
                    }
                } else {
                    Timber.e("Unknown response code error: code - %s", response.code());
                    eventsDispatcher.dispatchEvent(listener -> listener.showError(ErrorMessage.errorFromResponse(response)));
                }
            }
        });
    }

    @Override
    public void setDate(Calendar date) {
        // Overrides the base no-op; the fragment calls it with the picker result.
        this.date = date;
    }
}
