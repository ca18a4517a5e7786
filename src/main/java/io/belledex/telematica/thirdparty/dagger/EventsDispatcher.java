/*
 * Delivers view-model events to a UI listener only while the bound lifecycle owner is resumed, and
 * queues them otherwise. dispatchEvent either runs its block on the executor with the current
 * listener or adds the block to a queue. On resume the listener is stored, and the queue is
 * replayed in order and cleared on the executor. On pause the listener is dropped, and on destroy
 * the observer detaches itself.
 */
package io.belledex.telematica.thirdparty.dagger;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import rx.functions.Action1;

public class EventsDispatcher<ListenerType> {

    private Executor mExecutor;

    private ListenerType mEventsListener = null;


    /**
     * Pending events; within this class the list is changed only inside executor tasks, so with a
     * serial executor the adds, the replay and the clear stay in order.
     */
    List<Action1<ListenerType>> mBlocks = new ArrayList<>();


    public EventsDispatcher(Executor executor) {
        mExecutor = executor;
    }


    public void bind(LifecycleOwner owner, ListenerType eventsListener) {

        LifecycleObserver observer = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            void connectListener(LifecycleOwner owner) {
                // The listener is stored before the replay is queued, so any event dispatched
                // after this point goes straight to it rather than into the list.
                mEventsListener = eventsListener;
                mExecutor.execute(() -> {
                    for (int i = 0; i < mBlocks.size(); i++) {
                        mBlocks.get(i).call(eventsListener);
                    }
                    mBlocks.clear();
                });
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            void disconnectListener(LifecycleOwner owner) {
                // After a pause, new events are queued until the next resume, whether of this
                // owner or of a later bound one.
                mEventsListener = null;
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            void onDestroyed(final LifecycleOwner owner) {
                // Detaching on destroy stops a dead owner from receiving callbacks; a recreated
                // screen has to call bind again.
                owner.getLifecycle().removeObserver(this);
            }
        };

        owner.getLifecycle().addObserver(observer);
    }


    public void dispatchEvent(final Action1<ListenerType> block) {

        // Reading the field once means a pause between the check and the task cannot null out the
        // listener the task uses, so a block may still run on a listener that has just paused.
        final ListenerType listenerType = mEventsListener;
        if (listenerType != null) {
            mExecutor.execute(() -> block.call(listenerType));

        } else {
            // The add happens inside the executor so it is ordered with the replay tasks that
            // resume queues.
            mExecutor.execute(() -> {
                mBlocks.add(block);
            });
        }
    }
}
