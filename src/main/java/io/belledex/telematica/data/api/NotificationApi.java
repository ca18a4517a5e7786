/*
 * Retrofit service over the one GetNotes endpoint, sending a device id and the last seen note id
 * with JSON headers. getNotes returns an Observable used for polling; getAllNotes also sends an
 * Interval value and returns a Single.
 */
package io.belledex.telematica.data.api;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.belledex.telematica.entities.NotesResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NotificationApi {
    @GET("GetNotes")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Observable<NotesResponse> getNotes(@Query("LastNoteId") long lastNoteId,
                                @Query("DeviceId") int deviceId);

    @GET("GetNotes")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Single<NotesResponse> getAllNotes(@Query("LastNoteId") long lastNoteId,
                                   @Query("DeviceId") int deviceId,
                                   @Query("Interval") int interval);
}
