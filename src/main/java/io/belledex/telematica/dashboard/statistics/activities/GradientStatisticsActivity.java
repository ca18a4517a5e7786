/*
 * Shows one daily series for a car device, month by month, as a scrollable gradient chart above a
 * reports panel, with subclasses choosing the series and styling the chart. setupMainContent
 * inflates the views and wires the chart's selection listener; onCreate then creates the
 * MonthlyReportsLoader and seeds the chart with one empty item per day of every available month.
 * Picking a chart item asks the loader for that month and its neighbours. Each finished load fills
 * the chart with values and refreshes the loading indicator, average marker and day/month report
 * panel, and pausing cancels pending loads.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AnimRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.ReportsView;
import io.belledex.telematica.dashboard.statistics.charts.ScrollableGradientChartView;
import io.belledex.telematica.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class GradientStatisticsActivity extends MonthlyStatisticsActivity
{
    /**
     * Created in onCreate, while the three view fields below are assigned in setupMainContent;
     * every update method assumes both have already happened.
     */
    private MonthlyReportsLoader mReportsLoader;
    private View mLoadingView;
    private ScrollableGradientChartView mChartView;
    private ReportsView mReportsView;

    /**
     * onFinishReportLoading maps the first returned value to the report's fromDate and each later
     * value to the following day, so the list must be in day order.
     */
    protected abstract List<Double> selectDailyData(@NonNull MonthlyReportsLoader.ReportData reportData);
    protected abstract void setupChartView(@NonNull ScrollableGradientChartView chartView);

    /**
     * Compares only the year and month fields of the calendar from getDeviceCalendar, reusing one
     * instance for both dates; a null on either side gives false, which callers treat as a month
     * change.
     */
    private boolean areSameMonths(@Nullable final Date d1, @Nullable final Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }

        final Calendar calendar = getDeviceCalendar();

        calendar.setTime(d1);
        final int y1 = calendar.get(Calendar.YEAR);
        final int m1 = calendar.get(Calendar.MONTH);

        calendar.setTime(d2);
        final int y2 = calendar.get(Calendar.YEAR);
        final int m2 = calendar.get(Calendar.MONTH);

        return y1 == y2 && m1 == m2;
    }

    @Nullable
    protected Double calcMarkedValue(@Nullable MonthlyReportsLoader.ReportData reportData) {
        final List<Double> dataItems = selectDailyData(reportData);
        if (dataItems == null || dataItems.isEmpty()) {
            return null;
        }

        double sum = 0;
        for (final Double value : dataItems) {
            sum += (value == null || value.isNaN()) ? 0 : value;
        }

        return sum / dataItems.size();
    }

    @NonNull
    private List<ScrollableGradientChartView.DataItem> createNullValueItems(@NonNull List<Date> dates) {
        final Calendar mCalendar = getDeviceCalendar();

        final List<ScrollableGradientChartView.DataItem> data = new ArrayList<>();
        for (final Date date : dates) {
            mCalendar.setTime(date);
            DateUtil.setEndOfMonth(mCalendar);
            final int daysInMonth = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            for (int i = 0; i != daysInMonth; i++) {
                data.add(new ScrollableGradientChartView.DataItem(mCalendar.getTime(), null));
                // Exactly daysInMonth steps are taken, so the walk stops on the first day and
                // never crosses into the previous month.
                mCalendar.add(Calendar.DATE, -1);
            }
        }

        return data;
    }

    /**
     * Requests the month containing date plus the months just before and after it in the available
     * list, so a neighbouring month is already loading when the user scrolls into it; e.g. at
     * position 0 only position 1 is added, and indices outside 0..getAvailableMonthsCount()-1 are
     * skipped.
     */
    private void ensureDataLoaded(Date date) {
        final Calendar calendar = getDeviceCalendar();
        calendar.setTime(date);
        // Reports are requested under the month start date, the same key updateReportsView and
        // updateMarkerValueView read them back with.
        DateUtil.setBeginOfMonth(calendar);

        final Date monthDate = calendar.getTime();
        mReportsLoader.ensureDataLoaded(monthDate);

        final int monthIndex = getMonthPosition(monthDate);
        if (monthIndex - 1 >= 0) {
            mReportsLoader.ensureDataLoaded(getMonthAtPosition(monthIndex - 1));
        }
        if (monthIndex + 1 < getAvailableMonthsCount()) {
            mReportsLoader.ensureDataLoaded(getMonthAtPosition(monthIndex + 1));
        }

        // The requests may have started tasks, so the indicator is refreshed now instead of
        // waiting for a load to finish.
        updateLoadingView();
    }

    /**
     * The indicator, marker and report panel are refreshed first, whatever the outcome, so a
     * failed or empty load still hides the spinner; the chart changes only when output carries
     * daily data, and error is not read.
     */
    private void onFinishReportLoading(@Nullable Throwable error, @Nullable MonthlyReportsLoader.ReportData output) {
        updateLoadingView();
        updateMarkerValueView();
        updateReportsView();

        if (output == null) {
            return;
        }

        final List<Double> dailyData = selectDailyData(output);
        if (dailyData == null) {
            return;
        }

        final Calendar calendar = getDeviceCalendar();
        // Daily values are laid out from output.fromDate forward one day each, e.g. three values
        // starting on the 1st are dated the 1st, 2nd and 3rd before going to updateDataItems.
        calendar.setTime(output.fromDate);

        final List<ScrollableGradientChartView.DataItem> dataItems = new ArrayList<>(dailyData.size());
        for (final Double value : dailyData) {
            dataItems.add(new ScrollableGradientChartView.DataItem(calendar.getTime(), value));
            calendar.add(Calendar.DATE, 1);
        }

        mChartView.updateDataItems(dataItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every finished load, successful or not, ends the refresh state through onRefreshed;
        // monthDate is not used.
        mReportsLoader = new MonthlyReportsLoader(getCarDeviceId(), getDeviceTimeZone());
        mReportsLoader.setLoadListener(new MonthlyReportsLoader.LoadListener() {
            @MainThread
            @Override
            public void onFinished(@NonNull Date monthDate, @Nullable Throwable error, @Nullable MonthlyReportsLoader.ReportData output) {
                onFinishReportLoading(error, output);
                onRefreshed();
            }
        });

        // Depends on mChartView having been set by setupMainContent; data for a selected item is
        // requested by the selection listener registered there.
        mChartView.setDataItems(createNullValueItems(getAvailableMonths()));
        mChartView.selectItemByDate(new Date());

        updateLoadingView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pending loads are dropped on pause; a later chart selection requests them again through
        // ensureDataLoaded.
        mReportsLoader.cancelAllTasks();
    }

    @MainThread
    private void updateLoadingView() {
        mLoadingView.setVisibility(mReportsLoader.hasActiveTask() ? View.VISIBLE : View.GONE);
    }

    @MainThread
    private void updateMarkerValueView() {
        final MonthlyReportsLoader.ReportData reportData = mReportsLoader.getReportData(getSelectedMonth());

        final Double avg = calcMarkedValue(reportData);
        final List<Double> dailyData = selectDailyData(reportData);
        final Double max = (dailyData == null || dailyData.isEmpty()) ? null : Collections.max(dailyData);

        final Double maxValue;
        if (avg != null && max != null) {
            maxValue = Math.max(avg, max);
        } else if (avg != null) {
            maxValue = avg;
        } else {
            maxValue = max;
        }

        mChartView.setMarkerValue(avg, maxValue);
        onRefreshed();
    }

    @MainThread
    private void updateReportsView() {
        final ScrollableGradientChartView.DataItem selectedDataItem = mChartView.getSelectedDataItem();

        if (selectedDataItem == null) {
            mReportsView.setReportsData(null);
            return;
        }

        Calendar mCalendar = getDeviceCalendar();
        mCalendar.setTime(selectedDataItem.date);
        final int day  = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;

        // The calendar moves to the month start only after the day index has been read, because
        // the month start is the key the loader stores reports under.
        DateUtil.setBeginOfMonth(mCalendar);
        final ReportsView.ReportsData viewData = new ReportsView.ReportsData();
        viewData.dayReportDate = selectedDataItem.date;

        final MonthlyReportsLoader.ReportData monthlyData = mReportsLoader.getReportData(mCalendar.getTime());

        // With no report loaded yet, the panel still gets the date but no day or month report
        // objects.
        if (monthlyData != null) {
            viewData.dayReportDate = selectedDataItem.date;
            viewData.dayReport = new ReportsView.PageReportData();
            viewData.monthReport = new ReportsView.PageReportData();

            if (monthlyData.drivingDurations != null && monthlyData.drivingDurations.size() > day) {
                viewData.dayReport.drivingDuration = monthlyData.drivingDurations.get(day);
            }
            if (monthlyData.fuelCosts != null && monthlyData.fuelCosts.size() > day) {
                viewData.dayReport.fuelCost = monthlyData.fuelCosts.get(day);
            }
            if (monthlyData.fuelUsages != null && monthlyData.fuelUsages.size() > day) {
                viewData.dayReport.fuelUsage = monthlyData.fuelUsages.get(day);
            }
            if (monthlyData.mileages != null && monthlyData.mileages.size() > day) {
                viewData.dayReport.mileage = monthlyData.mileages.get(day);
            }

            if (monthlyData.summary != null) {
                viewData.monthReport.drivingDuration = monthlyData.summary.drivingDuration;
                viewData.monthReport.fuelCost = monthlyData.summary.fuelCost;
                viewData.monthReport.fuelUsage = monthlyData.summary.fuelUsage;
                viewData.monthReport.mileage = monthlyData.summary.mileage;
            }
        }

        mReportsView.setReportsData(viewData);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void onSelectedMonthChanged(@NonNull Date date, int position) {
        final ScrollableGradientChartView.DataItem selectedDataItem = mChartView.getSelectedDataItem();
        if (selectedDataItem == null || !areSameMonths(selectedDataItem.date, date)) {
            mChartView.selectItemByDate(date);
            updateMarkerValueView();
        } else {
            onRefreshed();
        }
    }

    /**
     * Launches the given subclass with an explicit intent, passing the enter animation on to
     * BaseStatisticsActivity.startAnimated.
     */
    public static void startAnimated(
            @NonNull Class activityClass,
            @NonNull Context context,
            @AnimRes int enterAnimId
    ) {
        BaseStatisticsActivity.startAnimated(
                context,
                enterAnimId,
                new Intent(context, activityClass));
    }

    @Override
    protected final void setupMainContent(@NonNull ViewGroup rootView) {
        final ViewGroup contentView = (ViewGroup) LayoutInflater
                .from(getApplicationContext())
                .inflate(
                        R.layout.dashboard_statistics_monthly_gradient_view,
                        rootView,
                        false);

        mLoadingView = contentView.findViewById(R.id.loading_view);

        mChartView = (ScrollableGradientChartView)contentView.findViewById(R.id.chart_view);
        // Swipe refresh stays disabled while the chart reports scrolling and is enabled again when
        // scrolling stops; the callback's result is null.
        mChartView.setOnScrollStateChanged(isScrolling -> {
            disableSwipeRefresh(isScrolling);
            return null;
        });
        // The subclass hook runs before the time zone and selection listener are applied.
        setupChartView(mChartView);
        mChartView.setTimeZone(getDeviceTimeZone());
        mChartView.setSelectedDataItemListener(new ScrollableGradientChartView.SelectedDataItemListener() {
            @Override
            public void onSelectedDataItemChanged(ScrollableGradientChartView.DataItem dataItem) {
                // A non-null item starts loads around its month and moves the month selection only
                // when the item lies in another month; the marker and reports refresh even for a
                // null item, which clears the panel.
                if (dataItem != null) {
                    ensureDataLoaded(dataItem.date);
                    if (!areSameMonths(dataItem.date, getSelectedMonth())) {
                        setSelectedMonth(dataItem.date);
                    }
                }

                updateMarkerValueView();
                updateReportsView();
            }
        });

        mReportsView = (ReportsView) contentView.findViewById(R.id.reports_view);

        rootView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
