/*
 * ViewModelProvider factory that ignores the requested class and returns whatever the supplied
 * function builds, cast unchecked to the caller's type.
 */
package io.belledex.telematica.thirdparty.dagger;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import rx.functions.Func0;

public class ViewModelFactory implements ViewModelProvider.Factory {

    private Func0<ViewModel> getFactoryFunc;

    public ViewModelFactory(Func0<ViewModel> getFactoryFunc) {
        this.getFactoryFunc = getFactoryFunc;
    }


    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Because of the unchecked cast, a built model that does not match modelClass only fails
        // later, with a ClassCastException where the caller uses it as T.
        return (T) getFactoryFunc.call();
    }
}
