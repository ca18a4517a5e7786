/*
 * Builds a dashboard card holding a swipeable pager of statistic charts, with a circle indicator
 * under it. Each page comes from a static factory that turns a Context and the adapter's
 * ReportsData into a chart View: it sets the device time zone, picks the values array by report
 * type ordinal, and adds a click listener that opens a detail activity for the device. The
 * PagerAdapter's page count and page order come straight from the factory list. bind rebuilds
 * every page from the current data and restores the page index that saveState stored in the
 * Bundle.
 */
package io.belledex.telematica.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.dashboard.statistics.DrivingTimeView;
import io.belledex.telematica.dashboard.statistics.FuelCostView;
import io.belledex.telematica.dashboard.statistics.FuelUsagePer100kmView;
import io.belledex.telematica.dashboard.statistics.FuelUsageView;
import io.belledex.telematica.dashboard.statistics.HistogramView;
import io.belledex.telematica.dashboard.statistics.MileageView;
import io.belledex.telematica.dashboard.statistics.activities.DrivingDurationActivity;
import io.belledex.telematica.dashboard.statistics.activities.FuelCostActivity;
import io.belledex.telematica.dashboard.statistics.activities.FuelUsageActivity;
import io.belledex.telematica.dashboard.statistics.activities.FuelUsagePer100kmActivity;
import io.belledex.telematica.dashboard.statistics.activities.GradientStatisticsActivity;
import io.belledex.telematica.dashboard.statistics.activities.HistogramStatisticsActivity;
import io.belledex.telematica.dashboard.statistics.activities.MileageActivity;
import io.belledex.telematica.entities.Report;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.view.CirclePageIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Func2;

class DashboardChartsViewHolder extends DashboardViewHolder {

    private static final String STATE_CURRENT_PAGE_POSITION = "STATE_CURRENT_PAGE_POSITION";

    /**
     * Page order is the order of insertion below (fuel cost, mileage, fuel usage, duration),
     * because the pager position indexes this list directly.
     */
    private static ArrayList<Func2<Context, ReportsData, View>> VIEW_FACTORIES = new ArrayList<>();

    static {
        VIEW_FACTORIES.add(createFuelCostFactory());
        VIEW_FACTORIES.add(createMileageFactory());
        VIEW_FACTORIES.add(createFuelUsageFactory());
        VIEW_FACTORIES.add(createDurationFactory());
    }

    /**
     * Turns the list into running totals in place and returns the same list, e.g. [1, 2, 3]
     * becomes [1, 3, 6].
     */
    private static List<Double> accumulate(List<Double> list) {
        // Needed because the loop stops on i != size: with size 0, i would start at 1 and never
        // equal it, so list.get would throw.
        if (list.size() == 0) {
            return list;
        }
        for (int i = 1, size = list.size(); i != size; i++) {
            list.set(i, list.get(i) + list.get(i - 1));
        }
        return list;
    }

    private static Func2<Context, ReportsData, View> createDurationFactory() {
        return new Func2<Context, ReportsData, View>() {
            @Override
            public View call(final Context context, final ReportsData reportsData) {
                DrivingTimeView view = new DrivingTimeView(context);
                view.setTimeZone(getDeviceTimeZone(reportsData.deviceId));
                // The values array for a report type may be null; setValuesToHistogramView then
                // hands the view an empty list.
                setValuesToHistogramView(view, reportsData.now, reportsData.values[Report.ReportTypeEnum.Duration.ordinal()]);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HistogramStatisticsActivity.startAnimated(DrivingDurationActivity.class, context, reportsData.deviceId);
                    }
                });
                return view;
            }
        };
    }

    private static Func2<Context, ReportsData, View> createFuelCostFactory() {
        return new Func2<Context, ReportsData, View>() {
            @Override
            public View call(final Context context, final ReportsData reportsData) {
                FuelCostView view = new FuelCostView(context);
                view.setTimeZone(getDeviceTimeZone(reportsData.deviceId));
                // Both month series become running totals and are then truncated to ints, so the
                // chart receives cumulative cost per day for this month and for last month.
                view.setData(reportsData.now,
                        toIntList(accumulate(getCurrentMonthValues(reportsData, Report.ReportTypeEnum.FuelCost.ordinal()))),
                        toIntList(accumulate(getPreviousMonthValues(reportsData, Report.ReportTypeEnum.FuelCost.ordinal()))));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FuelCostActivity.startAnimated(context, reportsData.deviceId);
                    }
                });

                return view;
            }
        };
    }

    private static Func2<Context, ReportsData, View> createFuelUsageFactory() {
        return new Func2<Context, ReportsData, View>() {
            @Override
            public View call(final Context context, final ReportsData reportsData) {
                FuelUsageView view = new FuelUsageView(context);
                view.setTimeZone(getDeviceTimeZone(reportsData.deviceId));
                setValuesToHistogramView(view, reportsData.now, reportsData.values[Report.ReportTypeEnum.FuelConsumption.ordinal()]);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HistogramStatisticsActivity.startAnimated(FuelUsageActivity.class, context, reportsData.deviceId);
                    }
                });
                return view;
            }
        };
    }

    private static Func2<Context, ReportsData, View> createFuelUsagePer100kmFactory() {
        return new Func2<Context, ReportsData, View>() {
            // value `index` entries before the last one; missing, NaN or negative values count as 0
            private double getTieValue(double[] array, int index) {
                double result = 0;
                if (array != null && array.length > index) {
                    // Index 0 reads the last element; with a 40-entry array, index 30 reads
                    // element 9.
                    result = array[array.length - index - 1];
                    if (Double.isNaN(result) || result < 0) {
                        result = 0;
                    }
                }
                return result;
            }

            @Override
            public View call(final Context context, final ReportsData reportsData) {
                FuelUsagePer100kmView view = new FuelUsagePer100kmView(context);
                view.setTimeZone(getDeviceTimeZone(reportsData.deviceId));

                final double[] fuelConsumption = reportsData.values[Report.ReportTypeEnum.FuelConsumption.ordinal()];
                final double[] distances = reportsData.values[Report.ReportTypeEnum.Distance.ordinal()];
                List<Double> usagePer100Km = new ArrayList<>();
                double weightedDistance = 0;
                double weightedFuel = 0;
                // Counting down from 30 to 0 takes the last 31 days, oldest first. A day with no
                // positive distance gives 0, e.g. fuel 5 over distance 50000 gives 10.
                for (int i = 30; i >= 0; --i) {
                    double fuel = getTieValue(fuelConsumption, i);
                    // Totals feed an overall ratio of total fuel to total distance, so long days
                    // weigh more than a plain mean of daily ratios would.
                    weightedFuel += fuel;

                    double distance = getTieValue(distances, i);
                    weightedDistance += distance;
                    usagePer100Km.add(distance <= 0 ? 0 : fuel / distance * 100000);
                }
                Calendar monthBeginning = GregorianCalendar.getInstance(getDeviceTimeZone(reportsData.deviceId));
                monthBeginning.setTime(reportsData.now);
                // Going back 30 days in the device time zone dates the first of the 31 entries, so
                // the chart start lines up with the series.
                monthBeginning.add(Calendar.DAY_OF_YEAR, -30);

                view.setData(monthBeginning.getTime(), usagePer100Km, weightedDistance <= 0 ? 0 : weightedFuel / weightedDistance * 100000);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GradientStatisticsActivity.startAnimated(FuelUsagePer100kmActivity.class, context, reportsData.deviceId);
                    }
                });
                return view;
            }
        };
    }

    private static Func2<Context, ReportsData, View> createMileageFactory() {
        return new Func2<Context, ReportsData, View>() {
            @Override
            public View call(final Context context, final ReportsData reportsData) {
                MileageView view = new MileageView(context);
                view.setTimeZone(getDeviceTimeZone(reportsData.deviceId));
                setValuesToHistogramView(view, reportsData.now, reportsData.values[Report.ReportTypeEnum.Distance.ordinal()]);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HistogramStatisticsActivity.startAnimated(MileageActivity.class, context, reportsData.deviceId);
                    }
                });
                return view;
            }
        };
    }

    /**
     * Takes the last DAY_OF_MONTH entries, the final one being today. E.g. on the 5th with 60
     * entries, indexes 55 to 59; if the array is shorter, the missing leading days become 0. NaN
     * becomes 0, and a null array gives an empty list.
     */
    private static List<Double> getCurrentMonthValues(ReportsData reportsData, int reportTypeIndex) {
        double[] refValues = reportsData.values[reportTypeIndex];

        Calendar today = GregorianCalendar.getInstance(getDeviceTimeZone(reportsData.deviceId));
        today.setTime(reportsData.now);
        // Computed in the device's time zone, so the month boundary follows the device and not the
        // phone.
        int daysSinceBeginningOfTheMonth = today.get(Calendar.DAY_OF_MONTH);

        List<Double> currentMonthValues = new ArrayList<Double>();

        if (refValues == null) {
            return currentMonthValues;
        }

        int refIndex = refValues.length - daysSinceBeginningOfTheMonth;
        for (int i = 0; i != daysSinceBeginningOfTheMonth; i++, refIndex++) {
            Double value = refIndex < 0 ? 0 : refValues[refIndex];
            if (Double.isNaN(value)) {
                value = 0.0;
            }
            currentMonthValues.add(value);
        }
        return currentMonthValues;
    }

    private static TimeZone getDeviceTimeZone(int deviceId) {
        // A new TimeZones instance is made on every call, and each factory and month helper calls
        // this separately.
        return new TimeZones().getDeviceTimeZone(deviceId);
    }

    /**
     * Takes the block of entries just before the current month's block. E.g. on April 5 with 60
     * entries: March has 31 days, so the start is 60 - 31 - 5 = 24, giving indexes 24 to 54, while
     * the current month uses 55 to 59. Indexes below 0 and NaN values become 0; a null array gives
     * an empty list.
     */
    private static List<Double> getPreviousMonthValues(ReportsData reportsData, int reportTypeIndex) {
        double[] refValues = reportsData.values[reportTypeIndex];

        Calendar today = GregorianCalendar.getInstance(getDeviceTimeZone(reportsData.deviceId));
        today.setTime(reportsData.now);
        // Read before the calendar is moved, because the moves below change today.
        int daysSinceBeginningOfTheMonth = today.get(Calendar.DAY_OF_MONTH);

        // Moving to the month start and back one month makes getActualMaximum report the previous
        // month's length, e.g. 31 when today is in April.
        DateUtil.setBeginOfMonth(today);
        today.add(Calendar.MONTH, -1);
        int daysInPreviousMonth = today.getActualMaximum(Calendar.DAY_OF_MONTH);

        List<Double> previousMonthValues = new ArrayList<Double>();

        if (refValues == null) {
            return previousMonthValues;
        }

        int refIndex = refValues.length - daysInPreviousMonth - daysSinceBeginningOfTheMonth;
        for (int i = 0; i != daysInPreviousMonth; i++, refIndex++) {
            Double value = refIndex < 0 ? 0 : refValues[refIndex];
            if (Double.isNaN(value)) {
                value = 0.0;
            }
            previousMonthValues.add(value);
        }
        return previousMonthValues;
    }

    /**
     * Passes the whole array, NaN replaced by 0, so the histogram itself decides which days to
     * show relative to now.
     */
    private static void setValuesToHistogramView(HistogramView view, Date now, double[] refValues) {
        List<Double> mileageHistogramValues = new ArrayList<Double>();
        if (refValues != null) {
            for (double refValue : refValues) {
                if (Double.isNaN(refValue)) {
                    refValue = 0;
                }
                mileageHistogramValues.add(refValue);
            }
        }
        view.setData(now, mileageHistogramValues);
    }

    /**
     * intValue truncates toward zero (12.9 becomes 12); null entries stay null and NaN becomes 0.
     * The result has the same size and order as the input.
     */
    private static List<Integer> toIntList(List<Double> list) {
        List<Integer> result = new ArrayList<Integer>(list.size());
        for (int i = 0, size = list.size(); i != size; i++) {
            Double value = list.get(i);
            result.add(value == null ? null : value.isNaN() ? 0 : value.intValue());
        }
        return result;
    }

    private final ViewPager mViewPager;

    public DashboardChartsViewHolder(Object model,
                                     View view,
                                     DashboardAdapter adapter) {
        super(model, view, adapter);

        // The inflated view must contain both view_pager and page_indicator, since both results
        // are used without a null check.
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        setupViewPager();

        // Attached only after setupViewPager, so the pager already has its adapter when the
        // indicator is linked to it.
        CirclePageIndicatorView indicator = (CirclePageIndicatorView) view.findViewById(R.id.page_indicator);
        indicator.setViewPager(mViewPager);
    }

    @Override
    public void bind(Bundle savedInstanceState, int position) {
        super.bind(savedInstanceState, position);
        // Together with getItemPosition returning POSITION_NONE, this makes the pager discard and
        // recreate every page, so charts reflect the current dayReportsData on each bind.
        mViewPager.getAdapter().notifyDataSetChanged();
        if (savedInstanceState != null) {
            // -1 marks a Bundle with no saved page, which leaves the pager on whatever page it
            // already shows.
            int currentPageIndex = savedInstanceState.getInt(STATE_CURRENT_PAGE_POSITION, -1);
            if (currentPageIndex != -1) {
                mViewPager.setCurrentItem(currentPageIndex);
            }
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {
        super.saveState(savedInstanceState);
        // Stored under the same key that bind reads back.
        savedInstanceState.putInt(STATE_CURRENT_PAGE_POSITION, mViewPager.getCurrentItem());
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new PagerAdapter() {

            private View createItemView(ViewGroup container, final int position) {
                // Reads adapter.dayReportsData at page creation time, so pages pick up new data
                // only when they are recreated.
                return VIEW_FACTORIES.get(position).call(container.getContext(), adapter.dayReportsData);
            }

            @Override
            public int getCount() {
                return VIEW_FACTORIES.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object returned by instantiateItem is the page View itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = createItemView(container, position);
                // Pages fill the pager's width, and their height comes from the chart's own
                // content.
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone is what lets notifyDataSetChanged in bind rebuild
                // all pages.
                return POSITION_NONE;
            }
        });
    }

}
