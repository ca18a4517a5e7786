/*
 * Builds the car-state objects: CarStatePreferences from a Context, a CarStateRepository from two
 * preference stores and two managers, and a ViewModelFactory that later creates CarStateViewModel
 * instances over that repository. Each method constructs a new object on every call and keeps no
 * state.
 */
package io.belledex.telematica.thirdparty.dagger.carstate;

import android.content.Context;

import io.belledex.telematica.carstate.CarStateViewModel;
import io.belledex.telematica.data.managers.DeviceStateManager;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.preferences.CarStatePreferences;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.data.repositories.CarStateRepository;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import java.util.concurrent.Executor;

public class CarStateModule {

    /**
     * The lambda runs whenever ViewModelFactory invokes it. Each run makes a fresh
     * CarStateViewModel and EventsDispatcher, but all of them share the executor and repository
     * captured here.
     */
    ViewModelFactory provideCarStateViewModel(Executor executor, CarStateRepository repository) {
        return new ViewModelFactory(() -> new CarStateViewModel(new EventsDispatcher<>(executor), repository));
    }

    CarStateRepository provideCarStateRepository(DevicePreferences devicePreferences, CarStatePreferences carStatePreferences,
                                                 NotificationManager notificationManager, DeviceStateManager deviceStateManager) {
        return new CarStateRepository(devicePreferences, carStatePreferences, notificationManager, deviceStateManager);
    }

    CarStatePreferences provideCarStatePreferences(Context context) {
        return new CarStatePreferences(context);
    }
}
