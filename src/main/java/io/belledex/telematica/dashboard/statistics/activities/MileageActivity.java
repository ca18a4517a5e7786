/*
 * Daily mileage histogram: formats values as distances, colours plain and selected columns with
 * the mileage colours, and feeds the chart the per-day distance series of a monthly report.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.dashboard.statistics.charts.ScrollableHistogramChartView;

import java.util.List;

public class MileageActivity extends HistogramStatisticsActivity {
    @Override
    protected void setupChartView(ScrollableHistogramChartView chartView) {
        chartView.setValueFormat(new DataFormats.DistanceFormat(getApplicationContext()));
        chartView.setColors(ContextCompat.getColor(chartView.getContext(), R.color.histogram_column_mileage),
                ContextCompat.getColor(chartView.getContext(), R.color.histogram_selected_column_mileage));
    }

    @Override
    protected List<Double> selectDailyData(MonthlyReportsLoader.ReportData reportData) {
        // A missing report yields no series instead of an exception.
        return reportData == null ? null : reportData.mileages;
    }
}
