/*
 * Gathers the DataFormat subclasses that turn chart numbers into display text: cost with a
 * currency symbol, fuel, distance and time intervals. It also supplies the placeholder text used
 * where a value is absent.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;

import io.belledex.telematica.dashboard.statistics.charts.DataFormat;
import io.belledex.telematica.utils.Formatter;

import java.util.Currency;
import java.util.Locale;

public final class DataFormats {
    private DataFormats() {

    }

    /**
     * ReportsView uses this placeholder as the day-tab title when no report date is set.
     */
    public static String getNullValueText() {
        return "...";
    }

    public static class CostFormat extends DataFormat {
        public CostFormat(final String currency) {
            // The suffix handed to DataFormat is a space followed by the currency symbol, and
            // format places getValueSuffix(value) before the number.
            super(" " + suffix(currency));
        }

        private static String suffix(final String currency) {
            // A null code falls back to the ruble. Currency.getInstance throws
            // IllegalArgumentException for an unknown code, and the symbol depends on the default
            // locale.
            return Currency.getInstance(currency == null ? "RUB" : currency).getSymbol();
        }

        @Override
        public String format(final double value) {
            // The cast drops the fraction, so 149.9 is shown as 149.
            return String.format(Locale.getDefault(), "%s %d",
                    getValueSuffix(value), (int) value);
        }
    }

    public static class DecimalCostFormat extends CostFormat {
        public DecimalCostFormat() {
            super(null);
        }

        public DecimalCostFormat(final String currency) {
            super(currency);
        }

        @Override
        public String format(final double value) {
            // Rounds to two decimals using the default locale's separator, so 12.345 gives "12.35"
            // or "12,35".
            return String.format(Locale.getDefault(), "%s %.2f",
                    getValueSuffix(value), value);
        }
    }

    public static class FuelFormat extends DataFormat {
        private final Context mContext;

        public FuelFormat(final Context context) {
            mContext = context;
        }

        @Override
        public String format(final double value) {
            return Formatter.formatFuel(mContext, value);
        }
    }

    public static class DistanceFormat extends DataFormat {
        private final Context mContext;

        public DistanceFormat(final Context context) {
            mContext = context;
        }

        @Override
        public String format(final double value) {
            // The value is truncated to an int before Formatter sees it, so 12.9 is passed as 12.
            return Formatter.formatDistance(mContext, (int)value);
        }
    }

    public static class TimeIntervalFormat extends DataFormat {
        private final Context mContext;

        public TimeIntervalFormat(final Context context) {
            mContext = context;
        }

        @Override
        public String format(final double value) {
            // The value is truncated to an int before Formatter sees it.
            return Formatter.formatTimeInterval(mContext, (int)value);
        }
    }
}
