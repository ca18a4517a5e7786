/*
 * Draws a bar chart of as many trailing daily values as fit across the view width, right-aligned
 * so the latest value sits in the last, highlighted column with its value written along it. Below
 * the columns come tick marks, day-of-month numbers and the months of the first and last visible
 * day, and a marker line shows the average of the visible window. setData copies the values and
 * calls recalcValues, which computes the maximum and average for the current column count and
 * posts the new average to the AverageListener when it changes. onSizeChanged runs recalcValues
 * again, because the column count depends on the width. mRect and mCalendar are scratch objects
 * reused by the drawing helpers.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.utils.Typefaces;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HistogramChartView extends View {

    public interface AverageListener {

        void onAverageChanged(double average);
    }

    private final ChartStyles.View mView;
    private final ChartStyles.Scale mScale;
    private final ChartStyles.Marker mMarker;
    private final ColumnStyle mColumn;

    private RectF mRect;
    private List<Double> mValues;
    private Date mLastValueDate;
    private double mCurrentValue;
    private double mMaxValue;
    private double mMarkerValue;

    private final Calendar mCalendar;
    private DataFormat mValueFormat;

    private DateFormat mDateFormat;

    private AverageListener mAverageListener;

    public HistogramChartView(Context context) {
        this(context, null);
    }

    public HistogramChartView(Context context, AttributeSet attr) {
        super(context, attr);
        mCalendar = GregorianCalendar.getInstance();
        mDateFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        mValueFormat = new DataFormat();
        mView = new ChartStyles.View(context);
        mScale = new ChartStyles.Scale(context);
        mMarker = new ChartStyles.Marker(context);
        mColumn = new ColumnStyle(context);
        mRect = new RectF();
        // A negative marker makes drawMarker skip the line until recalcValues runs, and since
        // recalcValues only sets zero or more, its first run always differs and notifies the
        // listener.
        mMarkerValue = -1;
    }

    public final void setData(final Date lastValueDate, final List<Double> values) {
        for (Double value : values) {
            // Null is tested before the unboxing comparison, which would otherwise throw.
            if (value == null || value < 0 || value.isNaN() || value.isInfinite()) {
                throw new IllegalArgumentException("Invalid value.");
            }
        }
        mLastValueDate = lastValueDate;
        mValues = new ArrayList<>(values.size());
        mValues.addAll(values);
        mCurrentValue = mValues.isEmpty() ? 0 : mValues.get(mValues.size() - 1);
        // If the view has no width yet the column count is not positive and max and average stay
        // zero, and onSizeChanged computes them again once the view is laid out.
        recalcValues();
        postInvalidate();
    }

    public final void setTimeZone(final TimeZone timeZone) {
        // The calendar drives the day numbers and day stepping on the scale, and the formatter the
        // month labels, so both need the same zone.
        mCalendar.setTimeZone(timeZone);
        mDateFormat.setTimeZone(timeZone);
        postInvalidate();
    }

    public final void setValueFormat(final DataFormat valueFormat) {
        mValueFormat = valueFormat;
        postInvalidate();
    }

    public final void setColors(int columnColor, int selectedColumnColor) {
        mColumn.columnColor = columnColor;
        mColumn.selectedColumnColor = selectedColumnColor;
        postInvalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float viewWidth = getWidth();
        final float viewHeight = getHeight();
        // The columns' bottom edge sits above the scale area, with vertical padding in between.
        final float chartBottom = viewHeight - mScale.horHeight - (mColumn.verticalPadding);
        final float columnSpan = mColumn.columnWidth + mColumn.columnPadding * 2;
        final int columnCount = getVisibleColumnsCount();
        final float chartHeight = chartBottom - (mColumn.verticalPadding);
        // Centres the columns: a 300 px view with 10 columns of 26 px span leaves 40 px, so the
        // chart starts at 20.
        float chartLeft = (viewWidth - columnSpan * columnCount) / 2;
        final float paddingTop = mColumn.verticalPadding;

        drawColumns(canvas, chartLeft, columnSpan * columnCount, paddingTop, chartHeight);
        // chartBottom plus paddingTop equals the height minus the scale area, the y of the scale
        // line.
        drawScale(canvas, chartBottom + paddingTop, chartLeft, columnSpan * columnCount);
        drawMarker(canvas, paddingTop, chartHeight);
    }

    private void drawColumns(final Canvas canvas, final float chartLeft, final float chartWidth, final float chartTop, final float chartHeight) {
        final int firstColumnIndex;
        final float columnSpan = mColumn.columnWidth + mColumn.columnPadding * 2;
        final int columnCount = getVisibleColumnsCount();
        float currentColumnLeft = chartLeft + mColumn.columnPadding;
        mColumn.fillPaint.setColor(mColumn.columnColor);
        mRect.left = currentColumnLeft;
        mRect.right = currentColumnLeft + mColumn.columnWidth;
        mRect.bottom = chartTop + chartHeight;
        // When there are fewer values than columns the first index is negative and those columns
        // are drawn with zero height: 3 values in 5 columns give index -2, so the last three
        // columns show the values.
        firstColumnIndex = (mValues != null ? mValues.size() : 0) - columnCount;
        for (int i = 0, columnIndex = firstColumnIndex, lastIndex = columnCount - 1; i <= lastIndex; ++i, ++columnIndex) {
            final double value = mValues != null && columnIndex >= 0 ? mValues.get(columnIndex) : 0;
            // Only the last column, the latest value, gets the selected colour.
            if (i == lastIndex) {
                mColumn.fillPaint.setColor(mColumn.selectedColumnColor);
            }
            mRect.top = mRect.bottom - ChartStyles.valueToPixels(value, mMaxValue, chartHeight);
            canvas.drawRoundRect(mRect, mColumn.columnR, mColumn.columnR, mColumn.fillPaint);
            mRect.offset(columnSpan, 0);
        }
        if (mValues != null && !mValues.isEmpty()) {
            // After the loop the rectangle has moved one span past the last column, so it is moved
            // back onto it; its top is still that column's top.
            mRect.offset(-columnSpan, 0);
            String text = mValueFormat.format(mCurrentValue);
            float textW = mColumn.textPaint.measureText(text);
            float columnH = mRect.height();
            Paint.FontMetrics fontMetrics = mColumn.textPaint.getFontMetrics();
            // In the rotated frame x runs up the column from its bottom and y across its width, so
            // tY centres the text across the column and tX first puts it just below the column's
            // top.
            float tY = (mRect.width() - fontMetrics.descent - fontMetrics.ascent) / 2;
            float tPadding = mColumn.textPadding;
            float tX = columnH - tPadding - textW;
            // If the text plus padding is longer than the column, it moves above the column, and
            // if it does not fit there either it starts at the column's bottom.
            if ((textW + tPadding * 2) > columnH) {
                tX = columnH + tPadding;
                if ((textW + tPadding * 2) > chartHeight - columnH - tPadding) {
                    tX = tPadding;
                }
            }
            // Moving to the column's bottom-left corner and turning minus 90 degrees makes the
            // text run upward along the column.
            canvas.save();
            canvas.translate(mRect.left, mRect.bottom);
            canvas.rotate(-90);
            canvas.save();
            mColumn.textPaint.setColor(0xFFFFFFFF);
            // The text is drawn twice: white clipped to the column itself, then in the column's
            // colour clipped to the space above it, so text crossing the column top stays readable
            // on both sides.
            canvas.clipRect(0, 0, columnH, mRect.width());
            canvas.drawText(text, tX, tY, mColumn.textPaint);
            canvas.restore();
            canvas.save();
            mColumn.textPaint.setColor(mColumn.selectedColumnColor);
            canvas.clipRect(columnH, 0, chartHeight, mRect.width());
            canvas.drawText(text, tX, tY, mColumn.textPaint);
            canvas.restore();
            canvas.restore();
        }
    }

    private void drawScale(final Canvas canvas, final float y, final float chartLeft, final float chartWidth) {
        final float viewHeight = getHeight();
        final int columnCount = getVisibleColumnsCount();
        final float columnWidth = mColumn.columnWidth + mColumn.columnPadding * 2;
        final float lineY = viewHeight - mScale.horHeight;
        final float lineLeft = chartLeft + mColumn.columnPadding;
        final float lineRight = lineLeft + chartWidth;
        canvas.drawLine(lineLeft, lineY, lineRight, lineY, mScale.linePaint);
        // One tick per column, spaced one column span apart along the scale line.
        float scratchX = lineLeft + (columnWidth / 2);
        for (int i = 0; i != columnCount; ++i, scratchX += columnWidth) {
            canvas.drawLine(scratchX, lineY, scratchX, lineY + mScale.scratchSize, mScale.linePaint);
        }
        // Without data only the line and ticks are drawn.
        if (mLastValueDate == null || mValues == null) {
            return;
        }
        // getFirstValueDate moves mCalendar, so it must run before setTime below resets the
        // calendar to the first date.
        final Date firstDate = mValues.isEmpty() ? mLastValueDate : getFirstValueDate();
        final Paint scalePaint = mScale.textPaint;
        final Paint.FontMetrics fontMetrics = scalePaint.getFontMetrics();
        mCalendar.setTime(firstDate);
        final float textY = y + mScale.scratchSize - fontMetrics.ascent;
        scratchX = chartLeft + (columnWidth / 2);
        // Each column gets its day of month, moving one day per column, so a first date on the
        // 29th of a 30-day month reads 29, 30, 1, 2.
        for (int i = 0; i < columnCount; ++i, mCalendar.add(Calendar.DAY_OF_YEAR, 1), scratchX += columnWidth) {
            final String text = String.valueOf(mCalendar.get(Calendar.DATE));
            canvas.drawText(text, scratchX - scalePaint.measureText(text) / 2, textY, scalePaint);
        }
        // The month row sits one full text line below the day numbers.
        final float scaleTextY = textY + (fontMetrics.bottom - fontMetrics.top);
        // firstDateText holds the month of the last value date and is centred under the rightmost
        // column, while lastDateText holds the month of the first visible date and is centred
        // under the leftmost.
        final String firstDateText = mValues.isEmpty() ? "" : mDateFormat.format(mLastValueDate);
        final String lastDateText = mValues.isEmpty() ? "" : mDateFormat.format(firstDate);
        float labelX2 = (chartLeft + columnWidth / 2);
        float firstMonthX = labelX2 - mScale.textPaint.measureText(lastDateText) / 2;
        float lastMonthX = chartLeft + chartWidth - (columnWidth / 2) - mScale.textPaint.measureText(firstDateText) / 2;
        canvas.drawText(lastDateText, firstMonthX, scaleTextY, scalePaint);
        canvas.drawText(firstDateText, lastMonthX, scaleTextY, scalePaint);
    }

    private void drawMarker(final Canvas canvas, final float chartY, final float chartHeight) {
        // After recalcValues the marker is zero or more, so it is drawn across the full padded
        // width, even at zero on the baseline when there are no values.
        if (mMarkerValue >= 0) {
            final float markerY = chartY + chartHeight - ChartStyles.valueToPixels(mMarkerValue, mMaxValue, chartHeight);
            mMarker.draw(canvas, mValueFormat.format(mMarkerValue), markerY, mView.horPadding, getWidth() - mView.horPadding);
        }
    }

    /**
     * The column count is the padded width divided by one column span, rounded down: (360 − 32 −
     * 8) / 26 ≈ 12.3 gives 12.
     */
    private int getVisibleColumnsCount() {
        return (int) ((getWidth() - (mView.horPadding * 2) - mColumn.horizontalPadding)
                / (mColumn.columnWidth + mColumn.columnPadding * 2));
    }

    /**
     * Steps back one day fewer than the column count, so with 12 columns the first date is 11 days
     * before the last, and it leaves mCalendar on that date.
     */
    private Date getFirstValueDate() {
        final int columnsCount = getVisibleColumnsCount();
        int adj = 1 - columnsCount;
        mCalendar.setTime(mLastValueDate);
        mCalendar.add(Calendar.DAY_OF_YEAR, adj);
        return mCalendar.getTime();
    }

    /**
     * The average divides by the column count, not by the number of values, so missing columns
     * count as zero: values 4 and 6 in 4 columns give 2.5, with maximum 6. The maximum includes
     * the average so the marker always fits the scale.
     */
    private void recalcValues() {
        double oldMarkerValue = mMarkerValue;
        try {
            mMaxValue = 0;
            mMarkerValue = 0;
            if (mValues == null || mValues.isEmpty()) {
                return;
            }
            final int columnsCount = getVisibleColumnsCount();
            if (columnsCount > 0) {
                double sum = 0.0;
                for (int i = Math.max(0, mValues.size() - columnsCount), maxI = mValues.size(); i != maxI; ++i) {
                    final double value = mValues.get(i);
                    mMaxValue = Math.max(mMaxValue, value);
                    sum += value;
                }
                mMarkerValue = sum / (double) columnsCount;
                mMaxValue = Math.max(mMaxValue, mMarkerValue);
            }
        } finally {
            if (oldMarkerValue != mMarkerValue) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mAverageListener != null) {
                            mAverageListener.onAverageChanged(mMarkerValue);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        recalcValues();
    }

    public final void setAverageListener(AverageListener averageListener) {
        mAverageListener = averageListener;
    }

    /**
     * Column sizes are density-independent lengths turned into pixels once. The two colours are
     * mutable so setColors can change them.
     */
    public static class ColumnStyle {

        public static final int DEFAULT_COLUMN_COLOR = 0xFFAAAAAA;
        public static final int DEFAULT_SELECTED_COLUMN_COLOR = 0xFF888888;

        public final float columnR;
        public final float columnWidth;
        public final float columnPadding;

        public final float horizontalPadding;
        public final float verticalPadding;
        public final float textPadding;

        public int columnColor = DEFAULT_COLUMN_COLOR;
        public int selectedColumnColor = DEFAULT_SELECTED_COLUMN_COLOR;
        public final Paint fillPaint;
        public final Paint textPaint;

        public ColumnStyle(final Context context) {
            super();
            columnR = DisplayUtil.dipToPixels(context, 2);
            columnWidth = DisplayUtil.dipToPixels(context, 25);
            columnPadding = DisplayUtil.dipToPixels(context, 0.5f);
            horizontalPadding = DisplayUtil.dipToPixels(context, 8);
            verticalPadding = DisplayUtil.dipToPixels(context, 10);
            textPadding = DisplayUtil.dipToPixels(context, 5);
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Fill and stroke with a one-pixel stroke makes the value text slightly bolder than
            // fill alone.
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setStrokeWidth(1.0f);
            textPaint.setTextSize(DisplayUtil.dipToPixels(context, 12));
            textPaint.setTypeface(Typefaces.SansSerifMedium_Normal);
        }
    }
}
