package io.belledex.telematica.entities;

import serialization.SerialName;

import java.io.Serializable;

public final class JourneyMessage implements Serializable {
    public Journey journey;
    public Scoring scoring;

    /**
     * journeyId is read and written under the name "id".
     */
    @SerialName(value = "id")
    public long journeyId;
}
