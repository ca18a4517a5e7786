/*
 * Forwards a compound button's checked-state change, with the button and its new state, to a
 * shared listener. It prefixes the source id fixed at construction, so the listener can tell which
 * of several bound widgets changed.
 */
package io.belledex.telematica.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
    final Listener mListener;
    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton arg0 , boolean arg1 ) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , arg0 , arg1);
    }


    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0 , boolean callbackArg_1);
    }
}
