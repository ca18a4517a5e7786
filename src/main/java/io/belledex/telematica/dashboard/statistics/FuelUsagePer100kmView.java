/*
 * Card that plots fuel usage per 100 km on a gradient chart, with the average shown as the big
 * description text. The caller supplies the average together with the series.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.charts.DataFormat;
import io.belledex.telematica.dashboard.statistics.charts.GradientChartView;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class FuelUsagePer100kmView extends DefaultStatisticsView {
    /**
     * Assigned in addContentView during the base constructor; it has no initializer, so that value
     * is kept.
     */
    private GradientChartView mChartView;
    private DataFormat mValueFormat;

    public FuelUsagePer100kmView(final Context context) {
        this(context, null);
    }

    public FuelUsagePer100kmView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        mValueFormat = new DataFormats.FuelFormat(context);
        getTitleView().setText(R.string.chart_title_fuel_usage_per_100km);
        getSmallDescriptionView().setText(R.string.chart_description_average);

        mChartView.setValueFormat(mValueFormat);
    }

    @Override
    protected void addContentView(final ViewGroup contentContainer) {
        contentContainer.addView(mChartView = new GradientChartView(getContext()));
    }

    /**
     * The caller's averageValue is passed to the chart and also formatted into the big
     * description, so the two always match.
     */
    public final void setData(final Date todayDate, final List<Double> values,
                              final double averageValue) {
        mChartView.setData(todayDate, values, averageValue);
        getBigDescriptionView().setText(mValueFormat.format(averageValue));
    }

    /**
     * Only the chart receives the zone; the description text does not depend on it.
     */
    public final void setTimeZone(final TimeZone timeZone) {
        mChartView.setTimeZone(timeZone);
    }
}
