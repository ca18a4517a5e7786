/*
 * Runs the personal-data step of registration: names, email, birth date and driving-experience
 * year are entered, checked locally and sent to the server as a Profile. The constructor reads
 * AuthStorage to pick between the two profile endpoints, and fillExistFields prefills the name and
 * email fields from a stored profile. onNextClick validates, builds the Profile and enqueues one
 * request, and its callback hands the result back to the view through eventsDispatcher. The date
 * field is shared: setDate fills it from the dialog, onDateClick passes it back to the dialog, and
 * onNextClick may replace it with parsed typed text.
 */
package io.belledex.telematica.auth.personaldata;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import timber.log.Timber;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.entities.auth.ProfileError;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.utils.ErrorMessage;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthDataPersonalViewModel extends AuthDataBaseViewModel {

    public ObservableField<String> lastName = new ObservableField<>();
    public ObservableField<String> lastNameError = new ObservableField<>();
    public ObservableField<String> firstNameError = new ObservableField<>();
    public ObservableField<String> emailError = new ObservableField<>();
    public ObservableField<String> firstName = new ObservableField<>();
    public ObservableField<String> middleName = new ObservableField<>();
    public ObservableField<String> year = new ObservableField<>();
    public ObservableField<String> exp = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    /**
     * True only when the default locale's language, named in that language itself, is exactly
     * "português", so it depends on the language and not on the country.
     */
    public MutableLiveData<Boolean> isBrazilianLocalization = new MutableLiveData<>();
    EventsDispatcher<EventListener> eventsDispatcher;
    private AuthStorage mAuthStorage;
    /**
     * Holds the single request in flight; onCleared cancels it through CallUtil.
     */
    private Call<ResponseBody> currentCall;
    /**
     * Stays true while a request is pending, and within onNextClick also acts as the "all checks
     * passed" flag that each failed check clears.
     */
    private boolean mInProgress = false;
    private ApiRequests mApiRequest;
    /**
     * Null until a date is chosen in the dialog or typed text is parsed.
     */
    private Calendar date;
    private final Pattern emailPattern = Pattern.compile(".+@.+\\..+");
    /**
     * One or more characters, none of them a digit or one of the listed symbols: "Anna-Maria" and
     * "Anne Marie" pass, "O.Brien" and "John2" fail.
     */
    private final Pattern credentialsPattern = Pattern.compile("[^!@;:\"#$%^&*()=_+\\[\\]{}|\\\\/?.,><\\d]+");

    public AuthDataPersonalViewModel(
        EventsDispatcher<EventListener> eventsDispatcher,
        AuthStorage authStorage,
        ApiRequests apiRequests) {
        this.eventsDispatcher = eventsDispatcher;
        mAuthStorage = authStorage;
        mApiRequest = apiRequests;
        // isDataExist later picks postProfile when a profile is stored and putProfile when none
        // is.
        isDataExist = mAuthStorage.profile != null;
        setIsBrazilianLocalization();
    }

    /**
     * Null and empty both count as missing; the middle name, birth date and experience are
     * optional.
     */
    private boolean isRequiredFieldsSet() {
        String localLastName = lastName.get();
        String localFirstName = firstName.get();
        String localEmail = email.get();
        return localLastName != null && localFirstName != null && localEmail != null
            && !localLastName.isEmpty() && !localFirstName.isEmpty() && !localEmail.isEmpty();
    }

    private void setIsBrazilianLocalization() {
        String locale = Locale.getDefault().getDisplayLanguage();
        isBrazilianLocalization.setValue(locale.equals("português"));
    }

    /**
     * Birth date and experience are not prefilled, and with no stored profile every field keeps
     * its value.
     */
    public void fillExistFields() {
        Profile profile = mAuthStorage.profile;
        if (profile != null) {
            email.set(profile.email);
            firstName.set(profile.firstName);
            middleName.set(profile.middleName);
            lastName.set(profile.lastName);
        }
    }

    @Override
    protected boolean isNextEnabled() {
        // A pending request disables Next, so repeated taps send nothing.
        return isRequiredFieldsSet() && !mInProgress;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        currentCall = CallUtil.cancel(currentCall);
    }

    public void onDateClick() {
        // The current date, possibly null, is passed so the dialog can open on the earlier choice.
        eventsDispatcher.dispatchEvent(eventListener -> eventListener.showDataDialog(date));
    }

    @Override
    public void onNextClick() {
        if (!isNextEnabled()) {
            return;
        }
        // The disabled state is published before validation, so the button is off while the checks
        // run.
        mInProgress = true;
        isNextEnabled.postValue(isNextEnabled());
        final Profile profile = new Profile();
        profile.email = email.get();
        profile.lastName = lastName.get();
        profile.firstName = firstName.get();
        // All three checks run, so one tap can raise an error for each bad field, not just the
        // first; email and names are non-null here because isRequiredFieldsSet passed.
        if (!emailPattern.matcher(profile.email).matches()) {
            eventsDispatcher.dispatchEvent(AuthDataPersonalViewModel.EventListener::showEmailError);
            mInProgress = false;
        }
        if (!credentialsPattern.matcher(profile.lastName).matches()) {
            eventsDispatcher.dispatchEvent(AuthDataPersonalViewModel.EventListener::showLastNameError);
            mInProgress = false;
        }
        if (!credentialsPattern.matcher(profile.firstName).matches()) {
            eventsDispatcher.dispatchEvent(AuthDataPersonalViewModel.EventListener::showFirstNameError);
            mInProgress = false;
        }
        if (!mInProgress) {
            return;
        }
        // The middle name is sent unchecked and may be null.
        profile.middleName = middleName.get();
        try {
            // Typed text, when present and different from the chosen date's display, replaces a
            // date chosen in the dialog. It is parsed in the default locale's short date format.
            if (year.get() != null && !year.get().isEmpty() && (date == null
                || !DateFormat.getDateInstance(DateFormat.SHORT).format(date.getTime()).equals(year.get()))) {
                // The short format depends on the device locale, so the same text can parse on one
                // device and fail on another.
                Date chosenDate = DateFormat.getDateInstance(DateFormat.SHORT).parse(year.get());
                // A fresh Calendar replaces any dialog choice, so the typed date wins.
                date = Calendar.getInstance();
                date.setTime(chosenDate);
            }
        } catch (ParseException e) {
            // Unparseable text flags the birth-date field and stops before any request is made.
            mInProgress = false;
            eventsDispatcher.dispatchEvent(eventListener -> eventListener.showError(R.id.auth_data_step_1_year_of_birth_field));
            return;
        }
        if (date != null) {
            // Calendar.MONTH counts from zero, hence the +1: 14 March 1990 becomes Date(14, 3,
            // 1990) in day, month, year order.
            profile.birthDate = new io.belledex.telematica.entities.Date(
                date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.MONTH) + 1,
                date.get(Calendar.YEAR));
        }

        // Experience is a year, stored as 1 January of that year, e.g. "2010" becomes 1.1.2010. An
        // empty string counts as unset.
        String expString = exp.get();
        if (expString != null && !expString.isEmpty()) {
            try {
                // Any text Integer.parseInt accepts becomes the year, with no range check; text
                // such as "ten" throws and aborts with an error on the experience field.
                profile.drivingLicenceDate = new io.belledex.telematica.entities.Date(1, 1, Integer.parseInt(expString));
            } catch (NumberFormatException e) {
                mInProgress = false;
                eventsDispatcher.dispatchEvent(eventListener -> eventListener.showError(R.id.auth_data_step_1_driving_experience_field));
                return;
            }
        }

        // A stored profile sends the data with postProfile, otherwise it goes through putProfile.
        if (isDataExist) {
            currentCall = mApiRequest.postProfile(profile);
        } else {
            currentCall = mApiRequest.putProfile(profile);
        }
        // Both outcomes clear mInProgress and repost the Next state first, so the button comes
        // back on whatever the result.
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mInProgress = false;
                isNextEnabled.postValue(isNextEnabled());
                eventsDispatcher.dispatchEvent(eventListener ->
                    eventListener.showError(t));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                mInProgress = false;
                isNextEnabled.postValue(isNextEnabled());
                if (response.isSuccessful()) {
                    // The profile is only stored once the server accepts it, so a later instance
                    // of this model prefills from it and picks postProfile.
                    mAuthStorage.profile = profile;
                    eventsDispatcher.dispatchEvent(AuthDataEventsListener::goNext);
                } else if (response.code() == 400) {
                    try {
                        String json = response.errorBody().string();
                        Gson gson = new Gson();
                        ProfileError profileError = gson.fromJson(json, ProfileError.class);
                        if (profileError != null && profileError.lastNameErrors != null) {
                            eventsDispatcher.dispatchEvent(eventListener ->
                                eventListener.showError(R.id.auth_data_step_1_last_name_field));
                        } else if (profileError != null && profileError.firstNameErrors != null) {
                            eventsDispatcher.dispatchEvent(eventListener ->
                                eventListener.showError(R.id.auth_data_step_1_first_name_field));
                        } else if (profileError != null && profileError.middleNameErrors != null) {
                            eventsDispatcher.dispatchEvent(eventListener ->
                                eventListener.showError(R.id.auth_data_step_1_middle_name_field));
                        } else if (profileError != null && profileError.emailErrors != null) {
                            eventsDispatcher.dispatchEvent(eventListener ->
                                eventListener.showError(R.id.auth_data_step_1_email_field));
                        } else if (profileError != null && profileError.licence != null) {
                            eventsDispatcher.dispatchEvent(eventListener ->
                                eventListener.showError(R.id.auth_data_step_1_driving_experience_field));
                        }
                        // This general error event with null follows the field event every time,
                        // even when no list matched.
                        eventsDispatcher.dispatchEvent(eventListener ->
                            eventListener.showError(null));
                    } catch (IOException | JsonParseException e) {
                        eventsDispatcher.dispatchEvent(eventListener ->
                            eventListener.showError(e));
                    }
                } else {
                    // Any other failing status is logged with its code and shown through a message
                    // built from the response.
                    Timber.w("Unknown response code error: code - %s", response.code());
                    eventsDispatcher.dispatchEvent(eventListener ->
                        eventListener.showError(ErrorMessage.errorFromResponse(response)));
                }
            }
        });
    }

    @Override
    public void setDate(Calendar mCalendar) {
        date = mCalendar;
    }

    /**
     * Events only this step raises, on top of the shared ones; showDataDialog gets null when no
     * date is set yet.
     */
    interface EventListener extends AuthDataEventsListener {
        void showDataDialog(Calendar calendar);
        void showEmailError();
        void showLastNameError();
        void showFirstNameError();

    }
}
