/*
 * Histogram card set up for mileage, with its own title, per-day average label and column colors.
 * Values are shown through DistanceFormat.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;

public class MileageView extends HistogramView {
    public MileageView(final Context context) {
        this(context, null);
    }

    public MileageView(final Context context, final AttributeSet attrs) {
        super(context, attrs,
                R.string.chart_title_mileage, R.string.chart_description_average_per_day_he,
                ContextCompat.getColor(context, R.color.histogram_column_mileage),
                ContextCompat.getColor(context, R.color.histogram_selected_column_mileage),
                new DataFormats.DistanceFormat(context));
    }
}
