/*
 * Presents a per-day series for a car device, month after month, as a scrollable histogram with a
 * report panel beneath, leaving the series choice and chart styling to subclasses.
 * setupMainContent builds the views and the selection listener, after which onCreate creates the
 * MonthlyReportsLoader and fills the chart with empty day slots for all available months. A chosen
 * bar triggers loads for its month and the adjacent ones, and each completed load updates the
 * bars, loading indicator, average marker and day/month figures. A pull-to-refresh reloads around
 * the current selection, and onPause cancels whatever is still loading.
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
import io.belledex.telematica.dashboard.statistics.charts.ScrollableHistogramChartView;
import io.belledex.telematica.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class HistogramStatisticsActivity extends MonthlyStatisticsActivity
{
    /**
     * Assigned in onCreate; the view fields that follow come from setupMainContent, and all update
     * methods need both in place.
     */
    private MonthlyReportsLoader mReportsLoader;
    private View mLoadingView;
    private ScrollableHistogramChartView mChartView;
    private ReportsView mReportsView;

    /**
     * The returned list is read positionally: onFinishReportLoading dates entry 0 at fromDate and
     * each following entry one day later.
     */
    protected abstract List<Double> selectDailyData(@NonNull MonthlyReportsLoader.ReportData reportData);
    protected abstract void setupChartView(@NonNull ScrollableHistogramChartView chartView);

    /**
     * Two dates match when the calendar from getDeviceCalendar gives them the same YEAR and MONTH;
     * either being null counts as a mismatch, so callers move the selection.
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
    private List<ScrollableHistogramChartView.DataItem> createNullValueItems(@NonNull List<Date> dates) {
        final Calendar mCalendar = getDeviceCalendar();

        final List<ScrollableHistogramChartView.DataItem> data = new ArrayList<>();
        for (final Date date : dates) {
            mCalendar.setTime(date);
            DateUtil.setEndOfMonth(mCalendar);
            final int daysInMonth = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

            for (int i = 0; i != daysInMonth; i++) {
                data.add(new ScrollableHistogramChartView.DataItem(mCalendar.getTime(), null));
                // After daysInMonth backward steps the calendar has left the month, but no further
                // item is added, so every bar stays within its month.
                mCalendar.add(Calendar.DATE, -1);
            }
        }

        return data;
    }

    /**
     * Loads the month holding date and, when they exist in the available range, the months on
     * either side, e.g. the last position loads only itself and the one before it.
     */
    private void ensureDataLoaded(Date date) {
        final Calendar calendar = getDeviceCalendar();
        calendar.setTime(date);
        // The month start is the key used both here and when getReportData is called later.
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

        // Newly requested months may already be running, so the indicator is updated right away.
        updateLoadingView();
    }

    /**
     * The views are updated before output is examined, so the indicator hides even after a failed
     * load; bars are replaced only when selectDailyData yields a list, and error plays no part.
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
        // Each value is dated by stepping one day from output.fromDate, e.g. a 31-value list from
        // the 1st covers the 1st to the 31st of that month.
        calendar.setTime(output.fromDate);

        final List<ScrollableHistogramChartView.DataItem> dataItems = new ArrayList<>(dailyData.size());
        for (final Double value : dailyData) {
            dataItems.add(new ScrollableHistogramChartView.DataItem(calendar.getTime(), value));
            calendar.add(Calendar.DATE, 1);
        }

        mChartView.updateDataItems(dataItems);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After every load the listener ends the refresh state with onRefreshed, whether or not
        // data arrived; monthDate is ignored.
        mReportsLoader = new MonthlyReportsLoader(getCarDeviceId(), getDeviceTimeZone());
        mReportsLoader.setLoadListener(new MonthlyReportsLoader.LoadListener() {
            @MainThread
            @Override
            public void onFinished(@NonNull Date monthDate, @Nullable Throwable error, @Nullable MonthlyReportsLoader.ReportData output) {
                onFinishReportLoading(error, output);
                onRefreshed();
            }
        });

        // mChartView must already exist from setupMainContent; loads for the chosen bar come from
        // the selection listener wired there.
        mChartView.setDataItems(createNullValueItems(getAvailableMonths()));
        mChartView.selectItemByDate(new Date());

        updateLoadingView();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancels every loader task on pause; onRefresh or a new bar selection requests data
        // again.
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
    }

    @MainThread
    private void updateReportsView() {
        final ScrollableHistogramChartView.DataItem selectedDataItem = mChartView.getSelectedDataItem();

        if (selectedDataItem == null) {
            mReportsView.setReportsData(null);
            return;
        }

        Calendar mCalendar = getDeviceCalendar();
        mCalendar.setTime(selectedDataItem.date);
        final int day  = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;

        // The day number is read first, then the calendar is moved to the month start, which is
        // the loader's lookup key.
        DateUtil.setBeginOfMonth(mCalendar);
        final ReportsView.ReportsData viewData = new ReportsView.ReportsData();
        viewData.dayReportDate = selectedDataItem.date;

        final MonthlyReportsLoader.ReportData monthlyData = mReportsLoader.getReportData(mCalendar.getTime());

        // Before the month's report arrives, the panel receives only the date, with dayReport and
        // monthReport left unset.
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

        final ScrollableHistogramChartView.DataItem selectedDataItem = mChartView.getSelectedDataItem();
        if (selectedDataItem != null) {
            ensureDataLoaded(selectedDataItem.date);
        } else {
            onRefreshed();
        }
        updateMarkerValueView();
        updateReportsView();
    }

    @Override
    protected void onSelectedMonthChanged(@NonNull Date date, int oldPosition) {
        final ScrollableHistogramChartView.DataItem selectedDataItem = mChartView.getSelectedDataItem();
        if (selectedDataItem == null || !areSameMonths(selectedDataItem.date, date)) {
            mChartView.selectItemByDate(date);
            updateMarkerValueView();
        } else {
            onRefreshed();
        }
    }

    /**
     * Opens activityClass through an explicit intent, handing the enter animation to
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
                        R.layout.dashboard_statistics_monthly_histogram_view,
                        rootView,
                        false);

        mLoadingView = contentView.findViewById(R.id.loading_view);

        mChartView = (ScrollableHistogramChartView)contentView.findViewById(R.id.chart_view);
        // While the chart scrolls, swipe refresh is disabled, and it is enabled again when
        // scrolling stops; the callback returns null.
        mChartView.setOnScrollStateChanged(isScrolling -> {
            disableSwipeRefresh(isScrolling);
            return null;
        });
        // The subclass configures the chart before the device time zone and selection listener are
        // set.
        setupChartView(mChartView);
        mChartView.setTimeZone(getDeviceTimeZone());
        mChartView.setSelectedDataItemListener(new ScrollableHistogramChartView.SelectedDataItemListener() {
            @Override
            public void onSelectedDataItemChanged(ScrollableHistogramChartView.DataItem dataItem) {
                // For a real bar, loads around its month and syncs the month selection when the
                // bar lies in another month; marker and panel are redrawn for any item, including
                // null, which empties the panel.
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
