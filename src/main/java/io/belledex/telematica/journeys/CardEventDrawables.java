/*
 * Builds deferred drawable factories: each DrawableFunc creates a new Drawable only when called
 * with a Context, which lets CardEventType constants hold them. ResDrawableFunc loads a drawable
 * resource. EventCircleDrawableFunc makes a colored disc with a white ring for unselected braking,
 * acceleration, cornering and speeding markers. SymbolDrawableFunc makes a white disc with a blue
 * ring and one centered character for start and finish. The selected symbol variant adds a drop
 * shadow and uses larger dimensions. Selected event markers come from drawable resources instead.
 */
package io.belledex.telematica.journeys;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.utils.Typefaces;

import rx.functions.Func1;

public class CardEventDrawables {

    /**
     * Has only static members and is not meant to be instantiated.
     */
    private CardEventDrawables() {

    }

    public static DrawableFunc createDescriptionAcceleratingDrawable() {
        return new ResDrawableFunc(R.drawable.map_acceleration_sum);
    }

    public static DrawableFunc createDescriptionBrakingDrawable() {
        return new ResDrawableFunc(R.drawable.map_braking_sum);
    }

    public static DrawableFunc createDescriptionCorneringDrawable() {
        return new ResDrawableFunc(R.drawable.map_cornering_sum);
    }

    public static DrawableFunc createDescriptionFinishDrawable() {
        // Finish shows the first character of string resource b and Start the first character of
        // a, in both the card and the marker.
        return new SymbolDrawableFunc(false, R.string.b);
    }

    public static DrawableFunc createDescriptionSpeedingDrawable() {
        return new ResDrawableFunc(R.drawable.map_speeding_sum);
    }

    public static DrawableFunc createDescriptionStartDrawable() {
        return new SymbolDrawableFunc(false, R.string.a);
    }

    /**
     * Selected markers come from a resource; unselected markers are circles in the same color that
     * CardEventType uses as fillColorRes.
     */
    public static DrawableFunc createEventAcceleratingDrawable(boolean selected) {
        return selected ?
                new ResDrawableFunc(R.drawable.map_accelerating_event_selected)
                :
                new EventCircleDrawableFunc(R.color.mapPathAccelerationColor);

    }

    public static DrawableFunc createEventBrakingDrawable(boolean selected) {
        return selected ?
                new ResDrawableFunc(R.drawable.map_braking_event_selected)
                :
                new EventCircleDrawableFunc(R.color.mapPathBrakingColor);

    }

    public static DrawableFunc createEventCorneringDrawable(boolean selected) {
        return selected ?
                new ResDrawableFunc(R.drawable.map_cornering_event_selected)
                :
                new EventCircleDrawableFunc(R.color.mapPathCorneringColor);

    }

    /**
     * Start and finish keep one drawable class for both states and pass the selected flag through
     * instead of swapping resources.
     */
    public static DrawableFunc createEventFinishDrawable(boolean selected) {
        return new SymbolDrawableFunc(selected, R.string.b);
    }

    public static DrawableFunc createEventSpeedingDrawable(boolean selected) {
        return selected ?
                new ResDrawableFunc(R.drawable.map_speeding_event_selected)
                :
                new EventCircleDrawableFunc(R.color.mapPathSpeedingColor);
    }

    public static DrawableFunc createEventStartDrawable(boolean selected) {
        return new SymbolDrawableFunc(selected, R.string.a);
    }

    /**
     * Common return type of the factories; it adds nothing to Func1.
     */
    public static abstract class DrawableFunc implements Func1<Context, Drawable> {
    }

    private static final class EventCircleDrawableFunc extends DrawableFunc {

        private final int mColorResId;

        public EventCircleDrawableFunc(int colorResId) {
            mColorResId = colorResId;
        }

        @Override
        public Drawable call(Context context) {

            return new EventCircleDrawable(context, mColorResId);
        }

    }

    public static final class EventCircleDrawable extends Drawable {

        public EventCircleDrawable(Context context, int colorResId) {
            final float strokeWidth = context.getResources().getDimension(R.dimen.map_event_stroke_width);
            final float radius = context.getResources().getDimension(R.dimen.map_event_radius);
            // The outer edge is the base radius plus the full stroke, rounded up. For example,
            // radius 6.0 and stroke 1.5 give ceil(7.5) = 8, so the intrinsic size is 16 by 16.
            mRadius = (int) Math.ceil(radius + strokeWidth);

            mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mFillPaint.setColor(ContextCompat.getColor(context, colorResId));
            mFillPaint.setStyle(Paint.Style.FILL);

            mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mStrokePaint.setColor(0xFFFFFFFF);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setStrokeWidth(strokeWidth);
        }

        @Override
        public final void draw(Canvas canvas) {
            // The fill is drawn first so the white ring lies on top of it.
            drawCore(canvas, 0, 0);
            drawBorder(canvas, 0, 0);
        }

        @Override
        public final int getIntrinsicHeight() {
            return 2 * mRadius;
        }

        @Override
        public final int getIntrinsicWidth() {
            return 2 * mRadius;
        }

        @Override
        public final void setAlpha(int i) {
            mFillPaint.setAlpha(i);
            mStrokePaint.setAlpha(i);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mFillPaint.setColorFilter(colorFilter);
            mStrokePaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the corners outside the circle are left transparent.
            return PixelFormat.TRANSLUCENT;
        }

        /**
         * The offsets let a caller draw the circle at another position; draw passes 0, 0. The fill
         * radius stops at the ring's inner edge: with mRadius 8 and stroke 1.5, that is 6.5.
         */
        public void drawCore(Canvas canvas, float offX, float offY) {
            canvas.drawCircle(mRadius + offX, mRadius + offY, mRadius - mStrokePaint.getStrokeWidth(), mFillPaint);
        }

        public void drawBorder(Canvas canvas, float offX, float offY) {
            // A stroke is centred on its path, so a radius of mRadius − stroke/2 places the ring
            // between mRadius − stroke and mRadius; for example, 7.25 spans 6.5 to 8.
            canvas.drawCircle(mRadius + offX, mRadius + offY, mRadius - mStrokePaint.getStrokeWidth() / 2, mStrokePaint);
        }

        private final int mRadius;
        private final Paint mFillPaint;
        private final Paint mStrokePaint;
    }

    private static final class ResDrawableFunc extends DrawableFunc {

        private final int mResId;

        public ResDrawableFunc(int resId) {
            mResId = resId;
        }

        @Override
        public Drawable call(Context context) {
            // A resource id of 0 yields no drawable instead of a lookup.
            return mResId == 0 ? null : ContextCompat.getDrawable(context, mResId);
        }
    }

    private static final class SymbolDrawableFunc extends DrawableFunc {

        private final boolean mSelected;
        private final int mResId;

        public SymbolDrawableFunc(boolean selected, int resId) {
            mSelected = selected;
            mResId = resId;
        }

        @Override
        public Drawable call(Context context) {
            // Returns null for id 0 or an empty string; otherwise only the first character of the
            // string is drawn.
            if (mResId == 0)
                return null;
            String symbol = context.getString(mResId);
            return symbol.isEmpty() ? null : new SymbolDrawable(context, mSelected, symbol.charAt(0));
        }
    }

    private static final class SymbolDrawable extends Drawable {

        private final Paint mFillPaint;
        private final Paint mStrokePaint;
        private final Paint mTextPaint;
        private final String mSymbol;
        private final PointF mCirclePos;
        private final PointF mSymbolPos;
        private final float mRadius;
        private final int mSide;

        public SymbolDrawable(Context context, boolean selected, char symbol) {
            mSymbol = "" + symbol;

            mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mFillPaint.setColor(0xFFFFFFFF);
            mFillPaint.setStyle(Paint.Style.FILL);
            float sizeAddition = 0;
            if (selected) {
                float shadowSize = DisplayUtil.dipToPixels(context, 4.0F);
                float shadowOffset = DisplayUtil.dipToPixels(context, 2.0F);
                // The shadow is offset downward only, with a black color at alpha 0x40 out of
                // 0xFF.
                mFillPaint.setShadowLayer(shadowSize, 0, shadowOffset, 0x40000000);
                // leave room for the shadow on both sides
                sizeAddition += 2 * (shadowSize + shadowOffset);
            }

            mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mStrokePaint.setColor(ContextCompat.getColor(context, R.color.colorAccentBlue));
            mStrokePaint.setStyle(Paint.Style.STROKE);
            // The selected state uses its own stroke width, font size and radius dimensions.
            mStrokePaint.setStrokeWidth(context.getResources().getDimension(selected ? R.dimen.map_selected_event_stroke_width : R.dimen.map_event_stroke_width));

            mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.setColor(ContextCompat.getColor(context, R.color.colorAccentBlue));
            mTextPaint.setTextSize(context.getResources().getDimension(selected ? R.dimen.map_selected_start_finish_font_size : R.dimen.map_start_finish_font_size));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTypeface(Typefaces.SansSerif_Bold);

            final float radius = context.getResources().getDimension(selected ? R.dimen.map_selected_start_finish_radius : R.dimen.map_start_finish_radius);
            // The cast truncates the radius dimension, for example 14.7 becomes 14. The side is
            // then ceil(2 × radius + sizeAddition), for example 2 × 14 + 24 = 52 when the shadow
            // adds 24 pixels.
            mRadius = (int) radius;
            mSide = (int) Math.ceil(mRadius * 2f + sizeAddition);
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();

            // Centre alignment handles x. For y, ascent is negative and descent positive, so the
            // baseline (side − (descent + ascent)) / 2 centres the glyph box. For example, side
            // 52, ascent −20 and descent 5 give (52 + 15) / 2 = 33.5.
            mSymbolPos = new PointF(mSide / 2f, (mSide - (fontMetrics.descent + fontMetrics.ascent)) / 2f);
            mCirclePos = new PointF(mSide / 2f, mSide / 2f);
        }

        @Override
        public final void draw(Canvas canvas) {
            // The fill uses the full radius so that the shadow falls outside the ring. The ring is
            // inset by half its width to stay within that radius, and the text is drawn last so it
            // sits on top.
            canvas.drawCircle(mCirclePos.x, mCirclePos.y, mRadius, mFillPaint);
            canvas.drawCircle(mCirclePos.x, mCirclePos.y, mRadius - mStrokePaint.getStrokeWidth() / 2, mStrokePaint);
            canvas.drawText(mSymbol, mSymbolPos.x, mSymbolPos.y, mTextPaint);
        }

        @Override
        public final int getIntrinsicHeight() {
            return mSide;
        }

        @Override
        public final int getIntrinsicWidth() {
            return mSide;
        }

        /**
         * Alpha and the color filter go to all three paints so the disc, ring and symbol fade
         * together.
         */
        @Override
        public final void setAlpha(int i) {
            mFillPaint.setAlpha(i);
            mStrokePaint.setAlpha(i);
            mTextPaint.setAlpha(i);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mFillPaint.setColorFilter(colorFilter);
            mStrokePaint.setColorFilter(colorFilter);
            mTextPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
