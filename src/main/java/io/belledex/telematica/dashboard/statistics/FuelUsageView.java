/*
 * Histogram card set up for fuel usage, with its own title, per-day average label and column
 * colors. Values are shown through FuelFormat.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;

public class FuelUsageView extends HistogramView {

    public FuelUsageView(final Context context) {
        this(context, null);
    }

    public FuelUsageView(final Context context, final AttributeSet attrs) {
        super(context, attrs,
                R.string.chart_title_fuel_usage, R.string.chart_description_average_per_day_he,
                ContextCompat.getColor(context, R.color.histogram_column_fuel_usage),
                ContextCompat.getColor(context, R.color.histogram_selected_column_fuel_usage),
                new DataFormats.FuelFormat(context));
    }
}
