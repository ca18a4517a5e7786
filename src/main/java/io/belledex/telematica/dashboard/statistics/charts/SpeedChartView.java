/*
 * Draws a line chart of speed against elapsed trip time, with speed grid lines on the left, minute
 * ticks along the bottom, and the top speed marked by a dashed line and a labelled circle. Callers
 * build points with getSpeedFromEvents or the SpeedData constructor and pass them to setData.
 * setData copies the list, finds the maximum and its first index, builds both tick lists and
 * schedules a redraw. onDraw reads only that state: it lays out the plot box from the view size,
 * padding and circle radius, then draws the grid, the time axis, the marker, the speed line (with
 * speeding stretches overlaid when AppConfig allows) and finally the circle.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.utils.EventUtil;

import java.util.ArrayList;
import java.util.List;

public class SpeedChartView extends View {
    //скоко делений ставим на вертикальной оси значений
    private static final int VALUE_SCRATCHES = 3;

    private final ChartStyles.View mView;
    private final ChartStyles.Scale mScale;
    //кружок с текстом максимальной скорости
    private final ChartStyles.Circle mCircle;

    /**
     * Dashed paint for the vertical marker through the top-speed point.
     */
    private Paint mDashLinePaint;
    /**
     * Recoloured twice per frame: once for the whole line and once for the speeding stretches.
     */
    private Paint mChartPaint;

    private Path mPath;
    private Path mSpeedingPath;

    /**
     * Speed values for the horizontal grid lines; null until setData runs and empty when the
     * maximum is 0, in which case no grid lines or speed labels are drawn.
     */
    private List<Integer> mValuesScaleScratches;
    /**
     * Starts as an empty list, so the axis baseline is drawn even before any data arrives.
     */
    private List<Scratches> mDaysScaleScratches;

    /**
     * Private list of the points from setData; the polyline joins them in list order.
     */
    private List<SpeedData> mCurrentMonthValues;

    /**
     * Largest speed in the current data, passed to valueToPixels as the scale maximum and printed
     * in the circle.
     */
    private int mMaxValue = 0;
    /**
     * Index of the first point reaching mMaxValue, or -1 when there is none; every highlight
     * branch in onDraw is skipped at -1.
     */
    private int mMarkedDayIndex = -1;

    /**
     * When set, the elapsed minutes of the top-speed point are printed under the axis at the same
     * baseline as the tick labels.
     */
    boolean showMinutesTextOfMaxSpeed = false;

    public SpeedChartView(Context ctx) {
        this(ctx, null);
    }

    public SpeedChartView(Context ctx, AttributeSet attr) {
        super(ctx, attr);

        int fillColor = getResources().getColor(R.color.carcontrol_btn_white);
        int main_text_color = getResources().getColor(R.color.main_text_color);
        int dashLineColor = getResources().getColor(R.color.monthly_dash_line_color);
        int chartColor = getResources().getColor(R.color.avarage_speed_chart_line_color);

        mView = new ChartStyles.View(ctx);
        mScale = new ChartStyles.Scale(ctx);
        mCircle = new ChartStyles.Circle(ctx, chartColor, fillColor, main_text_color);

        mDashLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDashLinePaint.setStyle(Paint.Style.STROKE);
        mDashLinePaint.setStrokeWidth(1);
        // Dash pattern of 6dp drawn and 3dp skipped, converted to pixels for the screen density.
        mDashLinePaint.setPathEffect(new DashPathEffect(new float[]{DisplayUtil.dipToPixels(ctx, 6),
                DisplayUtil.dipToPixels(ctx, 3)}, 0));
        mDashLinePaint.setColor(dashLineColor);


        mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChartPaint.setStyle(Paint.Style.STROKE);
        mChartPaint.setStrokeWidth(DisplayUtil.dipToPixels(ctx, 3));
        mChartPaint.setStrokeJoin(Paint.Join.ROUND);
        mChartPaint.setStrokeCap(Paint.Cap.BUTT);

        // Rounds the corner at each sample point with a radius equal to the stroke width.
        mChartPaint.setPathEffect(new CornerPathEffect(mChartPaint.getStrokeWidth()));

        mPath = new Path();
        mSpeedingPath = new Path();


        //нужен дефолтный список
        mDaysScaleScratches = makeDaysScaleScratches(null);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The widest speed label decides where the plot starts on the left, so it must be measured
        // before the layout below.
        float vScratchesValuesMaxWidth = 0f;

        //нужно определить максимальную ширину отображения значения на вертикальной оси
        if (mValuesScaleScratches != null) {
            for (int value : mValuesScaleScratches) {
                vScratchesValuesMaxWidth =
                        Math.max(vScratchesValuesMaxWidth, mScale.textPaint.measureText(String.valueOf(value)));
            }
        }

        final float w = getWidth();
        final float h = getHeight();

        final float hPadding = mView.horPadding;

        // The right edge leaves room for a circle of radius bigCircleR, in case the top speed
        // falls at the last point.
        final float right = w - hPadding - mCircle.bigCircleR;
        // Below the axis, keeps free whichever is larger: the time-label band or the circle
        // radius.
        final float bottom = h - Math.max(mScale.horHeight, mCircle.bigCircleR);

        // The plot height stops bigCircleR short of the top, so a circle drawn at the maximum
        // still fits.
        final float maxChartHeight = bottom - mCircle.bigCircleR;

        // The left edge uses whichever is wider: the circle radius or the widest speed label plus
        // its gap.
        final float left = hPadding + Math.max(mCircle.bigCircleR, vScratchesValuesMaxWidth + mScale.textPadding);
        final float maxChartWidth = right - left;

        if (mValuesScaleScratches != null) {
            final Paint.FontMetrics fm = mScale.textPaint.getFontMetrics();
            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centres each label on its grid line.
            final float valuesCorrection = (fm.ascent + fm.descent) / 2f;

            for (int value : mValuesScaleScratches) {
                final float vertPos =
                        bottom - ChartStyles.valueToPixels(value, mMaxValue, maxChartHeight);

                // Grid lines run one circle radius past the plot's right edge, matching the axis
                // baseline.
                canvas.drawLine(left, vertPos, right + mCircle.bigCircleR, vertPos, mScale.linePaint);

                //отображаем значения
                final String valueText = "" + value;
                final float valueWidth = mScale.textPaint.measureText(valueText);
                //здесь вычитаем valueWidth затем что текст рисуется влево от заданной точки
                canvas.drawText(valueText, left - mScale.textPadding - valueWidth, vertPos
                        - valuesCorrection, mScale.textPaint);
            }
        }


        if (mDaysScaleScratches != null) {
            //выровниим место под дни
            //это тот же bottom + но мы вводим переменную чтобы был более понятный код ниже
            //чтобы два раза не считать было понятно что мы делаем
            final float modifiedBottom = bottom + mScale.textPadding
                    - mScale.textPaint.getFontMetrics().ascent;

            // The baseline extends one circle radius beyond both plot edges. modifiedBottom sets
            // the label baseline so the text top sits textPadding below the axis, since ascent is
            // negative.
            canvas.drawLine(left - mCircle.bigCircleR, bottom, right + mCircle.bigCircleR, bottom,
                    mScale.linePaint);

            for (Scratches scratch : mDaysScaleScratches) {
                // Tick fractions run from 0 to 1.0, so passing 1.0f as the maximum maps them
                // straight onto the plot width.
                final float x = left + ChartStyles.valueToPixels(scratch.percentOnAxis, 1.0f,
                        maxChartWidth);
                canvas.drawLine(x, bottom, x, bottom + mScale.scratchSize, mScale.linePaint);
                //отображаем значения
                final String valueText = "\'" + String.valueOf(scratch.displayValue);
                final float valueWidth = mScale.textPaint.measureText(valueText);
                //центрируем текст относительно деления
                canvas.drawText(valueText, x - valueWidth / 2.0f, modifiedBottom, mScale.textPaint);

            }

        }


        if (mMarkedDayIndex != -1) {

            // mCurrentMonthValues is non-null here because only setData moves mMarkedDayIndex away
            // from -1, and it fills the list first.
            float xPosition = left + ChartStyles.valueToPixels(
                    mCurrentMonthValues.get(mMarkedDayIndex).percentFromBegin, 1.0f, maxChartWidth);

            // mPath is shared: it holds the dashed marker here and is reset later before it is
            // rebuilt as the speed polyline.
            mPath.rewind();
            //рисуем отсечку до точки
            mPath.moveTo(xPosition, bottom + mScale.scratchSize);
            // The marker runs from the bottom of the tick marks up to the top of the view at y =
            // 0.
            mPath.lineTo(xPosition, 0);
            canvas.drawPath(mPath, mDashLinePaint);

            if (showMinutesTextOfMaxSpeed)// над осью времени указываем минуты от начала поездки
            {
                int last_value_text_color = getResources().getColor(R.color.chart_last_value_text_color);
                // Elapsed minutes are truncated, so 12.9 minutes shows as 12.
                String valueText = "" + ((int) mCurrentMonthValues.get(mMarkedDayIndex).minutestFromBegin);
                // textPaint belongs to the shared scale style, so its colour is saved and restored
                // to keep later labels in the normal colour.
                int oldColor = mScale.textPaint.getColor();
                float modified_y_pos = bottom + mScale.textPadding
                        - mScale.textPaint.getFontMetrics().ascent;
                mScale.textPaint.setColor(last_value_text_color);
                canvas.drawText(valueText, xPosition - mScale.textPaint.measureText(valueText) / 2, modified_y_pos, mScale.textPaint);
                mScale.textPaint.setColor(oldColor);
            }


        }

        if (mCurrentMonthValues != null) {
            canvas.save();

            final int chartColor = getResources().getColor(R.color.avarage_speed_chart_line_color);
            final int speedingDurationColor = getResources().getColor(R.color.mapPathSpeedingColor);

            mPath.reset();
            mSpeedingPath.reset();
            final int listSize = mCurrentMonthValues.size();

            SpeedData prevSpeedData = null;
            PointF beginPoint = null;
            // These lists record the index range of each speeding run; a run that follows a normal
            // point begins at that normal point.
            List<Integer> speedAreaBegins = new ArrayList<>();
            List<Integer> speedAreaEnds = new ArrayList<>();
            for (int pp = 0; pp < listSize; ++pp) {
                float x = left + ChartStyles.valueToPixels(mCurrentMonthValues.get(pp).percentFromBegin,
                        1.0f, maxChartWidth);

                float y = bottom - ChartStyles.valueToPixels(mCurrentMonthValues.get(pp).speed,
                        mMaxValue, maxChartHeight);
                // The first point starts the polyline; each later point is joined to the one
                // before it.
                if (mPath.isEmpty()) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }

                // A penalty point that follows a normal point opens a new sub-path at that normal
                // point, so the highlight covers the approach segment; consecutive penalty points
                // just extend the run. Example: flags F,T,T,F,T give sub-paths 0-1-2 and 3-4.
                if (AppConfig.showPenaltyOnSpeedChart && mCurrentMonthValues.get(pp).hasSpeedingPenalty) {
                    // At the first point there is no earlier point, so the run opens at the point
                    // itself and draws nothing yet.
                    if (prevSpeedData == null) {
                        mSpeedingPath.moveTo(x, y);
                        speedAreaBegins.add(pp);
                        speedAreaEnds.add(pp);
                    } else {
                        if (prevSpeedData.hasSpeedingPenalty) {
                            speedAreaEnds.set(speedAreaEnds.size() - 1, pp);
                        } else {
                            mSpeedingPath.moveTo(beginPoint.x, beginPoint.y);
                            speedAreaBegins.add(pp - 1);
                            speedAreaEnds.add(pp);
                        }
                        mSpeedingPath.lineTo(x, y);
                    }
                }

                prevSpeedData = mCurrentMonthValues.get(pp);
                // Keeps this point's pixel position for the next iteration, where a new speeding
                // run may start from it.
                beginPoint = new PointF(x, y);
            }


            mChartPaint.setColor(chartColor);
            canvas.drawPath(mPath, mChartPaint);

            // Speeding stretches are drawn second, so they cover the matching segments of the main
            // line in their own colour.
            mChartPaint.setColor(speedingDurationColor);
            canvas.drawPath(mSpeedingPath, mChartPaint);

            canvas.restore();
        }

        if (mMarkedDayIndex != -1 && mMaxValue != 0) {
            float xp = left
                    + ChartStyles.valueToPixels(mCurrentMonthValues.get(mMarkedDayIndex).percentFromBegin, 1.0f, maxChartWidth);
            // The circle is anchored at the top speed's x and the pixel height of mMaxValue; the
            // last four arguments are the plot box, whose top is at bigCircleR.
            float yp = bottom - ChartStyles.valueToPixels(mMaxValue, mMaxValue, maxChartHeight);
            String maxSpeedText = String.format(getContext().getString(R.string.journey_speeding_fmt), mMaxValue);
            mCircle.draw(canvas, maxSpeedText, "", xp, yp, left, left + maxChartWidth, mCircle.bigCircleR,
                    mCircle.bigCircleR + maxChartHeight, true);
        }

    }

    /**
     * Scans once and keeps a strict maximum, so ties keep the earliest index: speeds 40, 90, 90,
     * 60 give index 1 and value 90. If no speed is above 0, the maximum stays 0 and the index
     * stays -1.
     */
    private void calculateMaxSpeedValueAndIndex(List<SpeedData> values) {
        mMaxValue = 0;
        mMarkedDayIndex = -1;
        for (int i = 0; i < values.size(); ++i) {
            SpeedData currentData = values.get(i);
            if (mMaxValue < currentData.speed) {
                mMarkedDayIndex = i;
                mMaxValue = currentData.speed;
            }
        }
    }

    /**
     * Returns a new ArrayList holding the same SpeedData objects, or an empty one for null, so
     * later changes to the caller's list do not alter the chart's list.
     */
    private static List<SpeedData> emptyOrCopy(List<SpeedData> old_list) {
        List<SpeedData> new_list = new ArrayList<>();

        if (old_list != null) {
            new_list.addAll(old_list);
        }
        return new_list;
    }

    /**
     * Order matters: the maximum must be found before the vertical scale is built from it.
     * mMaxValue is never negative, so the argument checks there do not fire.
     */
    public final void setData(List<SpeedData> values) {
        mCurrentMonthValues = emptyOrCopy(values);

        calculateMaxSpeedValueAndIndex(mCurrentMonthValues);

        mValuesScaleScratches = makeVerticalScaleScratches(mMaxValue, VALUE_SCRATCHES);
        // Ticks are built from the caller's list, which holds the same elements as the copy; null
        // yields an empty tick list.
        mDaysScaleScratches = makeDaysScaleScratches(values);

        // postInvalidate schedules onDraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    /**
     * One chart point: a speed and its time after the chart's first time, stored both in minutes
     * and as a fraction of the trip length.
     */
    public static class SpeedData {

        public boolean hasSpeedingPenalty;
        public float percentFromBegin;
        float minutestFromBegin;
        float absoluteTimeInSeconds;
        int speed;

        public SpeedData(long absoluteTimeInSeconds, long firstTimeInChart, float journeyDurationInMinutes, int speedValue, boolean hasSpeedingPenalty) {
            this.absoluteTimeInSeconds = absoluteTimeInSeconds;

            speed = speedValue;
            // Example: a point at 1000 s, with the chart starting at 400 s and a 20-minute trip,
            // is 10 minutes in and sits at 0.5 of the axis.
            minutestFromBegin = (absoluteTimeInSeconds - firstTimeInChart) / 60f;
            percentFromBegin = minutestFromBegin / journeyDurationInMinutes;
            this.hasSpeedingPenalty = hasSpeedingPenalty;
        }


    }

    /**
     * Treats the first and last events as the ends of the trip and divides their occurrenceTime
     * gap by 60 to get minutes; an empty array throws ArrayIndexOutOfBoundsException on the
     * last-element read. Each event contributes its maxSpeed and the penalty flag from EventUtil.
     */
    public static List<SpeedData> getSpeedFromEvents(Event[] events) {
        float journeyDuration = (events[events.length - 1].occurrenceTime - events[0].occurrenceTime) / 60f;
        List<SpeedChartView.SpeedData> arrayEventsForChart = new ArrayList<>();
        for (Event event : events)
            arrayEventsForChart.add(new SpeedChartView.SpeedData(event.occurrenceTime, events[0].occurrenceTime, journeyDuration, event.maxSpeed, EventUtil.hasSpeedingPenalty(event)));
        return arrayEventsForChart;
    }

    //деление на оси времени диаграммы
    public static class Scratches {
        //позиция на оси от 0 до 1.0
        float percentOnAxis;
        //значение которое отображаем (минуты от начала)
        int displayValue;

        public Scratches(float posInPercent, int value) {
            percentOnAxis = posInPercent;
            displayValue = value;
        }

    }


    /**
     * Builds eleven evenly spaced ticks at 0, 0.1 … 0.9 and 1.0, each labelled with the truncated
     * minutes at that fraction of the last point's time. Example: a last point at 25 minutes gives
     * 0, 2, 5, 7, 10, 12, 15, 17, 20, 22, 25. Null or empty input gives no ticks.
     */
    private static List<Scratches> makeDaysScaleScratches(List<SpeedData> values) {

        List<Scratches> rv = new ArrayList<>();
        if (values == null || values.isEmpty())
            return rv;
        //деления берем не по времени а просто равномерно по оси отсюда значения от 0 до 1.0
        final int sumValues = 10;
        // Only the last point is read, because its minutes label the end of the axis.
        SpeedData lastData = values.get(values.size() - 1);
        //минуты от начала поездки
        float maxValue = lastData.minutestFromBegin;

        for (int p = 0; p < sumValues; ++p) {
            final float posOnAxisInPercent = (1.0f / sumValues) * ((float) p);
            rv.add(new Scratches(posOnAxisInPercent, (int) (posOnAxisInPercent * maxValue)));
        }

        //последнее деление в конце оси
        rv.add(new Scratches(1.0f, (int) (maxValue * 1.0f)));

        return rv;
    }

    /**
     * Puts a tick at each point's own position with its truncated minutes, skipping any point
     * closer than 1/11 of the axis to the last tick kept. Example: fractions 0, 0.05, 0.1, 0.2
     * keep 0, 0.1 and 0.2, since 0.05 lies under 0.0909 from 0. Null or empty input gives an empty
     * list.
     */
    private static List<Scratches> makeDaysScaleScratchesWithMinimalDelta(List<SpeedData> values) {

        //минимально разрешенный интервал, выраженный в виде процентной части от максимально левой точки оси
        //до максимально правой, и переведенный в плавающую запятую
        final float minDeltaAsPercentOfAxis = 1.0f / 11.0f;

        List<Scratches> rv = new ArrayList<>();
        if (values == null)
            return rv;


        Scratches prevScratch = null;

        //вычисляем сетку делений

        for (int p = 0; p < values.size(); ++p) {
            Scratches scratches = new Scratches(values.get(p).percentFromBegin, (int) values.get(p).minutestFromBegin);

            //отсеиваем близкие точки
            boolean acceptedByInterval = true;
            // The gap is measured to the last accepted tick, not the previous point, so a run of
            // close points cannot creep along the axis; a point out of order gives a negative gap
            // and is dropped.
            if (prevScratch != null
                    && (scratches.percentOnAxis - prevScratch.percentOnAxis) < minDeltaAsPercentOfAxis)
                acceptedByInterval = false;
            if (acceptedByInterval) {
                rv.add(scratches);
                prevScratch = scratches;
            }
        }
        return rv;
    }


    /**
     * Создает список отметок на вертикальной шкале что мы будем отображать с подписью левее чартика
     *
     * @param maxValue           что это максимальное значение с нашей шкалы (например 124)
     * @param maxScratchesRemark а это значение просто подсказка сколько надо максимум предлагать
     *                           отметок на шкале (не больше и не меньше чем maxScratchesRemark)
     * @return список значений что мы будем отображать на вертикальной шкале
     */
    private static List<Integer> makeVerticalScaleScratches(int maxValue, int maxScratchesRemark) {
        // Only negative maximums and non-positive counts are rejected; zero is valid and produces
        // no grid.
        if (maxValue < 0)
            throw new IllegalArgumentException("Bad maxValue.");
        if (maxScratchesRemark <= 0)
            throw new IllegalArgumentException("Bad maxScratchesCount.");


        if (maxValue == 0)
            return new ArrayList<>();

        //цена 1 деления
        int scratchCost = 1;

        int tmpMaxValue = maxValue;
        // Raises scratchCost by powers of ten until maxValue / scratchCost / count is at most 10,
        // leaving tmpMaxValue as maxValue in those units. Example: 124 with 3 ticks fails at cost
        // 1 (41) and stops at cost 10 with tmpMaxValue 12.
        while (true) {
            tmpMaxValue = maxValue / scratchCost;
            int maxSheepSuggestion = tmpMaxValue / maxScratchesRemark;
            if (maxSheepSuggestion > 10) {
                //увеличиваем цену значения на 1 разряд
                scratchCost *= 10;
            } else
                break;
        }


        //округляем maxValue вверх до значения кратного scratchCost
        int maxValueExpandedByNeededScratch =
                (tmpMaxValue + (maxValue % scratchCost == 0 ? 0 : 1)) * scratchCost;

        // The expanded maximum rounds maxValue up to a multiple of scratchCost, so 124 becomes
        // 130. When tmpMaxValue divides evenly by the count, the grid is the expanded maximum
        // split into equal ascending steps: 90 with 3 gives cost 10, tmpMaxValue 9 and the values
        // 30, 60, 90.
        if (tmpMaxValue % maxScratchesRemark == 0) {
        /*просто делим максимальное значение на преддложенное количество делений на оси
        * и будет то что нам надо*/
            List<Integer> grid = new ArrayList<>(maxScratchesRemark);
            int oneScratchSize = maxValueExpandedByNeededScratch / maxScratchesRemark;
            int newValue = 0;
            for (int p = 1; p <= maxScratchesRemark; ++p) {
                newValue += oneScratchSize;
                grid.add(Integer.valueOf(newValue));
            }
            return grid;
        }


        //размер шага от 2 и до ... посчитали делением на делимое
        int oneScratchFloatSize = tmpMaxValue / maxScratchesRemark + 1;
        // Otherwise the step is one unit above the integer share, in scratchCost units: 75 with 3
        // gives cost 10, tmpMaxValue 7, an expanded maximum of 80 and a step of 3 units, i.e. 30.
        int oneScratchValue = oneScratchFloatSize * scratchCost;

        //если шкала из maxScratchesRemark делений с таким шагом укладывается в максимум - выводим ее
        int maxSheep = oneScratchValue * (maxScratchesRemark - 1);
        // The grid is accepted when the expanded maximum is above step × (count − 1) but no more
        // than one step beyond it. The values then count down from the maximum, so 80 with step 30
        // gives 80, 50, 20 in descending order.
        if (maxValueExpandedByNeededScratch - maxSheep <= oneScratchValue
                && maxValueExpandedByNeededScratch > maxSheep) {
        /*выводим несколько значений*/
            List<Integer> grid = new ArrayList<>(maxScratchesRemark);
            int newValue = maxValueExpandedByNeededScratch;
            for (int p = 0; p != maxScratchesRemark; ++p) {
                grid.add(Integer.valueOf(newValue));
                newValue -= oneScratchValue;
            }

            return grid;
        } else {
        /*иначе поднимаем maxValueExpandedByNeededScratch на одну цену деления и пробуем снова*/

            int adjusedMaxValue = maxValueExpandedByNeededScratch + scratchCost;
            // Otherwise the maximum is raised by one scratchCost and the calculation repeats: 40
            // with 3 fails because 40 is not above 40, retries as 50 and returns 50, 30, 10.
            return makeVerticalScaleScratches(adjusedMaxValue, maxScratchesRemark);
        }
    }


}
