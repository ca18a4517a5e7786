/*
 * Draws a filled area chart of non-negative daily values above a baseline, with a marker line at a
 * given value, a circle with the latest value, and the first and last day's dates under the
 * baseline. setData validates and copies the values, sets the vertical maximum from the values and
 * the marker, formats both date labels and clears the cached path. onDraw shrinks the chart from
 * the top until the latest value's label and the marker fit, then rebuilds the path and gradient
 * only if the cache was cleared. onSizeChanged clears the cache too, because the path holds pixel
 * coordinates. The date labels are formatted inside setData, so a time zone set afterwards reaches
 * them only on the next setData.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GradientChartView extends View {

    private static final int CHART_START_COLOR = 0xD8EE0C00;
    private static final int CHART_MEDIUM_COLOR = 0x5BDEB200;
    private static final int CHART_END_COLOR = 0x3A09ED45;

    private final ChartStyles.View mView;
    private final ChartStyles.Scale mScale;
    private final ChartStyles.Marker mMarker;
    private final ChartStyles.Circle mCircle;

    private final Paint mChartPaint;
    private Path mChartPath;

    private List<Double> mValues;
    private double mCurrentValue;
    private double mMaxValue;
    private double mMarkerValue;

    private DataFormat mValueFormat = new DataFormat();

    private DateFormat mDateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());
    private String mFirstValueDateText = "";
    private String mLastValueDateText = "";

    public GradientChartView(Context context) {
        this(context, null);
    }

    public GradientChartView(Context context, AttributeSet attr) {
        super(context, attr);
        mView = new ChartStyles.View(context);
        mScale = new ChartStyles.Scale(context);
        mMarker = new ChartStyles.Marker(context);
        mCircle = new ChartStyles.Circle(context);
        mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChartPaint.setStyle(Paint.Style.FILL);
    }

    public final void setTimeZone(final TimeZone timeZone) {
        mDateFormat.setTimeZone(timeZone);
        postInvalidate();
    }

    public final void setData(final Date firstValueDate, final List<Double> values, final double markerValue) {
        for (Double value : values) {
            // The null test must come first: the comparison with zero unboxes the value and would
            // throw a NullPointerException on null.
            if (value == null || value < 0 || value.isNaN() || value.isInfinite()) {
                throw new IllegalArgumentException("Invalid value.");
            }
        }
        if (markerValue < 0) {
            throw new IllegalArgumentException("Invalid marker value.");
        }
        // An empty list gives empty labels, and firstValueDate is then not formatted at all.
        mFirstValueDateText = values.isEmpty() ? "" : mDateFormat.format(firstValueDate);
        mLastValueDateText = mFirstValueDateText;
        // The last label is the first date plus one day per further value, so five values starting
        // on the 3rd end on the 7th. The calendar uses the formatter's time zone so day arithmetic
        // and the labels agree.
        if (values.size() >= 2) {
            Calendar calendar = GregorianCalendar.getInstance(mDateFormat.getTimeZone());
            calendar.setTime(firstValueDate);
            calendar.add(Calendar.DAY_OF_YEAR, (values.size() - 1));
            mLastValueDateText = mDateFormat.format(calendar.getTime());
        }
        // The values are copied, so later changes to the caller's list do not alter the chart.
        mValues = new ArrayList<>(values.size());
        mValues.addAll(values);
        // The scale covers both the largest value and the marker: values 2, 5 and 3 with marker 4
        // give 5, and an empty list gives the marker itself.
        mMaxValue = Math.max(markerValue, values.isEmpty() ? markerValue : Collections.max(values));
        mCurrentValue = mValues.isEmpty() ? 0 : mValues.get(mValues.size() - 1);
        mMarkerValue = markerValue;
        // A null path makes the next onDraw rebuild the path and shader with the new data.
        mChartPath = null;
        postInvalidate();
    }

    public final void setValueFormat(final DataFormat valueFormat) {
        mValueFormat = valueFormat;
        postInvalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float viewWidth = getWidth();
        final float viewHeight = getHeight();
        final float horPadding = mView.horPadding;
        // Insets the chart by the big circle's radius plus one pixel so a circle on the first or
        // last point is not cut off at the view edge.
        final float chartPaddingHorizontal = 1.0f + mCircle.bigCircleR;
        float chartLeft = horPadding + chartPaddingHorizontal;
        float chartWidth = viewWidth - (chartLeft * 2);
        float chartHeight = viewHeight - mScale.horHeight;
        float chartTop = 0;
        float lastValuePadding = mCircle.textPadding + mCircle.bigCircleR + mCircle.textHeight();
        float markerHalfHeight = mMarker.height / 2.0f;
        // Each pass moves the chart top down one pixel and reduces the height by one, until the
        // latest value's height plus the circle's text space and the marker's half height fit
        // above the scale area. The limit stays the full height, so the scaled values shrink while
        // the room for them does not.
        while(true) {
            final float currentValuePixels = ChartStyles.valueToPixels(mCurrentValue, mMaxValue, chartHeight);
            final float markerValuePixels = ChartStyles.valueToPixels(mMarkerValue, mMaxValue, chartHeight);
            if (currentValuePixels + lastValuePadding <= viewHeight - mScale.horHeight
                    && markerValuePixels + markerHalfHeight <= viewHeight - mScale.horHeight) {
                break;
            }
            chartTop += 1;
            chartHeight -= 1;
        }
        // The path and shader are cached, so they keep the geometry of the first draw after data
        // or size last changed.
        if (mChartPath == null) {
            mChartPath = createChartPath(chartLeft, chartTop, chartWidth, chartHeight);
            // The gradient runs from the tallest value's height down to the baseline, so the start
            // colour sits at the peak even when the marker is higher. With no values it spans up
            // to the maximum instead.
            final double pos = mValues == null || mValues.isEmpty() ? mMaxValue : Collections.max(mValues);
            final float pixelsPos = ChartStyles.valueToPixels(pos, mMaxValue, chartHeight);
            Shader shader = new LinearGradient(0, chartTop + chartHeight - (int) pixelsPos, 0, chartTop + chartHeight,
                    new int[]{CHART_START_COLOR, CHART_MEDIUM_COLOR, CHART_END_COLOR},
                    new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            mChartPaint.setShader(shader);
        }
        // The baseline reaches past the chart on both sides by the circle inset.
        final float chartLineLeft = chartLeft - chartPaddingHorizontal;
        final float baselineY = chartTop + chartHeight;
        final float chartLineRight = chartLeft + chartWidth + chartPaddingHorizontal;
        canvas.drawLine(chartLineLeft, baselineY, chartLineRight, baselineY, mScale.linePaint);
        canvas.drawPath(mChartPath, mChartPaint);
        mMarker.draw(canvas, mValueFormat.format(mMarkerValue), baselineY - ChartStyles.valueToPixels(mMarkerValue, mMaxValue, chartHeight),
                chartLineLeft, chartLineRight);
        if (mValues != null && !mValues.isEmpty()) {
            // The same value and maximum are passed as the path's last point uses, so the circle
            // sits on that point. With one value, 1 is used instead of zero as maximum, and the
            // circle lands on the right end of the flat band.
            final float numerator = mValues.size() == 1 ? 1 : (mValues.size() - 1);
            final float circleCenterX = chartLeft + ChartStyles.valueToPixels(numerator, numerator, chartWidth);
            final float circleCenterY = baselineY - ChartStyles.valueToPixels(mCurrentValue, mMaxValue, chartHeight);
            mCircle.draw(canvas, mValueFormat.format(mCurrentValue), mValueFormat.getValueSuffix(mCurrentValue),
                    circleCenterX, circleCenterY, chartLeft, chartLeft + chartWidth, chartTop, baselineY, false);
        }
        final Paint scalePaint = mScale.textPaint;
        final Paint.FontMetrics fm = scalePaint.getFontMetrics();
        // fm.top is negative, so subtracting it pushes the text baseline down until the glyph tops
        // start textPadding below the chart baseline.
        final float scaleTextY = baselineY + mScale.textPadding - fm.top;
        canvas.drawText(mFirstValueDateText, chartLeft, scaleTextY, scalePaint);
        // The last date is right-aligned to the chart's right edge by subtracting its measured
        // width.
        canvas.drawText(mLastValueDateText, chartLeft + chartWidth - scalePaint.measureText(mLastValueDateText), scaleTextY, scalePaint);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // The cached path holds pixel coordinates for the old size, so it must be rebuilt.
        mChartPath = null;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Builds a closed outline from the bottom-left corner through each value's point, spread
     * evenly across the width, then down to the bottom-right corner. A single value gets a second
     * point at the right edge so it fills a flat band. With no values the outline lies flat along
     * the bottom.
     */
    private Path createChartPath(final float left, final float top, final float width, final float height) {
        final Path chartPath = new Path();
        final float y = top + height;
        chartPath.moveTo(left, y);
        if (mValues != null) {
            final int valuesCount = mValues.size();
            for (int i = 0; i != valuesCount; ++i) {
                chartPath.lineTo(left + ChartStyles.valueToPixels(i, valuesCount - 1, width), y - ChartStyles.valueToPixels(mValues.get(i), mMaxValue, height));
            }
            if (mValues.size() == 1) {
                chartPath.lineTo(left + width, y - ChartStyles.valueToPixels(mValues.get(0), mMaxValue, height));
            }
        }
        chartPath.lineTo(left + width, y);
        chartPath.close();
        return chartPath;
    }
}
