/*
 * Runs one address step, passport or postal, picked by isPassport at construction. Fields are
 * prefilled from AuthStorage, then onNextClick builds an Address and sends it to one of four
 * endpoints: passport or postal, posted or put depending on whether that address was already
 * stored. On success the address goes into its AuthStorage slot, and the passport step can also
 * copy it to the postal slot. Street and number travel together in streetName, joined by "; " when
 * sent and split again when prefilled.
 */
package io.belledex.telematica.auth.personaldata;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import timber.log.Timber;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.Address;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.auth.AddressError;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.utils.ErrorMessage;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthDataRegistrationViewModel extends AuthDataBaseViewModel {

    interface EventListener extends AuthDataEventsListener {
        void initBrazilianValidation();

        void initNotBrazilianValidation();
    }

    public ObservableField<String> subject = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    /**
     * Postal-code text, sent as an int.
     */
    public ObservableField<String> index = new ObservableField<>();
    public ObservableField<String> street = new ObservableField<>();
    /**
     * Appended to the street name instead of being sent on its own.
     */
    public ObservableField<String> number = new ObservableField<>();
    /**
     * Sent as the address's building.
     */
    public ObservableField<String> hous = new ObservableField<>();
    public ObservableField<String> housing = new ObservableField<>();
    public ObservableField<String> apartment = new ObservableField<>();
    /**
     * On the passport step, true also stores the passport address as the postal address.
     */
    public ObservableField<Boolean> check = new ObservableField<>();
    public MutableLiveData<Boolean> isBrazilianLocalization = new MutableLiveData<>();
    public EventsDispatcher<EventListener> eventsDispatcher;

    private Call<ResponseBody> currentCall;
    private boolean mInProgress = false;
    public Boolean isPassport;
    private ApiRequests mApiRequest;
    private AuthStorage mAuthStorage;

    public AuthDataRegistrationViewModel(
        EventsDispatcher<EventListener> eventsDispatcher,
        boolean isPassport,
        AuthStorage authStorage,
        ApiRequests authApiService) {
        this.eventsDispatcher = eventsDispatcher;
        this.isPassport = isPassport;
        mApiRequest = authApiService;
        mAuthStorage = authStorage;
        // Each address type tracks its own stored slot, and that picks post versus put in
        // onNextClick.
        isDataExist = isPassport ? mAuthStorage.passportAddress != null :
            mAuthStorage.postalAddress != null;
        setIsBrazilianLocalization();
    }

    /**
     * These five must be non-null and non-empty; number is optional.
     */
    private boolean isRequiredFieldsSet() {
        String localSubject = subject.get();
        String localCity = city.get();
        String localStreet = street.get();
        String localHous = hous.get();
        String localIndex = index.get();
        return localSubject != null && localCity != null && localStreet != null
            && localHous != null && localIndex != null
            && !localSubject.isEmpty() && !localCity.isEmpty() && !localStreet.isEmpty()
            && !localHous.isEmpty() && !localIndex.isEmpty();
    }

    private void setIsBrazilianLocalization() {
        String locale = Locale.getDefault().getDisplayLanguage();
        isBrazilianLocalization.setValue(locale.equals("português"));
    }

    public void fillExistFields() {
        // Prefills the postal step from a stored postal address, and otherwise from the passport
        // address.
        Address address = isPassport || mAuthStorage.postalAddress == null ? mAuthStorage.passportAddress : mAuthStorage.postalAddress;
        if (address != null) {
            subject.set(address.subject);
            city.set(address.cityName);
            String streetName = address.streetName;
            if (streetName != null) {
                // Splits at the last "; ": "Main St; 12" gives street "Main St" and number "12",
                // "A; B; 7" gives "A; B" and "7"; a null streetName leaves both fields unchanged.
                if(streetName.contains("; ")){
                    int lastIndex = streetName.lastIndexOf("; ");
                    String street2 = address.streetName.substring(0, lastIndex);
                    String hous2 = address.streetName.substring(lastIndex + 2);
                    street.set(street2);
                    number.set(hous2);
                } else{
                    street.set(address.streetName);
                    number.set("");
                }
            }
            // postCode is an int, so a code stored from "01234" comes back as "1234".
            index.set(Integer.toString(address.postCode));
            hous.set(address.building);
        }
        // The validation hook is dispatched even when no address was stored, and a null locale
        // flag counts as not Brazilian.
        if (isBrazilianLocalization.getValue() != null && isBrazilianLocalization.getValue()) {
            eventsDispatcher.dispatchEvent(EventListener::initBrazilianValidation);
        } else {
            eventsDispatcher.dispatchEvent(EventListener::initNotBrazilianValidation);
        }
    }

    @Override
    protected boolean isNextEnabled() {
        return isRequiredFieldsSet() && !mInProgress;
    }

    @Override
    public void onNextClick() {
        if (!isNextEnabled()) {
            return;
        }
        mInProgress = true;
        // Next is disabled while the request is pending, the same way as on the personal step.
        isNextEnabled.postValue(isNextEnabled());
        final Address address = new Address();
        address.subject = subject.get();
        address.cityName = city.get();
        // "Main St" with number "12" is sent as "Main St; 12", the form fillExistFields splits
        // again.
        if (number.get() != null && !number.get().isEmpty()) {
            address.streetName = street.get() + "; " + number.get();
        } else {
            address.streetName = street.get();
        }

        // Leading zeros are not kept, so "01234" is sent as 1234.
        address.postCode = Integer.parseInt(index.get());
        address.building = hous.get();
        // Passport or postal picks the endpoint pair, and a stored address picks post over put.
        if (isPassport) {
            if (isDataExist) {
                currentCall = mApiRequest.postPassportAddress(address);
            } else {
                currentCall = mApiRequest.putPassportAddress(address);
            }
        } else {
            if (isDataExist) {
                currentCall = mApiRequest.postPostalAddress(address);
            } else {
                currentCall = mApiRequest.putPostalAddress(address);
            }
        }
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
                    // A checked box on the passport step fills the postal slot too, so the postal
                    // step later prefills from that same address.
                    if (isPassport && check.get() != null && check.get()) {
                        mAuthStorage.postalAddress = address;
                    }
                    if (isPassport) {
                        mAuthStorage.passportAddress = address;
                    } else {
                        mAuthStorage.postalAddress = address;
                    }
                    eventsDispatcher.dispatchEvent(AuthDataEventsListener::goNext);
                } else if (response.code() == 400) {
                    try {
                        String json = response.errorBody().string();
                        Gson gson = new Gson();
                        AddressError addressError = gson.fromJson(json, AddressError.class);
                        if (addressError != null && addressError.subjectErrors != null) {
                            eventsDispatcher.dispatchEvent(eventListener ->
                                eventListener.showError(R.id.textInputLayout0));
                        } else if (addressError != null && addressError.postCodeErrors != null) {
                            eventsDispatcher.dispatchEvent(eventListener ->
                                eventListener.showError(R.id.textInputLayout7));
                        }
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
}
