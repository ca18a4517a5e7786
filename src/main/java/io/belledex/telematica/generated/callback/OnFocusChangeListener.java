/*
 * Forwards focus changes, with the view and whether it gained focus, to a shared listener. It tags
 * each call with the source id given at construction, so one listener can serve many views.
 */
package io.belledex.telematica.generated.callback;

public final class OnFocusChangeListener implements android.view.View.OnFocusChangeListener{
    final Listener mListener;
    final int mSourceId;

    public OnFocusChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(android.view.View arg0 , boolean arg1 ) {
        mListener._internalCallbackOnFocusChange(mSourceId , arg0 , arg1);
    }


    public interface Listener {
        void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0 , boolean callbackArg_1);
    }
}
