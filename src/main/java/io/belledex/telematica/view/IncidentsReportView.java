/*
 * Shows four IncidentItemView rows (speeding, cornering, accelerating, braking) and an
 * ideal-journey item, all inflated from one layout. setReportData stores a copy of the counts and
 * updateItems pushes each field into its row. Rows whose value is null or zero can be hidden; the
 * two hide flags are read from attributes in the constructor and changed later by hideNullItems
 * and hideZeroItems, which both reapply all rows.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.AttrUtil;

public class IncidentsReportView extends FrameLayout {

    private static final int[] ATTRS = R.styleable.Scoring;

    /**
     * Each count is nullable; null means no data and is shown as placeholder text.
     */
    public static class ReportData {
        public Integer speeding;
        public Integer cornering;
        public Integer accelerating;
        public Integer braking;

        public ReportData() {

        }

        /**
         * Copies the four references; Integer is immutable, so later changes to the other object's
         * fields do not reach this copy.
         */
        public ReportData(ReportData other) {
            this.speeding = other.speeding;
            this.cornering = other.cornering;
            this.accelerating = other.accelerating;
            this.braking = other.braking;
        }
    }

    private final View mIdealJourneyView;
    private final IncidentItemView mSpeedingView;
    private final IncidentItemView mCorneringView;
    private final IncidentItemView mAcceleratingView;
    private final IncidentItemView mBrakingView;

    private ReportData mReportData;

    private boolean mHideNullValues;
    private boolean mHideZeroValues;

    public IncidentsReportView(Context context) {
        this(context, null);
    }

    public IncidentsReportView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices 0 and 1 of the Scoring styleable; attrs is null when the one-argument
        // constructor is used.
        mHideNullValues = AttrUtil.BooleanGetter.get(getContext(), attrs, ATTRS, 0, false);
        mHideZeroValues = AttrUtil.BooleanGetter.get(getContext(), attrs, ATTRS, 1, false);

        final View rootView = LayoutInflater.from(context).inflate(R.layout.incidents_report_view, this, false);
        addView((ViewGroup)rootView);

        mIdealJourneyView = findViewById(R.id.incidents_report_item_ideal_journey);

        // The casts require these ids to be IncidentItemView in the layout, or a
        // ClassCastException is thrown.
        mSpeedingView = (IncidentItemView) findViewById(R.id.incidents_report_item_speeding);
        mCorneringView = (IncidentItemView) findViewById(R.id.incidents_report_item_cornering);
        mAcceleratingView = (IncidentItemView) findViewById(R.id.incidents_report_item_accelerating);
        mBrakingView = (IncidentItemView) findViewById(R.id.incidents_report_item_braking);

        // mReportData is still null here, so every row starts with no value and is hidden if the
        // null flag is set.
        updateItems();

    }


    private void setOnViewClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * With mHideZeroValues true, 0 gives GONE; with mHideNullValues false, null stays VISIBLE but
     * dimmed by setValue.
     */
    private void updateItemView(IncidentItemView view, Integer value) {
        view.setVisibility(
                (mHideNullValues && value == null)
                || (mHideZeroValues && value != null && value == 0)
                ? GONE
                : VISIBLE);

        // The value is set even when hidden, so the row is already current if a flag later shows
        // it.
        view.setValue(value);
    }

    private void updateItems() {
        updateItemView(mSpeedingView, mReportData == null ? null : mReportData.speeding);
        updateItemView(mCorneringView, mReportData == null ? null : mReportData.cornering);
        updateItemView(mAcceleratingView, mReportData == null ? null : mReportData.accelerating);
        updateItemView(mBrakingView, mReportData == null ? null : mReportData.braking);
    }


    /**
     * These colors are the rows' current text colors, including any value color taken from
     * attributes.
     */
    @ColorInt
    public int getAcceleratingColor() {
        return mAcceleratingView.getValueColor();
    }

    @ColorInt
    public int getBrakingColor() {
        return mBrakingView.getValueColor();
    }

    @ColorInt
    public int getCorneringColor() {
        return mCorneringView.getValueColor();
    }

    @ColorInt
    public int getSpeedingColor() {
        return mSpeedingView.getValueColor();
    }


    /**
     * updateItems never touches this item, so its visibility changes only here.
     */
    public void hideIdealJourneyItem(boolean hidden) {
        mIdealJourneyView.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void hideNullItems(boolean hidden) {
        mHideNullValues = hidden;
        updateItems();
    }

    public void hideZeroItems(boolean hidden) {
        mHideZeroValues = hidden;
        updateItems();
    }


    public void setOnAcceleratingClickListener(View.OnClickListener listener) {
        setOnViewClickListener(mAcceleratingView, listener);
    }

    public void setOnBrakingClickListener(View.OnClickListener listener) {
        setOnViewClickListener(mBrakingView, listener);
    }

    public void setOnCorneringClickListener(View.OnClickListener listener) {
        setOnViewClickListener(mCorneringView, listener);
    }

    public void setOnSpeedingClickListener(View.OnClickListener listener) {
        setOnViewClickListener(mSpeedingView, listener);
    }


    public void setReportData(ReportData data) {
        // Storing a copy means the caller's later edits appear only after another setReportData
        // call; null clears every row.
        mReportData = data == null ? null : new ReportData(data);
        updateItems();
    }
}
