/*
 * Draws a horizontally scrolling day-by-day bar chart: a reversed horizontal RecyclerView shows
 * one column per data item between two padding views, and a marker overlay draws a horizontal line
 * at a reference value. Incoming items are cut to local midnight in the current time zone and
 * deduplicated by date before the adapter gets them. The column under the list's horizontal center
 * is the selected one, and it is reported to a listener as a copy. A shared maximum value ties the
 * adapter, the columns and the marker together, and setting it rescales every bound column and
 * moves the marker line. Call setTimeZone before setDataItems, because dates are normalized with
 * whatever zone is current at that moment.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/**
 * The marker overlay is added after the list, so the FrameLayout draws it on top of the columns.
 */
public class ScrollableHistogramChartView extends FrameLayout
{
    /**
     * Fired from onScrolled only when the centered column changes; the argument is null when no
     * ValueView is under the center, for example when a padding view is there.
     */
    public interface SelectedDataItemListener {
        void onSelectedDataItemChanged(@Nullable DataItem dataItem);
    }

    /**
     * Value is mutable and is rewritten in place by updateDataItems; the copy constructor shares
     * the same Date reference rather than cloning it.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class DataItem {
        public Date date;
        public Double value;

        public DataItem(Date date, Double value) {
            this.date = date;
            this.value = value;
        }

        public DataItem(DataItem dataItem) {
            date = dataItem.date;
            value = dataItem.value;
        }
    }

    private final RecyclerView mRecyclerView;
    private final RecyclerAdapter mRecyclerAdapter;
    private final MarkerView mMarkerView;
    /**
     * Kept in input order after deduplication; data index i is shown at adapter position i + 1.
     */
    private final List<DataItem> mDataItems = new ArrayList<>();
    /**
     * Holds the same DataItem objects as mDataItems, so a value changed through the map is also
     * seen by the adapter, which keeps references to these objects.
     */
    private final Map<Date, DataItem> mDataItemsMap = new HashMap<>();
    private SelectedDataItemListener mSelectedDataItemListener;
    /**
     * The column currently drawn as selected, or null when a padding view or nothing is under the
     * center.
     */
    private ValueView mSelectedView;
    /**
     * Makes the first selectItemByDate call jump straight to the item instead of smooth-scrolling
     * from wherever the list happens to be.
     */
    private boolean mFirstScrollBySelection = true;
    /**
     * Once it holds a number, the shown callers only ever raise this maximum. set() also pushes
     * the new value to the marker line and to every bound column, so no separate refresh is
     * needed.
     */
    private final Value mMaxValue =
        new Value() {
            private Double mMaxValue;

            @Override
            public Double get() {
                return mMaxValue;
            }

            @Override
            public void set(Double maxValue) {
                mMaxValue = maxValue;
                mMarkerView.setMaxValue(maxValue);
                mRecyclerAdapter.notifyAboutMaxValueUpdated();
            }
        };
    private TimeZone mTimeZone = TimeZone.getDefault();
    /**
     * Receives true when scrolling becomes idle and false for dragging or settling.
     */
    private Function1<Boolean, Void> onScrollStateChanged;

    public ScrollableHistogramChartView(Context context) {
        this(context, null);
    }

    public ScrollableHistogramChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRecyclerAdapter = new RecyclerAdapter(context, mMaxValue);
        mRecyclerAdapter.setTimeZone(mTimeZone);

        mRecyclerView = new RecyclerView(context);
        // reverseLayout puts adapter position 0 at the right end, so later positions lie further
        // left; selectItemByDate relies on this when it picks a scroll direction.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerView.addOnScrollListener(
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (onScrollStateChanged != null)
                        onScrollStateChanged.invoke(newState == RecyclerView.SCROLL_STATE_IDLE);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Probes at y = 0, which still hits a column because columns use MATCH_PARENT
                    // height.
                    View view = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2, 0);
                    ValueView valueView = view instanceof ValueView ? (ValueView) view : null;

                    // Comparing with the previous view means the listener fires once per change of
                    // column, not on every scrolled pixel.
                    if (mSelectedView != valueView) {
                        if (mSelectedView != null) mSelectedView.setSelected(false);

                        mSelectedView = valueView;

                        if (mSelectedView != null) mSelectedView.setSelected(true);

                        if (mSelectedDataItemListener != null)
                            mSelectedDataItemListener.onSelectedDataItemChanged(getSelectedDataItem());
                    }
                }
            }
        );

        mMarkerView = new MarkerView(context);

        addView(mRecyclerView);
        addView(mMarkerView);
    }

    @Nullable
    public DataItem getSelectedDataItem() {
        // The column's tag holds its DataItem; recycled views have a null tag, so this gives null
        // rather than a stale item.
        DataItem dataItem = mSelectedView == null ? null : RecyclerAdapter.getDataFromView(mSelectedView);

        // A copy is returned so callers cannot change the value the adapter draws.
        return dataItem == null ? null : new DataItem(dataItem);
    }

    public void selectItemByDate(Date date) {
        // Stopping the current fling first keeps it from fighting the scroll computed below.
        mRecyclerView.stopScroll();

        // The date is normalized the same way setDataItems does, so Date.equals can match the
        // stored item.
        date = normalizeDate(GregorianCalendar.getInstance(mTimeZone), date);

        final int position = getPositionByDate(mDataItems, date);

        if (position < 0 || position >= mDataItems.size())
            return;

        // The same width ValueView.onMeasure sets; for example, columnWidth 20 and columnPadding 4
        // give 28 px per step.
        final int valueWidth = (int)(
            (mRecyclerAdapter.mValueStyle.columnWidth + mRecyclerAdapter.mValueStyle.columnPadding * 2)
        );
        DataItem selectedDataItem = getSelectedDataItem();

        // With nothing selected yet there is no reference point for a relative scroll, so the list
        // is positioned directly.
        if (mFirstScrollBySelection || selectedDataItem == null) {
            mFirstScrollBySelection = false;

            Runnable runnable =
                new Runnable() {
                    @Override
                    public void run() {
                        // Centers the column: a width of 300 and a valueWidth of 28 give an offset
                        // of 136, leaving 136 px on each side of the column.
                        int offset = (mRecyclerView.getWidth() - valueWidth) / 2;

                        // +1 skips the leading space view
                        ((LinearLayoutManager)mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(
                            position + 1,
                            offset
                        );
                    }
                };

            // Runs now for an already laid-out list, and again after the next layout pass in case
            // the width is still 0 at this point.
            mRecyclerView.post(runnable);
            runnable.run();
        } else {
            int fromPosition = getPositionByDate(mDataItems, selectedDataItem.date);

            if (fromPosition < 0 || fromPosition >= mDataItems.size() || position == fromPosition) return;

            int recyclerViewCenter = mRecyclerView.getWidth() / 2;
            View view = mRecyclerView.findChildViewUnder(recyclerViewCenter, 0);
            // Lower positions lie to the right in the reversed layout, so moving to a smaller
            // position needs a positive dx.
            int dir = fromPosition > position ? 1 : -1;
            Rect rect = new Rect();

            view.getGlobalVisibleRect(rect);

            // Screen x of the center of the current column.
            int fromX = rect.left + valueWidth / 2;

            mRecyclerView.getGlobalVisibleRect(rect);
            // How far the current column's center sits from the list's center, in pixels.
            int offset = recyclerViewCenter - fromX + rect.left;

            // Distance to travel in the direction dir. From position 10 to 7 with valueWidth 28
            // and the current column exactly centered, this is 3 * 28 - 0 = 84.
            offset = Math.abs(fromPosition - position) * valueWidth - offset * dir;

            // Jump instantly over the far part and smooth-scroll only the last half screen
            if (offset > recyclerViewCenter) {
                // For example, from 30 to 0 with a center of 150, the list jumps 840 - 150 = 690
                // px at once and then smooth-scrolls the last 150.
                mRecyclerView.scrollBy((offset - recyclerViewCenter) * dir, 0);

                offset = recyclerViewCenter;
            }

            mRecyclerView.smoothScrollBy(offset * dir, 0);
        }
    }

    public void setColors(int color, int selectedColor) {
        mRecyclerAdapter.setColors(color, selectedColor);
    }

    public void setDataItems(List<DataItem> dataItems) {
        // One calendar is reused for every item, because normalizeDate overwrites all the fields
        // it reads.
        Calendar calendar = GregorianCalendar.getInstance(mTimeZone);

        mDataItemsMap.clear();
        mDataItems.clear();

        for (DataItem dataItem : dataItems) {
            DataItem correctedDataItem = new DataItem(normalizeDate(calendar, dataItem.date), dataItem.value);

            // When two items fall on the same day, the first one wins and later ones are dropped.
            if (!mDataItemsMap.containsKey(correctedDataItem.date)) {
                mDataItemsMap.put(correctedDataItem.date, correctedDataItem);
                mDataItems.add(correctedDataItem);
            }
        }

        // The adapter receives the normalized copies, so the caller's list and items are not
        // retained.
        mRecyclerAdapter.setDataItems(mDataItems);
    }

    public void setMarkerValue(@Nullable Double markerValue, @Nullable Double maxValue) {
        // The marker value is always forwarded, even when the maximum is left unchanged.
        mMarkerView.setValue(markerValue);

        // A null counts as 0. With a marker of 50 and a max of 40, the candidate is 50; it
        // replaces a stored 30 but not a stored 60.
        maxValue = Math.max(markerValue == null ? 0 : markerValue, maxValue == null ? 0 : maxValue);
        Double prevMaxValue = mMaxValue.get();

        if (prevMaxValue == null || maxValue > prevMaxValue) mMaxValue.set(maxValue);
    }

    public void setOnScrollStateChanged(Function1<Boolean, Void> onScrollStateChanged) {
        this.onScrollStateChanged = onScrollStateChanged;
    }

    public void setSelectedDataItemListener(SelectedDataItemListener selectedDataItemListener) {
        mSelectedDataItemListener = selectedDataItemListener;
    }

    public void setTimeZone(TimeZone timeZone) {
        // Only dates normalized after this call use the new zone; items already stored keep their
        // earlier midnight.
        mTimeZone = timeZone;
        mRecyclerAdapter.setTimeZone(timeZone);
    }

    /**
     * The columns and the marker line get the same format, so their texts match.
     */
    public void setValueFormat(DataFormat valueFormat) {
        mRecyclerAdapter.setValueFormat(valueFormat);
        mMarkerView.setValueFormat(valueFormat);
    }

    /**
     * Only values of dates already present are changed, and unknown dates are ignored. Because the
     * objects are changed in place, the adapter refreshes only the views that are currently bound,
     * not the item list.
     */
    public void updateDataItems(List<DataItem> dataItems) {
        Calendar calendar = GregorianCalendar.getInstance(mTimeZone);

        for (DataItem dataItem : dataItems) {
            DataItem adapterDataItem = mDataItemsMap.get(normalizeDate(calendar, dataItem.date));

            if (adapterDataItem != null) adapterDataItem.value = dataItem.value;
        }

        mRecyclerAdapter.someDataHaveBeenUpdated();
    }

    /**
     * Linear scan using Date.equals, which compares milliseconds. Returns -1 when no item matches.
     */
    private static int getPositionByDate(@NonNull List<DataItem> dataItems, Date date) {
        int size = dataItems.size();

        for (int i = 0; i != size; ++i) if (date.equals(dataItems.get(i).date)) return i;

        return -1;
    }

    /**
     * Truncates to the start of the day in the calendar's zone, so 14:37 becomes 00:00 of the same
     * day. The calendar passed in is left holding that midnight.
     */
    private static Date normalizeDate(@NonNull Calendar calendar, @NonNull Date date) {
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    /**
     * Draws one column together with its slice of the axis, a tick under its center, a day label
     * and the value text written upward along the bar.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static final class ValueView extends View {
        private final RectF mRect;
        private final ValueStyle mValueStyle;
        private final ScaleStyle mScaleStyle;
        private String mFirstScaleLine;
        private String mSecondScaleLine;
        private Double mValue;
        private Double mMaxValue;
        private DataFormat mValueFormat;
        private String mValueString;
        /**
         * Text is invisible until the view is selected; the animator fades it between 0 and 255.
         */
        private int mTextAlpha;
        /**
         * The column is drawn at 135 alpha when idle and at up to 255 when selected.
         */
        private int mColumnAlpha;
        private ValueAnimator mFractionAnimator;

        public ValueView(Context context, ValueStyle valueStyle, ScaleStyle scaleStyle) {
            super(context);

            mValueStyle = valueStyle;
            mScaleStyle = scaleStyle;
            mRect = new RectF();
            mValueFormat = new DataFormat();
            mTextAlpha = 0;
            mColumnAlpha = 135;
            // The animator always runs 0 to 1, and the update listener reads isSelected on each
            // frame to decide whether to fade in or out.
            mFractionAnimator = ValueAnimator.ofFloat(0, 1);
            mFractionAnimator.setDuration(200);
            mFractionAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = (float)animation.getAnimatedValue();
                        // Text finishes its fade in the first third of the run, about 67 ms of
                        // 200. At fraction 0.5 while selected, text is 255 and the column is 60 +
                        // 135 = 195; while deselecting, text is 0 and the column is also 195.
                        float textFraction = Math.min(3 * fraction, 1);

                        boolean selected = isSelected();

                        mTextAlpha = (int)(255f * (selected ? textFraction : 1 - textFraction));
                        mColumnAlpha = (int)(120f * (selected ? fraction : 1 - fraction)) + 135;

                        invalidate();
                    }
                }
            );
        }

        @Nullable
        public Double getValue() {
            return mValue;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            float width = getWidth();
            float height = getHeight();

            // The axis line sits horHeight above the bottom edge, and the tick runs down from it
            // by scratchSize.
            canvas.drawLine(0, height - mScaleStyle.horHeight, width, height - mScaleStyle.horHeight,
                            mScaleStyle.linePaint);
            canvas.drawLine(width / 2f, height - mScaleStyle.horHeight, width / 2f,
                            height - mScaleStyle.horHeight + mScaleStyle.scratchSize, mScaleStyle.linePaint);

            Paint.FontMetrics metrics = mScaleStyle.textPaint.getFontMetrics();
            // Ascent is negative, so subtracting it puts the top of the first label at the end of
            // the tick; the second label sits one full line height lower.
            float firstLineY = height - mScaleStyle.horHeight + mScaleStyle.scratchSize - metrics.ascent;
            float secondLineY = firstLineY + metrics.bottom - metrics.top;

            if (!TextUtils.isEmpty(mFirstScaleLine)) {
                canvas.drawText(mFirstScaleLine,
                                (width - mScaleStyle.textPaint.measureText(mFirstScaleLine)) / 2f, firstLineY,
                                mScaleStyle.textPaint);
            }

            if (!TextUtils.isEmpty(mSecondScaleLine)) {
                canvas.drawText(mSecondScaleLine,
                                (width - mScaleStyle.textPaint.measureText(mSecondScaleLine)) / 2f, secondLineY,
                                mScaleStyle.textPaint);
            }

            // Vertical room for the bar, between the axis and the top, less verticalPadding at
            // both ends.
            float drawHeight = height - mScaleStyle.horHeight - mValueStyle.verticalPadding * 2;
            float scale = 1;

            // Without a usable maximum the scale stays at 1, so the column is drawn at full height
            // as a placeholder.
            if (mMaxValue != null && mMaxValue != 0)
                scale = (float)((mValue == null ? 0 : mValue) / mMaxValue);
            // A zero value always gives an empty bar, even when the maximum is 0. With value 30,
            // max 120 and drawHeight 200, valueHeight is 50.
            if (mValue != null && mValue == 0) scale = 0f;

            float valueHeight = scale * drawHeight;

            // The column spans columnPadding to columnPadding + columnWidth, and its bottom stays
            // fixed just above the axis.
            mRect.right = (mRect.left = mValueStyle.columnPadding) + mValueStyle.columnWidth;
            mRect.top = (mRect.bottom = height - mScaleStyle.horHeight - mValueStyle.verticalPadding) - valueHeight;

            // A nearly transparent placeholder color is used when either number is missing.
            mValueStyle.fillPaint.setColor(
                mMaxValue == null || mValue == null
                    ? 0x04000000
                    : (isSelected() ? mValueStyle.selectedColumnColor : mValueStyle.columnColor)
            );

            // Applied after setColor, because setColor also sets the paint's alpha from the color.
            if (mMaxValue != null && mValue != null) {
                mValueStyle.fillPaint.setAlpha(mColumnAlpha);
            }

            canvas.drawRoundRect(mRect, mValueStyle.columnR, mValueStyle.columnR, mValueStyle.fillPaint);

            // A null value leaves no string, so only the column and axis are drawn.
            if (TextUtils.isEmpty(mValueString)) return;

            Paint.FontMetrics fontMetrics = mValueStyle.textPaint.getFontMetrics();
            float textWidth = mValueStyle.textPaint.measureText(mValueString);
            // After the rotation below, y runs across the column's width; this centers the text's
            // baseline across the column.
            float textHeight = mRect.width() - fontMetrics.descent - fontMetrics.ascent;
            float textY = textHeight / 2;
            // By default the text ends textPadding below the bar's top. With valueHeight 50,
            // textWidth 40 and padding 6, it needs 52 px, which is too much, so it moves above the
            // bar to x 56. If the room above is also too small, it starts at the bottom instead.
            float textX = valueHeight - mValueStyle.textPadding - textWidth;

            if (textWidth + mValueStyle.textPadding * 2 > valueHeight) {
                textX = valueHeight + mValueStyle.textPadding;

                if (textWidth + mValueStyle.textPadding * 2 >
                    drawHeight - valueHeight - mValueStyle.textPadding) {
                    textX = mValueStyle.textPadding;
                }
            }

            // Translating to the column's bottom-left and rotating by -90 makes x run up along the
            // bar.
            canvas.save();
            canvas.translate(mRect.left, mRect.bottom);
            canvas.rotate(-90);
            canvas.save();
            mValueStyle.textPaint.setColor(Color.WHITE);
            mValueStyle.textPaint.setAlpha(mTextAlpha);
            // The part of the text lying over the bar is drawn white; the second pass draws the
            // part above the bar in the selected color, so one string changes color where it
            // crosses the bar's top.
            canvas.clipRect(0, 0, valueHeight, mRect.width());
            canvas.drawText(mValueString, textX, textY, mValueStyle.textPaint);
            canvas.restore();

            canvas.save();
            mValueStyle.textPaint.setColor(mValueStyle.selectedColumnColor);
            mValueStyle.textPaint.setAlpha(mTextAlpha);
            canvas.clipRect(valueHeight, 0, drawHeight, mRect.width());
            canvas.drawText(mValueString, textX, textY, mValueStyle.textPaint);
            canvas.restore();
            // The outer restore undoes the translate and rotate for anything drawn later.
            canvas.restore();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // The width is fixed to column plus both paddings, the step used by selectItemByDate
            // and by SpaceView's width.
            setMeasuredDimension(
                (int)(mValueStyle.columnWidth + mValueStyle.columnPadding * 2), getMeasuredHeight()
            );
        }

        public void setMaxValue(Double maxValue) {
            mMaxValue = maxValue;

            postInvalidate();
        }

        public void setScaleTexts(@Nullable String firstScaleLine, @Nullable String secondScaleLine) {
            mFirstScaleLine = firstScaleLine;
            mSecondScaleLine = secondScaleLine;

            postInvalidate();
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);

            // Cancelling first makes every change of selection restart the fade from 0 in the new
            // direction.
            mFractionAnimator.cancel();
            mFractionAnimator.start();
        }

        public void setValue(Double value) {
            mValue = value;

            updateValueString();
            postInvalidate();
        }

        public void setValueFormat(DataFormat valueFormat) {
            mValueFormat = valueFormat;

            updateValueString();
            postInvalidate();
        }

        public void setValues(Double value, Double maxValue) {
            setValue(value);
            setMaxValue(maxValue);
        }

        private void updateValueString() {
            // A missing format falls back to String.valueOf.
            if (mValue == null)
                mValueString = null;
            else if (mValueFormat == null)
                mValueString = String.valueOf(mValue);
            else
                mValueString = mValueFormat.format(mValue);
        }
    }

    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Data index (adapter position minus 1). It stays -1 for padding views, which are never
         * bound.
         */
        public int dataItemIndex = -1;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Overlay that places a labelled horizontal line at the marker value, scaled like the columns.
     * It hides the line while either number is missing.
     */
    private static final class MarkerView extends FrameLayout {
        private final LineView mLineView;
        private final MarkerStyle mMarkerStyle;
        private final ScaleStyle mScaleStyle;
        private final ValueStyle mValueStyle;
        private Double mMaxValue;
        private Double mValue;

        public MarkerView(Context context) {
            super(context);

            mMarkerStyle = new MarkerStyle(context);
            mScaleStyle = new ScaleStyle(context);
            mValueStyle = new ValueStyle(context);
            mLineView = new LineView(context, mMarkerStyle);
            mLineView.setValueFormat(new DataFormat());
            mLineView.setVisibility(INVISIBLE);

            // Sets duration and interpolator once, so later animate().y calls use them.
            ViewPropertyAnimator animator = mLineView.animate();

            animator.setDuration(100);
            animator.setStartDelay(0);
            animator.setInterpolator(new DecelerateInterpolator(2));

            addView(mLineView);
        }

        private void updateLineView(boolean animation) {
            if (mValue == null || mMaxValue == null) {
                mLineView.setVisibility(INVISIBLE);

                return;
            }

            // These values match ValueView's layout: savedHeight comes to height - horHeight - 2 *
            // verticalPadding, which is the column's drawHeight, so the line lines up with a bar
            // of the same value.
            float savedStartY = mScaleStyle.horHeight + mValueStyle.verticalPadding;
            float savedHeight = getHeight() - mValueStyle.verticalPadding - savedStartY;
            float scale = 0;

            // A zero maximum leaves scale at 0, which puts the line at the column baseline.
            if (mMaxValue != 0) scale = (float)(mValue / mMaxValue);

            // With height 300, horHeight 40 and verticalPadding 10, savedHeight is 240; a scale of
            // 0.5 gives startY 130, and the view is centered on it.
            float startY = mValueStyle.verticalPadding + savedHeight - savedHeight * scale;
            float y = startY - mMarkerStyle.height / 2f;

            mLineView.setVisibility(VISIBLE);
            mLineView.setValue(mValue);
            mLineView.clearAnimation();

            if (animation) {
                mLineView.animate().y(y);
            } else {
                mLineView.setY(y);
            }
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // getHeight is 0 until layout, so the line's position has to be worked out again when
            // the size becomes known.
            super.onSizeChanged(w, h, oldw, oldh);

            updateLineView(false);
        }

        public void setMaxValue(Double maxValue) {
            // Equal values skip the update. The line animates only when it already had a position,
            // meaning both numbers were known before this change.
            if (mMaxValue == null || !mMaxValue.equals(maxValue)) {
                boolean animation = mMaxValue != null && mValue != null;

                mMaxValue = maxValue;

                updateLineView(animation);
            }
        }

        public void setValue(Double value) {
            // Setting null while a value exists passes this check and hides the line.
            if (mValue == null || !mValue.equals(value)) {
                boolean animation = mMaxValue != null && mValue != null;

                mValue = value;

                updateLineView(animation);
            }
        }

        public void setValueFormat(DataFormat valueFormat) {
            mLineView.setValueFormat(valueFormat);
        }

        /**
         * Line and label for the marker. Its height is fixed to the style's height, and it draws
         * only while a value is set.
         */
        private static final class LineView extends View {
            private DataFormat mValueFormat;
            private Double mValue;
            private MarkerStyle mMarkerStyle;

            public LineView(Context context, MarkerStyle markerStyle) {
                super(context);

                mMarkerStyle = markerStyle;
            }

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                if (mValue != null) {
                    mMarkerStyle.draw(
                        canvas,
                        mValueFormat.format(mValue),
                        0 + mMarkerStyle.height / 2f,
                        DisplayUtil.dipToPixels(getContext(), 10),
                        getWidth()
                    );
                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // Width comes from the parent's measure, and height is fixed to the marker style.
                setMeasuredDimension(getMeasuredWidth(), (int)mMarkerStyle.height);
            }

            public void setValue(Double value) {
                mValue = value;

                postInvalidate();
            }

            public void setValueFormat(DataFormat valueFormat) {
                mValueFormat = valueFormat;

                postInvalidate();
            }
        }
    }

    /**
     * Adapter positions 0 and getItemCount() - 1 are padding views, and data item i is bound at
     * position i + 1. The padding lets the first and last columns scroll to the center.
     */
    private static final class RecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private final Value mMaxValue;
        private final ValueStyle mValueStyle;
        private final ScaleStyle mScaleStyle;
        private final List<DataItem> mDataItems;
        /**
         * Maps data index to the ValueView currently bound to it. Recycled entries are set to null
         * rather than removed, so every reader skips nulls.
         */
        private final Map<Integer, ValueView> mVisibleViews;
        private final DateFormat mMonthFormat;
        private final Calendar mCalendar;
        private DataFormat mValueFormat;

        public RecyclerAdapter(Context context, Value maxValue) {
            mMaxValue = maxValue;
            mValueStyle = new ValueStyle(context);
            mScaleStyle = new ScaleStyle(context);
            mDataItems = new ArrayList<>();
            mVisibleViews = new HashMap<>();
            // Short stand-alone month name shown under the first day of each month.
            mMonthFormat = new SimpleDateFormat("LLL", Locale.getDefault());
            // Uses the default zone until setTimeZone, which the outer constructor calls right
            // away.
            mCalendar = GregorianCalendar.getInstance();
            mValueFormat = new DataFormat();
        }

        /**
         * Reaches only bound views; views bound later pick up the current state in
         * onBindViewHolder.
         */
        private void forEachVisibleView(Func1<ValueView, Void> matchCallback) {
            for (ValueView view : mVisibleViews.values()) {
                if (view == null) {
                    continue;
                }

                matchCallback.call(view);
            }
        }

        @Nullable
        private static DataItem getDataFromView(View view) {
            return (DataItem)view.getTag();
        }

        private boolean isSpaceViewPosition(int position) {
            // The first and last positions are the padding views.
            return position == 0 || position == getItemCount() - 1;
        }

        private static void setDataToView(View view, @Nullable DataItem dataItem) {
            view.setTag(dataItem);
        }

        @Override
        public int getItemCount() {
            // Adds the two padding views to the data items.
            return 2 + (mDataItems == null ? 0 : mDataItems.size());
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is a padding view and 0 is a column; onCreateViewHolder depends on these
            // numbers.
            return isSpaceViewPosition(position) ? 1 : 0;
        }

        public void notifyAboutMaxValueUpdated() {
            final Double maxValue = mMaxValue.get();

            forEachVisibleView(
                new Func1<ValueView, Void>() {
                    @Override
                    public Void call(ValueView valueView) {
                        valueView.setMaxValue(maxValue);

                        return null;
                    }
                }
            );
        }
        public void setColors(int color, int selectedColor) {
            mValueStyle.columnColor = color;
            mValueStyle.selectedColumnColor = selectedColor;

            forEachVisibleView(
                new Func1<ValueView, Void>() {
                    @Override
                    public Void call(ValueView valueView) {
                        valueView.postInvalidate();

                        return null;
                    }
                }
            );
        }

        /**
         * Copies references, so later in-place value changes are still seen here.
         */
        public void setDataItems(List<DataItem> dataItems) {
            mDataItems.clear();
            mDataItems.addAll(dataItems);
            notifyDataSetChanged();
        }

        public void setTimeZone(TimeZone timeZone) {
            // Both the day labels and the month names must use the same zone as the normalized
            // dates, or labels could move by a day.
            mCalendar.setTimeZone(timeZone);
            mMonthFormat.setTimeZone(timeZone);
        }

        public void setValueFormat(DataFormat valueFormat) {
            mValueFormat = valueFormat;

            forEachVisibleView(
                new Func1<ValueView, Void>() {
                    @Override
                    public Void call(ValueView valueView) {
                        valueView.setValueFormat(mValueFormat);

                        return null;
                    }
                }
            );
        }

        /**
         * Looks only at bound columns, raising the maximum if one of them exceeds it; unbound
         * items are checked when they are bound. Each column gets its new value first, then a
         * single set() rescales all of them.
         */
        public void someDataHaveBeenUpdated() {
            Double maxValue = mMaxValue.get();
            boolean allUpdated = false;

            for (Map.Entry<Integer, ValueView> entry : mVisibleViews.entrySet()) {
                ValueView valueView = entry.getValue();

                if (valueView == null) continue;

                int position = entry.getKey();

                // Skips the -1 key left by recycled padding views.
                if (position < 0 || position >= mDataItems.size()) continue;

                DataItem adapterDataItem = mDataItems.get(position);

                if (maxValue != null &&
                    adapterDataItem.value != null &&
                    adapterDataItem.value > maxValue) {
                    maxValue = adapterDataItem.value;
                    allUpdated = true;
                } else if (maxValue == null) {
                    maxValue = adapterDataItem.value;
                    allUpdated = true;
                }

                valueView.setValue(adapterDataItem.value);
            }

            if (allUpdated) mMaxValue.set(maxValue);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Padding views have no data, so nothing is bound to them.
            if (isSpaceViewPosition(position)) {
                return;
            }

            position -= 1;
            holder.dataItemIndex = position;

            ValueView view = (ValueView)holder.itemView;
            DataItem dataItem = mDataItems.get(position);

            setDataToView(view, dataItem);

            Double maxValue = mMaxValue.get();
            boolean allUpdated = false;

            // Raises the shared maximum when this item exceeds it, or adopts the item's value when
            // there is none yet.
            if (maxValue != null &&
                dataItem.value != null &&
                dataItem.value > maxValue) {
                maxValue = dataItem.value;
                allUpdated = true;
            } else if (maxValue == null) {
                maxValue = dataItem.value;
                allUpdated = true;
            }

            mCalendar.setTime(dataItem.date);

            int day = mCalendar.get(Calendar.DAY_OF_MONTH);

            // Every column shows its day of month, and the 1st also shows the month, so the 1st of
            // March gets "1" and the short month name.
            view.setScaleTexts(
                String.valueOf(day),
                day == 1 ? mMonthFormat.format(dataItem.date) : null
            );
            // The view receives the maximum including this item directly; the set() that follows
            // then pushes it to the other bound columns.
            view.setValues(dataItem.value, maxValue);

            if (allUpdated)
                mMaxValue.set(maxValue);

            // Recorded under the data index so the broadcast methods can reach this view.
            mVisibleViews.put(position, view);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 0) {
                // A padding view is half the list width minus half a column wide. With a list of
                // 300 and a column of 28 it is 136 px, which puts the edge column's center at 150,
                // the list center.
                SpaceView view =
                    new SpaceView(
                        parent.getContext(),
                        (int)(mValueStyle.columnWidth + mValueStyle.columnPadding * 2),
                        mScaleStyle
                    );

                return new ItemViewHolder(view);
            }

            ValueView view = new ValueView(parent.getContext(), mValueStyle, mScaleStyle);

            // MATCH_PARENT height lets the center probe at y = 0 find the column.
            view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ));
            view.setValueFormat(mValueFormat);

            return new ItemViewHolder(view);
        }

        @Override
        public void onViewRecycled(ItemViewHolder holder) {
            // Clearing the tag keeps a recycled view from reporting its old item as selected.
            setDataToView(holder.itemView, null);
            mVisibleViews.put(holder.dataItemIndex, null);
        }
    }

    /**
     * Fills the list's ends and draws only the axis line, so the baseline continues past the first
     * and last columns.
     */
    @SuppressWarnings("WeakerAccess")
    public static final class SpaceView extends View {
        private final int mWidthDiff;
        private final ScaleStyle mScaleStyle;

        public SpaceView(Context context, int widthDiff, ScaleStyle scaleStyle) {
            super(context);

            mWidthDiff = widthDiff / 2;
            mScaleStyle = scaleStyle;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawLine(0, getHeight() - mScaleStyle.horHeight, getWidth(),
                            getHeight() - mScaleStyle.horHeight, mScaleStyle.linePaint);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            ViewParent parent = getParent();

            if (parent instanceof View) {
                // Width is recalculated from the parent on every measure; the height from the
                // normal measure is kept.
                setMeasuredDimension(((View)parent).getWidth() / 2 - mWidthDiff, getMeasuredHeight());
            }
        }
    }

    /**
     * Lets the adapter read and raise the shared maximum without knowing about the marker that
     * set() also updates.
     */
    private interface Value {
        Double get();

        void set(Double value);
    }

    /**
     * The adapter and the marker each create their own instance; setColors changes only the
     * adapter's, which all columns share.
     */
    private static final class ValueStyle extends HistogramChartView.ColumnStyle {
        public ValueStyle(Context context) {
            super(context);
        }
    }

    private static final class ScaleStyle extends ChartStyles.Scale {
        public ScaleStyle(Context context) {
            super(context);
        }
    }

    private static final class MarkerStyle extends ChartStyles.Marker {
        public MarkerStyle(Context context) {
            super(context);
        }
    }
}
