/*
 * Builds the device layer: DevicePreferences from a Context, a Retrofit-backed DeviceStateApi over
 * a given OkHttpClient, a DeviceStateManager joining the two, and a DeviceRepository implemented
 * by DeviceManager. Each method constructs a new object on every call.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import android.content.Context;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.data.api.DeviceStateApi;
import io.belledex.telematica.data.managers.DeviceManager;
import io.belledex.telematica.data.managers.DeviceRepository;
import io.belledex.telematica.data.managers.DeviceStateManager;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.restclient.ApiRequests;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeviceModule {

    DeviceRepository provideDeviceRepository(ApiRequests apiRequests, DevicePreferences devicePreferences) {
        return new DeviceManager(apiRequests, devicePreferences);
    }

    DevicePreferences provideDevicePreferences(Context context) {
        return new DevicePreferences(context);
    }

    /**
     * Reads the base URL from a string resource through the static TelematicaApplication.instance,
     * so that field must be set before this runs, and Retrofit rejects a base URL whose path does
     * not end in a slash. The RxJava 2 adapter lets interface methods return RxJava 2 types, and
     * the converter uses a default Gson.
     */
    DeviceStateApi provideDeviceStateApi(OkHttpClient apiHttpClient) {
        return new Retrofit.Builder()
                .client(apiHttpClient)
                .baseUrl(TelematicaApplication.instance.getString(R.string.url_api))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .build()
                .create(DeviceStateApi.class);
    }

    /**
     * Parameters arrive as preferences then API, but the constructor takes them in the reverse
     * order.
     */
    DeviceStateManager provideDeviceStateManager(DevicePreferences devicePreferences, DeviceStateApi deviceStateApi) {
        return new DeviceStateManager(deviceStateApi, devicePreferences);
    }
}
