/*
 * Backs the vehicle form of the auth flow, with observable fields bound to the layout. The brand
 * catalog loads at construction, a brand's models load whenever a brand is picked, and the two
 * MarkAdapter lists are filtered as the brand and model texts change. onNextClick builds a Vehicle
 * from the fields and sends it through ApiRequests. It reports the outcome through
 * eventsDispatcher: goNext on success, per-field highlights on a 400 answer, an error otherwise.
 * mInProgress is shared by the submit path and isNextEnabled, so no second submit starts while one
 * is pending.
 */
package io.belledex.telematica.auth.personaldata;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import timber.log.Timber;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.entities.CarBrandModel;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.entities.auth.VehicleError;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.AutoCatalogApi;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.utils.ErrorMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthDataVehicleViewModel extends AuthDataBaseViewModel{
    public MarkAdapter modelAdapter;
    public MarkAdapter markAdapter;
    public EventsDispatcher<EventListener> eventsDispatcher;
    public MutableLiveData<Boolean> isMarksVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> isModelsVisible = new MutableLiveData<>();
    public ObservableField<String> model = new ObservableField<>();
    public ObservableField<String> mark = new ObservableField<>();
    public ObservableField<String> vin = new ObservableField<>();
    public ObservableField<String> year = new ObservableField<>();
    public ObservableField<String> color = new ObservableField<>();
    public ObservableField<String> number = new ObservableField<>();
    public ObservableField<Boolean> check = new ObservableField<>();

    private boolean mInProgress = false;
    private io.belledex.telematica.restclient.ApiRequests mApiRequest;
    private AuthStorage mAuthStorage;
    private int mVehicleId;
    private AutoCatalogApi mAutoCatalogApi;
    /**
     * Every Rx subscription made here, including each earlier model load, so onCleared can
     * unsubscribe them all.
     */
    private List<Subscription> subscriptions;
    /**
     * Only the latest model load; a new brand pick unsubscribes it before starting another.
     */
    private Subscription modelsSubscription;
    private Call<Vehicle> currentCall;
    static final String EMPTY_REGNUM_STAB = "x999xx99";

    public AuthDataVehicleViewModel(io.belledex.telematica.thirdparty.dagger.EventsDispatcher<EventListener> eventsDispatcher,
            ApiRequests appComponent, AutoCatalogApi autoCatalogApi, AuthStorage authStorage) {
        // Picking a model fills the model text and moves focus on to the VIN field.
        modelAdapter = new MarkAdapter((clicked) -> {
            model.set(clicked.name);
            eventsDispatcher.dispatchEvent((l) -> l.requestFocus(R.id.vin));
        });
        subscriptions = new ArrayList<>();
        // Picking a brand fills the brand text, empties the model list, moves focus to the model
        // field and loads models for the picked brand's id. Unsubscribing the earlier load keeps
        // an answer for a previous brand from filling the list.
        markAdapter = new MarkAdapter((clicked) -> {
            mark.set(clicked.name);
            modelAdapter.setData(new ArrayList<>());
            eventsDispatcher.dispatchEvent((l) -> l.requestFocus(R.id.carinfo_model));
            if (modelsSubscription != null) modelsSubscription.unsubscribe();
            modelsSubscription = autoCatalogApi.getCarModels(clicked.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result)->modelAdapter.setData(result),
                                    (e)->eventsDispatcher.dispatchEvent((l)->l.showError(e))
                            );
            subscriptions.add(modelsSubscription);

        });
        this.eventsDispatcher = eventsDispatcher;
        mAuthStorage = authStorage;
        // check starts false because isRequiredFieldsSet treats a null check as an incomplete
        // form.
        check.set(false);
        mApiRequest = appComponent;
        mAutoCatalogApi = autoCatalogApi;
        // A vehicle already held in AuthStorage decides which request onNextClick sends and
        // supplies the id sent with it; otherwise mVehicleId stays 0.
        isDataExist = mAuthStorage.vehicle != null;
        if (isDataExist) mVehicleId = mAuthStorage.vehicle.id;
        // Brands load on the io scheduler and arrive on the main thread, where the adapter is
        // filled; a failure goes to the fragment's showError.
        subscriptions.add(mAutoCatalogApi.getCarBrands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((brand) -> markAdapter.setData(brand),
                        (e) -> eventsDispatcher.dispatchEvent((l) -> l.showError(e))));

    }

    /**
     * Every text must be non-null and non-empty, except the number, which must be non-null but may
     * be empty when check is true. Example: all texts filled, number empty and check false gives
     * false. Ticking the box runs onNumberCheckChange, which sets check to true and number to an
     * empty string, giving true.
     */
    private boolean isRequiredFieldsSet() {
        String mark = this.mark.get();
        String model = this.model.get();
        String vin = this.vin.get();
        String year = this.year.get();
        String color = this.color.get();
        String number = this.number.get();
        Boolean numberCheckBoxChecked = this.check.get();
        // the number may stay empty only when the "no number" checkbox is checked
        return mark != null &&
                model != null &&
                vin != null &&
                year != null &&
                color != null &&
                number != null &&
                numberCheckBoxChecked != null &&
                !mark.isEmpty() &&
                !model.isEmpty() &&
                !vin.isEmpty() &&
                !year.isEmpty() &&
                !color.isEmpty() &&
                (!number.isEmpty() || numberCheckBoxChecked);
    }

    /**
     * Also false while a submit is pending, so the next button stays disabled until a callback
     * resets mInProgress.
     */
    @Override
    protected boolean isNextEnabled() {
        return isRequiredFieldsSet() && !mInProgress;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        currentCall = CallUtil.cancel(currentCall);
        for (int i = 0;i<subscriptions.size();i++ )
            subscriptions.get(i).unsubscribe();
    }

    public void onMarkFocusChange(boolean hasFocus) {
        // postValue delivers on the main thread; the brand list is shown only while the brand
        // field has focus.
        isMarksVisible.postValue(hasFocus);
    }

    public void onMarkTextChanged() {
        onTextChanged();
        // Editing the brand drops any loaded models; setQuery then filters the brand list and, on
        // a single exact match, selects that brand as a tap would.
        modelAdapter.setData(new ArrayList<>());
        markAdapter.setQuery(mark.get());

    }

    public void onModelFocusChange(boolean hasFocus) {
        isModelsVisible.postValue(hasFocus);
    }

    public void onModelTextChanged() {
        onTextChanged();
        modelAdapter.setQuery(model.get());
    }

    @Override
    public void onNextClick() {
        // Keyboard submits reach here directly, without the button's enabled state, so the guard
        // covers them too.
        if (!isNextEnabled())return;
        // Set before the request and posted so the button disables at once; both callbacks reset
        // it.
        mInProgress = true;
        isNextEnabled.postValue(isNextEnabled());
        Vehicle vehicle = new Vehicle();
        vehicle.number = check.get()?EMPTY_REGNUM_STAB:number.get();
        vehicle.make = mark.get();
        vehicle.model = model.get();
        // year must hold a decimal integer at this point for Integer.parseInt.
        vehicle.issueYear = Integer.parseInt(this.year.get());
        vehicle.vin = vin.get();
        vehicle.color = color.get();
        vehicle.id = mVehicleId;
        currentCall = isDataExist
                ?mApiRequest.postVehicle(mVehicleId, vehicle)
                :mApiRequest.putVehicle(vehicle);
        currentCall.enqueue(new Callback<Vehicle>() {
            @Override
            public void onFailure(Call<Vehicle> call, Throwable t) {
                mInProgress = false;
                isNextEnabled.postValue(isNextEnabled());
                eventsDispatcher.dispatchEvent((l)->l.showError(t));
            }

            @Override
            public void onResponse(Call<Vehicle> call, Response<Vehicle> response) {
                mInProgress = false;
                isNextEnabled.postValue(isNextEnabled());
                if (response.isSuccessful()){
                    // The vehicle returned by the server replaces the stored one before the step
                    // advances.
                    mAuthStorage.vehicle =  response.body();
                    eventsDispatcher.dispatchEvent(io.belledex.telematica.auth.personaldata.AuthDataEventsListener::goNext);
                }else if (response.code() == 400){
                    String responseBodyString = null;
                    try {
                        // The 400 body is parsed as VehicleError. Each non-null error list
                        // highlights its layout: vin 0, maker 1, model 2, issue year 3,
                        // registration number 4, color 5. showError(null) is dispatched after the
                        // highlights, and also when the body parses to null.
                        responseBodyString = response.errorBody().string();
                        VehicleError error = new Gson().fromJson(responseBodyString, VehicleError.class);
                        if (error == null) {
                            eventsDispatcher.dispatchEvent((l)->l.showError(null));
                            return;
                        }
                        if (error.vinErrors!=null){
                            eventsDispatcher.dispatchEvent((l)->l.showError(R.id.textInputLayout0));
                        }
                        if (error.makerErrors!=null){
                            eventsDispatcher.dispatchEvent((l)->l.showError(R.id.textInputLayout1));
                        }
                        if (error.modelErrors!=null){
                            eventsDispatcher.dispatchEvent((l)->l.showError(R.id.textInputLayout2));
                        }
                        if (error.issueYearErrors!=null){
                            eventsDispatcher.dispatchEvent((l)->l.showError(R.id.textInputLayout3));
                        }
                        if (error.regNumberErrors!=null){
                            eventsDispatcher.dispatchEvent((l)->l.showError(R.id.textInputLayout4));
                        }
                        if (error.colorErrors!=null){
                            eventsDispatcher.dispatchEvent((l)->l.showError(R.id.textInputLayout5));
                        }
                        eventsDispatcher.dispatchEvent((l)->l.showError(null));
                    } catch (IOException | JsonParseException e) {
                        eventsDispatcher.dispatchEvent((l)->l.showError(e));
                    }
                }else {
                    Timber.e("Unknown response code error: code - %s" ,response.code());
                    eventsDispatcher.dispatchEvent((l)->l.showError(ErrorMessage.errorFromResponse(response)));
                }
            }
        });
    }

    /**
     * Ticking clears the number so isRequiredFieldsSet accepts it. Unticking leaves it empty, so a
     * number must be typed before next is enabled again.
     */
    public void onNumberCheckChange(boolean checked) {
        check.set(checked);
        if (checked) number.set("");
        onTextChanged();
    }

    interface EventListener extends AuthDataEventsListener {
        void requestFocus(int id);
    }


}
