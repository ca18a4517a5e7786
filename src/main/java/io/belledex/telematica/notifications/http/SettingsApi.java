package io.belledex.telematica.notifications.http;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Paths are relative to the base URL given to NotificationHttp. Every call is a JSON POST.
 * GetSettings returns an array of per-device entries.
 */
public interface SettingsApi
{
    /**
     * Obtain user's current choice of notifications.
     *
     * @param request Request's data.
     * @return The call.
     */
    @Headers({
        "Accept: application/json",
        "Content-Type: application/json"
    })
    @POST("GetSettings")
    Call<GetSettingsResponse[]> getSettings(@Body GetSettingsRequest request);

    /**
     * Update user's current choice of notifications.
     *
     * @param request Request's data.
     *
     * @return The call.
     */
    @Headers({
        "Accept: application/json",
        "Content-Type: application/json"
    })
    @POST("UpdateSettings")
    Call<ResponseBody> updateSettings(@Body UpdateSettingsRequest request);

    /**
     * Update user's push token.
     *
     * @param request Request's data.
     *
     * @return The call.
     */
    @Headers({
        "Accept: application/json",
        "Content-Type: application/json"
    })
    @POST("UpdatePushToken")
    Call<ResponseBody> updatePushToken(@Body UpdatePushTokenRequest request);
}
