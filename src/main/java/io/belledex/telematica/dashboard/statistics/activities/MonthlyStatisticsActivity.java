/*
 * Base for statistics screens that show one month at a time. It puts a month spinner in the
 * toolbar, filled with the months since the first backend date in the device calendar, and turns
 * each spinner selection into an onSelectedMonthChanged call, which by default shows the month as
 * a toast. Subclasses use the position and date helpers to map between months and spinner
 * positions; these helpers need setupToolbarContent to have run first.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.MonthsSpinnerAdapter;
import io.belledex.telematica.utils.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MonthlyStatisticsActivity extends BaseStatisticsActivity {
    private Spinner mMonthsSpinner;

    /**
     * Valid positions run from 0 to count - 1; anything else throws ArrayIndexOutOfBoundsException
     * carrying the bad position.
     */
    private void checkDatePosition(int position) {
        if (position < 0 || position >= mMonthsSpinner.getCount()) {
            throw new ArrayIndexOutOfBoundsException(position);
        }
    }

    public static int getMonthsCount(TimeZone timeZone) {
        return DateUtil.getMonthsCountSinceFirstBackendDate(timeZone);
    }

    protected List<Date> getAvailableMonths() {
        return ((MonthsSpinnerAdapter) mMonthsSpinner.getAdapter()).getMonths();
    }

    protected int getAvailableMonthsCount() {
        return mMonthsSpinner.getCount();
    }

    protected Date getMonthAtPosition(int position) {
        checkDatePosition(position);
        return (Date) mMonthsSpinner.getItemAtPosition(position);
    }

    protected int getMonthPosition(Date month) {
        return ((MonthsSpinnerAdapter) mMonthsSpinner.getAdapter()).getMonthPosition(month);
    }

    protected Date getSelectedMonth() {
        return (Date) mMonthsSpinner.getSelectedItem();
    }

    protected void onSelectedMonthChanged(Date month, int position) {
        // LLLL is the standalone month name, so the toast shows the month name and year in the
        // default locale, computed in the device's time zone.
        DateFormat formatter = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
        formatter.setTimeZone(getDeviceTimeZone());
        Toast.makeText(getApplicationContext(), formatter.format(month), Toast.LENGTH_SHORT)
                .show();
    }

    protected void setSelectedMonth(int position) {
        checkDatePosition(position);
        mMonthsSpinner.setSelection(position);
    }

    /**
     * If the adapter returns a position outside the list, checkDatePosition throws.
     */
    protected void setSelectedMonth(Date month) {
        setSelectedMonth(getMonthPosition(month));
    }

    @Override
    protected final void setupToolbarContent(ViewGroup container) {
        mMonthsSpinner = (Spinner) LayoutInflater
                .from(container.getContext())
                .inflate(R.layout.dashboard_statistics_months_spinner_view, container, false);
        mMonthsSpinner.setAdapter(MonthsSpinnerAdapter.createForMonths(
                getDeviceCalendar(),
                getMonthsCount(getDeviceTimeZone()),
                ContextCompat.getColor(this, R.color.gray_text_color2))
        );
        // Selection changes made through setSelectedMonth also arrive here, so subclasses handle
        // user picks and code-driven picks in one method.
        mMonthsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSelectedMonthChanged((Date) mMonthsSpinner.getItemAtPosition(position), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        container.addView(mMonthsSpinner);
    }
}
