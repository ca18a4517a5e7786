/*
 * Formats and parses the app's timestamps, which arrive as int epoch seconds or UTC strings, for
 * journey lists, titles and date pickers. Most display methods funnel into getFormattedString.
 * That method applies an explicit pattern only when the given zone's raw offset differs from the
 * device's, and otherwise falls back to the platform's relative date-time text. Today and
 * yesterday titles compare calendar days through isSameDay. The month helpers count months since a
 * fixed first backend date and move a Calendar to a month's first or last millisecond, changing
 * the Calendar passed in. Each call builds its own SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package io.belledex.telematica.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TimeZones;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import rx.functions.Action1;

public class DateUtil {

    /**
     * The leading space lets the time be appended straight after an address, as addressAndTime
     * does; when the zones match, the platform relative text is returned and this pattern goes
     * unused.
     */
    public static CharSequence JourneyDate(Context context, TimeZone timeZone, int epochSeconds) {
        return getFormattedString(context, timeZone, epochSeconds, " H:mm");
    }

    public static CharSequence JourneyDateTitle(Context context, TimeZone timeZone, int epochSeconds) {
        Calendar eventDateCalendar = Calendar.getInstance();
        // Multiplying by 1000L widens to long before the product; in int, any value past
        // 2,147,483,647 ms (about 24.8 days) would overflow.
        eventDateCalendar.setTimeInMillis(epochSeconds * 1000L);
        Calendar currentDateCalendar = Calendar.getInstance();
        Calendar yesterdayCalendar = (Calendar) currentDateCalendar.clone();
        yesterdayCalendar.add(Calendar.DATE, -1);

        // Today and yesterday are judged with device-zone calendars, while the fallback pattern
        // below uses the supplied zone when its offset differs.
        if (isSameDay(currentDateCalendar, eventDateCalendar)) {
            return context.getString(R.string.today) + android.text.format.DateFormat.format(", H:mm", eventDateCalendar);
        } else if (isSameDay(yesterdayCalendar, eventDateCalendar)) {
            return context.getString(R.string.yesterday) + android.text.format.DateFormat.format(", H:mm", eventDateCalendar);
        } else {
            return getFormattedString(context, timeZone, epochSeconds, "d MMMM, H:mm");
        }
    }

    /**
     * Builds one line of address then time and greys only the time, whose span starts at
     * address.length(); a 10-character address gets the span from index 10 to the end.
     */
    public static CharSequence addressAndTime(@NonNull Context context, @NonNull String address, int epochSeconds, int drivingOffset) {
        TimeZones timeZoneProvider = new TimeZones();
        TimeZone currentTimeZone = timeZoneProvider.getDeviceTimeZone(drivingOffset);

        CharSequence timeString = JourneyDate(context, currentTimeZone, epochSeconds);
        Spannable timeLine = new SpannableString(address + timeString);
        timeLine.setSpan(new ForegroundColorSpan(Color.GRAY), address.length(), timeLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return timeLine;
    }

    /**
     * Buckets the age with truncating integer division: 59 s gives the under-a-minute string, 7300
     * s gives 7300/3600 = 2 followed by the hours string, and 200000 s gives 2 days. A future
     * timestamp makes diff negative and so also gives the under-a-minute string.
     */
    public static String dateAgoTimeString(Context context, TimeZone timeZone, int epochSeconds) {
        long timeSince1970 = System.currentTimeMillis() / 1000;

        long diff = timeSince1970 - epochSeconds;
        if (diff < 60) {
            return context.getString(R.string.less_minutes);
        }

        if (diff < 3600) {
            return diff / 60 + context.getString(R.string.minutes);
        }

        if (diff < 86400) {
            return diff / 3600 + context.getString(R.string.hours);
        }

        return diff / 86400 + context.getString(R.string.days);
    }

    @Nullable
    public static Date dateFromString(@NonNull String dateString) {
        //2016-01-01T18:31:00.000Z
        try {
            // Z is quoted as a literal, so the zone is pinned to UTC on the next line; input that
            // does not match returns null instead of throwing.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));

            return parser.parse(dateString);
        } catch (ParseException ignored) {

        }

        return null;
    }

    public static String formatToDayDate(Date date, TimeZone timeZone) {
        // Renders only the calendar day in the given zone, so one instant can fall on different
        // days for different zones.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }

    public static Date getFirstBackendDate() {
        // Built at midnight in the device default zone, so the exact instant depends on that zone.
        GregorianCalendar calendar = new GregorianCalendar(2015, Calendar.SEPTEMBER, 1);
        return calendar.getTime();
    }

    /**
     * Uses the pattern only when a zone is given and its raw offset differs from the device
     * default; otherwise it returns DateUtils relative text for the event against now with day
     * transition resolution, ignoring the pattern. Raw offsets leave out daylight saving, so zones
     * that differ only in DST rules take the relative branch.
     */
    private static CharSequence getFormattedString(Context context, TimeZone timeZone, int epochSeconds, String format) {
        long eventTime = epochSeconds * 1000L;

        TimeZone deviceTimeZone = TimeZone.getDefault();

        if ((timeZone != null) && (timeZone.getRawOffset() != deviceTimeZone.getRawOffset())) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            dateFormat.setTimeZone(timeZone);
            return dateFormat.format(new Date(eventTime));
        } else {
            return DateUtils.getRelativeDateTimeString(context, eventTime, 0L, DateUtils.DAY_IN_MILLIS, 0);
        }
    }

    /**
     * A Calendar in tz makes the current year and month be read in that zone.
     */
    public static int getMonthsCountSinceFirstBackendDate(TimeZone tz) {
        Calendar calendar = GregorianCalendar.getInstance(tz);
        return getMonthsCountSinceFirstBackendDate(calendar);
    }

    @Nullable
    public static String parseFromDayDate(String eventTimeBackendString) {
        try {
            // Parses a four-digit year, month and day and re-renders them as day, full month name
            // and year; input that does not match gives null.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

            return dateFormat.format(parser.parse(eventTimeBackendString));
        } catch (ParseException ignored) {
        }

        return null;
    }

    public static CharSequence relativeDateTimeString(Context context, int epochSeconds) {
        // Passing the device zone makes getFormattedString see equal raw offsets, so the platform
        // relative text is returned and this pattern is not applied.
        return getFormattedString(context, TimeZone.getDefault(), epochSeconds, "H:mm, d MMMM");
    }

    public static CharSequence relativeDayTimeString(Context context, TimeZone timeZone, int epochSeconds) {
        CharSequence charSequence = getFormattedString(context, timeZone, epochSeconds, "EEEE, d MMMM");
        // Upper-cases the first character, which matters where the locale writes weekday names in
        // lower case; an empty result is returned as is, so charAt(0) is never called on it.
        return (charSequence.length() == 0)
                ? charSequence
                : Character.toUpperCase(charSequence.charAt(0)) + charSequence.subSequence(1, charSequence.length()).toString();
    }

    public static CharSequence relativeTimeString(Context context, TimeZone timeZone, int epochSeconds) {
        CharSequence charSequence = getFormattedString(context, timeZone, epochSeconds, "dd-MM-yyyy, HH:mm");
        return (charSequence.length() == 0)
                ? charSequence
                : Character.toUpperCase(charSequence.charAt(0)) + charSequence.subSequence(1, charSequence.length()).toString();
    }

    /**
     * Moves the calendar in place to the first millisecond of its current month, keeping year,
     * month and zone.
     */
    public static void setBeginOfMonth(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static void setEndOfMonth(Calendar calendar) {
        // getActualMaximum reads the calendar's current month, so a leap-year February gives 29
        // and April gives 30, ending on that month's last millisecond.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }

    public static void showDataPickerDialog(Calendar calendar, final Context context, Action1<Calendar> onSelect) {
        // A null calendar starts the picker at today; otherwise the caller's Calendar is updated
        // in place and that same instance goes to onSelect, keeping its time-of-day fields.
        if (calendar == null)
            calendar = Calendar.getInstance();
        Calendar date = calendar;
        DatePickerDialog datePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                date.set(Calendar.YEAR, year);
                date.set(Calendar.MONTH, month);
                date.set(Calendar.DAY_OF_MONTH, day);
                onSelect.call(date);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps selection at the current instant, so future days cannot be picked.
        datePicker.getDatePicker().setMaxDate(new Date().getTime());
        datePicker.show();

    }

    public static String stringFromDate(Date date) {
        //2016-01-01T18:31:00.000Z
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        // Formats in UTC so the literal Z suffix matches the instant, mirroring dateFromString.
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));

        return parser.format(date);
    }

    public static int getMonthsCountSinceFirstBackendDate(Calendar currentCalendar) {
        // Cloned so setTime below does not move the caller's calendar, while both readings keep
        // its zone.
        Calendar calendar = (Calendar)currentCalendar.clone();

        // Year*12+month makes the difference exact across year boundaries; the +1 counts the first
        // backend month as 1, so the following month gives 2.
        int currentMonth = calendar.get(Calendar.YEAR)*12 + calendar.get(Calendar.MONTH);
        calendar.setTime(getFirstBackendDate());
        int firstEventMonth = calendar.get(Calendar.YEAR)*12 + calendar.get(Calendar.MONTH);

        return currentMonth - firstEventMonth + 1;
    }

    public static CharSequence relativeDateTimeString(Context context, int epochSeconds, TimeZone timeZone) {
        // A null zone falls back to the device zone, which again leads to the platform relative
        // text.
        return getFormattedString(context,
                (timeZone == null) ? TimeZone.getDefault() : timeZone, epochSeconds, "H:mm, d MMMM");
    }

    /**
     * When the zone's raw offset differs from the device's, gives the start as today, yesterday or
     * a dated form, then an en dash and the end's H:mm, both in the given zone; otherwise returns
     * only the start as platform relative text and ignores endEpochSeconds.
     */
    public static CharSequence relativeDateTimeString(Context context, TimeZone timeZone, int epochSeconds, int endEpochSeconds) {
        Date dateCurrent = new Date(epochSeconds * 1000L);
        // eventCalendar stays in the device zone, so the today and yesterday tests use device days
        // even though times print in timeZone.
        Calendar eventCalendar = Calendar.getInstance();
        eventCalendar.setTime(dateCurrent);
        Date dateEnd = new Date(endEpochSeconds * 1000L);
        SimpleDateFormat timeFormatter = new SimpleDateFormat("H:mm", Locale.getDefault());
        timeFormatter.setTimeZone(timeZone);

        TimeZone deviceTimeZone = TimeZone.getDefault();

        if ((timeZone != null) && (timeZone.getRawOffset() != deviceTimeZone.getRawOffset())) {
            String time;
            Calendar currentCalendar = Calendar.getInstance();
            Calendar yesterdayCalendar = (Calendar) currentCalendar.clone();
            yesterdayCalendar.add(Calendar.DATE, -1);
            if (isSameDay(currentCalendar, eventCalendar))
                time = context.getString(R.string.today) + ", " + timeFormatter.format(dateCurrent);
            else if (isSameDay(yesterdayCalendar, eventCalendar))
                time = context.getString(R.string.yesterday) + ", " + timeFormatter.format(dateCurrent);
            else
                time = String.valueOf(getFormattedString(context, timeZone, epochSeconds, "d MMMM, H:mm"));

            return time + " \u2013 " + timeFormatter.format(dateEnd);
        } else {
            return DateUtils.getRelativeDateTimeString(context, dateCurrent.getTime(), 0L, DateUtils.DAY_IN_MILLIS, 0);
        }
    }

    public static String stringFromDate(Date date, TimeZone timeZone) {
        //2016-01-01T18:31:00.000Z

        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        parser.setTimeZone(timeZone);
        parser.setTimeZone(TimeZone.getTimeZone("UTC"));

        return parser.format(date);
    }

    // Compares the calendar day including the year, not just the day of month
    private static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
