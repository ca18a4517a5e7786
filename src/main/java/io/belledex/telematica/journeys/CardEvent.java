/*
 * Describes each kind of journey event card and how its text and icons are produced. Each
 * CardEventType constant holds three text functions, three drawable factories, a map path fill
 * color resource and a challenge flag. The text functions take a JourneyEvent and an optional
 * description string and return the title, the second line and the third line. The drawable
 * factories cover the card icon and the map marker in its normal and selected states. CardEvent
 * pairs a type with a begin and end index. The text functions read resources through
 * TelematicaApplication.instance, so that instance must exist before any of them is called.
 */
package io.belledex.telematica.journeys;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.SpeedingEventPenalty;
import io.belledex.telematica.utils.EventUtil;

import java.text.DateFormat;
import java.util.Date;

import rx.functions.Func1;
import rx.functions.Func2;

public class CardEvent {

    public enum CardEventType {
        /**
         * Start and Finish use the passed description as their title and a medium date with a
         * short time as their second line; they have no fill color (0) and cannot be challenged.
         */
        Start(startFinishTitle, startFinishDate, emptyFunc,
                CardEventDrawables.createDescriptionStartDrawable(),
                CardEventDrawables.createEventStartDrawable(false),
                CardEventDrawables.createEventStartDrawable(true),
                0, false),
        Finish(startFinishTitle, startFinishDate, emptyFunc,
                CardEventDrawables.createDescriptionFinishDrawable(),
                CardEventDrawables.createEventFinishDrawable(false),
                CardEventDrawables.createEventFinishDrawable(true),
                0, false),
        /**
         * Braking, Acceleration and Cornering show a fixed title, the event time joined with the
         * description, and an empty third line.
         */
        Braking(new EventTitle(R.string.journey_braking), eventDescription, emptyFunc,
                CardEventDrawables.createDescriptionBrakingDrawable(),
                CardEventDrawables.createEventBrakingDrawable(false),
                CardEventDrawables.createEventBrakingDrawable(true),
                R.color.mapPathBrakingColor, false),
        Acceleration(new EventTitle(R.string.journey_acceleration), eventDescription, emptyFunc,
                CardEventDrawables.createDescriptionAcceleratingDrawable(),
                CardEventDrawables.createEventAcceleratingDrawable(false),
                CardEventDrawables.createEventAcceleratingDrawable(true),
                R.color.mapPathAccelerationColor, false),
        Cornering(new EventTitle(R.string.journey_cornering), eventDescription, emptyFunc,
                CardEventDrawables.createDescriptionCorneringDrawable(),
                CardEventDrawables.createEventCorneringDrawable(false),
                CardEventDrawables.createEventCorneringDrawable(true),
                R.color.mapPathCorneringColor, false),
        /**
         * Speeding is the only type with canBeChallenged true, which is what lets
         * JourneyEventFragment show its challenge button.
         */
        Speeding(speedingTitle, speedingAddress, speedingDescription,
                CardEventDrawables.createDescriptionSpeedingDrawable(),
                CardEventDrawables.createEventSpeedingDrawable(false),
                CardEventDrawables.createEventSpeedingDrawable(true),
                R.color.mapPathSpeedingColor, true);


        /**
         * Each line function receives the event and the description, which may be null, and may
         * itself return null. JourneyEventFragment shows firstLine as the title, secondLine as the
         * place and thirdLine as the reason.
         */
        public final Func2<JourneyEvent, String, String> firstLine;
        public final Func2<JourneyEvent, String, String> secondLine;
        public final Func2<JourneyEvent, String, String> thirdLine;
        public final Func1<Context, Drawable> drawable;
        public final Func1<Context, Drawable> eventDrawable;
        public final Func1<Context, Drawable> selectedEventDrawable;
        /**
         * A value of 0 (Start, Finish) means no color resource.
         */
        public final int fillColorRes;
        public final boolean canBeChallenged;

        CardEventType(Func2<JourneyEvent, String, String> firstLine,
                      Func2<JourneyEvent, String, String> secondLine,
                      Func2<JourneyEvent, String, String> thirdLine,
                      Func1<Context, Drawable> drawable,
                      Func1<Context, Drawable> eventDrawable,
                      Func1<Context, Drawable> selectedEventDrawable,
                      int fillColorRes, boolean canBeChallenged) {
            this.firstLine = firstLine;
            this.secondLine = secondLine;
            this.thirdLine = thirdLine;
            this.drawable = drawable;
            this.eventDrawable = eventDrawable;
            this.selectedEventDrawable = selectedEventDrawable;
            this.fillColorRes = fillColorRes;
            this.canBeChallenged = canBeChallenged;

        }
    }


    final CardEventType cardEventType;
    final int beginIndex;
    final int endIndex;

    public CardEvent(CardEventType cardEventType, int beginIndex, int endIndex) {
        this.cardEventType = cardEventType;
        this.beginIndex = beginIndex;
        this.endIndex = endIndex;
    }

    /**
     * Ignores both arguments and returns the same string resource for every event.
     */
    private static final class EventTitle implements Func2<JourneyEvent, String, String> {

        final int resId;

        public EventTitle(int resId) {
            this.resId = resId;
        }

        @Override
        public String call(JourneyEvent event, String descr) {
            return TelematicaApplication.instance.getString(resId);
        }
    }

    /**
     * Supplies a null third line for every type except Speeding.
     */
    private static final Func2<JourneyEvent, String, String> emptyFunc = (t, d) -> null;

    private static final Func2<JourneyEvent, String, String> startFinishTitle = (t, descr) -> descr;

    private static final Func2<JourneyEvent, String, String> startFinishDate = (t, d) ->
    {
        // occurrenceTime is in seconds and is an int. The 1000L makes the multiplication long: for
        // example, 1,600,000,000 × 1000 would exceed the int maximum of 2,147,483,647.
        Date date = new Date(t.event.occurrenceTime * 1000L);
        // A new formatter is built on each call; DateFormat instances are not thread-safe and
        // carry the time zone set below.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
        // Formats in the journey's own time zone rather than the device default.
        df.setTimeZone(t.timeZone);
        return df.format(date);
    };

    private static final Func2<JourneyEvent, String, String> eventDescription = (t, descr) -> {
        Date date = new Date(t.event.occurrenceTime * 1000L);
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT);
        df.setTimeZone(t.timeZone);
        String date_string = TelematicaApplication.instance.getString(R.string.journey_event_time_fmt, df.format(date));
        // With no description the result is just the formatted time string; otherwise it is "time,
        // description", for example the time text followed by ", " and an address.
        return descr == null ? date_string : TextUtils.join(", ", new String[]{date_string, descr});
    };

    private static final Func2<JourneyEvent, String, String> speedingTitle =
            (t, descr) -> {
                int exceedSpd;
                // With a speeding penalty, the excess is speedLimitExceedingMax + speeding, for
                // example 10 + 5 = 15. Otherwise it is the larger of speed and maxSpeed minus the
                // road limit, for example max(72, 80) − 60 = 20. That result is zero or negative
                // when neither speed is above the limit.
                if (EventUtil.hasSpeedingPenalty(t.event)) {
                    SpeedingEventPenalty speedingInfo = t.event.penalties.speeding;
                    exceedSpd = speedingInfo.speedLimitExceedingMax + speedingInfo.speeding;
                } else {
                    int speeding = Math.max(t.event.speed, t.event.maxSpeed);
                    exceedSpd = speeding - t.event.roadInfo.speedLimit;
                }
                return TelematicaApplication.instance.getString(R.string.journey_speeding_title_fmt, exceedSpd);
            };

    /**
     * Passes the description through unchanged, so it is null when no description was given.
     */
    private static final Func2<JourneyEvent, String, String> speedingAddress = (t, descr) -> descr;

    private static final Func2<JourneyEvent, String, String> speedingDescription = (t, descr) -> {
        int speed;
        int speedLimit;
        // Rebuilds the driven speed so that speed − limit matches the number in speedingTitle. For
        // example, limit 50 + 10 + 5 gives 65 against 50. Without a penalty, the driven speed is
        // the larger of speed and maxSpeed, shown against roadInfo.speedLimit.
        if (EventUtil.hasSpeedingPenalty(t.event)) {
            SpeedingEventPenalty speedingInfo = t.event.penalties.speeding;
            speedLimit = speedingInfo.speedLimit;
            speed = speedLimit + speedingInfo.speedLimitExceedingMax + speedingInfo.speeding;
        } else {
            speed = Math.max(t.event.speed, t.event.maxSpeed);
            speedLimit = t.event.roadInfo.speedLimit;
        }
        return TelematicaApplication.instance.getString(R.string.journey_speeding_description_fmt, speed, speedLimit);
    };
}
