/*
 * Adapts an Rx Action1 to Android's TextWatcher. The before and during callbacks do nothing, and
 * each afterTextChanged hands the edited Editable to the action.
 */
package io.belledex.telematica.view.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

import rx.functions.Action1;

/**
 * TextWatcher that only reports the text after each change.
 */
public class AfterTextChangeWatcher implements TextWatcher {

    private final Action1<Editable> mAfterTextChanged;

    public AfterTextChangeWatcher(Action1<Editable> afterTextChanged) {
        mAfterTextChanged = afterTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The live Editable is passed, so an action that edits it calls this watcher again.
        mAfterTextChanged.call(s);
    }
}
