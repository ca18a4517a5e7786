package io.belledex.telematica.data.api;

import io.reactivex.l_2;
import io.reactivex.u_2;
import io.belledex.telematica.entities.NotesResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface NotificationApi {
    /**
     * getNotes and getAllNotes call the same GetNotes endpoint. Only getAllNotes adds Interval,
     * and the two return different reactive types.
     */
    @GET("GetNotes")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    l_2<NotesResponse> getNotes(@Query("LastNoteId") long lastNoteId,
                                @Query("DeviceId") int deviceId);

    @GET("GetNotes")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    u_2<NotesResponse> getAllNotes(@Query("LastNoteId") long lastNoteId,
                                   @Query("DeviceId") int deviceId,
                                   @Query("Interval") int interval);
}
