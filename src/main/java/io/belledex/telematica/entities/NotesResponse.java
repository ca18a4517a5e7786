/*
 * Maps the JSON data key to a list of StateNote entries named notes.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotesResponse {
    @SerializedName("data")
    public List<StateNote> notes;
}
