package io.belledex.telematica.notifications.http;

import com.google.gson.annotations.SerializedName;

/**
 * Body of UpdateSettings. Each entry reuses the GetSettingsResponse shape and carries its own
 * device_id.
 */
public class UpdateSettingsRequest
{
    @SerializedName("auth_token")
    public final String authToken;

    @SerializedName("requests")
    public final GetSettingsResponse[] requests;

    @SuppressWarnings("WeakerAccess")
    public UpdateSettingsRequest(String auth_token, GetSettingsResponse[] requests)
    {
        this.authToken = auth_token;
        this.requests = requests;
    }
}
