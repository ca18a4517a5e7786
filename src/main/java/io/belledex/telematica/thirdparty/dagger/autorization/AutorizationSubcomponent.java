/*
 * Declares ten ViewModelFactory accessors, one for each authorization screen from intro and phone
 * input through personal, vehicle, passport and registration data, plus a base factory.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

public interface AutorizationSubcomponent {

    ViewModelFactory provideAuthIntroPresenter();

    ViewModelFactory provideAuthInputPhonePresenterFactory();

    ViewModelFactory provideAuthContainerPresenter();

    ViewModelFactory provideAuthPackageActivationPresenter();

    ViewModelFactory provideAuthOfferPresenter();

    ViewModelFactory provideAuthDataPersonalPresenter();

    ViewModelFactory provideAuthDataVehiclePresenter();

    ViewModelFactory provideAuthDataPassportPresenter();

    ViewModelFactory provideAuthDataRegistrationPresenter();

    ViewModelFactory provideBasePresenterFactory();
}
