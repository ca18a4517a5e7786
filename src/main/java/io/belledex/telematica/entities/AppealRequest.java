/*
 * Carries an appeal against one event of a journey, built in a single step by the constructor that
 * sets all four fields.
 */
package io.belledex.telematica.entities;

public final class AppealRequest {

    public long journeyId;
    public long eventId;
    public String comment;
    public String type;

    public AppealRequest(long journeyId, long eventId, String comment, String type) {
        this.journeyId = journeyId;
        this.eventId = eventId;
        this.comment = comment;
        this.type = type;
    }
}
