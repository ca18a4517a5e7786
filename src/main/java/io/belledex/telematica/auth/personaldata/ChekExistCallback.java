/*
 * Adapts a Retrofit callback to a boolean action: true only for a response with a successful
 * status code, and false for any failure such as a network error.
 */
package io.belledex.telematica.auth.personaldata;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

public class ChekExistCallback<T> implements Callback<T>{
    Action1<Boolean> setBoolean;

    public ChekExistCallback(Action1<Boolean> booleanObservableField) {
        this.setBoolean = booleanObservableField;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        setBoolean.call(false);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        setBoolean.call(response.isSuccessful());
    }
}
