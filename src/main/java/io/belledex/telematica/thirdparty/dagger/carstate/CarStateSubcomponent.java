/*
 * Declares one accessor that hands out the car-state ViewModelFactory.
 */
package io.belledex.telematica.thirdparty.dagger.carstate;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

public interface CarStateSubcomponent {

    ViewModelFactory provideCarStateViewModelFactory();

}
