/*
 * Shows one value per day as a horizontally scrolling gradient area chart and reports which day
 * sits under a fixed center marker. Callers set a time zone, pass days through setDataItems (dates
 * cut to local midnight, later duplicates of a day dropped), refresh values with updateDataItems
 * and move the selection with selectItemByDate. A RecyclerAdapter binds each day to a ValueView
 * that draws its slice of the chart and a day label, with a SpaceView at each end so the first and
 * last day can reach the center. One shared maximum, held in mMaxValue, scales every bound
 * ValueView and the overlaid MarkerView; setting it pushes the value to both. Scroll callbacks
 * pick the ValueView under the center, notify the listener, move the marker circle to its value
 * and snap that view exactly to the center when scrolling stops.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.utils.DisplayUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import rx.functions.Func1;

import kotlin.jvm.functions.Function1;

/*****************************************************************************
Horizontally scrollable day chart built on a RecyclerView. An empty space item
is added at both ends so that the first and the last value can be scrolled to
the center of the view, where the marker is drawn.
*****************************************************************************/
public class ScrollableGradientChartView extends FrameLayout
{
    ///////////////////////////////////////////////////////////////////////////
    public static final class DataItem
    {
        /**
         * Day start in the chart's time zone once stored by the chart; setDataItems rebuilds items
         * through normalizeDate.
         */
        public Date date;
        /**
         * Null means no value for the day; ValueView then draws that point on the baseline.
         */
        public Double value;

        public DataItem(Date date, Double val)
        {
            this.date = date;
            value = val;
        }

        /**
         * Shallow copy: the same Date object is shared, but the value field can be changed
         * independently, which is how getSelectedDataItem hands out items without exposing stored
         * ones.
         */
        public DataItem(DataItem copy)
        {
            date = copy.date;
            value = copy.value;
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    public interface SelectedDataItemListener
    {
        /**
         * Called from the scroll listener whenever the center view changes, with a copy of the new
         * item, or null when a spacer or nothing is under the center.
         */
        void onSelectedDataItemChanged(DataItem selectedDataItem);
    }


    ///////////////////////////////////////////////////////////////////////////
    public static final class SpaceView extends View
    {
        ///////////////////////////////////////////////////////////////////////////
        private final ScaleStyle          mScaleStyle;
        /**
         * Half a value column, taken off the spacer width so the neighbouring value's center lands
         * on the parent's center.
         */
        private final int                 mWidthDiff;
        public SpaceView(Context context, int valueWidth, ScaleStyle scaleStyle)
        {
            super(context);
            mWidthDiff = valueWidth / 2;
            mScaleStyle = scaleStyle;
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            // Continues the scale baseline through the spacer so the axis runs unbroken to both
            // ends.
            float offsetY = getHeight() - mScaleStyle.horHeight;
            canvas.drawLine(0, offsetY, getWidth(), getHeight() - mScaleStyle.horHeight, mScaleStyle.linePaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            ViewParent parent = getParent();
            // Width is half the parent minus half a column: for a 400 px parent and 50 px columns
            // the spacer is 175 px, so the first value spans 175..225 and its center sits at 200,
            // the middle of the view.
            if (parent instanceof View)
                setMeasuredDimension(((View)parent).getWidth() / 2 - mWidthDiff, getMeasuredHeight());
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    public static final class ValueView extends View
    {
        ///////////////////////////////////////////////////////////////////////////
        private final CircleStyle         mCircleStyle;
        private final ScaleStyle          mScaleStyle;
        private final ValueStyle          mValueStyle;
        private final Paint               mChartPaint;
        private final Path                mChartPath;

        /**
         * Values of the items drawn to the left and right of this one; the adapter passes the next
         * item as left and the previous as right because the list is laid out in reverse.
         */
        private Double                    mLeftValue;
        private Double                    mRightValue;
        private Double                    mValue;
        private Double                    mMaxValue;

        /**
         * Day-of-month text and, only on the first day of a month, the month name; empty or null
         * lines are skipped when drawing.
         */
        private String                    mFirstScaleLine;
        private String                    mSecondScaleLine;
        /**
         * Set by every value, max or size change; the path is rebuilt lazily in onDraw, where the
         * final width and height are known.
         */
        private boolean                   mIsChartPathDirty;

        public ValueView(@NonNull Context context, @NonNull CircleStyle circleStyle, @NonNull ScaleStyle scaleStyle, @NonNull ValueStyle valueStyle)
        {
            super(context);

            mCircleStyle = circleStyle;
            mScaleStyle = scaleStyle;
            mValueStyle = valueStyle;

            mChartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mChartPaint.setStyle(Paint.Style.FILL);

            mChartPath = new Path();
            mIsChartPathDirty = true;
        }

        /**
         * Builds one closed polygon from the left neighbour's center to the right neighbour's
         * center, passing through this value at the view's own center; the canvas clips it to this
         * view, so each view draws the half segments on its side and adjacent views join into one
         * continuous line.
         */
        private void rebuildChartPath()
        {
            float width = getWidth();
            float height = getHeight();

            // зверху залишаємо місце під кружечок зі значенням
            float offsetY = mCircleStyle.bigCircleR + mCircleStyle.textHeight() + mCircleStyle.textPadding;

            // знизу залишаємо місце під шкалу
            float availableHeight = height - mScaleStyle.horHeight - offsetY;

            // розраховуємо висоти відносно максимального значення
            float leftV = 0;
            // Heights start as fractions of the maximum: with max 10 and value 5, mainV is 0.5
            // and, with 100 px available, ends 50 px above the baseline. A null or zero maximum
            // keeps all three at 0, so the chart lies flat.
            float mainV = 0;
            float rightV = 0;

            if (mMaxValue != null && mMaxValue != 0)
            {
                double v = mValue == null ? 0 : mValue;

                mainV = (float)(v / mMaxValue);

                // без сусіднього значення беремо поточне
                leftV = mLeftValue == null ? mainV : (float)(mLeftValue / mMaxValue);
                // A missing neighbour reuses this value, so the segment toward an edge stays level
                // instead of dropping to zero.
                rightV = mRightValue == null ? mainV : (float)(mRightValue / mMaxValue);
            }

            if (mValue != null && mValue == 0) mainV = 0;
            if (mLeftValue != null && leftV == 0) leftV = 0;
            if (mRightValue != null && rightV == 0) rightV = 0;

            mainV *= availableHeight;
            leftV *= availableHeight;
            rightV *= availableHeight;

            // перебудовуємо шлях графіка
            mChartPath.rewind();
            // x = -width/2 and x = width*1.5 are the centers of the neighbouring columns, since
            // every column has the same width.
            mChartPath.moveTo(-width / 2, height - mScaleStyle.horHeight);
            mChartPath.lineTo(-width / 2, height - mScaleStyle.horHeight - leftV);
            mChartPath.lineTo(width / 2, height - mScaleStyle.horHeight - mainV);
            mChartPath.lineTo(width + width / 2, height - mScaleStyle.horHeight - rightV);
            mChartPath.lineTo(width + width / 2, height - mScaleStyle.horHeight);
            // Closing returns along the baseline; the gradient set next runs from the top of the
            // available area (start color) to the baseline (end color) with the middle color
            // halfway, and is rebuilt with the path because it depends on height.
            mChartPath.close();

            // setup градієнта
            mChartPaint.setShader(new LinearGradient(0, height - mScaleStyle.horHeight - availableHeight, 0, height - mScaleStyle.horHeight,
                    new int[]{mValueStyle.gradientStartColor, mValueStyle.gradientMediumColor, mValueStyle.gradientEndColor},
                    new float[]{0, 0.5f, 1},
                    Shader.TileMode.CLAMP));
        }

        /**
         * Raw value of the bound item, used by the scroll listener to place the marker circle.
         */
        public Double getValue()
        {
            return mValue;
        }

        @Override
        protected void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);

            // Everything below the baseline (height - horHeight) belongs to the scale; the chart
            // stays above it.
            float width = getWidth();
            float height = getHeight();

            // шкала: горизонтальна лінія і риска посередині
            canvas.drawLine(0, height - mScaleStyle.horHeight, width, height - mScaleStyle.horHeight, mScaleStyle.linePaint);
            // Short tick below the baseline at the column center, marking this day.
            canvas.drawLine(width / 2, height - mScaleStyle.horHeight, width / 2,
                    height - mScaleStyle.horHeight + mScaleStyle.scratchSize, mScaleStyle.linePaint);

            // малюємо два рядки підпису: 1st line - число дня, 2nd line - місяць
            Paint.FontMetrics fm = mScaleStyle.textPaint.getFontMetrics();
            // Ascent is negative, so subtracting it puts the first label's top right under the
            // tick; the second line follows one full line height (bottom - top) lower.
            float textY0 = height - mScaleStyle.horHeight + mScaleStyle.scratchSize - fm.ascent;
            float textY1 = textY0 + fm.bottom - fm.top;
            // Each label is centered horizontally by subtracting its measured width from the
            // column width.
            if (!TextUtils.isEmpty(mFirstScaleLine))
            {
                canvas.drawText(mFirstScaleLine, (width - mScaleStyle.textPaint.measureText(mFirstScaleLine)) / 2, textY0,
                        mScaleStyle.textPaint);
            }
            if (!TextUtils.isEmpty(mSecondScaleLine))
            {
                canvas.drawText(mSecondScaleLine, (width - mScaleStyle.textPaint.measureText(mSecondScaleLine)) / 2, textY1,
                        mScaleStyle.textPaint);
            }

            // малюємо графік
            if (mIsChartPathDirty)
            {
                // Rebuilding here rather than in the setters means repeated updates between frames
                // cost one rebuild.
                rebuildChartPath();
                mIsChartPathDirty = false;
            }

            canvas.drawPath(mChartPath, mChartPaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Width is always the fixed column width; the height comes from the MATCH_PARENT
            // layout params set by the adapter.
            setMeasuredDimension((int)mValueStyle.valueWidth, getMeasuredHeight());
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh)
        {
            // A new size changes every coordinate in the path, so it must be rebuilt before the
            // next draw.
            mIsChartPathDirty = true;
            super.onSizeChanged(w, h, oldw, oldh);
        }

        /**
         * Called for every bound view when the shared maximum changes; postInvalidate lets this
         * run from any thread.
         */
        public void setMaxValue(Double maxValue)
        {
            mIsChartPathDirty = true;
            mMaxValue = maxValue;
            postInvalidate();
        }

        public void setScaleTexts(String s1, String s2)
        {
            mFirstScaleLine = s1;
            mSecondScaleLine = s2;
            postInvalidate();
        }

        /**
         * Sets values first and the maximum second; both only mark the path dirty, so one rebuild
         * happens at the next draw.
         */
        public void setValues(Double value, Double leftValue, Double rightValue, Double maxValue)
        {
            setValues(value, leftValue, rightValue);
            setMaxValue(maxValue);
        }

        public void setValues(Double value, Double leftValue, Double rightValue)
        {
            mIsChartPathDirty = true;
            mValue = value;
            mLeftValue = leftValue;
            mRightValue = rightValue;
            postInvalidate();
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private static final class MarkerView extends FrameLayout
    {
        ///////////////////////////////////////////////////////////////////////////
        private static final class CircleView extends View
        {
            /**
             * Circle label that floats over the chart at the selected value's height.
             */
            private CircleStyle mCircleStyle;
            private Double      mValue;
            private DataFormat  mValueFormat;

            public CircleView(@NonNull Context context, @NonNull CircleStyle circleStyle)
            {
                super(context);

                mCircleStyle = circleStyle;
            }

            /**
             * Nothing is drawn while no value is set, so the view stays blank even when visible.
             */
            @Override
            protected void onDraw(Canvas canvas)
            {
                super.onDraw(canvas);

                if (mValue != null)
                {
                    // The circle is centered horizontally and its center sits one radius above the
                    // bottom edge, leaving the label and padding above it.
                    mCircleStyle.draw(canvas, mValueFormat.format(mValue), mValueFormat.getValueSuffix(mValue), getWidth() / 2,
                            getHeight() - mCircleStyle.bigCircleR, 0, getWidth(), 0, getWidth(), false);
                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
            {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // Height is the label, its padding and a full circle: exactly the space
                // rebuildChartPath reserves above the chart plus one radius, so at the maximum
                // value the view's top touches the marker's top.
                float height = mCircleStyle.textHeight() + mCircleStyle.textPadding + mCircleStyle.bigCircleR * 2;
                setMeasuredDimension(getMeasuredWidth(), (int)height);
            }

            public void setValue(Double value)
            {
                mValue = value;
                postInvalidate();
            }

            public void setValueFormat(DataFormat valueFormat)
            {
                mValueFormat = valueFormat;
                postInvalidate();
            }
        }


        ///////////////////////////////////////////////////////////////////////////
        private static final class LineView extends View
        {
            /**
             * Horizontal marker line drawn across the whole chart at the height of the calculated
             * value.
             */
            private MarkerStyle mMarkerStyle;
            private Double      mValue;
            private DataFormat  mValueFormat;

            public LineView(@NonNull Context context, @NonNull MarkerStyle markerStyle)
            {
                super(context);

                mMarkerStyle = markerStyle;
            }

            @Override
            protected void onDraw(Canvas canvas)
            {
                super.onDraw(canvas);

                // Drawn at half the style height, which is the point updateLineView aligns with
                // the value's height.
                if (mValue != null)
                    mMarkerStyle.draw(canvas, mValueFormat.format(mValue), mMarkerStyle.height / 2, DisplayUtil.dipToPixels(getContext(), 10), getWidth());
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
            {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // Fixed height from the marker style; width comes from the FrameLayout parent.
                setMeasuredDimension(getMeasuredWidth(), (int)mMarkerStyle.height);
            }

            public void setValue(Double value)
            {
                mValue = value;
                postInvalidate();
            }

            public void setValueFormat(DataFormat valueFormat)
            {
                mValueFormat = valueFormat;
                postInvalidate();
            }
        }


        /**
         * Both children are positioned by setting their y, not by layout, so they can be animated
         * between values.
         */
        private CircleView                          mCircleView;
        private LineView                            mLineView;

        private CircleStyle                         mCircleStyle;
        private ScaleStyle                          mScaleStyle;
        private MarkerStyle                         mMarkerStyle;
        private Paint                               mVerticalMarkerPaint;
        private Path                                mVerticalMarkerPath;
        /**
         * Last shared maximum pushed by the chart; both children stay hidden until it is known.
         */
        private Double                              mMaxValue;
        private Double                              mVerticalValue;
        private Double                              mHorizontalValue;

        /**
         * Places the circle so its center falls on the chart point of the selected value. With y0
         * the reserved top and ah the chart height, that point is y0 + ah - ah*ratio; subtracting
         * label, padding and radius turns it into the view's top. A zero maximum gives ratio 0,
         * putting the circle on the baseline.
         */
        private void updateCircleView(boolean withAnimation)
        {
            if (mVerticalValue == null || mMaxValue == null)
            {
                mCircleView.setVisibility(INVISIBLE);
            }
            else
            {
                float height = getHeight();
                float y0 = mCircleStyle.bigCircleR + mCircleStyle.textHeight() + mCircleStyle.textPadding;
                float ah = height - y0 - mScaleStyle.horHeight;
                float y1 = y0 + ah - ah * (float)(mMaxValue == 0 ? 0 : mVerticalValue / mMaxValue) - mCircleStyle.textHeight() - mCircleStyle.textPadding
                        - mCircleStyle.bigCircleR;

                // Shown again here because a null value or maximum hides it.
                mCircleView.setVisibility(VISIBLE);
                mCircleView.setValue(mVerticalValue);
                // Cancels any running move so the new target is not fought by the old animation.
                mCircleView.clearAnimation();

                // The animation uses the duration and interpolator set in the constructor.
                if (withAnimation)
                    mCircleView.animate().y(y1);
                else
                    mCircleView.setY(y1);
            }
        }

        /**
         * Same height formula as the circle, but offset by half the marker height so the line's
         * middle sits on the value; a null value or maximum hides it.
         */
        private void updateLineView(boolean withAnimation)
        {
            if (mHorizontalValue == null || mMaxValue == null)
            {
                mLineView.setVisibility(INVISIBLE);
            }
            else
            {
                float height = getHeight();
                float y0 = mCircleStyle.bigCircleR + mCircleStyle.textHeight() + mCircleStyle.textPadding;
                float ah = height - y0 - mScaleStyle.horHeight;
                float y1 = y0 + ah - ah * (float)(mMaxValue == 0 ? 0 : mHorizontalValue / mMaxValue) - (mMarkerStyle.height / 2);

                mLineView.setVisibility(VISIBLE);
                mLineView.setValue(mHorizontalValue);
                mLineView.clearAnimation();

                if (withAnimation)
                    mLineView.animate().y(y1);
                else
                    mLineView.setY(y1);
            }
        }

        /**
         * Builds the dashed vertical center line and both floating children; the line view is
         * added first, so the circle is drawn above it.
         */
        public MarkerView(@NonNull Context context, @NonNull CircleStyle circleStyle, @NonNull ScaleStyle scaleStyle)
        {
            super(context);

            mCircleStyle = circleStyle;
            mMarkerStyle = new MarkerStyle(context);
            mScaleStyle = scaleStyle;

            // Path is filled in onSizeChanged, once the width that defines the center is known.
            mVerticalMarkerPath = new Path();

            mVerticalMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mVerticalMarkerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mVerticalMarkerPaint.setStrokeWidth(1);
            mVerticalMarkerPaint.setColor(0x8c000000);
            // Dashes of 4 dp separated by 1.5 dp gaps, converted to pixels for the screen density.
            mVerticalMarkerPaint.setPathEffect(new DashPathEffect(
                    new float[]{DisplayUtil.dipToPixels(context, 4), DisplayUtil.dipToPixels(context, 1.5f)}, 0));

            mLineView = new LineView(context, mMarkerStyle);
            mLineView.setValueFormat(new DataFormat());
            mLineView.setVisibility(INVISIBLE);
            // Short 100 ms decelerating animation keeps the children close behind fast scrolling.
            mLineView.animate().setDuration(100).setStartDelay(0).setInterpolator(new DecelerateInterpolator(2f));
            addView(mLineView);

            mCircleView = new CircleView(context, mCircleStyle);
            mCircleView.setValueFormat(new DataFormat());
            mCircleView.setVisibility(INVISIBLE);
            mCircleView.animate().setDuration(100).setStartDelay(0).setInterpolator(new DecelerateInterpolator(2f));
            addView(mCircleView);
        }

        /**
         * The dashed line is drawn before the children so the circle and marker line cover it.
         */
        @Override
        protected void dispatchDraw(Canvas canvas)
        {
            canvas.drawPath(mVerticalMarkerPath, mVerticalMarkerPaint);
            super.dispatchDraw(canvas);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh)
        {
            super.onSizeChanged(w, h, oldw, oldh);

            mVerticalMarkerPath.rewind();
            // Vertical line at the horizontal center, from the top down to the scale baseline,
            // matching where ValueViews are snapped.
            mVerticalMarkerPath.moveTo(getPaddingLeft() + w / 2, 0);
            mVerticalMarkerPath.lineTo(getPaddingLeft() + w / 2, getHeight() - mScaleStyle.horHeight);

            // A new height changes every target y, so both children are repositioned without
            // animation.
            updateCircleView(false);
            updateLineView(false);
        }

        /**
         * Repeated equal values are ignored; a null old value always passes the check, so setting
         * null while already null still re-runs the update, which keeps the line hidden.
         */
        public void setHorizontalValue(Double horizontalValue)
        {
            if (mHorizontalValue == null || !mHorizontalValue.equals(horizontalValue))
            {
                // Animates only between two known positions; the first placement jumps straight
                // there.
                boolean withAnimation = mHorizontalValue != null && mMaxValue != null;
                mHorizontalValue = horizontalValue;
                updateLineView(withAnimation);
            }
        }

        public void setMaxValue(Double maxValue)
        {
            if (mMaxValue == null || !mMaxValue.equals(maxValue))
            {
                // Each child animates only if it already had a position under the old maximum.
                boolean circleWithAnimation = mMaxValue != null && mVerticalValue != null;
                boolean lineWithAnimation = mMaxValue != null && mHorizontalValue != null;
                mMaxValue = maxValue;
                updateCircleView(circleWithAnimation);
                updateLineView(lineWithAnimation);
            }
        }

        /**
         * Shares the caller's format between both children, replacing the default ones from the
         * constructor.
         */
        public void setValueFormat(DataFormat valueFormat)
        {
            mCircleView.setValueFormat(valueFormat);
            mLineView.setValueFormat(valueFormat);
        }

        /**
         * Called on every scroll event; the equality check keeps the animation from restarting
         * while the value stays the same.
         */
        public void setVerticalValue(Double value)
        {
            if (mVerticalValue == null || !mVerticalValue.equals(value))
            {
                boolean withAnimation = mVerticalValue != null && mMaxValue != null;
                mVerticalValue = value;
                updateCircleView(withAnimation);
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private static final class RecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder>
    {
        ///////////////////////////////////////////////////////////////////////////
        private final CircleStyle                   mCircleStyle;
        private final ScaleStyle                    mScaleStyle;
        private final ValueStyle                    mValueStyle;
        private final Value                         mMaxValue;
        /**
         * Maps a data index (position minus one) to the view bound to it; recycled views leave a
         * null entry instead of being removed, and users skip nulls.
         */
        private final Map<Integer, ValueView>       mVisibleViews;
        /**
         * Holds the same DataItem objects as the chart's list, so in-place value edits made by
         * updateDataItems are seen here.
         */
        private final List<DataItem>                mDataItems;
        private final Calendar                      mCalendar;
        private final DateFormat                    mMonthFormat;

        /**
         * A view's tag carries its bound DataItem; spacers and recycled views have none.
         */
        static DataItem getDataFromView(View view)
        {
            return (DataItem)view.getTag();
        }

        static void setDataToView(View view, DataItem dataItem)
        {
            view.setTag(dataItem);
        }

        /**
         * Null-aware running maximum over the current maximum and up to three items.
         */
        private static Double getMaxValue(Double maxValue, DataItem dataItem1, DataItem dataItem2, DataItem dataItem3)
        {
            maxValue = getMaxValue(maxValue, dataItem1);
            maxValue = getMaxValue(maxValue, dataItem2);
            maxValue = getMaxValue(maxValue, dataItem3);
            return maxValue;
        }

        /**
         * Missing items and null values leave the current maximum; with no current maximum the
         * item's value, even null, is taken. Example: null, then values 3, null, 7 give 3, 3, 7.
         */
        private static Double getMaxValue(Double maxValue, DataItem dataItem)
        {
            Double mv = null;
            if (maxValue == null && dataItem == null)
                mv = null;
            else if (maxValue != null && dataItem == null)
                mv = maxValue;
            else if (maxValue == null)
                mv = dataItem.value;
            else if (dataItem.value == null || !(dataItem.value > maxValue))
                mv = maxValue;
            else
                mv = dataItem.value;
            return mv;
        }

        /**
         * Runs the action on every bound ValueView, skipping entries left null by recycling.
         */
        private void forEachVisibleView(Func1<ValueView, Void> action)
        {
            for (ValueView view : mVisibleViews.values())
            {
                if (view != null)
                    action.call(view);
            }
        }

        /**
         * Creates the styles once so every item view, and the marker built by the chart, share the
         * same instances.
         */
        public RecyclerAdapter(Context context, @NonNull Value maxValue)
        {
            mMaxValue = maxValue;

            mCircleStyle = new CircleStyle(context);
            mScaleStyle = new ScaleStyle(context);
            mValueStyle = new ValueStyle(context);
            mDataItems = new ArrayList<>();
            mVisibleViews = new HashMap<>();
            // "LLL" is the stand-alone short month name in the default locale, shown under the
            // first day of each month.
            mMonthFormat = new SimpleDateFormat("LLL", Locale.getDefault());
            // Shared calendar reused for every bind; only used on the UI thread through binding.
            mCalendar = GregorianCalendar.getInstance();
        }

        @Override
        public int getItemCount()
        {
            // One spacer at each end around the data: three days give five items, positions 0 and
            // 4 being spacers.
            return 1 + (mDataItems == null ? 0 : mDataItems.size()) + 1;
        }

        private boolean isSpaceViewPosition(int position)
        {
            return position == 0 || position == getItemCount() - 1;
        }

        /**
         * Type 1 is a spacer and type 0 a value column, so holders are only reused within their
         * type.
         */
        @Override
        public int getItemViewType(int position)
        {
            return isSpaceViewPosition(position) ? 1 : 0;
        }

        /**
         * Pushes the shared maximum to all bound views; called from mMaxValue.set.
         */
        public void notifyAboutMaxValueUpdated()
        {
            final Double maxValue = mMaxValue.get();
            forEachVisibleView(new Func1<ValueView, Void>()
            {
                @Override
                public Void call(ValueView valueView)
                {
                    valueView.setMaxValue(maxValue);
                    return null;
                }
            });
        }

        /**
         * Copies the references into the adapter's own list, so the chart's later clear does not
         * empty it.
         */
        public void setDataItems(List<DataItem> dataItems)
        {
            mDataItems.clear();
            mDataItems.addAll(dataItems);
            notifyDataSetChanged();
        }

        /**
         * Keeps day numbers and month names in the same zone that normalizeDate used to cut the
         * dates.
         */
        public void setTimeZone(TimeZone timeZone)
        {
            mCalendar.setTimeZone(timeZone);
            mMonthFormat.setTimeZone(timeZone);
        }

        /**
         * Re-reads values for every bound view after in-place edits, and raises the shared maximum
         * if any value on screen or next to it now exceeds it; this method never lowers the
         * maximum.
         */
        public void someDataHaveBeenUpdated()
        {
            Double maxValue = mMaxValue.get();
            for (final Map.Entry<Integer, ValueView> entry : mVisibleViews.entrySet())
            {
                ValueView valueView = entry.getValue();

                if (valueView == null)
                    continue;

                // Skips stale keys such as -1 and indexes no longer in the list after it was
                // replaced.
                int index = entry.getKey();
                if (index >= 0 && index < mDataItems.size())
                {
                    DataItem dataItem0 = mDataItems.get(index);
                    DataItem dataItem1 = index <= 0 ? null : mDataItems.get(index - 1);
                    DataItem dataItem2 = index >= mDataItems.size() - 1 ? null : mDataItems.get(index + 1);

                    // рахуємо максимальне значинння що є на екрані
                    maxValue = getMaxValue(maxValue, dataItem0, dataItem1, dataItem2);

                    // значення сусідніх елементів, якщо вони є
                    Double nextValue = dataItem2 == null ? null : dataItem2.value;
                    Double prevValue = dataItem1 == null ? null : dataItem1.value;

                    // Next is passed as the left value and previous as the right one because the
                    // reversed layout puts higher indexes to the left.
                    valueView.setValues(dataItem0.value, nextValue, prevValue);
                }
            }

            // Only a changed maximum is pushed, since set redraws the marker and every bound view.
            if (maxValue != null && !maxValue.equals(mMaxValue.get()))
                mMaxValue.set(maxValue);
        }

        /**
         * Binds day index position - 1, sets the day labels, draws the chart slice with both
         * neighbours and may raise the shared maximum to cover them.
         */
        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position)
        {
            // Spacers have no data; their holders keep dataItemIndex -1.
            if (isSpaceViewPosition(position))
                return;

            int index = position - 1;
            holder.dataItemIndex = index;

            ValueView valueView = (ValueView)holder.itemView;
            DataItem dataItem = mDataItems.get(index);
            DataItem dataItem1 = index <= 0 ? null : mDataItems.get(index - 1);
            // Neighbours outside the list stay null, so the chart edge continues level from the
            // end values.
            DataItem dataItem2 = index >= mDataItems.size() - 1 ? null : mDataItems.get(index + 1);
            setDataToView(valueView, dataItem);

            // рахуємо максимальне значинння що є на екрані
            Double maxValue = mMaxValue.get();
            Double newMaxValue = getMaxValue(maxValue, dataItem, dataItem1, dataItem2);
            // The neighbours count too, because this view draws half-segments toward them.
            boolean maxValueNeedsUpdate = newMaxValue != null && !newMaxValue.equals(maxValue);

            // число місяця, а для першого дня ще й назва місяця
            mCalendar.setTime(dataItem.date);
            int day = mCalendar.get(Calendar.DAY_OF_MONTH);
            // Only the first day of a month gets the second label line; other days pass null,
            // which onDraw skips.
            valueView.setScaleTexts(String.valueOf(day), day == 1 ? mMonthFormat.format(dataItem.date) : null);

            // значення сусідніх елементів, якщо вони є
            Double nextValue = dataItem2 == null ? null : dataItem2.value;
            Double prevValue = dataItem1 == null ? null : dataItem1.value;

            // оновлюємо графік
            valueView.setValues(dataItem.value, nextValue, prevValue, newMaxValue);

            // максимальне значення оновлюємо в самому кінці, коли вьюшка вже налаштована
            if (maxValueNeedsUpdate)
                mMaxValue.set(newMaxValue);

            // Registered after set, so the maximum just pushed reached this view through setValues
            // rather than through forEachVisibleView.
            mVisibleViews.put(index, valueView);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Spacers need the column width to keep the first and last values centerable.
            if (viewType != 0)
                return new ItemViewHolder(new SpaceView(parent.getContext(), (int)mValueStyle.valueWidth, mScaleStyle));

            View valueView = new ValueView(parent.getContext(), mCircleStyle, mScaleStyle, mValueStyle);
            // Width is forced by ValueView.onMeasure; MATCH_PARENT gives each column the full
            // chart height.
            valueView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new ItemViewHolder(valueView);
        }

        @Override
        public void onViewRecycled(ItemViewHolder holder)
        {
            setDataToView(holder.itemView, null);
            // Spacer holders write a null under key -1, which forEachVisibleView skips.
            mVisibleViews.put(holder.dataItemIndex, null);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private static final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Data index of the bound item, -1 for holders that were never bound to data.
         */
        public int dataItemIndex = -1;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private static final class CircleStyle extends ChartStyles.Circle
    {
        public CircleStyle(Context context)
        {
            super(context);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private static final class MarkerStyle extends ChartStyles.Marker
    {
        public MarkerStyle(Context context)
        {
            super(context);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private static final class ScaleStyle extends ChartStyles.Scale
    {
        public ScaleStyle(Context context)
        {
            super(context);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private static final class ValueStyle
    {
        private static final int GRADIENT_START_COLOR  = 0xd8ee0c00;
        private static final int GRADIENT_MEDIUM_COLOR = 0x5bdeb200;
        private static final int GRADIENT_END_COLOR    = 0x3a09ed45;

        /**
         * Colors for the top, middle and bottom of the chart gradient.
         */
        final int   gradientStartColor;
        final int   gradientMediumColor;
        final int   gradientEndColor;
        final float valueWidth;

        public ValueStyle(Context context)
        {
            gradientStartColor = GRADIENT_START_COLOR;
            gradientMediumColor = GRADIENT_MEDIUM_COLOR;
            gradientEndColor = GRADIENT_END_COLOR;
            // Rounded down to whole pixels so the int casts used for scrolling and measuring agree
            // with the drawn width.
            valueWidth = (int)DisplayUtil.dipToPixels(context, 25);
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    private interface Value
    {
        /**
         * Shared maximum: the adapter reads it for every bind and writes it when visible data
         * exceed it.
         */
        Double get();

        void set(Double value);
    }


    ///////////////////////////////////////////////////////////////////////////
    // ВЬЮШКИ

    private Function1<Boolean, Void> onScrollStateChanged;

    /**
     * Holds the maximum and pushes each new value to the marker and all bound views; it relies on
     * mMarkerView and mRecyclerAdapter, so it can be used only after the constructor has assigned
     * both.
     */
    private final Value       mMaxValue = new Value()
    {
        private Double mMaxValue;

        @Override
        public Double get()
        {
            return mMaxValue;
        }

        @Override
        public void set(Double maxValue)
        {
            mMaxValue = maxValue;
            mMarkerView.setMaxValue(maxValue);
            mRecyclerAdapter.notifyAboutMaxValueUpdated();
        }
    };
    /**
     * Created before mMaxValue can be used; the adapter keeps mMaxValue for reading and raising
     * the maximum.
     */
    private final RecyclerAdapter   mRecyclerAdapter;
    private final RecyclerView      mRecyclerView;
    private final MarkerView        mMarkerView;
    /**
     * Normalized copies in caller order; positions in this list plus one are adapter positions.
     */
    private final List<DataItem>    mDataItems = new ArrayList<>();
    /**
     * Lookup by normalized day, used to drop duplicate days and to find items for updateDataItems.
     */
    private final Map<Date, DataItem> mDataItemsMap = new HashMap<>();

    ///////////////////////////////////////////////////////////////////////////
    private TimeZone                mTimeZone;

    ///////////////////////////////////////////////////////////////////////////
    private SelectedDataItemListener mSelectedDataItemListener;

    ///////////////////////////////////////////////////////////////////////////
    public ScrollableGradientChartView(Context context)
    {
        this(context, null);
    }


    /**
     * ValueView currently under the horizontal center, tracked by the scroll listener and marked
     * selected.
     */
    private      ValueView mSelectedView;

    /**
     * Returns a copy so callers cannot change the stored item; null when the center holds a spacer
     * or nothing.
     */
    public DataItem getSelectedDataItem()
    {
        DataItem dataItem = mSelectedView == null ? null : RecyclerAdapter.getDataFromView(mSelectedView);
        return dataItem == null ? null : new DataItem(dataItem);
    }


    /**
     * The first selection is done with scrollToPositionWithOffset because nothing is centered yet;
     * later ones scroll relative to the current center.
     */
    private boolean mFirstScrollBySelection = true;

    /**
     * Linear search comparing exact millisecond times, so dates must be normalized the same way as
     * the stored ones.
     */
    private static int getPositionByDate(List<DataItem> items, Date date)
    {
        for (int i = 0, i_END = items.size(); i != i_END; i++)
        {
            if (date.equals(items.get(i).date))
                return i;
        }
        return -1;
    }

    /**
     * Cuts a date to 00:00:00.000 in the calendar's zone: 14:30 and 09:00 on the same day give the
     * same key.
     */
    private static Date normalizeDate(Calendar calendar, Date date)
    {
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Scrolls the chart so the item for the given day reaches the center; days not in the list are
     * ignored.
     */
    public void selectItemByDate(Date date)
    {
        mRecyclerView.stopScroll();
        // Uses the chart's time zone so the result matches the keys built by setDataItems.
        date = normalizeDate(GregorianCalendar.getInstance(mTimeZone), date);
        int position = getPositionByDate(mDataItems, date);
        if (position < 0 || position >= mDataItems.size())
            return;

        // Column width in pixels; each position step moves content by exactly this amount.
        final int valueWidth = (int)mRecyclerAdapter.mValueStyle.valueWidth;
        DataItem selectedDataItem = getSelectedDataItem();
        // After the first selection, scrolls by the distance between the selected and target
        // columns instead of jumping.
        if (!mFirstScrollBySelection && selectedDataItem != null)
        {
            int selectedItemPosition = getPositionByDate(mDataItems, selectedDataItem.date);
            if (selectedItemPosition >= 0 && selectedItemPosition < mDataItems.size() && position != selectedItemPosition)
            {
                // Both offsets are measured from the recycler's horizontal center, where the
                // selection is read.
                int halfWidth = mRecyclerView.getWidth() / 2;
                View view = mRecyclerView.findChildViewUnder(halfWidth, 0);
                int direction = selectedItemPosition > position ? 1 : -1;
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // mainOffset becomes how far the center column's middle is from the recycler's
                // center, in recycler coordinates after adding the recycler's own global left.
                int mainOffset = halfWidth - (rect.left + valueWidth / 2);
                mRecyclerView.getGlobalVisibleRect(rect);
                mainOffset += rect.left;
                // Example: two columns apart at 50 px each with the current column 10 px off
                // center gives 2*50 - 10 = 90 px to travel.
                int totalOffset = Math.abs(selectedItemPosition - position) * valueWidth - mainOffset * direction;
                int overrollingOffset = 0;
                // далеку частину прокручуємо одразу, плавно - не більше половини ширини
                if (totalOffset > halfWidth)
                {
                    // With a 40 px half width, 50 of those 90 px are jumped at once and only the
                    // last 40 px are animated.
                    overrollingOffset = totalOffset - halfWidth;
                    totalOffset = halfWidth;
                    mRecyclerView.scrollBy(overrollingOffset * direction, 0);
                }

                mRecyclerView.smoothScrollBy(totalOffset * direction, 0);
            }
            // Returns without scrolling when the target is already selected or the selected day is
            // no longer in the list.
            return;
        }

        // Later calls take the relative path above, as long as an item is selected.
        mFirstScrollBySelection = false;

        final int p = position;
        final Runnable run = new Runnable()
        {
            @Override
            public void run()
            {
                // Position p + 1 skips the leading spacer, and this offset from the start edge
                // puts the column's middle at the recycler's center.
                int offset = (mRecyclerView.getWidth() - valueWidth) / 2;
                ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(p + 1, offset);
            }
        };

        // скролимо одразу і ще раз після розмітки
        mRecyclerView.post(run);
        // Scrolls now and again after the pending layout, when the recycler width used for the
        // offset is known.
        run.run();
    }

    /**
     * Replaces all data with normalized copies; the caller's items are not changed, and for a
     * repeated day only the first item is kept.
     */
    public void setDataItems(List<DataItem> dataItems)
    {
        Calendar calendar = GregorianCalendar.getInstance(mTimeZone);
        mDataItemsMap.clear();
        mDataItems.clear();
        for (DataItem dataItem : dataItems)
        {
            // Dates become day starts in the chart's zone, so later updates and selection find
            // them by day.
            dataItem = new DataItem(normalizeDate(calendar, dataItem.date), dataItem.value);
            if (!mDataItemsMap.containsKey(dataItem.date))
            {
                mDataItemsMap.put(dataItem.date, dataItem);
                mDataItems.add(dataItem);
            }
        }
        // Hands the new list to the adapter, which redraws all items; the shared maximum is not
        // reset here.
        mRecyclerAdapter.setDataItems(mDataItems);
    }


    /**
     * Moves the horizontal marker line to the calculated value and raises the shared maximum to
     * cover it and the real value, nulls counting as 0: calculated 8, real 12 and a current max of
     * 10 give 12.
     */
    public void setMarkerValue(Double calculatedValue, Double realValue)
    {
        mMarkerView.setHorizontalValue(calculatedValue);

        // рахуємо чи мастабувати маркер
        double localMaxValue = Math.max(calculatedValue == null ? 0 : calculatedValue, realValue == null ? 0 : realValue);
        // The maximum is only ever raised here, never lowered.
        Double actualMaxValue = mMaxValue.get();
        if (actualMaxValue == null || localMaxValue > actualMaxValue)
            mMaxValue.set(localMaxValue);
    }

    /**
     * Called with true each time scrolling reaches the idle state, since other states return
     * before the call.
     */
    public void setOnScrollStateChanged(Function1<Boolean, Void> func) {
        onScrollStateChanged = func;
    }

    public void setSelectedDataItemListener(SelectedDataItemListener listener)
    {
        mSelectedDataItemListener = listener;
    }

    /**
     * Should be set before setDataItems, because dates are normalized in this zone when they are
     * stored.
     */
    public void setTimeZone(TimeZone timeZone)
    {
        mTimeZone = timeZone;
        mRecyclerAdapter.setTimeZone(timeZone);
    }

    /**
     * The format is used by the marker's circle and line labels only.
     */
    public void setValueFormat(DataFormat dataFormat)
    {
        mMarkerView.setValueFormat(dataFormat);
    }


    /**
     * Updates values of already known days in place; unknown days are ignored and no items are
     * added or removed.
     */
    public void updateDataItems(List<DataItem> dataItems)
    {
        Calendar calendar = GregorianCalendar.getInstance(mTimeZone);
        for (DataItem dataItem : dataItems)
        {
            // Stored items are shared with the adapter's list, so this write changes the drawn
            // data once the adapter refreshes.
            DataItem storedItem = mDataItemsMap.get(normalizeDate(calendar, dataItem.date));
            if (storedItem != null)
                storedItem.value = dataItem.value;
        }

        // Redraws bound views, may raise the shared maximum and then moves the circle to the
        // selected day's new value.
        mRecyclerAdapter.someDataHaveBeenUpdated();
        DataItem selectedDataItem = getSelectedDataItem();
        mMarkerView.setVerticalValue(selectedDataItem == null ? null : selectedDataItem.value);
    }

    /**
     * Builds the reversed horizontal recycler and the marker overlay, both filling this
     * FrameLayout.
     */
    public ScrollableGradientChartView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        mRecyclerAdapter = new RecyclerAdapter(context, mMaxValue);
        // Starts in the device's default zone until setTimeZone is called.
        mRecyclerAdapter.setTimeZone(mTimeZone = TimeZone.getDefault());
        mRecyclerView = new RecyclerView(context);
        // Reverse layout puts adapter position 0 at the right end, so days with higher indexes
        // appear to the left.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Keeps the selection in sync with the center and snaps the centered column when scrolling
        // stops.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            // Reused rectangle so snapping does not allocate on each state change.
            final Rect mRect = new Rect();

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy)
            {
                // Probes the exact center at y = 0; a spacer or empty space there yields no
                // selection.
                View centerView = view.findChildViewUnder(view.getWidth() / 2, 0);
                ValueView valueView = centerView instanceof ValueView ? (ValueView)centerView : null;
                ValueView oldValueView = mSelectedView;
                // The listener is only told about real changes of the center view, not every
                // scroll step.
                if (oldValueView != valueView)
                {
                    if (oldValueView != null)
                        oldValueView.setSelected(false);
                    mSelectedView = valueView;
                    if (mSelectedView != null)
                        mSelectedView.setSelected(true);

                    if (mSelectedDataItemListener != null)
                        mSelectedDataItemListener.onSelectedDataItemChanged(getSelectedDataItem());
                }

                // Updated on every scroll step; MarkerView ignores values equal to the current
                // one.
                mMarkerView.setVerticalValue(valueView == null ? null : valueView.getValue());
            }

            // Snaps the centered column to the exact middle once scrolling stops; the snap scroll
            // ends in idle again, finds offset 0 and stops.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                // 0 - прокрутка зупинилась
                if (newState != 0)
                    return;

                if (onScrollStateChanged != null)
                    onScrollStateChanged.invoke(newState == 0);
                // The column under the center is the one that gets snapped.
                View view = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2, 0);
                ValueView valueView = view instanceof ValueView ? (ValueView)view : null;

                // докручуємо центральне значення точно до центру
                if (valueView != null)
                {
                    valueView.getGlobalVisibleRect(mRect);
                    // Offset is the column's center minus the recycler's center in screen
                    // coordinates: 215 px against 200 px gives a 15 px scroll.
                    int offset = mRect.left + mRect.width() / 2;
                    recyclerView.getGlobalVisibleRect(mRect);
                    offset -= mRect.left + mRect.width() / 2;
                    if (offset != 0)
                    {
                        recyclerView.smoothScrollBy(offset, 0);
                    }
                }
            }
        });

        // Uses the adapter's style objects so the marker's reserved top space and baseline match
        // the columns exactly.
        mMarkerView = new MarkerView(context, mRecyclerAdapter.mCircleStyle, mRecyclerAdapter.mScaleStyle);

        // The marker is added last, so it is drawn over the scrolling chart.
        addView(mRecyclerView);
        addView(mMarkerView);
    }

}
