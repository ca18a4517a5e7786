/*
 * Static helpers that turn raw values into display text: distances, fuel, scores, durations, phone
 * numbers, plate numbers and a padded code. Most of them read a format string from resources
 * through the Context and fill it. Plate formatting splits on letter/digit boundaries using the
 * regex constants and its two private checks. The String phone overload screens its input and
 * hands it to the long overload, which does the grouping.
 */
package io.belledex.telematica.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import io.belledex.telematica.R;

import java.util.Locale;

/**
 * String format utilities.
 */
public class Formatter {

    /**
     * Seven characters: three capital letters, a digit, a letter and two digits; the length check
     * forces each group to match once.
     */
    private static final String REGEX_BRAZIL_NUMBER_1 = "^([A-Z]{3})+([0-9]{1})+([A-Z]{1})+([0-9]{2})$";
    private static final String REGEX_BRAZIL_NUMBER_2 = "^([A-Z]{3})+([-]{1})+([0-9]{4})$";
    /**
     * Splits at each digit/non-digit boundary: "A123BC77" gives A, 123, BC, 77.
     */
    private static final String REGEX_SPLIT_NUMBER = "(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)";
    private static final String REGEX_CHECK_NUMBER = "-?\\d+(\\.\\d+)?";
    private static final int MIN_SECTIONS_COUNT = 3;

    public static String formatDistance(Context context, long distance) {
        // Under 1000 the value is shown in metres, otherwise in kilometres with a fraction, e.g.
        // 1500 gives 1.5; the variant without floating point truncates, so 1999 gives 1.
        if (distance < 1_000) {
            return String.format(context.getString(R.string.meters_fmt), distance);
        } else {
            return String.format(context.getString(R.string.km_fmt), (double) distance / 1_000);
        }
    }

    public static String formatDistanceWithoutFloatingPoint(Context context, long distance) {
        if (distance < 1_000) {
            return formatDistance(context, distance);
        } else {
            return String.format(context.getString(R.string.km_fmt_without_floating_point),
                    distance / 1_000);
        }
    }

    public static String formatFuel(Context context, double amount) {
        return context.getString(R.string.l_fmt, amount);
    }

    public static String formatFuelEconomy(Context context, float amount) {
        return context.getString(R.string.l_100km_fmt, amount);
    }

    public static String formatIfFullPhoneNumber(Context context, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) return phoneNumber;

        String digits = getDigitsOnly(phoneNumber);

        // Input with any non-digit character is treated as already formatted and returned as
        // typed; so is a leading zero, which parsing to long would drop.
        if (!phoneNumber.equals(digits)) return phoneNumber;

        if (phoneNumber.charAt(0) == '0') return phoneNumber;

        return formatIfFullPhoneNumber(context, Long.valueOf(phoneNumber));
    }

    public static String formatQuantity(Context context, int zeroResId, int pluralResId, int quantity) {
        Resources res = context.getResources();

        if (quantity == 0) {
            return res.getString(zeroResId);
        } else {
            return res.getQuantityString(pluralResId, quantity, quantity);
        }
    }

    public static String formatScoreGrade(Context context, int score) {
        // Bands: 0 very bad, below 60 bad, 60–79 normal, 80–89 good, 90–99 very good, 100 and
        // above excellent.
        int resId =
                score == 0 ? R.string.score_grade_very_bad :
                        score < 60 ? R.string.score_grade_bad :
                                score < 80 ? R.string.score_grade_normal :
                                        score < 90 ? R.string.score_grade_good :
                                                score < 100 ? R.string.score_grade_very_good :
                                                        R.string.score_grade_excellent;
        return context.getString(resId);
    }

    @SuppressLint("DefaultLocale")
    public static String formatTime(long seconds) {
        // Minutes are not wrapped into hours: 125 gives 02:05, 3600 gives 60:00.
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTimeInterval(Context context, int intervalInSeconds) {
        int totalMinutes = intervalInSeconds / 60;
        int totalHours = totalMinutes / 60;
        int totalDays = totalHours / 24;

        int minutes = totalMinutes % 60;
        int hours = totalHours % 24;

        // Seconds are dropped: 90061 s is 1 day 1 hour, 3700 s is 1 hour 1 minute, and anything
        // under 60 s is 0 minutes.
        if (totalDays > 0) {
            return String.format(context.getString(R.string.d_hr_fmt), totalDays, hours);
        } else if (hours > 0) {
            return String.format(context.getString(R.string.hr_min_fmt), hours, minutes);
        } else {
            return String.format(context.getString(R.string.min_fmt), minutes);
        }
    }

    public static String getCarNumber(String carNumber) {
        if (carNumber == null) return null;
        if (isBrazilianCarNumber(carNumber)) return carNumber;

        String noSpace = carNumber.replace(" ", "");
        String[] numbers = noSpace.split(REGEX_SPLIT_NUMBER);

        boolean isDrawLine = isDrawLine(numbers);

        int drawLineIndex = numbers.length > 0 ? numbers.length - 1 : numbers.length;

        StringBuilder sb = new StringBuilder();

        // Sections are joined by spaces, and the last one gets a bar before it when isDrawLine
        // holds: "A 123 BC 77" becomes "A 123 BC | 77", while "A123BC" becomes "A 123 BC".
        for (int i = 0; i < numbers.length; i++) {
            if (i == drawLineIndex) {
                if (isDrawLine) {
                    sb.append("| ");
                    sb.append(numbers[i]);
                } else {
                    sb.append(numbers[i]);
                }
            } else {
                sb.append(numbers[i]).append(" ");
            }
        }

        return sb.toString();
    }

    public static String getComplect(int complectNumber) {
        StringBuilder sb = new StringBuilder(Integer.toString(complectNumber));
        // Left-pads to six digits, so 42 becomes LUV-000042.
        while (sb.length() < 6) {
            sb.insert(0, "0");
        }
        sb.insert(0, "LUV-");
        return sb.toString();
    }

    public static String getDigitsOnly(String phoneNumber) {
        return TextUtils.isEmpty(phoneNumber) ? phoneNumber : phoneNumber.replaceAll("[^0-9]+", "");
    }

    private static boolean isBrazilianCarNumber(String s) {
        return (s.length() == 7 && s.matches(REGEX_BRAZIL_NUMBER_1))
                ||
                (s.length() == 8 && s.matches(REGEX_BRAZIL_NUMBER_2));
    }

    private static boolean isDrawLine(String[] numbers) {
        int length = numbers.length;
        // Requires at least four sections ending in a number, which may be signed or decimal.
        return length > MIN_SECTIONS_COUNT && numbers[length - 1].matches(REGEX_CHECK_NUMBER);
    }

    public static String nameOrEmpty(String name) {
        return name == null ? "" : name + " ";
    }

    public static String scoreTextDisplayFormat(int scoreValue) {
        int intVal = scoreValue;
        if ((intVal == 100)) return "10";
        String format = "%.1f";
        // Shows the 0–100 score on a ten-point scale: 85 gives 8.5 and 70 gives 7; Locale.ENGLISH
        // keeps the separator a dot.
        if (intVal % 10 == 0) format = "%.0f";
        return String.format(Locale.ENGLISH, format, intVal / 10.0f);
    }

    public static String formatIfFullPhoneNumber(Context context, long phoneNumber){
        String temp = String.valueOf(phoneNumber);
        err:
        {
            // Only 11-digit numbers starting with 7 or 8 are grouped; other input exits the
            // labelled block and is returned as plain digits.
            if (temp.length() != 11) break err;
            if (temp.charAt(0) != '7' && temp.charAt(0) != '8') break err;

            StringBuilder sb = new StringBuilder();
            if (temp.charAt(0) == '7') sb.append('+');
            for (int i = 0, l = temp.length(); i != l; ++i) {
                sb.append(temp.charAt(i));
                // Spaces after indices 0, 3, 6 and 8 turn 79161234567 into +7 916 123 45 67; a
                // leading 8 gets no plus.
                if (i == 0 || i == 3 || i == 6 || i == 8) sb.append(' ');
            }
            temp = sb.toString();
        }
        return temp;
    }

}
