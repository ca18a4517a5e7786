/*
 * Shows four driving-report figures (fuel cost, mileage, driving duration and fuel usage) in the
 * cells of an inflated grid layout. Each cell has its own DataFormat, built once in the
 * constructor. setReportData passes each value through its format, or shows the DataFormats null
 * text when the report or that field is null. The cost format takes its currency from the
 * application's current device, read once when the view is built, so a later device change does
 * not affect an existing view.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.dashboard.statistics.charts.DataFormat;
import io.belledex.telematica.entities.Device;

public class DrivingReportGridView extends FrameLayout {

    private final DataFormat mCostFormat;
    private final DataFormat mMileageFormat;
    private final DataFormat mTimeFormat;
    private final DataFormat mUsageFormat;
    private final TextView mCostView;
    private final TextView mMileageView;
    private final TextView mTimeView;
    private final TextView mUsageView;

    /**
     * The fields are boxed Doubles so a missing figure can be null and show the placeholder
     * instead of a zero.
     */
    public static class ReportData {
        public Double drivingDuration;
        public Double fuelCost;
        public Double fuelUsage;
        public Double mileage;
    }

    private static String getNullValueText() {
        return DataFormats.getNullValueText();
    }

    private void setDataToCell(TextView cell, DataFormat format, Double value) {
        // The null check is done per cell, so a partly filled report shows placeholders only where
        // values are missing.
        String text = null == value ? getNullValueText() : format.format(value);
        cell.setText(text);
    }

    public void setReportData(ReportData data) {
        // A null report blanks all four cells with the placeholder text.
        setDataToCell(mCostView, mCostFormat, data == null ? null : data.fuelCost);
        setDataToCell(mMileageView, mMileageFormat, data == null ? null : data.mileage);
        setDataToCell(mTimeView, mTimeFormat, data == null ? null : data.drivingDuration);
        setDataToCell(mUsageView, mUsageFormat, data == null ? null : data.fuelUsage);
    }

    public DrivingReportGridView(Context context) {
        this(context, null);
    }

    public DrivingReportGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated without attaching and then added as a child, so the findViewById
        // calls below find its cells among this view's descendants.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.driving_report_grid_view, this, false);
        addView(view);

        final Device currentDevice = TelematicaApplication.instance.getDataStorage().mCurrentDevice;
        // Without a current device the cost format gets a null currency.
        final String fuelCurrency = currentDevice != null ? currentDevice.fuelCurrency : null;
        mCostFormat = new DataFormats.DecimalCostFormat(fuelCurrency);
        mMileageFormat = new DataFormats.DistanceFormat(context);
        mTimeFormat = new DataFormats.TimeIntervalFormat(context);
        mUsageFormat = new DataFormats.FuelFormat(context);

        mCostView = (TextView) findViewById(R.id.report_cell_cost);
        mMileageView = (TextView) findViewById(R.id.report_cell_mileage);
        mTimeView = (TextView) findViewById(R.id.report_cell_time);
        mUsageView = (TextView) findViewById(R.id.report_cell_fuel_usage);
    }
}
