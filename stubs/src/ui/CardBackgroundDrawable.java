// Stand-in for the acquiring (card payment + Google Pay) SDK: the rounded background of a card row, with a dimming cover on top.
package ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class CardBackgroundDrawable extends Drawable {
    private static final float DEFAULT_COVER_ALPHA = 0.4f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final RectF rect = new RectF();

    public CardBackgroundDrawable(Context context, boolean isDarkTheme, int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        coverPaint.setColor(isDarkTheme ? Color.BLACK : Color.WHITE);
        radius = 8 * context.getResources().getDisplayMetrics().density;
        coverAlpha(DEFAULT_COVER_ALPHA);
    }

    /** 0 removes the cover, 1 hides the card colour. */
    public void coverAlpha(float alpha) {
        coverPaint.setAlpha(Math.round(alpha * 255));
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        canvas.drawRoundRect(rect, radius, radius, paint);
        canvas.drawRoundRect(rect, radius, radius, coverPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
