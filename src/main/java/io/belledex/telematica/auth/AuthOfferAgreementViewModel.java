/*
 * Decides what accepting the offer agreement does and reports outcomes to the screen through
 * EventListener via eventsDispatcher. When the screen came from registration, acceptance posts the
 * stored Register data and maps the server's error body to an Errors value; otherwise it saves the
 * accepted flag in Preferences and closes the screen. loading is true only while the register
 * request is in flight, and registerCall doubles as the in-flight marker that is cancelled when
 * the view model is cleared.
 */
package io.belledex.telematica.auth;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import okhttp3.ResponseBody;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.Register;
import io.belledex.telematica.entities.auth.RegisterError;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class AuthOfferAgreementViewModel extends ViewModel{
    public EventsDispatcher<EventListener> eventsDispatcher;
    public AuthStorage mAuthStorage;
    public MutableLiveData<Boolean> loading  = new MutableLiveData<>();
    private final Preferences mPreferences;
    private boolean fromRegistration;
    /**
     * Non-null only while a register request is pending; both callbacks reset it.
     */
    private DetachableCall<ResponseBody> registerCall;

    public AuthOfferAgreementViewModel(EventsDispatcher<EventListener> eventsDispatcher, AuthStorage mAuthStorage, Preferences mPreferences) {
        this.mAuthStorage = mAuthStorage;
        this.mPreferences = mPreferences;
        this.eventsDispatcher = eventsDispatcher;
        // Starts as false so the screen does not show progress before any request.
        loading.postValue(false);
    }

    /**
     * Branches on the flag from setFromRegistration, which has to be called before the first
     * accept.
     */
    public void onAcceptClick() {
        if(fromRegistration){
            finishRegistration();
        } else {
            setOfferAgreementAccepted();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // A pending register request is cancelled through CallUtil, whose return value replaces
        // registerCall.
        registerCall = CallUtil.cancel(registerCall);
    }

    private void finishRegistration() {
        // The flag is set before the duplicate check, so a repeated tap still marks it.
        mAuthStorage.isAgreementAccepted = true;

        // A tap while a request is pending does nothing, so only one register request is in flight
        // at a time.
        if (registerCall != null) {
            return;
        }

        final Register obj = mAuthStorage.getRegister();
        registerCall = new DetachableCall<>(ApiRequests.instance.postRegister(obj));
        loading.postValue(true);
        registerCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                registerCall = null;
                loading.postValue(false);
                if (response.isSuccessful()) {
                    // startAuthorize is dispatched before setAgreementOfferState, so the next
                    // screen is launched before the accepted state is saved.
                    eventsDispatcher.dispatchEvent(EventListener::startAuthorize);
                    eventsDispatcher.dispatchEvent(EventListener::setAgreementOfferState);
                } else {
                    // The error body is parsed with the shared Retrofit instance's converter for
                    // RegisterError. Fields are checked in the order phone, package id, imei, so a
                    // body with several errors shows only the first; a package id error counts as
                    // used only when its list contains exactly the text "package is used now".
                    Converter conv = ApiRequests.retrofit.
                            responseBodyConverter(RegisterError.class, new Annotation[0]);
                    try {
                        final RegisterError error = (RegisterError) conv.convert(response.errorBody());
                        if (error.phoneErrors != null) {
                            eventsDispatcher.dispatchEvent(d->d.showError(AuthOfferAgreementActivity.Errors.Phone));
                        } else if (error.packageIdErrors != null) {
                            if (Arrays.asList(error.packageIdErrors).contains("package is used now")) {
                                eventsDispatcher.dispatchEvent(d->d.showError(AuthOfferAgreementActivity.Errors.UsedPackageId));
                            } else {
                                eventsDispatcher.dispatchEvent(d->d.showError(AuthOfferAgreementActivity.Errors.PackageId));
                            }
                        } else if (error.imeiErrors != null) {
                            eventsDispatcher.dispatchEvent(d->d.showError(AuthOfferAgreementActivity.Errors.Imei));
                        } else {
                            // No recognised error field: a null Throwable is dispatched.
                            eventsDispatcher.dispatchEvent(d->d.showError((Throwable)null));
                        }
                    } catch (IOException e) {
                        // A body that fails to convert is reported as the IOException itself.
                        eventsDispatcher.dispatchEvent(d->d.showError(e));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                registerCall = null;
                loading.postValue(false);
                eventsDispatcher.dispatchEvent(d->d.showError(t));
            }
        });
    }

    /**
     * Without registration the flag is saved here directly and the screen is closed; no request is
     * made.
     */
    private void setOfferAgreementAccepted() {
        mPreferences.saveOfferAgreementState(true);
        this.eventsDispatcher.dispatchEvent(eventListener -> eventListener.closeActivity());
    }

    public void setFromRegistration(boolean fromRegistration) {
        this.fromRegistration = fromRegistration;
    }

    /**
     * Callbacks the screen implements; each is delivered through eventsDispatcher rather than
     * called directly.
     */
    interface EventListener {
        void setAgreementOfferState();
        void startAuthorize();
        void closeActivity();
        void showError(Throwable error);
        void showError(AuthOfferAgreementActivity.Errors error);
    }
}
