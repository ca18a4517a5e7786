/*
 * Retrofit endpoints for a car catalog: all brands, and the models of one brand id, both returned
 * as RxJava 1 Observables.
 */
package io.belledex.telematica.restclient;

import io.belledex.telematica.entities.CarBrandModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface AutoCatalogApi {

  @GET("CarBrands")
  Observable<List<CarBrandModel>> getCarBrands();

  @GET("CarModels/ByCarBrandId/{id}")
  Observable<List<CarBrandModel>> getCarModels(@Path("id") int id);

}
