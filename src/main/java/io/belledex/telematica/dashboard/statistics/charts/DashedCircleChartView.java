/*
 * Circular dial of 180 short radial ticks, split into consecutive coloured groups in proportion to
 * each data item's share of the total, with the raw total drawn large in the centre and a
 * description below it. setData stores the items, rescales them to exactly 180 ticks and resizes
 * the total's text; onSizeChanged fits a square into the padded view, precomputes every tick's
 * endpoints and sizes both texts; onDraw walks the rescaled items in order, consuming consecutive
 * precomputed ticks. With no data or an all-zero sum every tick gets the rest colour, and empty
 * data also dims the view to 25% alpha and shows "0".
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.Typefaces;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DashedCircleChartView extends View {

    /**
     * Fractions of the content square's side: the widest the text may be, and the starting text
     * size.
     */
    private static final float MAX_DESCRIPTION_WIDTH = 0.5f;
    private static final float MAX_DESCRIPTION_HEIGHT = 0.04f;

    private static final float MAX_VALUES_SUM_WIDTH = 0.8f;
    private static final float MAX_VALUES_SUM_HEIGHT = 0.48f;

    /**
     * Tick length and stroke width as fractions of the circle's radius.
     */
    private static final float SCRATCH_LENGTH = 0.08400001f;
    private static final float SCRATCH_WIDTH = 0.016f;

    private final Paint mScratchPaint;
    private final Paint mValuesSumPaint;
    private final Paint mDescriptionPaint;
    private final RectF mContentRect;

    /**
     * Raw items as supplied; mAdjustedDataItems holds the copies rescaled to tick counts.
     */
    protected final List<DataItem> mDataItems;
    private final List<DataItem> mAdjustedDataItems;
    private String mDescription;
    protected final String mNoData;
    private final List<RectF> mScratches;

    public DashedCircleChartView(Context context) {
        this(context, null);
    }

    public DashedCircleChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScratchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        {
            mScratchPaint.setStyle(Paint.Style.STROKE);
        }
        mValuesSumPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        {
            mValuesSumPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mValuesSumPaint.setTypeface(Typefaces.SansSerifThin_Normal);

            mValuesSumPaint.setColor(getResources().getColor(R.color.main_text_color));
        }
        mDescriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        {
            mDescriptionPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            mDescriptionPaint.setTypeface(Typefaces.SansSerifMedium_Normal);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mDescriptionPaint.setLetterSpacing(0.06f);
            }

            mDescriptionPaint.setColor(getResources().getColor(R.color.main_text_color));
        }
        mContentRect = new RectF();

        mDataItems = new ArrayList<>();
        mAdjustedDataItems = new ArrayList<>();
        adjustDataItemValues();

        mDescription = "";
        mNoData = "0";

        // One RectF per tick, reused across layouts; left/top hold the outer end of the line and
        // right/bottom the inner end, not rectangle bounds.
        mScratches = new ArrayList<>(180);
        for (int i = 0; i < 180; i++) {
            mScratches.add(new RectF());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // i continues across items so each group starts where the previous one ended; it stays
        // within mScratches because the adjusted values are forced to sum to 180.
        int i = 0;
        for (final DataItem item : mAdjustedDataItems) {
            float t = 0;
            // t runs from 0 toward 1 over an item's ticks so its Color can vary along the group,
            // e.g. value 4 gives 0, 0.25, 0.5, 0.75.
            final float step = 1f / item.value;
            for (int index = 0; index != item.value; index++, i++, t += step) {
                mScratchPaint.setColor(item.color.get(t));

                final RectF rectF = mScratches.get(i);
                canvas.drawLine(rectF.left, rectF.top, rectF.right, rectF.bottom, mScratchPaint);
            }
        }

        final String sum = textForSum();
        final Paint.FontMetrics valuesSumMetrics = mValuesSumPaint.getFontMetrics();
        // Centres the sum text vertically on the square the same way Marker does, then lifts it by
        // 15px.
        final float sumBaseline = mContentRect.centerY() - (valuesSumMetrics.ascent + valuesSumMetrics.descent) / 2f - 15;
        canvas.drawText(sum, mContentRect.centerX() - mValuesSumPaint.measureText(sum) / 2f, sumBaseline, mValuesSumPaint);

        final Paint.FontMetrics descriptionMetrics = mDescriptionPaint.getFontMetrics();
        final float descriptionTextCenterOffset = (descriptionMetrics.ascent + descriptionMetrics.descent) / 2f;
        // Gap below the sum's baseline is the sum font's bottom plus the description size,
        // adjusted by the description's centre offset and 4px.
        final float sumDescDistance = valuesSumMetrics.bottom + mDescriptionPaint.getTextSize();
        final float descBaseline = sumBaseline + sumDescDistance + descriptionTextCenterOffset - 4;
        canvas.drawText(mDescription, mContentRect.centerX() - mDescriptionPaint.measureText(mDescription) / 2f, descBaseline, mDescriptionPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final float horPadding = getPaddingLeft() + getPaddingRight();
        final float verPadding = getPaddingTop() + getPaddingBottom();
        // The content square uses the smaller padded dimension and is centred in the leftover
        // space, e.g. 400x300 with 10px padding on every side gives a side of 280 and left = 10 +
        // (400 - 280 - 20) / 2 = 60.
        final float contentSize = Math.min(w - horPadding, h - verPadding);

        mContentRect.left = getPaddingLeft() + (w - contentSize - horPadding) / 2f;
        mContentRect.right = mContentRect.left + contentSize;
        mContentRect.top = getPaddingTop() + (h - contentSize - verPadding) / 2f;
        mContentRect.bottom = mContentRect.top + contentSize;

        // Text sizes are derived from getWidth and getHeight, which already hold the new size
        // here.
        adjustValuesSumTextSize();
        adjustDescriptionTextSize();

        final float circleRadius = contentSize / 2f;
        final float circleX = mContentRect.centerX();
        final float circleY = mContentRect.centerY();
        // 180 scratches, 2 degrees apart, the first one 1 degree right of the top
        double a = -Math.PI / 2.0d + Math.PI / 180;
        for (final RectF rectF : mScratches) {
            final float x = (float) (Math.cos(a) * circleRadius);
            final float y = (float) (Math.sin(a) * circleRadius);
            rectF.left = circleX + x;
            rectF.top = circleY + y;
            // The outer end lies on the radius and the inner end at 91.6% of it, so each tick
            // points toward the centre.
            rectF.right = circleX + x * (1f - SCRATCH_LENGTH);
            rectF.bottom = circleY + y * (1f - SCRATCH_LENGTH);
            a += Math.PI / 90;
        }
        // Stroke width scales with the radius so ticks keep their proportions at any size.
        mScratchPaint.setStrokeWidth(circleRadius * SCRATCH_WIDTH);
    }

    /**
     * Rescales raw values to tick counts summing to 180: each nonzero value becomes floor(value /
     * unit) with unit = sum / 180, at least 1, and zero values are dropped. Any remaining
     * difference goes to the largest item, e.g. seven items of 1 give 25 each (175 total) and the
     * first, as the earliest maximum, becomes 30. New DataItem objects are created, so the
     * caller's items are never changed.
     */
    private void adjustDataItemValues() {
        // The constructor also calls this, so the rest colour is read while the view is being
        // built.
        final int restColor = getResources().getColor(R.color.score_view_scratch_color);
        mAdjustedDataItems.clear();
        if (mDataItems.isEmpty()) {
            mAdjustedDataItems.add(new DataItem(180, restColor));
        } else {
            final float valuesSum = getValuesSum(mDataItems);
            if (valuesSum == 0f) {
                mAdjustedDataItems.add(new DataItem(180, restColor));
            } else {
                final float unit = valuesSum / 180f;
                for (DataItem item : mDataItems) {
                    if (item.value != 0) {
                        int adjustedValue = (int) (item.value / unit);
                        adjustedValue = adjustedValue == 0 ? 1 : adjustedValue;
                        mAdjustedDataItems.add(new DataItem(adjustedValue, item.color));
                    }
                }

                final int adjustedValuesSum = getValuesSum(mAdjustedDataItems);
                if (180 != adjustedValuesSum && !mAdjustedDataItems.isEmpty()) {
                    final DataItem maxDataItem = Collections.max(mAdjustedDataItems, new Comparator<DataItem>() {
                        @Override
                        public int compare(DataItem o1, DataItem o2) {
                            final int diff = o1.value - o2.value;
                            return diff > 0 ? 1 : diff < 0 ? -1 : 0;
                        }
                    });
                    maxDataItem.value += 180 - adjustedValuesSum;
                }
            }
        }
    }

    private void adjustDescriptionTextSize() {
        adjustTextSize(mDescription, mDescriptionPaint, MAX_DESCRIPTION_WIDTH, MAX_DESCRIPTION_HEIGHT);
    }

    private void adjustValuesSumTextSize() {
        adjustTextSize(textForSum(), mValuesSumPaint, MAX_VALUES_SUM_WIDTH, MAX_VALUES_SUM_HEIGHT);
    }

    /**
     * Starts at maxHeight times the smaller padded dimension and shrinks by 1px until the text
     * fits maxWidth times that dimension or the size would reach zero, e.g. 300 gives the
     * description 12px and a 150px limit.
     */
    private void adjustTextSize(String text, Paint paint, float maxWidth, float maxHeight) {
        final float minDimension = Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        final float wAllowed = minDimension * maxWidth;
        paint.setTextSize(minDimension * maxHeight);
        while (paint.measureText(text) > wAllowed) {
            final float currentSize = paint.getTextSize();
            if (currentSize - 1 > 0) {
                paint.setTextSize(currentSize - 1);
            } else {
                break;
            }
        }
    }

    /**
     * Returns 0 for null or empty lists.
     */
    protected static int getValuesSum(List<DataItem> dataItems) {
        int sum = 0;
        if (dataItems != null) {
            for (DataItem item : dataItems) {
                sum += item.value;
            }
        }
        return sum;
    }

    /**
     * Copies the list's contents; null or empty dims the view. Only the sum text is resized
     * because the description is unchanged, and postInvalidate schedules the redraw.
     */
    public void setData(List<DataItem> data) {
        mDataItems.clear();

        if (data == null || data.isEmpty()) {
            setAlpha(0.25f);
        } else {
            mDataItems.addAll(data);
            setAlpha(1f);
        }

        adjustDataItemValues();
        adjustValuesSumTextSize();
        postInvalidate();
    }

    public void setDescription(int description) {
        setDescription(getContext().getString(description));
    }

    public void setDescription(String description) {
        // Null becomes an empty string so drawing and measuring never receive null.
        mDescription = description == null ? "" : description;
        adjustDescriptionTextSize();
        postInvalidate();
    }

    public void setDescriptionColor(int color) {
        mDescriptionPaint.setColor(color);
        postInvalidate();
    }

    /**
     * Shows the raw total, not the 180-tick count; with no items it shows mNoData.
     */
    public String textForSum() {
        return mDataItems.isEmpty()
                ? mNoData
                : String.valueOf(getValuesSum(mDataItems));
    }

    /**
     * value is mutable so rescaling can add the leftover ticks to the largest item.
     */
    public static final class DataItem {
        private int value;
        private Color color;

        public DataItem(int size, Color color) {
            // Negative values are rejected; zero is allowed and skipped during rescaling.
            if (size < 0) throw new IllegalArgumentException("Invalid value.");
            this.value = size;
            this.color = color;
        }

        /**
         * Wraps a fixed colour in a Color that returns it for every position.
         */
        public DataItem(int value, final int color) {
            this(value, new Color() {
                @Override
                public int get(float index01) {
                    return color;
                }
            });
        }

        /**
         * Maps a position from 0 up to just below 1 within an item's ticks to an ARGB colour.
         */
        public interface Color {
            int get(float index01);
        }
    }
}
