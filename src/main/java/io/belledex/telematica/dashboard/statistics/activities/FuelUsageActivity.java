/*
 * Daily fuel-usage histogram: HistogramStatisticsActivity receives the per-day fuel usages from
 * each month's report and a chart set up with fuel formatting and the fuel-usage column colours.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.dashboard.statistics.charts.ScrollableHistogramChartView;

import java.util.List;

public class FuelUsageActivity extends HistogramStatisticsActivity {

    @Override
    protected List<Double> selectDailyData(MonthlyReportsLoader.ReportData reportData) {
        // A missing report yields null daily data instead of an exception.
        return (reportData == null ? null : reportData.fuelUsages);
    }

    @Override
    protected void setupChartView(ScrollableHistogramChartView chartView) {
        chartView.setValueFormat(new DataFormats.FuelFormat(getApplicationContext()));
        chartView.setColors(
                ContextCompat.getColor(chartView.getContext(), R.color.histogram_column_fuel_usage),
                ContextCompat.getColor(chartView.getContext(), R.color.histogram_selected_column_fuel_usage));
    }
}
