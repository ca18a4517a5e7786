package io.belledex.telematica.restclient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Cancels a pending request. Every overload returns null, so callers write
 * {@code call = CallUtil.cancel(call);}. A null argument is allowed.
 */
public final class CallUtil {

    private CallUtil() {
    }

    public static <T> Call<T> cancel(Call<T> call) {
        if (call != null) {
            call.cancel();
        }
        return null;
    }

    /**
     * Detaches the call, which also cancels it, so its callback never runs.
     */
    public static <T> DetachableCall<T> cancel(DetachableCall<T> call) {
        if (call != null) {
            call.detach();
        }
        return null;
    }

    /**
     * Cancels every call of the list. A copy is walked, because cancelled calls may remove
     * themselves from the list in their failure callbacks.
     */
    public static <T> List<Call<T>> cancel(List<Call<T>> calls) {
        if (calls != null) {
            for (Call<T> call : new ArrayList<>(calls)) {
                call.cancel();
            }
        }
        return null;
    }
}
