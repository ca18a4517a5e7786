/*
 * Draws either three expanding, fading filled discs driven by one repeating ValueAnimator, or a
 * static pair of concentric stroked rings, all centered in the view and sized from half its
 * smaller side. reconfigure builds the disc list and a new animator whose update listener pushes
 * the animated fraction into every AnimatedRing and requests a redraw. setAnimated starts or
 * cancels that animator and picks which form onDraw paints. The constructor calls reconfigure
 * before setAnimated because setAnimated dereferences mAnimator. Attach and detach restart and
 * cancel the animator while keeping the animated flag.
 */
package io.belledex.telematica.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;

import java.util.ArrayList;
import java.util.List;

public class RingsView extends View {
    /**
     * Opaque ARGB color given to new discs; reconfigure falls back to it only when no discs exist
     * yet.
     */
    private final static int DEFAULT_COLOR = 0xFF6BDD8B;

    private final Paint mInRingPaint;
    private final Paint mOutRingPaint;
    /**
     * Radii of the static rings as fractions of the view radius r computed in onDraw.
     */
    private final float mInRingR;
    private final float mOutRingR;
    private final List<AnimatedRing> mRings = new ArrayList<>();

    private ValueAnimator mAnimator;
    private boolean mIsAnimated;
    private boolean mKeepAnimatedRingsStyle;

    public RingsView(Context context) {
        this(context, null);
    }

    public RingsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInRingPaint.setColor(ContextCompat.getColor(context, R.color.carcontrol_offline_inner_circle));
        mInRingPaint.setStyle(Paint.Style.STROKE);
        mInRingPaint.setStrokeWidth(getResources().getDimension(R.dimen.map_inner_offline_car_circle_width));

        mOutRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mOutRingPaint.setColor(ContextCompat.getColor(context, R.color.carcontrol_offline_outer_circle));
        mOutRingPaint.setStyle(Paint.Style.STROKE);
        mOutRingPaint.setStrokeWidth(getResources().getDimension(R.dimen.map_outer_offline_car_circle_width));

        mIsAnimated = false;

        mInRingR = 0.5972222f;
        // Evaluates to 1, so the outer static ring reaches the edge of the view's smaller side.
        mOutRingR = 58.5f / 58.5f;

        // Three discs start at a tenth of the view radius, and each grows over 6000 ms;
        // mIsAnimated is still false here, so reconfigure leaves the animator stopped until the
        // next line starts it.
        reconfigure(0.1f, 6000);
        setAnimated(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAnimated) {
            setAnimated(true, mKeepAnimatedRingsStyle);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled while detached and started again on attach if still animated.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float W = getWidth();
        final float H = getHeight();
        // Half the smaller side, so every circle fits inside the view; for example, 300x200 gives
        // r = 100 centered at (150, 100).
        final float r = Math.min(W, H) / 2.f;
        final float cx = W / 2, cy = H / 2;

        if (mIsAnimated) {
            for (int i = 0, sz = mRings.size(); i != sz; i++) {
                mRings.get(i).draw(canvas, cx, cy, r);
            }

        } else if (mKeepAnimatedRingsStyle) {
            // Reuses the first disc's paint, so these two static circles take the animated color;
            // the alpha set here is overwritten on the next animation update if the animator runs
            // again.
            AnimatedRing ring = mRings.get(0);
            ring.mPaint.setAlpha(50);
            canvas.drawCircle(cx, cy, r * mOutRingR, ring.mPaint);
            ring.mPaint.setAlpha(100);
            canvas.drawCircle(cx, cy, r * mInRingR, ring.mPaint);

        } else {
            // Subtracting half the stroke width keeps the whole stroke inside the radius, since a
            // stroke is centered on its path; with r = 100 and a 4 px stroke, the outer ring is
            // drawn at 98 and its outer edge touches 100.
            canvas.drawCircle(cx, cy, r * mInRingR - mInRingPaint.getStrokeWidth() / 2, mInRingPaint);
            canvas.drawCircle(cx, cy, r * mOutRingR - mOutRingPaint.getStrokeWidth() / 2, mOutRingPaint);
        }
    }

    /**
     * @param ringMinRadiusK rings minimum radius / view radius.
     * @param animationPeriod expanding one ring animation period in ms.
     */
    public void reconfigure(float ringMinRadiusK, long animationPeriod) {
        // A running animator is cancelled before being replaced, so its listener stops updating
        // discs that are about to be discarded.
        if ((mAnimator != null) && (mAnimator.isStarted())) {
            mAnimator.cancel();
            mAnimator = null;
        }

        // Keeps the color of the current discs across reconfiguration; only the very first call
        // uses DEFAULT_COLOR.
        final int color = mRings.isEmpty() ? DEFAULT_COLOR : mRings.get(0).mPaint.getColor();
        mRings.clear();
        final float T = 1.f / 3.f;
        // Phase offsets 0, 1/3 and 2/3 spread the discs evenly over one period, so a new disc
        // starts every third of the cycle.
        for (int i = 0; i < 3; i++) {
            mRings.add(new AnimatedRing(i * T, ringMinRadiusK));
        }
        setAnimatedRingsColor(color);

        mAnimator = ValueAnimator.ofFloat(0.f, 1.f);
        // The rings receive the interpolated fraction as phi, not elapsed time, so expansion slows
        // toward the end of each period.
        mAnimator.setInterpolator(new DecelerateInterpolator(0.5f));
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setDuration(animationPeriod);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float phi = (float) valueAnimator.getAnimatedValue();
                for (AnimatedRing ring : mRings) {
                    ring.handleAnimationPhase(phi);
                }
                postInvalidate();
            }
        });

        // Restores the previous running state on the new animator; on the constructor's call
        // mIsAnimated is false, so this only cancels.
        setAnimated(mIsAnimated, mKeepAnimatedRingsStyle);
    }

    public void setAnimated(boolean animated) {
        setAnimated(animated, false);
    }

    public void setAnimated(boolean animated, boolean keepCircleStyle) {
        mIsAnimated = animated;
        mKeepAnimatedRingsStyle = keepCircleStyle;

        // An animation that is already running is left alone, so the discs keep their phase; only
        // a fresh start resets them, which hides the discs with non-zero offsets until phi reaches
        // them.
        if (animated) {
            if (!mAnimator.isStarted()) {
                for (AnimatedRing ring : mRings) {
                    ring.resetAnimationPhase();
                }
                mAnimator.start();
            }
        } else {
            mAnimator.cancel();
        }
        postInvalidate();
    }

    public void setAnimatedRingsColor(int color) {
        for (AnimatedRing ring : mRings) {
            ring.setColor(color);
        }
        postInvalidate();
    }

    /**
     * Colors only the static stroked rings, which are drawn when neither the animation nor the
     * animated style is active.
     */
    public void setFreezedRingsColors(int inRingColor, int outRingColor) {
        mInRingPaint.setColor(inRingColor);
        mOutRingPaint.setColor(outRingColor);
        postInvalidate();
    }

    /**
     * Contained inside View class. Animates
     * and draws one ring.
     */
    private class AnimatedRing {
        private final Paint mPaint;
        private final float mPhaseOffset;
        private final float mMinR;
        private final float mVarR;
        /**
         * Current radius as a fraction of the view radius, from mMinR at k = 0 up to 1 at k = 1.
         */
        private float mRadius;

        /**
         * False until phi first reaches mPhaseOffset after a reset; while it is false, the disc is
         * neither updated nor drawn, which delays the later discs on start.
         */
        private boolean mIsPhaseOffsetPassed = false;


        /**
         * @param phaseOffset is phase of a base animation, at which ring begins its animation,
         * in [0..1). Non-zero offset causes ring to begin animating delaying from view show. See
         * inner implementation.
         * @param minR is ring minimum radius / view radius.
         */
        AnimatedRing(float phaseOffset, float minR) {
            mPhaseOffset = phaseOffset;
            // Clamped to [0, 1] so the radius stays within the view radius and mVarR is never
            // negative.
            mMinR = Math.max(0f, Math.min(1.f, minR));
            mVarR = 1 - mMinR;
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // FILL style makes each ring a solid disc whose alpha fades as it grows.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(DEFAULT_COLOR);
        }

        private void handleAnimationPhase(float phi) {
            float k, a;
            if (!mIsPhaseOffsetPassed) {
                if (phi < mPhaseOffset) {
                    return;
                }
                mIsPhaseOffsetPassed = true;
            }

            // Shift by animation's phase offset.
            if (phi >= mPhaseOffset) {
                k = phi - mPhaseOffset;

            } else {
                // Once the offset has been passed, phi values below it wrap into the tail of the
                // cycle; with offset 1/3 and phi 0.1, k = 0.1 + 2/3 ≈ 0.767.
                k = phi + (1f - mPhaseOffset);
            }

            // Update scale.
            mRadius = mMinR + mVarR * k;
            // Update alpha.
            a = 1 - k;
            // Alpha falls linearly with k; in the example above, minR 0.1 gives a radius of 0.1 +
            // 0.9 × 0.767 ≈ 0.79 and an alpha of (int)(255 × 0.233) = 59.
            mPaint.setAlpha((int) (255f * a));

            postInvalidate();
        }

        private void resetAnimationPhase() {
            mIsPhaseOffsetPassed = false;
            // Phase 0 activates only the disc with offset 0, setting it to minimum radius and full
            // alpha; the other discs return early and stay hidden.
            handleAnimationPhase(0);
        }

        /**
         * Draws a ring with predefined alpha to the canvas.
         */
        public void draw(Canvas canvas, float cx, float cy, float R) {
            if (mIsPhaseOffsetPassed) {
                canvas.drawCircle(cx, cy, R * mRadius, mPaint);
            }
        }

        public void setColor(int color) {
            // Paint.setColor also replaces alpha with the new color's alpha, so the animated alpha
            // is saved and restored around it.
            int alpha = mPaint.getAlpha();
            mPaint.setColor(color);
            mPaint.setAlpha(alpha);
            postInvalidate();
        }
    }
}
