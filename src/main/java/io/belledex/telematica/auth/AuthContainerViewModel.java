package io.belledex.telematica.auth;

import androidx.lifecycle.h0_2;

import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

/**
 * Starts registration and forwards its failures to the activity as showError events.
 */
public class AuthContainerViewModel extends h0_2 {

    EventsDispatcher<EventListener> eventsDispatcher;
    private RegisterQuest mRegisterQuest;


    public AuthContainerViewModel(EventsDispatcher<EventListener> eventsDispatcher, RegisterQuest registerQuest) {
        this.eventsDispatcher = eventsDispatcher;
        this.mRegisterQuest = registerQuest;
    }

    protected void registerQuest() {
        // Only a failure callback is passed here, so this view model reports nothing on success.
        mRegisterQuest.checkPackageIdAndPutContract(e -> eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.showError(e)));
    }

    public interface EventListener {
        void showError(Throwable error);
    }
}
