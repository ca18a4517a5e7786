/*
 * Shared base for the data-step view models: error and isNextEnabled start false, and each
 * subclass decides when Next is allowed and handles the Next press.
 */
package io.belledex.telematica.auth.personaldata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

abstract public class AuthDataBaseViewModel extends ViewModel {
    public MutableLiveData<Boolean> error = new MutableLiveData<>();
    public MutableLiveData<Boolean> isNextEnabled = new MutableLiveData<>();
    protected boolean isDataExist;

    public AuthDataBaseViewModel() {
        isDataExist = false;
        error.setValue(false);
        isNextEnabled.setValue(false);
    }

    public void onTextChanged() {
        // postValue lets this run off the main thread; observers get the value later on the main
        // thread.
        isNextEnabled.postValue(isNextEnabled());
    }

    protected abstract boolean isNextEnabled();

    public abstract void onNextClick();

    public void setDate(Calendar calendar) {

    }
}
