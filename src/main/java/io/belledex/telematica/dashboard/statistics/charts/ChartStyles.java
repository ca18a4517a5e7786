/*
 * Shared drawing styles for the statistics charts: a value-to-pixel scaler plus small holder
 * classes that convert fixed dp sizes to pixels once, at construction, and keep reusable Paint,
 * Path and RectF objects. Scale and View only expose sizes and paints for callers to draw with,
 * while Marker and Circle draw themselves onto a given Canvas. Marker draws a rounded label box
 * with a dashed line running from it; Circle draws a ringed dot with a soft shadow and places its
 * label above, beside or below it to stay inside given bounds. Each draw call reconfigures the
 * same paints rather than creating new ones.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.utils.Typefaces;

public final class ChartStyles {
    private ChartStyles() {
    }

    /**
     * The float/double overloads only narrow their arguments to float and delegate to the
     * all-float version below.
     */
    public static float valueToPixels(float value, double valueMax, float axisLengthInPixels) {
        return valueToPixels(value, (float) valueMax, axisLengthInPixels);
    }

    public static float valueToPixels(double value, float valueMax, float axisLengthInPixels) {
        return valueToPixels((float) value, valueMax, axisLengthInPixels);
    }

    public static float valueToPixels(double value, double valueMax, float axisLengthInPixels) {
        return valueToPixels((float) value, (float) valueMax, axisLengthInPixels);
    }

    /**
     * Linear mapping where valueMax fills the whole axis: value 5, max 20, axis 200px gives
     * 5*200/20 = 50px. A zero max returns 0 instead of dividing by zero; values above max or below
     * zero are not clamped and land beyond the axis.
     */
    public static float valueToPixels(float value, float valueMax, float axisLengthInPixels) {
        return valueMax != 0f ? value * axisLengthInPixels / valueMax : 0f;
    }

    /**
     * Axis styling with no draw method of its own; all sizes are already in pixels for the current
     * display density.
     */
    public static class Scale {
        public static final int LINE_COLOR = 0xffe3e3e3;
        public static final int TEXT_COLOR = 0xffa0a0a0;

        public final Paint linePaint;
        public final float horHeight;
        public final Paint textPaint;
        public final float textPadding;
        public final float scratchSize;

        public Scale(Context context) {
            // The brace blocks only group each paint's configuration; they hold no separate state.
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setStrokeWidth(1f);
                linePaint.setColor(LINE_COLOR);
            }

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setStrokeWidth(1f);
                textPaint.setTextSize(DisplayUtil.dipToPixels(context, 10f));
                textPaint.setTypeface(Typefaces.SansSerifRegular_Normal);
                textPaint.setColor(TEXT_COLOR);
            }

            horHeight = DisplayUtil.dipToPixels(context, 28f);
            textPadding = DisplayUtil.dipToPixels(context, 10f);
            scratchSize = DisplayUtil.dipToPixels(context, 3.7f);
        }
    }

    /**
     * Label marker: a filled rounded box holding text, plus a dashed line from the box's right
     * edge to a chosen x.
     */
    public static class Marker {
        public static final int TEXT_COLOR = 0xffffffff;
        public static final int COLOR = 0x8c000000;

        public final float height;
        private final RectF rect;
        private final float rectR;
        private final float textPadding;
        private final Path path;
        private final Paint paint;
        private final Paint textPaint;

        public Marker(Context context) {
            height = DisplayUtil.dipToPixels(context, 18f);
            // Only the height matters here; draw overwrites all four edges of this rect on each
            // call.
            rect = new RectF(0, 0, 0, height);
            rectR = DisplayUtil.dipToPixels(context, 3f);
            textPadding = DisplayUtil.dipToPixels(context, 5f);

            path = new Path();

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(1f);

                paint.setColor(COLOR);
                paint.setPathEffect(new DashPathEffect(new float[]{DisplayUtil.dipToPixels(context, 4f), DisplayUtil.dipToPixels(context, 1.5f)}, 0f));
            }
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setStrokeWidth(1f);
                textPaint.setTextSize(DisplayUtil.dipToPixels(context, 10f));
                textPaint.setTypeface(Typefaces.SansSerifRegular_Normal);
                textPaint.setColor(TEXT_COLOR);
            }
        }

        /**
         * The box's left edge is x0 and it is vertically centred on y; its width is the text width
         * plus padding on both sides, e.g. 40px text and 5px padding give w = 50, so the line
         * starts at x0 + 50.
         */
        public final void draw(Canvas canvas, String text, float y, float x0, float lineEndX) {
            final float w = textPaint.measureText(text) + 2 * textPadding;
            final Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Ascent is negative, so this offset is negative; subtracting it from y puts the
            // text's vertical middle on y, e.g. ascent -10 and descent 3 give -3.5 and a baseline
            // at y + 3.5.
            final float textCenterY = (metrics.ascent + metrics.descent) / 2;

            // Rewind clears the previous call's segment so each draw strokes only the current
            // line.
            path.rewind();
            path.moveTo(x0 + w, y);
            path.lineTo(lineEndX, y);
            // One paint serves both line and box, so its style must be switched to STROKE before
            // the path and back to FILL before the box.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            rect.left = x0;
            rect.right = x0 + w;
            rect.top = y - height / 2f;
            rect.bottom = y + height / 2f;

            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, rectR, rectR, paint);
            canvas.drawText(text, x0 + textPadding, y - textCenterY, textPaint);
        }
    }

    /**
     * Point highlight: a large circle, a shadowed small circle on top, and a text label kept
     * within horizontal and top bounds.
     */
    public static class Circle {
        /**
         * Per-instance final colours despite their constant-style names; both constructors set
         * them.
         */
        public final int TEXT_COLOR;
        public final int SMALL_CIRCLE_COLOR;
        public final int BIG_CIRCLE_COLOR;
        public final float textPadding;
        public final float bigCircleR;
        public final float smallCircleR;
        private final float smallCircleShadowR;
        private final float smallCircleShadowOffset;
        private final Shader smallCircleShadowShader;

        private final Paint paint;
        private final Paint textPaint;

        public Circle(Context context) {
            this(context,
                    context.getResources().getColor(R.color.chart_circle_big_circle_color),
                    context.getResources().getColor(R.color.chart_circle_small_circle_color),
                    context.getResources().getColor(R.color.chart_circle_text_color));
        }

        public Circle(Context context, int bigCircleColor, int smallCircleColor, int textColor) {
            BIG_CIRCLE_COLOR = bigCircleColor;
            SMALL_CIRCLE_COLOR = smallCircleColor;
            TEXT_COLOR = textColor;

            textPadding = DisplayUtil.dipToPixels(context, 3f);
            bigCircleR = DisplayUtil.dipToPixels(context, 14.5f);
            smallCircleR = DisplayUtil.dipToPixels(context, 6.5f);
            // Shadow radius is 1.3 times the small circle and is pushed down by 7.5% of that, e.g.
            // a 13px small circle gives a 16.9px shadow offset about 1.27px.
            smallCircleShadowR = smallCircleR * 1.3f;
            smallCircleShadowOffset = smallCircleShadowR * 0.075f;
            // The gradient is centred on the origin, opaque black fading to transparent; draw
            // translates the canvas to the point, so this one shader serves every position.
            smallCircleShadowShader = new RadialGradient(
                    0, 0, smallCircleShadowR,
                    0xff000000, 0x00000000, Shader.TileMode.CLAMP
            );

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                paint.setStyle(Paint.Style.FILL);
            }
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setStrokeWidth(1f);
                textPaint.setColor(TEXT_COLOR);
                textPaint.setTextSize(DisplayUtil.dipToPixels(context, 12f));
                textPaint.setTypeface(Typefaces.SansSerifRegular_Normal);
            }
        }

        public final void draw(Canvas canvas, String text, String longestText, float x, float y,
                               float leftPadding, float rightBound, float topPadding,
                               float _30degWidth, boolean allowSideways) {
            // Layer order is big circle, shadow, small circle; the shader is cleared before each
            // solid fill because a set shader replaces the paint colour.
            paint.setShader(null);
            paint.setColor(BIG_CIRCLE_COLOR);
            canvas.drawCircle(x, y, bigCircleR, paint);

            paint.setShader(smallCircleShadowShader);
            // Save and restore keep the translation from shifting the drawing that follows.
            canvas.save();
            canvas.translate(x, y + smallCircleShadowOffset);
            canvas.drawCircle(0, 0, smallCircleShadowR, paint);
            canvas.restore();
            paint.setShader(null);
            paint.setColor(SMALL_CIRCLE_COLOR);
            canvas.drawCircle(x, y, smallCircleR, paint);

            final float w = textPaint.measureText(text);
            // The text start is shifted by half the width difference from longestText, e.g. w 30
            // and longest 50 give wPadding -20 and textX = x + 10; it is then clamped so the left
            // edge stays at or after leftPadding - bigCircleR and the right edge at or before
            // rightBound + bigCircleR, with textX2 derived from the clamped right edge.
            final float wPadding = w - textPaint.measureText(longestText);
            final float textX = x - wPadding / 2f;
            float textLeftX = Math.max(textX, leftPadding - bigCircleR);
            float textRightX = Math.min(textLeftX + w, rightBound + bigCircleR);
            float textX2 = textRightX - w;
            // Default baseline sits textPadding above the top of the big circle.
            float textY = y - bigCircleR - textPadding;
            if (allowSideways) {
                final float ascent = textPaint.getFontMetrics().ascent;
                // Text above the circle would leave the top bound: move it to the side or below
                if (textY + ascent < topPadding - bigCircleR) {
                    // If the text fits to the right it goes beside the circle, vertically centred
                    // on y; otherwise its top is placed textPadding below the circle, since
                    // subtracting the negative ascent moves the baseline down by the text's ascent
                    // height.
                    if (x + textPadding + w < rightBound) {
                        textX2 = x + bigCircleR + textPadding;
                        textY = y - ascent / 2f;
                    } else {
                        textY = y + bigCircleR + textPadding - ascent;
                    }
                }
            }
            canvas.drawText(text, textX2, textY, textPaint);
        }

        /**
         * Full line height of the label text; ascent is negative, so the difference is positive.
         */
        public final float textHeight() {
            final Paint.FontMetrics metrics = textPaint.getFontMetrics();
            return metrics.descent - metrics.ascent;
        }
    }

    /**
     * Holds only the horizontal padding, 12dp converted to pixels.
     */
    public static final class View {
        public final float horPadding;

        public View(Context context) {
            horPadding = DisplayUtil.dipToPixels(context, 12f);
        }
    }
}
