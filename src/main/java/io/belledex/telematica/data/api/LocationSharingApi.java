/*
 * Retrofit service for location sharing: one POST asks for a monitoring link for a device and
 * duration, and the other cancels a monitoring reference by its id.
 */
package io.belledex.telematica.data.api;

import io.reactivex.Single;
import io.belledex.telematica.data.api.entities.CancelMonitoringRequest;
import io.belledex.telematica.data.api.entities.CancelMonitoringResponse;
import io.belledex.telematica.data.api.entities.MonitoringLinkRequest;
import io.belledex.telematica.data.api.entities.MonitoringLinkResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationSharingApi {

    @POST("ref/monitoring")
    Single<MonitoringLinkResponse> getMonitoringLink(@Body MonitoringLinkRequest request);

    @POST("ref/cancel")
    Single<CancelMonitoringResponse> cancelMonitoring(@Body CancelMonitoringRequest request);
}
