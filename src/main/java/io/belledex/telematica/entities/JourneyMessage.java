/*
 * Serializable pair of a journey and its scoring, with the JSON id key read into journeyId.
 */
package io.belledex.telematica.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class JourneyMessage implements Serializable {
    public Journey journey;
    public Scoring scoring;

    @SerializedName(value = "id")
    public long journeyId;
}
