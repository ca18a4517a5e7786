package io.belledex.telematica.notifications.http;

import com.google.gson.annotations.SerializedName;

/**
 * Body of UpdatePushToken. The platform is sent as its index number, not its enum name.
 */
public class UpdatePushTokenRequest
{
    @SerializedName("auth_token")
    final String authToken;

    @SerializedName("push_token")
    final String pushToken;

    @SerializedName("platform_type")
    final int platformType;

    UpdatePushTokenRequest(String auth_token, String push_token, PlatformType platformType)
    {
        this.authToken = auth_token;
        this.pushToken = push_token;
        // A null platformType throws a NullPointerException here.
        this.platformType = platformType.getIndex();
    }
}
