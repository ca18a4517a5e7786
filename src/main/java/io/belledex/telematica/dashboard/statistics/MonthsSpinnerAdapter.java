/*
 * Spinner adapter over a list of month-start dates; createForMonths builds that list newest first.
 * The closed spinner shows "month year" in the selected color with a drop-down arrow, while
 * drop-down rows show "year month" in the layout's own text color with extra vertical padding.
 * getMonthPosition maps any date to its row by moving it to the start of its month in the same
 * zone.
 */
package io.belledex.telematica.dashboard.statistics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.view.DropDownView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MonthsSpinnerAdapter extends BaseAdapter {
    private final TimeZone mTimeZone;
    private final DateFormat mYearMonthFormat;
    private final DateFormat mMonthYearFormat;
    private final List<Date> mMonths;
    private final int mSelectedColor;
    /**
     * Taken from the first inflated layout before any recoloring, then shared by every drop-down
     * row.
     */
    private int mColor;

    public MonthsSpinnerAdapter(final TimeZone timeZone, final List<Date> months,
                                final int selectedColor) {
        mTimeZone = timeZone;
        mYearMonthFormat = new SimpleDateFormat("yyyy LLLL", Locale.getDefault());
        mYearMonthFormat.setTimeZone(timeZone);
        mMonthYearFormat = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
        mMonthYearFormat.setTimeZone(timeZone);
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        mMonths = new ArrayList<>(months.size());
        mMonths.addAll(months);
        mSelectedColor = selectedColor;
    }

    /**
     * Moves cal to the start of its month and steps back one month per entry. For example, 3
     * months from a May date give May, April and March, and cal is left at February. A count of
     * zero or less throws. The adapter takes cal's time zone.
     */
    public static MonthsSpinnerAdapter createForMonths(final Calendar cal, final int monthsCount,
                                             final int selectedColor) {
        if (monthsCount <= 0) {
            throw new IllegalArgumentException("Illegal months value: " + monthsCount);
        }

        DateUtil.setBeginOfMonth(cal);

        final List<Date> months = new ArrayList<>(monthsCount);
        for (int i = 0; i != monthsCount; ++i) {
            months.add(cal.getTime());
            cal.add(Calendar.MONTH, -1);
        }

        return new MonthsSpinnerAdapter(cal.getTimeZone(), months, selectedColor);
    }

    @Override
    public int getCount() {
        return mMonths.size();
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return getView(position, convertView, parent, true);
    }

    @Override
    public Object getItem(final int position) {
        return mMonths.get(position);
    }

    /**
     * Dates are compared to the millisecond, so stored months must be exact month starts in
     * mTimeZone, as createForMonths makes them. For example, April 17 becomes April 1 at 00:00 and
     * matches that row. The method returns -1 when the month is absent.
     */
    public int getMonthPosition(final Date date) {
        final Calendar dateCal = GregorianCalendar.getInstance(mTimeZone);
        dateCal.setTime(date);
        DateUtil.setBeginOfMonth(dateCal);
        final Date month = dateCal.getTime();

        final int size = mMonths.size();
        for (int i = 0; i != size; ++i) {
            if (month.compareTo(mMonths.get(i)) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns a copy, so callers cannot change the adapter's months.
     */
    public List<Date> getMonths() {
        if (mMonths == null) {
            return null;
        } else {
            final List<Date> result = new ArrayList<>(mMonths.size());
            result.addAll(mMonths);
            return result;
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return getView(position, convertView, parent, false);
    }

    /**
     * A recycled convertView may come from either mode. Padding, arrow visibility, text and color
     * are therefore reset on every call, while the arrow and the color capture happen only when a
     * layout is first inflated.
     */
    private View getView(final int position, final View convertView, final ViewGroup parent,
                         final boolean isDropDown) {
        ViewGroup layout = (ViewGroup) convertView;
        if (convertView == null) {
            layout = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dashboard_statistics_month_dropdown_item, parent, false);

            // Read before any setTextColor call, so it is the layout's default color.
            mColor = ((TextView) layout.findViewById(R.id.text)).getCurrentTextColor();

            final DropDownView dropDownView = new DropDownView(parent.getContext());
            dropDownView.setPadding((int) DisplayUtil.dipToPixels(layout, 5), 0, 0, 0);
            dropDownView.setColor(mSelectedColor);
            dropDownView.setTag("DropDownView");
            layout.addView(dropDownView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Horizontal padding is kept and only the vertical padding changes: 10dp for drop-down
        // rows, 0 for the closed spinner.
        final int leftPadding = layout.getPaddingLeft();
        final int rightPadding = layout.getPaddingRight();
        final int padding;

        if (isDropDown) {
            padding = (int) DisplayUtil.dipToPixels(layout, 10);
        } else {
            padding = 0;
        }

        layout.setPadding(leftPadding, padding, rightPadding, padding);

        // The arrow shows only in the closed spinner, not in its list rows.
        layout.findViewWithTag("DropDownView").setVisibility(isDropDown ? View.GONE : View.VISIBLE);

        final TextView textView = (TextView)layout.findViewById(R.id.text);
        final Date date = mMonths.get(position);
        textView.setText((isDropDown ? mYearMonthFormat : mMonthYearFormat).format(date));
        textView.setTextColor(isDropDown ? mColor : mSelectedColor);
        return layout;
    }
}
