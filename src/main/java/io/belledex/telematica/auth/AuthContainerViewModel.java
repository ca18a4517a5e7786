/*
 * Holds the wizard's final registration step: registerQuest hands RegisterQuest a callback, and
 * any error that callback reports is forwarded to the bound EventListener as showError.
 */
package io.belledex.telematica.auth;

import androidx.lifecycle.ViewModel;

import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

public class AuthContainerViewModel extends ViewModel {

    /**
     * Package-private so AuthContainerActivity can bind itself as the listener in onCreate.
     */
    EventsDispatcher<EventListener> eventsDispatcher;
    private RegisterQuest mRegisterQuest;


    public AuthContainerViewModel(EventsDispatcher<EventListener> eventsDispatcher, RegisterQuest registerQuest) {
        this.eventsDispatcher = eventsDispatcher;
        this.mRegisterQuest = registerQuest;
    }

    protected void registerQuest() {
        mRegisterQuest.checkPackageIdAndPutContract(e -> eventsDispatcher.dispatchEvent(eventsListener -> eventsListener.showError(e)));
    }

    public interface EventListener {
        void showError(Throwable error);
    }
}
