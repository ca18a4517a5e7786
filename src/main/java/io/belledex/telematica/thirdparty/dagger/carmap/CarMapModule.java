/*
 * Builds the objects behind the car map screen for one device. An OkHttpClient becomes a Retrofit
 * LocationSharingApi, which joins MonitoringPreferences built from a Context to form a
 * CarMapRepository. That repository and an Executor then feed the ViewModelFactory for
 * CarMapViewModel. The device id fixed at construction is the only state, and it is passed to
 * every view model made.
 */
package io.belledex.telematica.thirdparty.dagger.carmap;

import android.content.Context;

import com.google.gson.GsonBuilder;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.carstate.map.CarMapViewModel;
import io.belledex.telematica.data.api.LocationSharingApi;
import io.belledex.telematica.data.preferences.MonitoringPreferences;
import io.belledex.telematica.data.repositories.CarMapRepository;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CarMapModule {

    private final int mDeviceId;

    public CarMapModule(int deviceId) {
        mDeviceId = deviceId;
    }

    ViewModelFactory provideCarMapViewModel(Executor executor,
                                            CarMapRepository carMapRepository) {
        // The lambda runs later, whenever the ViewModelFactory invokes it. Each run makes a new
        // CarMapViewModel with its own EventsDispatcher, sharing the executor and repository
        // captured here.
        return new ViewModelFactory(() -> new CarMapViewModel(mDeviceId, carMapRepository, new EventsDispatcher<>(executor)));
    }

    CarMapRepository provideCarMapRepository(LocationSharingApi api,
                                             MonitoringPreferences preferences) {
        return new CarMapRepository(api, preferences);
    }

    /**
     * Reads the base URL through the static TelematicaApplication.instance, so that field must be
     * set before this runs. Retrofit also rejects a base URL whose path lacks a trailing slash, so
     * the string resource must end with one.
     */
    LocationSharingApi provideLocationSharingApi(OkHttpClient apiHttpClient) {
        return new Retrofit.Builder()
                .client(apiHttpClient)
                .baseUrl(TelematicaApplication.instance.getString(R.string.location_sharing_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build().create(LocationSharingApi.class);
    }

    MonitoringPreferences provideMonitoringPreferences(Context context) {
        return new MonitoringPreferences(context);
    }
}
