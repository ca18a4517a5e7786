package io.belledex.telematica.redesign.network;

import aa.SerialName;

/**
 * Body of an error response; only the message text is kept.
 */
public final class ApiError {

    @SerialName("message")
    private String message;

    /**
     * Returns null when the response carried no message.
     */
    public final String getMessage() {
        return this.message;
    }
}
