package io.belledex.telematica.data.api;

import io.reactivex.u_2;
import io.belledex.telematica.data.api.entities.CancelMonitoringRequest;
import io.belledex.telematica.data.api.entities.CancelMonitoringResponse;
import io.belledex.telematica.data.api.entities.MonitoringLinkRequest;
import io.belledex.telematica.data.api.entities.MonitoringLinkResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LocationSharingApi {

    /**
     * The response refId is named like the refId field that CancelMonitoringRequest sends to
     * ref/cancel.
     */
    @POST("ref/monitoring")
    u_2<MonitoringLinkResponse> getMonitoringLink(@Body MonitoringLinkRequest request);

    /**
     * Both calls post their request object as the HTTP request body.
     */
    @POST("ref/cancel")
    u_2<CancelMonitoringResponse> cancelMonitoring(@Body CancelMonitoringRequest request);
}
