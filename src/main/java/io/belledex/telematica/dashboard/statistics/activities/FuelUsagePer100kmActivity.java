/*
 * Gradient chart of daily fuel use per 100 km: GradientStatisticsActivity receives the per-day
 * values from each month's report, a marked value from the report summary, and fuel formatting for
 * the chart.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.dashboard.statistics.charts.ScrollableGradientChartView;

import java.util.List;

public class FuelUsagePer100kmActivity extends GradientStatisticsActivity {

    @Override
    protected Double calcMarkedValue(MonthlyReportsLoader.ReportData reportData) {
        // Null when either the report or its summary is missing.
        if (reportData != null && reportData.summary != null) {
            return reportData.summary.fuelUsagePer100km;
        }
        return null;
    }

    @Override
    protected List<Double> selectDailyData(MonthlyReportsLoader.ReportData reportData) {
        return (reportData == null ? null : reportData.fuelUsagesPer100km);
    }

    @Override
    protected void setupChartView(ScrollableGradientChartView chartView) {
        chartView.setValueFormat(new DataFormats.FuelFormat(getApplicationContext()));
    }
}
