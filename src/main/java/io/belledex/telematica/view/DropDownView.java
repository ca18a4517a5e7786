/*
 * Draws a small filled downward triangle, centered in the view's padded area, in the color passed
 * to setColor. The constructor builds the triangle once inside a square whose side comes from
 * MIN_SIZE_DP through DisplayUtil.dipToPixels. onDraw only moves the canvas to center that square,
 * and onMeasure sizes the view around it.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.annotation.ColorInt;

import io.belledex.telematica.utils.DisplayUtil;

public class DropDownView extends View {

    private static final int MIN_SIZE_DP = 12;

    private final float mMinSize;
    private final Paint mPaint;
    private final Path mPath;

    public DropDownView(Context context) {
        super(context);

        mMinSize = DisplayUtil.dipToPixels(this, MIN_SIZE_DP);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);

        // Points run from 0.1 to 0.9 of the side across and from z + 0.3 to z + 0.7 of the side
        // down. With a 42 px side, z is 6, the top edge lies at y 18.6 and the apex at (21, 35.4).
        float z = mMinSize / 7f;
        mPath = new Path();
        mPath.moveTo(0 + 1 * mMinSize / 10f, 0 + z + 9 * mMinSize / 30);

        mPath.lineTo(0 + 9 * mMinSize / 10f, 0 + z + 9 * mMinSize / 30);

        mPath.lineTo(0 + 0.5f * mMinSize, 0 + z + 21 * mMinSize / 30);
        mPath.close();

        setMinimumWidth((int) mMinSize);
        setMinimumHeight((int) mMinSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();

        final int viewportWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewportHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // When the padded area is smaller than the square these offsets go negative, so the
        // triangle spills equally past both edges.
        canvas.translate(
                getPaddingLeft() + (viewportWidth - mMinSize) / 2f,
                getPaddingTop() + (viewportHeight - mMinSize) / 2f);

        canvas.drawPath(mPath, mPaint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width ignores the measure spec and is exactly the square plus horizontal padding; height
        // keeps super's result unless that is below the square.
        setMeasuredDimension(
                (int) (mMinSize + getPaddingLeft() + getPaddingRight()),
                Math.max((int) mMinSize, getMeasuredHeight()));
    }

    public void setColor(@ColorInt int color) {
        mPaint.setColor(color);
        postInvalidate();
    }
}
