package io.belledex.telematica.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Slide-to-confirm control: the thumb has to be dragged almost to the end. Releasing it there
 * calls handleSlide(); wherever it is released, the thumb goes back to the start. A drag must
 * begin on the thumb.
 */
public class SlideButton extends AppCompatSeekBar {

    /**
     * Share of the track that counts as slid through.
     */
    private static final float SLIDE_THRESHOLD = 0.9f;

    private SlideButtonListener mListener;

    public interface SlideButtonListener {
        void handleSlide();
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideButtonListener(SlideButtonListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Drawable thumb = getThumb();
            if (thumb == null || !thumb.getBounds().contains((int) event.getX() - getPaddingLeft() + getThumbOffset(),
                    thumb.getBounds().centerY())) {
                return false;
            }
            super.onTouchEvent(event);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            super.onTouchEvent(event);
            boolean slid = event.getActionMasked() == MotionEvent.ACTION_UP && getProgress() >= getMax() * SLIDE_THRESHOLD;
            setProgress(0);
            if (slid && mListener != null) {
                mListener.handleSlide();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
