package io.belledex.telematica.restclient;

import com.google.gson.GsonBuilder;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.NotesResponse;
import io.belledex.telematica.entities.StateNote;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Notes and state refresh on the url_sound base URL, the endpoint family of
 * data.api.NotificationApi, with RxJava 1 types for the older screens.
 */
public final class SoundsRequest {

    interface Api {
        @GET("GetNotes")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<NotesResponse> getAllNotes(@Query("LastNoteId") long lastNoteId,
                                              @Query("DeviceId") int deviceId,
                                              @Query("Interval") int interval);

        /**
         * Asks the device to report its state now instead of at its next regular report.
         */
        @POST("ForceUpdate")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Observable<ResponseBody> forceUpdate(@Query("DeviceId") int deviceId);
    }

    /**
     * Built on first use of the class, so TelematicaApplication.instance must be set by then.
     */
    public static final SoundsRequest instance = new SoundsRequest();

    private final Api mApi = new Retrofit.Builder()
            .client(ApiHttpClient.buildClient())
            .baseUrl(TelematicaApplication.instance.getString(R.string.url_sound))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
            .build()
            .create(Api.class);

    private SoundsRequest() {
    }

    /**
     * Notes of the last intervalSecs seconds after lastNoteId. A body without notes gives an
     * empty list.
     */
    public Observable<List<StateNote>> getAllNotes(long lastNoteId, int deviceId, int intervalSecs) {
        return mApi.getAllNotes(lastNoteId, deviceId, intervalSecs)
                .map(response -> response == null || response.notes == null
                        ? new ArrayList<StateNote>() : response.notes);
    }

    public Observable<ResponseBody> forceUpdate(int deviceId) {
        return mApi.forceUpdate(deviceId);
    }
}
