/*
 * Exposes the single ViewModelFactory that the car map screen obtains.
 */
package io.belledex.telematica.thirdparty.dagger.carmap;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

public interface CarMapSubcomponent {

    ViewModelFactory provideCarMapViewModelFactory();
}
