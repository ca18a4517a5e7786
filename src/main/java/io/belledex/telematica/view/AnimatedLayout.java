package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container shown for a while like a toast: hidden until show(), it fades in, stays for the given
 * time and fades out again. A new show() while visible restarts the time.
 */
public class AnimatedLayout extends FrameLayout {

    private static final long FADE_DURATION = 250;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(FADE_DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        }
    };

    public AnimatedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * @param duration time in ms the layout stays fully shown
     */
    public void show(long duration) {
        removeCallbacks(mHideRunnable);
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE_DURATION).withEndAction(null);
        postDelayed(mHideRunnable, FADE_DURATION + duration);
    }
}
