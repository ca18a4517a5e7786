/*
 * Shows a bitmap revealed as a clockwise pie slice proportional to a percentage score. The
 * drawable read from the styled attributes gets the score as its level. If the drawable it then
 * reports as current is a BitmapDrawable, that bitmap is copied through a sector clip into a new
 * bitmap shown by this view; otherwise the score is applied as this view's own image level.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import io.belledex.telematica.R;

/**
 * Scoring ImageView.
 *
 * ImageView shows scoring image and allows to set scoring percents
 * to change view of image (score).
 */
public class ScoringImageView extends AppCompatImageView {
    private static final String TAG = ScoringImageView.class.getSimpleName();
    private Drawable drawableList;

    public ScoringImageView(Context context) {
        super(context);
    }

    public ScoringImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ScoringImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.ScoringImageView, defStyle, 0);

        try {
            drawableList = a.getDrawable(0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Set score (in percents) to change view of image.
     * @param score score value.
     */
    public void setScore(int score) {
        drawableList.setLevel(score);
        Drawable drawable = drawableList.getCurrent();

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmap = (BitmapDrawable) drawable;
            final int width = drawableList.getIntrinsicWidth();
            final int height = drawableList.getIntrinsicHeight();
            // Sized to the level drawable's intrinsic size, which must be positive for
            // createBitmap; the source bitmap is drawn at 0,0 in its own pixels.
            Bitmap overedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(overedBitmap);
            // At 100 or more, no clip is applied and the whole bitmap shows.
            if (score < 100) {
                Path path = new Path();
                RectF rect = new RectF(0.f, 0.f, width, height);
                path.moveTo(rect.centerX(), rect.centerY());
                // The sector starts at 270 degrees, the top of the oval, and sweeps clockwise by
                // an integer angle: score 25 gives 90 degrees, and score 33 gives 11880 / 100 =
                // 118.
                path.arcTo(rect, 270, 360 * score / 100);
                path.close();
                canvas.clipPath(path);
            }
            canvas.drawBitmap(bitmap.getBitmap(), 0, 0, null);

            setImageBitmap(overedBitmap);

        } else {
            Log.e(TAG, (drawable == null) ? "drawable is null"
                    : drawable.getClass() + " is not BitmapDrawable");
            setImageLevel(score);
        }
    }
}
