/*
 * Login reply read by Gson, mapping the snake_case access_token and refresh_token keys and the
 * profile object to fields.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("profile")
    public UserProfile profile;
}
