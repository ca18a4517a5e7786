/*
 * Compares fuel cost for a chosen month with the month before it. A MonthlyDiffChartView draws
 * both lists, and two description blocks show the last value of each list with a capitalized month
 * name. The currency comes from the current device's fuelCurrency and falls back to RUB inside
 * CostFormat. setTimeZone should be called before setData, because only the month formatter
 * carries the zone, and both the month names and the previous-month calculation use it.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.dashboard.statistics.charts.DataFormat;
import io.belledex.telematica.dashboard.statistics.charts.MonthlyDiffChartView;
import io.belledex.telematica.entities.Device;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FuelCostView extends BaseStatisticsView {
    /**
     * Assigned in addContentView during the base constructor; it has no initializer, so that value
     * is kept.
     */
    private MonthlyDiffChartView mChartView;
    /**
     * Assigned in addDescriptionView during the base constructor, for the same reason.
     */
    private View mDescriptionView;
    private final DataFormat mValueFormat;
    private final DateFormat mMonthFormat;

    public FuelCostView(final Context context) {
        this(context, null);
    }

    public FuelCostView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final Device currentDevice = TelematicaApplication.instance.getDataStorage().mCurrentDevice;
        // Without a current device the currency is null, and CostFormat then uses rubles.
        final String currencyName = currentDevice != null ? currentDevice.fuelCurrency : null;

        mValueFormat = new DataFormats.CostFormat(currencyName);
        // "LLLL" gives the standalone full month name, which some locales write in lowercase;
        // capitalizeFirstChar corrects this.
        mMonthFormat = new SimpleDateFormat("LLLL", Locale.getDefault());

        // mChartView is already set here because the base constructor ran addContentView.
        mChartView.setValueFormat(mValueFormat);
        getTitleView().setText(R.string.chart_title_fuel_cost);
    }

    private static String capitalizeFirstChar(final String text) {
        if (text == null || text.length() == 0) {
            return text;
        } else {
            // toUpperCase uses the default locale.
            return text.substring(0, 1).toUpperCase() + text.substring(1);
        }
    }

    /**
     * Only the last entry of the list is shown as the month's cost, and an empty list shows a
     * formatted 0.
     */
    private void setSetDescriptionValues(final View descriptionView, final String monthName,
                                         final List<Integer> data) {
        int cost = 0;
        if (!data.isEmpty()) {
            cost = data.get(data.size() - 1);
        }
        ((TextView) descriptionView.findViewWithTag("fuel_cost_cost"))
                .setText(mValueFormat.format(cost));
        ((TextView) descriptionView.findViewWithTag("fuel_cost_month"))
                .setText(capitalizeFirstChar(monthName));
    }

    @Override
    protected final void addContentView(final ViewGroup contentContainer) {
        contentContainer.addView(mChartView = new MonthlyDiffChartView(getContext()));
    }

    @Override
    protected final void addDescriptionView(final ViewGroup descriptionContainer) {
        descriptionContainer.addView(mDescriptionView = LayoutInflater.from(getContext()).inflate(
                R.layout.dashboard_statistics_fuel_cost_description_view, descriptionContainer, false));
    }

    public void setData(final Date month, final List<Integer> thisMonth, final List<Integer> prevMonth) {
        // The calendar uses the formatter's zone so the previous month agrees with the printed
        // names; for example, March 15 steps back to February 15.
        final Calendar cal = GregorianCalendar.getInstance(mMonthFormat.getTimeZone());
        cal.setTime(month);
        cal.add(Calendar.MONTH, -1);

        // Index of the last entry, for example 11 for 12 entries, or null when the current month
        // has no data.
        Integer todayNum = thisMonth.isEmpty() ? null :
                Integer.valueOf(thisMonth.size() - 1);
        mChartView.setData(thisMonth, prevMonth, todayNum);

        setSetDescriptionValues(mDescriptionView.findViewById(R.id.fuel_cost_current_month),
                mMonthFormat.format(month), thisMonth);
        setSetDescriptionValues(mDescriptionView.findViewById(R.id.fuel_cost_previous_month),
                mMonthFormat.format(cal.getTime()), prevMonth);
    }

    /**
     * Only month-name formatting and the previous-month step in later setData calls change; the
     * chart is not told.
     */
    public final void setTimeZone(final TimeZone timeZone) {
        mMonthFormat.setTimeZone(timeZone);
    }
}
