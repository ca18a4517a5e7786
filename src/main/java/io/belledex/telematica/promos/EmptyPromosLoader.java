/*
 * Reports an empty result. load runs a DelayedAction whose call passes null, not an empty list, to
 * onSuccess, and onError is never called. The returned Cancellable forwards to that action's
 * cancel, and callers must accept a null list.
 */
package io.belledex.telematica.promos;

import io.belledex.telematica.utils.DelayedAction;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class EmptyPromosLoader implements PromosLoader {

    @Override
    public Cancellable load(Action1<List<PromoItem>> onSuccess, Action1<Throwable> onError) {

        final DelayedAction delayedAction = new DelayedAction(
                new Action0() {
                    @Override
                    public void call() {
                        onSuccess.call(null);
                    }
                });

        delayedAction.call();

        return new Cancellable() {
            @Override
            public void cancel() {
                delayedAction.cancel();
            }
        };
    }

}
