/*
 * Builds the view-model factories for three PIN screens: authentication, creating or editing a
 * PIN, and PIN settings. Each method wraps a lambda in a ViewModelFactory, and the lambda captures
 * the method's arguments. Every view model it creates therefore shares the same executor,
 * preferences, biometric manager and, where taken, API client and crypto helper, but gets its own
 * new EventsDispatcher over that executor. The PinModule_ Provider classes in this package call
 * these package-private methods.
 */
package io.belledex.telematica.thirdparty.dagger.pin;

import androidx.biometric.BiometricManager;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.auth.pin.CryptoHelper;
import io.belledex.telematica.auth.pin.PinAuthViewModel;
import io.belledex.telematica.auth.pin.PinCreateEditViewModel;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.settings.pin.PinSettingsViewModel;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public class PinModule {

    ViewModelFactory provideAuthPinPresenter(Executor executor, ApiRequests apiRequests,
                                             BiometricManager biometricManager, Preferences preferences,
                                             CryptoHelper cryptoHelper) {
        return new ViewModelFactory(() -> new PinAuthViewModel(new EventsDispatcher<>(executor),
            apiRequests,  biometricManager, preferences, cryptoHelper));

    }

    ViewModelFactory providePinCreatePresenter(Executor executor, Preferences preferences,
                                        CryptoHelper cryptoHelper, BiometricManager biometricManager) {
        // The parameters come as preferences, crypto helper, biometric manager, but the view
        // model's constructor takes preferences, biometric manager, crypto helper, so the call
        // below reorders them; keep both in step when editing either.
        return new ViewModelFactory(() -> new PinCreateEditViewModel(
            new EventsDispatcher<>(executor), preferences, biometricManager, cryptoHelper));

    }

    ViewModelFactory providePinSettingsViewModel(Executor executor, Preferences preferences,
                                                 BiometricManager biometricManager) {
        return new ViewModelFactory(()-> new PinSettingsViewModel(
            new EventsDispatcher<>(executor), preferences, biometricManager));
    }
}
