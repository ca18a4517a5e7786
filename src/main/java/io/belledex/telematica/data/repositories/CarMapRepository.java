/*
 * Manages a monitoring session per device by pairing LocationSharingApi calls with
 * MonitoringPreferences. getMonitoringLink requests a link and, on success, records the session.
 * isMonitoring and getDiffTimeInSeconds read the stored values back to decide whether the session
 * is still running. cancelMonitoring sends the stored reference id with a UTC timestamp and wipes
 * the stored data.
 */
package io.belledex.telematica.data.repositories;

import android.text.TextUtils;

import io.reactivex.Single;
import io.belledex.telematica.data.api.LocationSharingApi;
import io.belledex.telematica.data.api.entities.CancelMonitoringRequest;
import io.belledex.telematica.data.api.entities.CancelMonitoringResponse;
import io.belledex.telematica.data.api.entities.MonitoringLinkRequest;
import io.belledex.telematica.data.api.entities.MonitoringLinkResponse;
import io.belledex.telematica.data.preferences.MonitoringPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CarMapRepository {

    private static final int MILLIS = 1000;

    private LocationSharingApi mLocationSharingApi;
    private MonitoringPreferences mMonitoringPreferences;

    public CarMapRepository(LocationSharingApi locationSharingApi,
                            MonitoringPreferences monitoringPreferences) {
        mLocationSharingApi = locationSharingApi;
        mMonitoringPreferences = monitoringPreferences;
    }

    /**
     * If nothing is stored, the reference id sent is an empty string.
     */
    public Single<CancelMonitoringResponse> cancelMonitoring(int deviceId) {
        String refId = mMonitoringPreferences.getReferenceId(deviceId);
        // The timestamp is formatted in UTC, and 'Z' is written as a literal character.
        SimpleDateFormat refDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        refDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String refDate = refDateFormat.format(new Date());
        CancelMonitoringRequest request = new CancelMonitoringRequest(refId, refDate);
        // Local data is removed as soon as this method runs, before the returned Single is
        // subscribed. As a result, isMonitoring turns false whatever the request's outcome.
        mMonitoringPreferences.removeMonitoringData(deviceId);
        return mLocationSharingApi.cancelMonitoring(request);
    }

    /**
     * Computes the remaining seconds of the session. Example: a start of 1,000,000 ms plus 600 s
     * gives an end of 1,600,000 ms, and at 1,300,000 ms now the result is 300. Zero or less means
     * the session has ended.
     */
    public int getDiffTimeInSeconds(int deviceId) {
        int duration = mMonitoringPreferences.getDuration(deviceId);
        long endTime = mMonitoringPreferences.getStartTime(deviceId)
                + duration * MILLIS;
        return (int)((endTime - new Date().getTime()) / MILLIS);
    }

    public Single<MonitoringLinkResponse> getMonitoringLink(int deviceId, int duration) {
        MonitoringLinkRequest request = new MonitoringLinkRequest(deviceId, duration);
        return mLocationSharingApi.getMonitoringLink(request)
                .doOnSuccess(response -> {
                    // The start time is taken when the response arrives, not when the request was
                    // sent.
                    long currentTimeInMillis = new Date().getTime();
                    mMonitoringPreferences.setReferenceId(deviceId, response.refId);
                    mMonitoringPreferences.setReferenceUrl(deviceId, response.refUrl);
                    mMonitoringPreferences.setStartTime(deviceId, currentTimeInMillis);
                    mMonitoringPreferences.setDuration(deviceId, duration);
                });
    }

    public String getReferenceUrl(int deviceId) {
        return mMonitoringPreferences.getReferenceUrl(deviceId);
    }

    public boolean isMonitoring(int deviceId) {
        String refId = mMonitoringPreferences.getReferenceId(deviceId);
        String refUrl = mMonitoringPreferences.getReferenceUrl(deviceId);
        // The clock is skipped, and false returned, only when both reference values are empty.
        if (TextUtils.isEmpty(refId) && TextUtils.isEmpty(refUrl)) {
            return false;
        }
        int diffTime = getDiffTimeInSeconds(deviceId);
        return diffTime > 0;
    }
}
