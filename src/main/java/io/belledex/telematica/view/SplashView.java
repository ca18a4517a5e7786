/*
 * Builds an animated splash screen from a layout with a car view, an opaque overlay with a square
 * hole in the center, and three orbit views that each draw a ring and a gradient planet. start
 * fades the car in over one second and starts each planet's fade-in plus endless rotation about
 * its own center, which moves the planet along its orbit. stop clears those animations and leaves
 * the car fully opaque. The nested Controller owns the view for a single show: start makes it
 * visible, and close fades it out after a delay, hides it and notifies a listener.
 */
package io.belledex.telematica.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import io.belledex.telematica.R;

import java.util.ArrayList;
import java.util.List;

public class SplashView extends FrameLayout {
    private final List<PlanetView> mPlanets;
    private final View mCar;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.splash_view, this);
        // The same color fills the root and the overlay, so the overlay blends into the background
        // everywhere outside its hole.
        final int BKGN_COLOR = 0xFFFAFAFA;

        // Setup background.
        findViewById(R.id.splash_root)
                .setBackgroundColor(BKGN_COLOR);

        FrameLayout planetsLayout = findViewById(R.id.planets_layout);

        // Added after the inflated children, so in this FrameLayout it draws above them, covering
        // everything except a central square.
        BackgroundView bkgnView = new BackgroundView(context, BKGN_COLOR);
        planetsLayout.addView(bkgnView);

        // Setup planets.
        mPlanets = new ArrayList<>();
        // The arguments are the rotation period in ms, the orbit and planet radii as fractions of
        // half the view's smaller side, the starting angle in degrees, and the top and bottom
        // gradient colors; periods of 2380, 7200 and 15842 ms make the outer planets slower.
        mPlanets.add(new PlanetView(context, 2380, 0.345f, 0.06f, 245, 0xFF3DD7F4, 0xFF46FE85));
        mPlanets.add(new PlanetView(context, 7200, 0.600f, 0.085f, 65, 0xFFF83D2B, 0xFFFA982E));
        mPlanets.add(new PlanetView(context, 15842, 0.890f, 0.072f, 25, 0xFF5F6EFC, 0xFF4BC9FE));

        for (PlanetView planet : mPlanets) {
            planetsLayout.addView(planet);
        }

        // Setup Car view.
        mCar = planetsLayout.findViewById(R.id.car_view);
    }

    public void start() {
        // Reset to transparent first, so the fade always starts from zero, even on a repeated
        // start.
        mCar.setAlpha(0);
        mCar.animate()
                .alpha(1F)
                .setDuration(1000L)
                .start();

        for (PlanetView planetView : mPlanets) {
            planetView.startAnimation();
        }
    }

    public void stop() {
        mCar.clearAnimation();
        // Alpha is forced to 1 so the car ends fully visible, whatever point its fade had reached.
        mCar.setAlpha(1F);

        for (PlanetView planetView : mPlanets) {
            planetView.clearAnimation();
        }
    }

    private static class PlanetView extends View {
        final Paint mOrbitPaint;
        final Paint mPlanetPaint;
        /**
         * Degrees the planet is rotated clockwise from the top of its orbit, applied on every
         * draw.
         */
        final int mInitialAngle;
        final int mPlanetBottomColor;
        final int mPlanetTopColor;
        final Animation mAnimation;

        /** Radius in [0..1]. */
        final float mOrbitR;
        /** Radius in [0..1]. */
        final float mPlanetR;

        public PlanetView(
                Context context,
                int period,
                float orbitR,
                float planetR,
                int initialAngle,
                int planetTopColor,
                int planetBottomColor
        ) {
            super(context);
            mAnimation = createAnimation(period);

            mOrbitR = orbitR;
            mPlanetR = planetR;

            final int SGRAY = 0xFFBBBBBB;
            mOrbitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mOrbitPaint.setStyle(Paint.Style.STROKE);
            mOrbitPaint.setStrokeWidth(1);
            mOrbitPaint.setColor(SGRAY);

            mPlanetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPlanetPaint.setStyle(Paint.Style.FILL);

            mInitialAngle = initialAngle;
            mPlanetTopColor = planetTopColor;
            mPlanetBottomColor = planetBottomColor;
        }

        /**
         * AnimationSet(false) keeps each child's own interpolator and timing: the alpha fade runs
         * once for 1000 ms, while the rotation repeats forever with the given period. Rotating the
         * whole view about its center is what carries the planet around the orbit.
         */
        private static Animation createAnimation(long period) {
            AlphaAnimation aaAnim = new AlphaAnimation(0, 1);
            aaAnim.setInterpolator(new LinearInterpolator());
            aaAnim.setDuration(1000L);

            RotateAnimation roAnim = new RotateAnimation(
                    0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F
            );
            roAnim.setInterpolator(new LinearInterpolator());
            roAnim.setRepeatMode(Animation.RESTART);
            roAnim.setRepeatCount(Animation.INFINITE);
            roAnim.setDuration(period);

            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(aaAnim);
            animSet.addAnimation(roAnim);
            return animSet;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int W2 = getWidth() / 2;
            final int H2 = getHeight() / 2;
            // Half the orbit stroke is taken off so the stroke stays inside the view; for example,
            // a 400x400 view gives min 199.5, and the first planet gets an orbit of about 68.8 and
            // a radius of about 12.
            final float min = Math.min(W2, H2) - mOrbitPaint.getStrokeWidth() / 2;
            final float orbitR = mOrbitR * min;
            final float planetR = mPlanetR * min;

            // The gradient is built once, on the first draw, spanning the planet's vertical extent
            // at the top of the orbit, and is then kept in the paint.
            if (mPlanetPaint.getShader() == null) {
                Shader sh = new LinearGradient(
                        W2, H2 - orbitR - planetR,
                        W2, H2 - orbitR + planetR,
                        mPlanetTopColor, mPlanetBottomColor,
                        Shader.TileMode.CLAMP
                );

                mPlanetPaint.setShader(sh);
            }

            canvas.drawCircle(W2, H2, orbitR, mOrbitPaint);

            canvas.save();
            // Rotation applies only while drawing the planet, so the gradient turns with it and
            // the orbit circle is drawn unrotated; restore undoes it.
            canvas.rotate(mInitialAngle, W2, H2);
            canvas.drawCircle(W2, H2 - orbitR, planetR, mPlanetPaint);
            canvas.restore();
        }

        public void startAnimation() {
            startAnimation(mAnimation);
        }
    }

    private static class BackgroundView extends View {
        final Paint mPaint;

        public BackgroundView(Context context, int bkgnColor) {
            super(context);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(bkgnColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final float W = getWidth();
            final float H = getHeight();
            final float CAR_SZ = 0.225f;
            final float min = Math.min(W, H);
            final float carR = min * CAR_SZ;
            final float cx = W / 2;
            final float cy = H / 2;
            // The four rectangles overlap at the corners and leave a square of side carR uncovered
            // in the center; at 400x800, carR is 90 and the hole spans x 155..245 and y 355..445.
            canvas.drawRect(0, 0, W, cy - carR / 2, mPaint);
            canvas.drawRect(0, cy + carR / 2, W, H, mPaint);
            canvas.drawRect(0, 0, cx - carR / 2, H, mPaint);
            canvas.drawRect(cx + carR / 2, 0, W, H, mPaint);
        }
    }

    /**
     * Controller for splash view.
     */
    public static class Controller {
        SplashView mSplashView;
        ChangesListener changesListener;
        /**
         * Set only after the close fade ends or is cancelled, so isVisible stays true during the
         * delay and the fade.
         */
        boolean animationEnded = false;

        public Controller(SplashView splashView) {
            mSplashView = splashView;
        }

        public void close() {
            final SplashView splash = mSplashView;
            if (splash == null) {
                return;
            }

            // Dropping the reference makes a second close a no-op and makes a later start throw.
            mSplashView = null;

            // Listen for animation end to hide the splash view completely.
            final Animator.AnimatorListener l = new Animator.AnimatorListener() {
                // Shared by end and cancel, so the view is hidden and the listener notified
                // whichever way the fade finishes.
                private void end() {
                    splash.stop();
                    splash.setVisibility(GONE);
                    animationEnded = true;
                    if (changesListener != null) {
                        changesListener.onChanges();
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    end();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    end();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            };

            // Begin close animation.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    splash.animate()
                            .alpha(0)
                            .setDuration(750L)
                            .setListener(l)
                            .start();
                }
            };

            // Waits one second before the 750 ms fade, so the splash stays about 1.75 s after
            // close.
            splash.postDelayed(r, 1000L);
        }

        public boolean isVisible() {
            return (!animationEnded);
        }

        public void setChangesListener(ChangesListener changesListener) {
            this.changesListener = changesListener;
        }

        public void start() {
            SplashView splash = mSplashView;
            if (splash == null) {
                throw new IllegalStateException("SplashView is null.");
            }
            splash.setVisibility(View.VISIBLE);
            splash.start();
        }

        public interface ChangesListener {
            void onChanges();
        }
    }
}
