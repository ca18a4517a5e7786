/*
 * Shows daily driving durations as a scrollable histogram on top of the shared histogram
 * statistics screen. Column values are formatted as time intervals and drawn in driving-time
 * colors, with a separate color for the selected column. Each day's value comes from the
 * drivingDurations list of a monthly report.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.dashboard.statistics.charts.ScrollableHistogramChartView;

import java.util.List;

public class DrivingDurationActivity extends HistogramStatisticsActivity {
    @Override
    protected void setupChartView (ScrollableHistogramChartView view) {
        view.setValueFormat (new DataFormats.TimeIntervalFormat (getApplicationContext ()));
        view.setColors (
                ContextCompat.getColor (view.getContext (), R.color.histogram_column_driving_time),
                ContextCompat.getColor (view.getContext (), R.color.histogram_selected_column_driving_time)
        );
    }

    @Override
    protected List<Double> selectDailyData (MonthlyReportsLoader.ReportData report) {
        // A null report yields a null list.
        return report == null ? null : report.drivingDurations;
    }
}
