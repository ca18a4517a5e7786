/*
 * Turns an RxJava Action0 call into a listener call tagged with a fixed source id, so one listener
 * can serve many sources.
 */
package io.belledex.telematica.generated.callback;

public final class Action0 implements rx.functions.Action0 {
    final Listener mListener;
    final int mSourceId;

    public Action0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void call() {
        mListener._internalCallbackCall(mSourceId);
    }


    public interface Listener {
        void _internalCallbackCall(int sourceId);
    }
}
