/*
 * Reads driving-penalty data from journey events and turns an event array into the card list for a
 * journey. The has*Penalty checks guard each level of the null chain, and the non-zero variants
 * build on them, so makeCardEvents needs no null checks of its own for events or penalties.
 */
package io.belledex.telematica.utils;

import io.belledex.telematica.entities.Event;
import io.belledex.telematica.journeys.CardEvent;

import java.util.ArrayList;
import java.util.List;

public final class EventUtil {

    public static final double LATLON_COEFF = 10000000.0;

    public static boolean hasAcceleratingPenalty(Event event) {
        return event != null &&
                event.penalties != null &&
                event.penalties.accelerating != null;
    }

    public static boolean hasBrakingPenalty(Event event) {
        return event != null &&
                event.penalties != null &&
                event.penalties.braking != null;
    }

    public static boolean hasCorneringPenalty(Event event) {
        return event != null &&
                event.penalties != null &&
                event.penalties.cornering != null;
    }

    public static boolean hasNonZeroAcceleratingPenalty(Event event) {
        // Short-circuit evaluation reads the penalty value only after the null chain has passed.
        return hasAcceleratingPenalty(event) &&
                event.penalties.accelerating.penalty > 0;
    }

    public static boolean hasNonZeroBrakingPenalty(Event event) {
        return hasBrakingPenalty(event) &&
                event.penalties.braking.penalty > 0;
    }

    public static boolean hasNonZeroCorneringPenalty(Event event) {
        return hasCorneringPenalty(event) &&
                event.penalties.cornering.penalty > 0;
    }

    public static boolean hasNonZeroSpeedingPenalty(Event event) {
        return hasSpeedingPenalty(event) &&
                event.penalties.speeding.penalty > 0;
    }

    public static boolean hasSpeedingPenalty(Event event) {
        return event != null &&
                event.penalties != null &&
                event.penalties.speeding != null;
    }

    /**
     * Starts with a Start card at index 0 and ends with a Finish card at the last index, with one
     * card between for each event that has a non-zero penalty. When an event has several, the
     * first in the order accelerating, braking, cornering, speeding wins: braking 3 with speeding
     * 5 gives only a Braking card.
     */
    public static List<CardEvent> makeCardEvents(Event[] events) {
        List<CardEvent> cardEventList = new ArrayList<>();
        cardEventList.add(new CardEvent(CardEvent.CardEventType.Start, 0, 0));

        for (int i = 0; i != events.length; ++i) {
            Event event = events[i];

            CardEvent.CardEventType type = null;

            if (EventUtil.hasNonZeroAcceleratingPenalty(event)) {
                type = CardEvent.CardEventType.Acceleration;
            } else if (EventUtil.hasNonZeroBrakingPenalty(event)) {
                type = CardEvent.CardEventType.Braking;
            } else if (EventUtil.hasNonZeroCorneringPenalty(event)) {
                type = CardEvent.CardEventType.Cornering;
            } else if (EventUtil.hasNonZeroSpeedingPenalty(event)) {
                type = CardEvent.CardEventType.Speeding;
            }

            if (type != null) {
                // The event's array index is both the start and the end of the card.
                cardEventList.add(new CardEvent(type, i, i));
            }
        }

        // length - 1 is used directly, so an empty array gives Finish indices of -1.
        cardEventList.add(new CardEvent(CardEvent.CardEventType.Finish, events.length - 1, events.length - 1));

        return cardEventList;
    }
}
