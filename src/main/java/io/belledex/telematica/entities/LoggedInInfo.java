/*
 * Holds login details in five final fields set once by the constructor, so changing any of them,
 * such as a refreshed token, needs a new instance.
 */
package io.belledex.telematica.entities;

public class LoggedInInfo {
    public final String pin;

    public LoggedInInfo(int userId, String phoneNumber, String pin, String accessToken, String refreshToken) {
        this.userId = userId;
        this.phoneNumber = phoneNumber;
        this.pin = pin;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;

    }

    public final int userId;
    public final String phoneNumber;
    public final String accessToken;
    public final String refreshToken;

}
