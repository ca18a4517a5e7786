package io.belledex.telematica.restclient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a Retrofit call whose owner may go away before the answer comes. After detach() the
 * request is cancelled and any response or failure that still arrives is dropped, so the callback
 * never runs.
 */
public class DetachableCall<T> {

    private final Call<T> mCall;
    private volatile boolean mDetached;

    public DetachableCall(Call<T> call) {
        mCall = call;
    }

    public void enqueue(final Callback<T> callback) {
        mCall.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (!mDetached) {
                    callback.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                if (!mDetached) {
                    callback.onFailure(call, t);
                }
            }
        });
    }

    public void detach() {
        mDetached = true;
        mCall.cancel();
    }
}
