/*
 * Draws a line chart that compares per-day integer values for the current and previous month on a
 * fixed 31-day horizontal axis, with horizontal value grid lines and one highlighted day. setData
 * validates and copies the two lists. It derives a shared vertical maximum from the data and from
 * the round scale values picked by makeVerticalScaleScratches, then rebuilds the day labels around
 * the marked day. setValueFormat swaps the number formatter. Both setters only store state and
 * request a redraw; onDraw reads that state to lay out the plot area and draws the grid, day axis,
 * marker, both month lines and the marker circle, in that order. Before setData only the day axis
 * is drawn.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonthlyDiffChartView extends View {

    /**
     * Number of horizontal value grid lines requested from makeVerticalScaleScratches.
     */
    private static final int VALUE_SCRATCHES = 3;
    /**
     * The x axis always spans this many day slots, so a shorter list of values ends before the
     * right edge; it is also the maximum accepted list length.
     */
    private static final int MAX_DAYS = 31;

    private final ChartStyles.View mView;
    private final ChartStyles.Scale mScale;
    private final ChartStyles.Circle mCircle;

    private Paint mDashLinePaint;
    private Paint mChartPaint;

    private List<Integer>        mCurrentMonthValues;
    private List<Integer>        mPreviousMonthValues;
    private List<Integer>        mValuesScaleScratches;
    private List<Integer>        mDaysScaleScratches;
    private Integer              mMarkedDayIndex;
    private Integer              mMarkedDayValue;

    /**
     * Top of the value axis; after setData it is the larger of the data maximum and the largest
     * scale value, so every grid line and point fits in the chart height.
     */
    private int mMaxValue = 0;

    DataFormat mValueFormat = new DataFormat();
    /**
     * Reused for every path drawn; each use starts with rewind() so no segments from an earlier
     * path remain.
     */
    private Path mPath;

    public MonthlyDiffChartView(Context context) {
        this(context, null);
    }

    public MonthlyDiffChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final int dashLineColor = getResources().getColor(R.color.monthly_dash_line_color);

        mView = new ChartStyles.View(context);
        mScale = new ChartStyles.Scale(context);
        mCircle = new ChartStyles.Circle(context);

        mDashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashLinePaint.setStyle(Paint.Style.STROKE);
        mDashLinePaint.setStrokeWidth(1);
        mDashLinePaint.setPathEffect(new DashPathEffect(new float[]{DisplayUtil.dipToPixels(context, 6f), DisplayUtil.dipToPixels(context, 3f)}, 0));
        mDashLinePaint.setColor(dashLineColor);

        mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChartPaint.setStyle(Paint.Style.STROKE);
        mChartPaint.setStrokeWidth(DisplayUtil.dipToPixels(context, 3f));
        mChartPaint.setStrokeJoin(Paint.Join.ROUND);
        mChartPaint.setStrokeCap(Paint.Cap.BUTT);
        mChartPaint.setPathEffect(new CornerPathEffect(mChartPaint.getStrokeWidth()));

        mPath = new Path();

        // Built here so the day axis has labels before setData is ever called.
        mDaysScaleScratches = makeDaysScaleScratches(null);
    }

    public final void setData(List<Integer> currentMonthValues,
                              List<Integer> previousMonthValues,
                              Integer markedDayIndex) {
        checkValidValues(currentMonthValues);
        checkValidValues(previousMonthValues);
        // The index is checked only against the current month list, because the marked value is
        // read from that list.
        if (markedDayIndex != null &&
                (markedDayIndex < 0
                        || currentMonthValues != null && markedDayIndex >= currentMonthValues.size())) {
            throw new IllegalArgumentException("Illegal markedDayIndex.");
        }

        // Copies mean later changes to the caller's lists do not alter what is drawn; a null
        // argument becomes an empty list.
        mCurrentMonthValues = emptyOrCopy(currentMonthValues);
        mPreviousMonthValues = emptyOrCopy(previousMonthValues);

        // Both months share one vertical maximum so their lines are drawn on the same scale.
        mMaxValue = 0;
        mMaxValue = max(mMaxValue, mPreviousMonthValues);
        mMaxValue = max(mMaxValue, mCurrentMonthValues);

        mValuesScaleScratches = makeVerticalScaleScratches(mMaxValue, VALUE_SCRATCHES);
        // The rounded-up scale can exceed the data, e.g. data maximum 47 gives scale values 50,
        // 30, 10, so the maximum becomes 50.
        mMaxValue = max(mMaxValue, mValuesScaleScratches);

        mMarkedDayIndex = markedDayIndex;

        mMarkedDayValue = (markedDayIndex == null) ? null : mCurrentMonthValues.get(markedDayIndex);

        // Day scratches are 1-based while the index is 0-based, so index 9 excludes labels near
        // day 10.
        mDaysScaleScratches = makeDaysScaleScratches((mMarkedDayIndex != null) ?
                mMarkedDayIndex + 1 : null);

        postInvalidate();
    }

    public final void setValueFormat(DataFormat valueFormat) {
        mValueFormat = valueFormat;

        postInvalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The widest value label sets how much room the left edge must leave for the value axis
        // text.
        float valuesScaleMaxTextWidth = 0f;
        if (mValuesScaleScratches != null) {
            for (final int value : mValuesScaleScratches) {
                valuesScaleMaxTextWidth = Math.max(
                        valuesScaleMaxTextWidth,
                        mScale.textPaint.measureText(String.valueOf(value)));
            }
        }

        final float width = getWidth();
        final float height = getHeight();

        // The strip below the chart must fit both the day labels and the lower half of the marker
        // circle.
        final float MIN_HOR_SCALE_STRIPE_HEIGHT =
                Math.max(mScale.horHeight, mCircle.bigCircleR);

        // The top inset of one circle radius keeps a marker circle at the maximum value from being
        // clipped.
        final float top = mCircle.bigCircleR;
        final float bottom = height - MIN_HOR_SCALE_STRIPE_HEIGHT;
        final float chartHeight = bottom - top;
        final float left = mView.horPadding + Math.max(mCircle.bigCircleR, valuesScaleMaxTextWidth + mScale.textPadding);
        final float right = width - mView.horPadding - mCircle.bigCircleR;
        final float chartWidth = right - left;

        if (mValuesScaleScratches != null) {
            final Paint.FontMetrics metrics = mScale.textPaint.getFontMetrics();
            final float ascent = metrics.ascent;
            final float descent = metrics.descent;
            // The ascent is negative, so this sum is negative for typical fonts, and subtracting
            // half of it moves the baseline down so the text is centred on the grid line.
            final float textHeight = descent + ascent;
            for (final int value : mValuesScaleScratches) {
                final float cy = ChartStyles.valueToPixels(value, mMaxValue, chartHeight);
                final float y = bottom - cy;
                canvas.drawLine(left, y, right + mCircle.bigCircleR, y, mScale.linePaint);
                // The unit suffix is removed so the axis shows bare numbers; the suffix appears
                // only in the marker circle.
                String text = mValueFormat.format((double) value).replace(mValueFormat.getValueSuffix((double) value), "").trim();
                canvas.drawText(text, left - mScale.textPadding - mScale.textPaint.measureText(text), y - textHeight / 2f, mScale.textPaint);
            }
        }

        if (mDaysScaleScratches != null) {
            final float scratchTextY = mScale.textPadding + bottom - mScale.textPaint.getFontMetrics().ascent;
            canvas.drawLine(left - mCircle.bigCircleR, bottom, right + mCircle.bigCircleR, bottom, mScale.linePaint);
            for (final int day : mDaysScaleScratches) {
                // Day numbers are 1-based, so day 1 maps to slot 0 and day 31 to slot 30, the last
                // of the MAX_DAYS slots.
                final float scratchX = left + ChartStyles.valueToPixels(day - 1, MAX_DAYS - 1, chartWidth);
                canvas.drawLine(scratchX, bottom, scratchX, bottom + mScale.scratchSize, mScale.linePaint);
                final String text = String.valueOf(day);
                canvas.drawText(text, scratchX - mScale.textPaint.measureText(text) / 2f, scratchTextY, mScale.textPaint);
            }
        }

        if (mMarkedDayIndex != null) {
            final float x = ChartStyles.valueToPixels(mMarkedDayIndex, MAX_DAYS - 1, chartWidth) + left;
            mPath.rewind();
            mPath.moveTo(x, mScale.scratchSize + bottom);
            // The dashed marker runs from just below the axis scratch up to the top of the view.
            mPath.lineTo(x, 0);
            canvas.drawPath(mPath, mDashLinePaint);

            final int markerTextColor = getResources().getColor(R.color.chart_last_value_text_color);
            // The label shows the marked day's number. It uses the shared scale paint,
            // so the colour is restored after drawing.
            final String dayOfMonth = String.valueOf(mMarkedDayIndex + 1);
            // The label is drawn in the same place as day axis labels, which is why
            // makeDaysScaleScratches drops labels within two days of it.
            final int oldColor = mScale.textPaint.getColor();
            final float textY = mScale.textPadding + bottom - mScale.textPaint.getFontMetrics().ascent;
            mScale.textPaint.setColor(markerTextColor);
            canvas.drawText(dayOfMonth, x - mScale.textPaint.measureText(dayOfMonth) / 2f, textY, mScale.textPaint);
            mScale.textPaint.setColor(oldColor);
        }

        if (mCurrentMonthValues != null && mPreviousMonthValues != null) {
            canvas.save();

            mPath.rewind();

            // Day indices map to the same x slots as the day axis, so value i is drawn above day i
            // + 1.
            for (int day = 0, daysCount = mPreviousMonthValues.size(); day != daysCount; ++day) {
                final int value = mPreviousMonthValues.get(day);
                final float x = ChartStyles.valueToPixels(day, MAX_DAYS - 1, chartWidth) + left;
                final float y = bottom - ChartStyles.valueToPixels(value, mMaxValue, chartHeight);
                if (day == 0) {
                    mPath.moveTo(x, y);
                    // A one-point path has no length, and with a BUTT cap it would draw nothing,
                    // so a one-pixel segment is added to keep the point visible.
                    if (mPreviousMonthValues.size() == 1) {
                        mPath.lineTo(x + 1, y);
                    }
                } else {
                    mPath.lineTo(x, y);
                }
            }

            final int previousMonthColor = getResources().getColor(R.color.monthly_prev_month_color);
            final int currentMonthColor = getResources().getColor(R.color.monthly_curr_month_color);

            mChartPaint.setColor(previousMonthColor);
            canvas.drawPath(mPath, mChartPaint);

            // The current month path is built and drawn after the previous month so its line lies
            // on top where the two overlap.
            mPath.rewind();

            for (int day = 0, daysCount = mCurrentMonthValues.size(); day != daysCount; ++day) {
                final int value = mCurrentMonthValues.get(day);
                final float x = ChartStyles.valueToPixels(day, MAX_DAYS - 1, chartWidth) + left;
                final float y = bottom - ChartStyles.valueToPixels(value, mMaxValue, chartHeight);
                if (day == 0) {
                    mPath.moveTo(x, y);
                    if (mCurrentMonthValues.size() == 1) {
                        mPath.lineTo(x + 1, y);
                    }
                } else {
                    mPath.lineTo(x, y);
                }
            }

            mChartPaint.setColor(currentMonthColor);
            canvas.drawPath(mPath, mChartPaint);

            canvas.restore();
        }

        // The marker circle is drawn last so it covers both lines and the dashed marker at that
        // day.
        if (mMarkedDayIndex != null && mMarkedDayValue != null) {
            final float circleX = left + ChartStyles.valueToPixels(mMarkedDayIndex, MAX_DAYS - 1, chartWidth);
            final float circleCy = bottom - ChartStyles.valueToPixels(mMarkedDayValue, mMaxValue, chartHeight);

            // The circle receives the value and its suffix separately, along with the plot bounds
            // it must stay inside.
            mCircle.draw(
                    canvas,
                    mValueFormat.format(mMarkedDayValue.intValue()),
                    mValueFormat.getValueSuffix(mMarkedDayValue.intValue()),
                    circleX,
                    circleCy,
                    left,
                    left + chartWidth,
                    top,
                    top + chartHeight,
                    true);
        }
    }

    /**
     * Enforces the rules setData relies on: at most MAX_DAYS entries and no null or negative
     * value, which keeps the maximum passed to makeVerticalScaleScratches non-negative.
     */
    private static void checkValidValues(final List<Integer> values) {
        if (values != null) {
            if (values.size() > MAX_DAYS) {
                throw new IllegalArgumentException("Invalid month values count: " + values.size());
            }
            for (final Integer value : values) {
                if (value == null || value < 0) {
                    throw new IllegalArgumentException("Invalid month value: " + value);
                }
            }
        }
    }

    private static List<Integer> emptyOrCopy(final List<Integer> list) {
        final List<Integer> copy = new ArrayList<>();
        if (list != null) {
            copy.addAll(list);
        }
        return copy;
    }

    // Day labels 1, 5, 10, ... 31; labels too close to the marked day are skipped.
    private static List<Integer> makeDaysScaleScratches(Integer excludeScratch) {
        final List<Integer> list = new ArrayList<>();
        // The loop yields 1, 5, 10, 15, 20, 25, and 31 in place of 30, so the last label sits at
        // the end of the axis.
        for (int i = 0; i <= 6; ++i) {
            int dayOfMonth = (i == 0 ? 1 : i * 5);
            if (dayOfMonth == 30) {
                dayOfMonth = 31;
            }
            // Day 1 is always kept; others are kept when nothing is marked or they lie more than
            // two days away, e.g. a mark on day 12 removes 10 (distance 2) but keeps 15.
            if (dayOfMonth < 4 || excludeScratch == null ||
                    Math.abs(dayOfMonth - excludeScratch) > 2) {
                list.add(dayOfMonth);
            }
        }
        return list;
    }

    // Picks round scale values, the largest of which covers maxValue.
    private static List<Integer> makeVerticalScaleScratches(final int maxValue,
                                                            final int scratchesCount) {
        if (maxValue < 0) {
            throw new IllegalArgumentException("Bad maxValue.");
        }
        if (scratchesCount <= 0) {
            throw new IllegalArgumentException("Bad maxScratchesCount.");
        }
        // With no positive data there are no grid lines, and mMaxValue stays 0.
        if (maxValue == 0) {
            return new ArrayList<>();
        }
        // The scale grows by powers of ten until the scaled value divided by the count is at most
        // 10, e.g. 47 with count 3 stops at scale 10 with whole part 4.
        int scale = 1;
        int wholePartScale = maxValue / scale;
        while (wholePartScale / scratchesCount > 10) {
            scale *= 10;
            wholePartScale = maxValue / scale;
        }
        // Rounding up ensures the top scratch is at least maxValue: 47 at scale 10 becomes 5,
        // giving a top of 50.
        final int roundedUpWholePartScale = wholePartScale + (maxValue % scale == 0 ? 0 : 1);
        int maxOfScratches = roundedUpWholePartScale * scale;
        // When the rounded value divides evenly, the scratches are equal steps up to the top, e.g.
        // 30 gives 10, 20, 30 in ascending order.
        if (roundedUpWholePartScale % scratchesCount == 0) {
            final List<Integer> result = new ArrayList<>(scratchesCount);
            final int scratchValue_ = maxOfScratches / scratchesCount;
            for (int i = 1; i <= scratchesCount; ++i) {
                result.add(scratchValue_ * i);
            }
            return result;
        }

        // Otherwise the step is chosen so that count steps cover the top: for 50, step is (5 / 3 +
        // 1) * 10 = 20.
        int step = (roundedUpWholePartScale / scratchesCount + 1) * scale;
        final int minOfScratches = (scratchesCount - 1) * step;
        // The scratches descend from the top by step and are accepted only if the lowest stays
        // positive and within one step of zero: for 50 they are 50, 30, 10.
        if (maxOfScratches - minOfScratches <= step && maxOfScratches > minOfScratches) {
            final List<Integer> result = new ArrayList<>(scratchesCount);
            int curr = maxOfScratches;
            for (int i = 0; i != scratchesCount; ++i) {
                result.add(curr);
                curr -= step;
            }
            return result;
        } else {
            // Failing that, the top is raised by one scale unit and retried, e.g. 4 fails (lowest
            // would be 0), and 5 gives 5, 3, 1.
            return makeVerticalScaleScratches(maxOfScratches + scale, scratchesCount);
        }
    }

    private static int max(final int start, final List<Integer> values) {
        // A null or empty list leaves the running maximum unchanged.
        return (values == null || values.isEmpty()) ? start : Math.max(start, Collections.max(values));
    }
}
