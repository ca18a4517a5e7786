package io.belledex.telematica.notifications.http;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the GetSettings call, written by Gson under the names below. device_ids is an array,
 * though NotificationHttp sends one id.
 */
public class GetSettingsRequest
{
    @SerializedName("auth_token")
    public final String authToken;
    @SerializedName("device_ids")
    public final int[] deviceIds;

    @SuppressWarnings("WeakerAccess")
    public GetSettingsRequest(String auth_token, int[] deviceIds)
    {
        this.authToken = auth_token;
        this.deviceIds = deviceIds;
    }
}
