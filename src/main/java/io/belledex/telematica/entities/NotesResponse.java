package io.belledex.telematica.entities;

import serialization.SerialName;

import java.util.List;

/**
 * The notes field is read from the "data" key.
 */
public class NotesResponse {
    @SerialName("data")
    public List<StateNote> notes;
}
