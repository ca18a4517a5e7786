/*
 * Pairs an event with the time zone used to format its times.
 */
package io.belledex.telematica.journeys;

import io.belledex.telematica.entities.Event;

import java.util.TimeZone;

class JourneyEvent {
    public Event event;
    public TimeZone timeZone;
}
