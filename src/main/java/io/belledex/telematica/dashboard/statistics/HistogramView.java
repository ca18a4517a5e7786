/*
 * Base for histogram cards: a subclass passes a title, a description label, column and
 * selected-column colors, and a value format. The HistogramChartView computes the average itself
 * and reports it through AverageListener. The big description text therefore follows the chart's
 * average and is never set by setData directly.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import io.belledex.telematica.dashboard.statistics.charts.DataFormat;
import io.belledex.telematica.dashboard.statistics.charts.HistogramChartView;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HistogramView extends DefaultStatisticsView {
    /**
     * Assigned in addContentView during the base constructor; it has no initializer, so that value
     * is kept.
     */
    private HistogramChartView mChartView;
    private final DataFormat mValueFormat;

    protected HistogramView(final Context context, final AttributeSet attrs,
                               final int titleResId,
                               final int descriptionResId,
                               final int columnColor, final int selectedColumnColor,
                               final DataFormat valueFormat) {
        super(context, attrs);

        getTitleView().setText(titleResId);
        getSmallDescriptionView().setText(descriptionResId);
        mValueFormat = valueFormat;

        // The listener reads mValueFormat each time it fires, so the field is set before the
        // listener is attached.
        mChartView.setAverageListener(new HistogramChartView.AverageListener() {
            @Override
            public final void onAverageChanged(double average) {
                getBigDescriptionView().setText(mValueFormat.format(average));
            }
        });
        mChartView.setValueFormat(valueFormat);
        mChartView.setColors(columnColor, selectedColumnColor);
    }

    @Override
    protected void addContentView(final ViewGroup contentContainer) {
        contentContainer.addView(mChartView = new HistogramChartView(getContext()));
    }

    /**
     * dateOfNewestElement is the date of the last value in the list, and the chart dates the other
     * values from it.
     */
    public final void setData(final Date dateOfNewestElement, final List<Double> values) {
        mChartView.setData(dateOfNewestElement, values);
    }

    public final void setTimeZone(final TimeZone timeZone) {
        mChartView.setTimeZone(timeZone);
    }
}
