/*
 * Data-binding after-text-changed adapter that forwards the edited text to a shared listener. It
 * adds the source id given at construction, so one listener can tell which binding fired.
 */
package io.belledex.telematica.generated.callback;

public final class AfterTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
    final Listener mListener;
    final int mSourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(android.text.Editable arg0 ) {
        mListener._internalCallbackAfterTextChanged(mSourceId , arg0);
    }


    public interface Listener {
        void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0);
    }
}
