/*
 * Holds an error message that Gson reads from a JSON "message" field and exposes read-only.
 */
package io.belledex.telematica.redesign.network;

import com.google.gson.annotations.SerializedName;

public final class ApiError {

    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }
}
