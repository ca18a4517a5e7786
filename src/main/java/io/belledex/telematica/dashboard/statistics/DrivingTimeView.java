/*
 * Histogram card set up for driving time, with its own title, per-day average label and column
 * colors. Values are shown through TimeIntervalFormat.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;

public class DrivingTimeView extends HistogramView {
    public DrivingTimeView(final Context context) {
        this(context, null);
    }

    public DrivingTimeView(final Context context, final AttributeSet attrs) {
        super(context, attrs,
                R.string.chart_title_driving_time, R.string.chart_description_average_per_day_it,
                ContextCompat.getColor(context, R.color.histogram_column_driving_time),
                ContextCompat.getColor(context, R.color.histogram_selected_column_driving_time),
                new DataFormats.TimeIntervalFormat(context));
    }
}
