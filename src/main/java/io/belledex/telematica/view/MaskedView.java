/*
 * Draws a drawable inset by a padding and reveals only a pie slice of it. The slice starts at
 * twelve o'clock and sweeps clockwise by mAngle degrees; setAngle updates the angle and redraws.
 * At 360 or more, no clip is applied and the drawable is drawn whole.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;

public class MaskedView extends View {

    private final Path mPath = new Path();
    private final RectF mRectF = new RectF();
    private final int mPadding;

    private Drawable mCircleDrawable;
    /**
     * 360 means the drawable starts fully visible.
     */
    private float mAngle = 360f;

    public MaskedView(Context context) {
        this(context, null);
    }

    public MaskedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Below API 18 the view is drawn on a software layer.
        if (Build.VERSION.SDK_INT < 18)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mCircleDrawable = ContextCompat.getDrawable(getContext(), R.drawable.carstate_masked_fg);
        mPadding = getResources().getDimensionPixelSize(R.dimen.carstate_maskedview_padding);
    }


    public float getAngle() {
        return mAngle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int w = getWidth();
        final int h = getHeight();
        // With angle 90 the path goes from the center to the top of the view's oval and arcs to
        // three o'clock, keeping the top-right quarter; a negative angle sweeps counter-clockwise.
        final boolean applyClipPath = mAngle < 360f;
        if (applyClipPath) {
            mRectF.set(0, 0, w, h);
            mPath.reset();
            mPath.moveTo(w / 2f, h / 2f);
            // 270 degrees is the top in the canvas's downward y system; the oval uses the full
            // view bounds, not the padded ones.
            mPath.arcTo(mRectF, 270f, mAngle);
            mPath.close();
            canvas.save();
            canvas.clipPath(mPath);
        }
        // A 100 by 100 view with padding 8 gives bounds 8 to 92 on both axes.
        mCircleDrawable.setBounds(mPadding, mPadding, w - mPadding, h - mPadding);
        mCircleDrawable.draw(canvas);

        // Only restore when save was called, so the save and restore calls stay paired.
        if (applyClipPath)
            canvas.restore();
    }


    public void setAngle(float angle) {
        mAngle = angle;
        invalidate();
    }

}
