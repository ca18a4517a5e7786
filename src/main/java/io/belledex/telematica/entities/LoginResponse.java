package io.belledex.telematica.entities;

import serialization.SerialName;

/**
 * Maps the snake_case keys access_token and refresh_token onto camelCase fields.
 */
public class LoginResponse {
    @SerialName("access_token")
    public String accessToken;

    @SerialName("refresh_token")
    public String refreshToken;

    @SerialName("profile")
    public UserProfile profile;
}
