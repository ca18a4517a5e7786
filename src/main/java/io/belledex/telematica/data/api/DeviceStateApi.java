/*
 * Retrofit service fetching states of the given devices, optionally with diagnostics; each array
 * id is sent as a repeated devices query parameter.
 */
package io.belledex.telematica.data.api;

import io.reactivex.Observable;
import io.belledex.telematica.entities.DeviceStatesCollectionMessage;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DeviceStateApi {
    @GET("v2/DevicesStates")
    Observable<DeviceStatesCollectionMessage> getDevicesStates(@Query("devices") int[] deviceIds,
                                                        @Query("includeDiagnostics") boolean includeDiagnostics);
}
