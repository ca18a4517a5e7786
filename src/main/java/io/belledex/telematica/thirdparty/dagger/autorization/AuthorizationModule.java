/*
 * Supplies the authorization screens with ViewModelFactory objects, each wrapping a lambda that
 * builds one auth ViewModel from the arguments given to the provide method. The lambdas capture
 * those arguments and this module's mSingleStart flag, so no ViewModel exists until the factory
 * runs its lambda. Each run creates its own EventsDispatcher, but all runs reuse the executor that
 * was passed in. provideRegisterQuest builds the RegisterQuest that the container,
 * package-activation and intro methods take as input.
 */
package io.belledex.telematica.thirdparty.dagger.autorization;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import io.belledex.telematica.R;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.auth.AuthContainerViewModel;
import io.belledex.telematica.auth.AuthInputPhoneViewModel;
import io.belledex.telematica.auth.AuthIntroViewModel;
import io.belledex.telematica.auth.AuthOfferAgreementViewModel;
import io.belledex.telematica.auth.AuthPackageActivationViewModel;
import io.belledex.telematica.auth.RegisterQuest;
import io.belledex.telematica.auth.personaldata.AuthDataPassportViewModel;
import io.belledex.telematica.auth.personaldata.AuthDataPersonalViewModel;
import io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel;
import io.belledex.telematica.auth.personaldata.AuthDataVehicleViewModel;
import io.belledex.telematica.data.managers.DeviceRepository;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.AuthRequest;
import io.belledex.telematica.restclient.AutoCatalogApi;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public class AuthorizationModule {
    /**
     * Defaults to true with the no-argument constructor. The lambdas read this field each time
     * they run rather than copying it, so a change made after a factory is provided reaches
     * ViewModels built later.
     */
    Boolean mSingleStart = true;

    public AuthorizationModule() {}

    /**
     * Chooses the flag given to the phone-input, registration-data and package-activation
     * ViewModels; being a boxed Boolean, a null is accepted and handed on as is.
     */
    public AuthorizationModule(Boolean singleStart) {
        mSingleStart = singleStart;
    }

    ViewModelFactory provideAuthContainerPresenter(Executor createExecutor, RegisterQuest quest ) {
        // The dispatcher is created inside the lambda, so two ViewModels from one factory never
        // share a dispatcher, though both use the same createExecutor.
        return new ViewModelFactory(() -> new AuthContainerViewModel(new EventsDispatcher<>(createExecutor), quest));
    }

    ViewModelFactory provideAuthInputPhoneViewModelFactory(AuthRequest request, Executor createExecutor, AuthStorage storage, Preferences preferences) {
        return new ViewModelFactory(() -> new AuthInputPhoneViewModel(request, new EventsDispatcher<>(createExecutor), storage, preferences, mSingleStart));
    }

    ViewModelFactory provideAuthDataVehiclePresenter(Executor executor, ApiRequests apiRequests, AutoCatalogApi autoCatalogApi, AuthStorage storage) {
        return new ViewModelFactory(() -> new AuthDataVehicleViewModel(new EventsDispatcher<>(executor), apiRequests, autoCatalogApi, storage));
    }

    ViewModelFactory provideAuthDataRegistrationPresenter(Executor executor, ApiRequests apiRequests, AuthStorage storage) {
        return new ViewModelFactory(() -> new AuthDataRegistrationViewModel(new EventsDispatcher<>(executor), mSingleStart, storage, apiRequests));
    }

    ViewModelFactory provideAuthDataPersonalPresenter(Executor executor, AuthStorage storage, ApiRequests apiRequests) {
        return new ViewModelFactory(() -> new AuthDataPassportViewModel(new EventsDispatcher<>(executor), storage, apiRequests));
    }

    ViewModelFactory provideAuthDataPassportPresenter(Executor executor, ApiRequests apiRequests, AuthStorage storage) {
        return new ViewModelFactory(() -> new AuthDataPersonalViewModel(new EventsDispatcher<>(executor), storage, apiRequests));
    }

    ViewModelFactory provideAuthOfferPresenter(Executor executor, ApiRequests apiRequests, AuthStorage storage, Preferences preferences) {
        return new ViewModelFactory(() -> new AuthOfferAgreementViewModel(new EventsDispatcher<>(executor), storage, preferences));
    }

    ViewModelFactory provideBaseViewModelFactory() {
        // ViewModel is abstract, so an empty anonymous subclass is needed; it gives a factory
        // whose ViewModel holds no dependencies.
        return new ViewModelFactory(() -> new ViewModel() {});
    }

    ViewModelFactory provideAuthPackageActivationPresenter(Executor executor,
                                                           Context context,
                                                           AuthStorage storage,
                                                           RegisterQuest registerQuest) {
        // The imei_check_length integer is read through the captured Context each time the lambda
        // runs, so a missing resource makes getInteger throw Resources.NotFoundException when the
        // ViewModel is built, not when the factory is provided.
        return new ViewModelFactory(() -> new AuthPackageActivationViewModel(new EventsDispatcher<>(executor), mSingleStart, context.getResources().getInteger(R.integer.imei_check_length), storage, registerQuest));
    }

    ViewModelFactory provideAuthIntroPresenter(Executor executor, RegisterQuest registerQuest, DeviceRepository deviceRepository) {
        return new ViewModelFactory(() -> new AuthIntroViewModel(new EventsDispatcher<>(executor), registerQuest, deviceRepository));
    }

    RegisterQuest provideRegisterQuest(Context context, AuthStorage storage) {
        // Returns a new RegisterQuest on every call; sharing one instance between screens depends
        // on how the caller reuses the result.
        return new RegisterQuest(context, storage);
    }
}
