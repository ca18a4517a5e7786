/*
 * Draws a battery-style image split at a fill line measured from the top. Above the line, the
 * shadow drawable is masked by a shadow bitmap and the background is drawn over it. Below the
 * line, the main drawable is drawn unmasked. The fill fraction mPercents is mapped into the band
 * [minPercent, maxPercent] to place that line. calcShadowBitmap sizes the mask and an offscreen
 * buffer to the empty upper part and runs on measure and on every setBatteryPercents call, and
 * onDraw composites through that buffer.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import io.belledex.telematica.R;

public class BatteryView extends AppCompatImageView {

    /**
     * PorterDuff paint for DST_IN (alpha mask)
     */
    private final Paint mPaintSrcIn = new Paint();
    /**
     * What drawable to change
     */
    private Drawable mDrawable;
    /**
     * Alpha mask drawn from carstate_icon_shadow at the size of the empty region above the fill
     * line, applied with DST_IN.
     */
    private Bitmap shadowMask;
    /**
     * Offscreen ARGB_8888 target, the same size as shadowMask, where the shadow is masked before
     * it is copied onto the view canvas.
     */
    private Bitmap bufferBitmap;
    private Canvas bufferCanvas;
    private Drawable shadow;
    /**
     * Fill fraction, clamped to 0..1 by setBatteryPercents.
     */
    private float mPercents;
    /**
     * Band the fill fraction is mapped into; the defaults let the fill span the full height.
     */
    private float minPercent = 0f;
    private float maxPercent = 1f;
    private Drawable mBackground;

    public BatteryView(final Context context) {
        this(context, null);
    }

    public BatteryView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mPaintSrcIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // shadow and mDrawable start as the same mutated copy of the image drawable, and
        // mBackground as a mutated background, so bounds set here stay local to this view; both an
        // image and a background must be set.
        shadow = mDrawable = getDrawable().mutate();
        mBackground = getBackground().mutate();
    }

    private void calcShadowBitmap() {
        int width = Math.max(1, getMeasuredWidth());
        // Height of the empty part, for example height 200, band 0..1 and mPercents 0.25 give 200
        // * 0.75 = 150, plus 1 for the truncated fraction; Math.max keeps both sizes at least 1,
        // which createBitmap requires.
        int height = Math.max(1, (int) (getMeasuredHeight() * (1f - (minPercent + (maxPercent - minPercent) * mPercents))) + 1);

        Drawable shadowDrawable = getResources().getDrawable(R.drawable.carstate_icon_shadow);
        Canvas canvas = new Canvas();
        // Each call allocates a new mask and buffer pair, replacing the previous one.
        Bitmap shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.shadowMask = shadowBitmap;
        canvas.setBitmap(shadowBitmap);
        shadowDrawable.setBounds(0, 0, width, height);
        shadowDrawable.draw(canvas);

        bufferBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        float w = getWidth();
        float h = getHeight();

        // Same mapping as calcShadowBitmap, in float, so the clip edge lines up with the mask
        // height.
        float y = h * (1f - (minPercent + (maxPercent - minPercent) * mPercents));
        // Drawable callbacks are detached while drawing and restored afterwards, so any
        // invalidation raised by the drawables during draw does not reach the view.
        Drawable.Callback callback1 = mDrawable.getCallback();
        Drawable.Callback callback2 = shadow.getCallback();
        if (callback1 != null) {
            mDrawable.setCallback(null);
            shadow.setCallback(null);
        }

        canvas.save();

        canvas.clipRect(0, 0, w, y);
        if (bufferBitmap != null) {
            // Clear the buffer, draw the shadow, then apply the mask with DST_IN, which keeps the
            // shadow's colour and multiplies its alpha by the mask's alpha.
            bufferCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            shadow.draw(bufferCanvas);
            bufferCanvas.drawBitmap(shadowMask, 0, 0, mPaintSrcIn);
            canvas.drawBitmap(bufferBitmap, 0, 0, null);
        }
        // The background is drawn on top of the masked shadow and only inside the upper clip.
        mBackground.draw(canvas);

        canvas.restore();

        canvas.save();

        // The lower part, from the fill line to the bottom, shows the main drawable.
        canvas.clipRect(0, y, w, h);
        mDrawable.draw(canvas);

        canvas.restore();

        if (callback1 != null) {
            mDrawable.setCallback(callback1);
            shadow.setCallback(callback2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The buffers are built on the first measure and again when their width no longer matches.
        // A later height change takes effect only at the next setBatteryPercents call.
        if (bufferBitmap == null || bufferBitmap.getWidth() != Math.max(1, getMeasuredWidth())) {
            calcShadowBitmap();
        }
    }

    public void setBatteryPercents(final int percents) {
        // The integer overload takes 0..100, so 40 becomes 0.4.
        setBatteryPercents(percents / 100f);
    }

    public void setBatteryPercents(float percents) {
        // Clamps, rebuilds the mask for the new empty height, then schedules a redraw.
        mPercents = Math.max(0, Math.min(1f, percents));
        calcShadowBitmap();
        postInvalidate();
    }

    public void setDrawables(Drawable background, Drawable shadow) {
        // After these calls the view's image is shadow, and onDraw paints from the mutated
        // references kept in the fields.
        setImageDrawable(background);
        mDrawable = background.mutate();
        setImageDrawable(shadow);
        this.shadow = shadow.mutate();
    }

    /**
     * Changes only the mapping band and triggers neither a rebuild nor a redraw, so it takes
     * effect at the next setBatteryPercents call.
     */
    public void setmPercents(float min, float max) {
        minPercent = min;
        maxPercent = max;
    }
}
