/*
 * Checks how far a user's registration has got through a chain of asynchronous Retrofit calls:
 * profile, passport, passport address, postal address, vehicles, then contracts. Each step saves
 * its result in the shared AuthStorage and starts the next one from its success callback. A 404,
 * or an empty vehicle list, opens the auth screen for the missing step and ends the chain. An
 * existing contract opens device activation, and no contract leads to package activation or to
 * creating a contract. A network failure passes the throwable to the caller's action, and most
 * other non-success responses pass null.
 */
package io.belledex.telematica.auth;

import android.content.Context;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.Address;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.Contract;
import io.belledex.telematica.entities.ContractsCollection;
import io.belledex.telematica.entities.CreateContract;
import io.belledex.telematica.entities.Passport;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.entities.VehiclesCollection;
import io.belledex.telematica.entities.auth.AuthStep;
import io.belledex.telematica.entities.auth.CreateContractError;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.utils.ErrorMessage;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;

import rx.functions.Action0;
import rx.functions.Action1;

public class RegisterQuest {
    /**
     * The context is used to start the next screens and to resolve strings. AuthStorage is filled
     * in as steps succeed, and putContract reads its vehicle and packageId.
     */
    private Context mContext;
    private AuthStorage mAuthStorage;

    /**
     * Each field holds its request only while it is in flight and is set to null in both
     * callbacks. Because every step starts only after the previous one has finished, at most one
     * of them is non-null during a startProfile run.
     */
    private Call<Profile> getProfileCall;
    private Call<Passport> getPassportCall;
    private Call<Address> getPassportAddressCall;
    private Call<Address> getPostalAddressCall;
    private Call<VehiclesCollection> getVehiclesCall;
    private Call<ContractsCollection> getContractsCall;
    private Call<ResponseBody> putContractsCall;

    public RegisterQuest(Context context, AuthStorage authStorage){
        mContext = context;
        mAuthStorage = authStorage;
    }

    /**
     * The last lookup step: any non-empty contracts array counts as a finished registration, and
     * an empty or missing array moves on to creating one.
     */
    private void getContracts(Action1<Throwable> action){
        getContractsCall = ApiRequests.instance.getContracts();
        getContractsCall.enqueue(new Callback<ContractsCollection>() {
            @Override
            public void onFailure(retrofit2.Call<ContractsCollection> call, Throwable t) {
                getContractsCall = null;
                action.call(t);
            }

            @Override
            public void onResponse(retrofit2.Call<ContractsCollection> call, retrofit2.Response<ContractsCollection> response) {
                getContractsCall = null;
                if (response.isSuccessful()) {
                    Contract[] contracts = response.body().contracts;
                    if (contracts != null && contracts.length > 0){
                        DeviceActivationActivity.start(mContext);
                    } else {
                        checkPackageIdAndPutContract(action);
                    }
                } else {
                    action.call(null);
                }
            }
        });
    }

    private void getPassport(Action1<Throwable> action) {
        getPassportCall = ApiRequests.instance.getPassport();
        getPassportCall.enqueue(new Callback<Passport>() {
            @Override
            public void onFailure(retrofit2.Call<Passport> call, Throwable t) {
                getPassportCall = null;
                action.call(t);
            }

            @Override
            public void onResponse(retrofit2.Call<Passport> call, retrofit2.Response<Passport> response) {
                getPassportCall = null;
                if (response.isSuccessful()){
                    mAuthStorage.passport = response.body();
                    getPassportAddress(action);
                } else {
                    // A 404 means the passport does not exist yet, so the user is sent to enter it
                    // instead of seeing an error, and the action is not called on this path.
                    if (response.code() == 404) {
                        AuthContainerActivity.start(mContext, AuthStep.Passport);
                    } else {
                        action.call(null);
                    }
                }
            }
        });
    }

    private void getPassportAddress(Action1<Throwable> action) {
        getPassportAddressCall = ApiRequests.instance.getPassportAddress();
        getPassportAddressCall.enqueue(new Callback<Address>() {
            @Override
            public void onFailure(retrofit2.Call<Address> call, Throwable t) {
                getPassportAddressCall = null;
                action.call(t);
            }

            @Override
            public void onResponse(retrofit2.Call<Address> call, retrofit2.Response<Address> response) {
                getPassportAddressCall = null;
                if (response.isSuccessful()){
                    mAuthStorage.passportAddress = response.body();
                    getPostalAddress(action);
                } else {
                    if (response.code() == 404) {
                        AuthContainerActivity.start(mContext, AuthStep.PassportAddress);
                    } else {
                        action.call(null);
                    }
                }
            }
        });
    }

    private void getPostalAddress(Action1<Throwable> action) {
        getPostalAddressCall = ApiRequests.instance.getPostalAddress();
        getPostalAddressCall.enqueue(new Callback<Address>() {
            @Override
            public void onFailure(retrofit2.Call<Address> call, Throwable t) {
                getPostalAddressCall = null;
                action.call(t);
            }

            @Override
            public void onResponse(retrofit2.Call<Address> call, retrofit2.Response<Address> response) {
                getPostalAddressCall = null;
                if (response.isSuccessful()) {
                    mAuthStorage.postalAddress = response.body();
                    getVehicles(action);
                } else {
                    if (response.code() == 404) {
                        AuthContainerActivity.start(mContext, AuthStep.PostalAddress);
                    } else {
                        action.call(null);
                    }
                }
            }
        });
    }

    private void getVehicles(Action1<Throwable> action){
        getVehiclesCall = ApiRequests.instance.getVehicles();
        getVehiclesCall.enqueue(new Callback<VehiclesCollection>() {
            @Override
            public void onFailure(retrofit2.Call<VehiclesCollection> call, Throwable t) {
                getVehiclesCall = null;
                action.call(t);
            }

            @Override
            public void onResponse(retrofit2.Call<VehiclesCollection> call, retrofit2.Response<VehiclesCollection> response) {
                getVehiclesCall = null;
                if (response.isSuccessful()) {
                    Vehicle[] vehicles = response.body().vehicles;
                    if (vehicles != null && vehicles.length > 0) {
                        // Only the first vehicle is stored and used for the contract.
                        mAuthStorage.vehicle = vehicles[0];
                        getContracts(action);
                    } else {
                        AuthContainerActivity.start(mContext, AuthStep.Vehicle);
                    }
                } else {
                    action.call(null);
                }
            }
        });
    }

    /*package*/ Action0 checkPackageIdAndPutContract(Action1<Throwable> action){
        // A packageId of 0 counts as not yet chosen. Package activation then opens and null is
        // returned, because no request was started. Otherwise this returns putContract's cancel
        // action.
        if (mAuthStorage.packageId == 0){
            AuthPackageActivationActivity.singleStart(mContext);
            return null;
        } else {
            return putContract(action);
        }
    }

    /*package*/Action0 putContract(Action1<Throwable> action) {
        // Requires mAuthStorage.vehicle to be set, as getVehicles does before the chain reaches
        // this point.
        CreateContract createContract = new CreateContract();
        createContract.vehicleId = mAuthStorage.vehicle.id;
        createContract.utcOffsetMinutes = 180; // 180 minutes is UTC+03:00
        createContract.allowInfoMessages = true;
        createContract.packageId = mAuthStorage.packageId;
        putContractsCall = ApiRequests.instance.putContracts(createContract);
        putContractsCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                putContractsCall = null;
                action.call(t);
            }

            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                putContractsCall = null;
                if (response.isSuccessful()) {
                    DeviceActivationActivity.start(mContext);
                } else if (response.code() == 400){
                    // A 400 body is parsed as CreateContractError. If it has packageIdErrors, the
                    // action gets an Exception with the localized wrong-package message;
                    // otherwise, or if parsing throws IOException, it gets null.
                    Converter<ResponseBody, CreateContractError> errorConverter = ApiRequests.retrofit.responseBodyConverter(CreateContractError.class, new Annotation[0]);

                    try {
                        CreateContractError error = errorConverter.convert(response.errorBody());
                        Exception exception = null;
                        if (error.packageIdErrors != null) {
                            exception = new Exception(mContext.getString(R.string.wrong_package_id));
                        }

                        action.call(exception);
                    } catch (IOException e) {
                        action.call(null);
                    }
                } else {
                    // Any other status is turned into an error by ErrorMessage.errorFromResponse.
                    action.call(ErrorMessage.errorFromResponse(response));
                }
            }
        });

        // This cancel action covers only the contract request, unlike the one returned by
        // startProfile.
        return new Action0() {@Override public void call() {
            putContractsCall = CallUtil.cancel(putContractsCall);
        }};
    }

    /**
     * The entry point of the chain. The Action0 it returns cancels whichever step is running at
     * that moment.
     */
    public Action0 startProfile(Action1<Throwable> action) {
        getProfileCall = ApiRequests.instance.getProfile();
        getProfileCall.enqueue(new Callback<Profile>() {
            @Override
            public void onFailure(retrofit2.Call<Profile> call, Throwable t) {
                getProfileCall = null;
                action.call(t);
            }

            @Override
            public void onResponse(retrofit2.Call<Profile> call, retrofit2.Response<Profile> response) {
                getProfileCall = null;
                if (response.isSuccessful()) {
                    mAuthStorage.profile = response.body();
                    getPassport(action);
                } else {
                    if (response.code() == 404) {
                        // A missing profile sends the user to the name step, the first screen of
                        // the auth flow.
                        AuthContainerActivity.start(mContext, AuthStep.Name);
                    } else {
                        action.call(null);
                    }
                }
            }
        });

        // The caller cannot tell which step is active, so all seven fields are passed through
        // CallUtil.cancel and replaced with its result; steps that have finished are already null.
        return new Action0() {@Override public void call() {
            getProfileCall = CallUtil.cancel(getProfileCall);
            getPassportCall = CallUtil.cancel(getPassportCall);
            getPassportAddressCall = CallUtil.cancel(getPassportAddressCall);
            getPostalAddressCall = CallUtil.cancel(getPostalAddressCall);
            getVehiclesCall = CallUtil.cancel(getVehiclesCall);
            getContractsCall = CallUtil.cancel(getContractsCall);
            putContractsCall = CallUtil.cancel(putContractsCall);
        }};
    }
}
