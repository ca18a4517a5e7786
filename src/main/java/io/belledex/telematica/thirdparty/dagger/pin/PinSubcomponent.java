/*
 * Exposes three PIN view-model factories: authentication, PIN creation or editing, and PIN
 * settings.
 */
package io.belledex.telematica.thirdparty.dagger.pin;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

public interface PinSubcomponent {
    ViewModelFactory provideAuthPinPresenter();

    ViewModelFactory providePinCreatePresenter();

    ViewModelFactory providePinSettingsViewModel();
}
