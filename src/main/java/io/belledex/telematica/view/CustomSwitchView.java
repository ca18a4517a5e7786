/*
 * Draws a two-position switch whose knob (mBindig.button) slides horizontally from 0 to
 * transitionDistance pixels, driven by one progress value from 0 to 1 held in currentState. A tap
 * on the root flips isSelected and calls startAnimation, which animates the progress toward the
 * new end and reports isSelected through CallbackListener.onStateChange when the animator ends.
 * setDragEnabled adds a touch listener that lets the knob be dragged and then snaps it to an end
 * on release. select places the knob at once, without starting an animation. When setStrings has
 * stored a leftString other than INVALID_STRING, the left and right labels cross-fade; otherwise a
 * single text swaps between selectedText and unSelectedText.
 */
package io.belledex.telematica.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.databinding.DataBindingUtil;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.CustomSwitchBarOnBinding;

public class CustomSwitchView extends FrameLayout implements NestedScrollingChild {

    /**
     * Sentinel for "no label pair set"; select and setState compare leftString against it to
     * choose between the two-label mode and the single-text mode.
     */
    private final int INVALID_STRING = 1;
    CustomSwitchBarOnBinding mBindig;
    /**
     * Animation length in milliseconds for ValueAnimator.setDuration. It is the same for every
     * run, so a release halfway along takes as long as a full toggle.
     */
    private final long SELECTOR_MOVE_DURATION = 250;
    CallbackListener callbackListener;
    private int switchMargin;
    private int textPadding;
    private boolean isSelected = false;
    private ValueAnimator mValueAnimator;
    /**
     * Knob travel in pixels: measured width minus knob width minus switchMargin on each side,
     * floored at 0. Example: width 200, knob 60, margin 8 gives 200 - 60 - 16 = 124. It stays 0
     * until the first measure.
     */
    private int transitionDistance;
    private int selectedText = R.string.automatization_off;
    private int unSelectedText = R.string.automatization_on;
    /**
     * Knob progress, where 0 is the unselected (left) end and 1 the selected end. startAnimation
     * starts from this value, so an animation that interrupts another one or a drag continues from
     * where the knob currently is.
     */
    private float currentState = 0;

    private int leftString = INVALID_STRING;
    private int rightString = INVALID_STRING;
    private NestedScrollingChildHelper mChildHelper;

    public CustomSwitchView(Context context) {
        super(context);
        // The helper must exist before init runs, because init calls setNestedScrollingEnabled,
        // which uses mChildHelper.
        mChildHelper = new NestedScrollingChildHelper(this);
        init(context);
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildHelper = new NestedScrollingChildHelper(this);
        init(context);
    }

    public CustomSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildHelper = new NestedScrollingChildHelper(this);
        init(context);
    }

    // Checks whether the touch point lies inside the visible bounds of the given view
    private boolean checkControlsInterception(View view, MotionEvent event) {
        // The touch listener sits on container, so event coordinates are relative to it. Adding
        // container's global left/top moves the touch into the same screen space as the view's
        // global rect. Example: container left 20 and touch x 50 give 70, which is inside a knob
        // rect spanning 60 to 120.
        Rect rect1 = new Rect();
        mBindig.container.getGlobalVisibleRect(rect1);

        Rect rect2 = new Rect();
        view.getGlobalVisibleRect(rect2);

        float x = event.getX() + rect1.left;
        float y = event.getY() + rect1.top;

        // Both edges count as inside, so a touch exactly on the rect border starts a drag.
        final boolean insideX;
        if (x < rect2.left)
            insideX = false;
        else if (x > rect2.right)
            insideX = false;
        else
            insideX = true;

        final boolean insideY;
        if ((y > rect2.bottom) || (y < rect2.top)) {
            insideY = false;
        } else {
            insideY = true;
        }
        return insideX && insideY;
    }

    private void startAnimation() {
        // Cancelling a running animator also runs its onAnimationEnd, so the listener may get
        // onStateChange with the already-updated isSelected before the new run starts.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // The animation runs from the current progress to the end matching isSelected.
        // AccelerateInterpolator(2) starts slowly and speeds up toward the end.
        mValueAnimator = ValueAnimator.ofFloat(currentState, isSelected ? 1.0f : 0.0f);
        mValueAnimator.setDuration(SELECTOR_MOVE_DURATION);
        mValueAnimator.setInterpolator(new AccelerateInterpolator(2));
        mValueAnimator.addUpdateListener(valueAnimator -> setState((float) valueAnimator.getAnimatedValue()));

        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // isSelected is read when the animation ends, not when it was started.
                if (callbackListener != null) {
                    callbackListener.onStateChange(isSelected);
                }
            }
        });

        mValueAnimator.start();
    }

    /**
     * Only a real change starts an animation, so asking for the current state produces no
     * callback.
     */
    public void animationSelect(boolean select) {
        if (isSelected != select) {
            isSelected = select;
            startAnimation();
        }
    }

    /**
     * Each of the four dispatch methods forwards to the helper and returns true whatever the
     * helper reports.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        return true;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
        return true;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        return true;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        return true;
    }

    public void init(Context context) {
        // The layout is inflated and attached to this view. switchMargin starts from the big
        // margin dimension until setSwitchMargin replaces it.
        mBindig = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_switch_bar_on, this, true);
        switchMargin = context.getResources().getDimensionPixelSize(R.dimen.custom_switch_margin_big);
        textPadding = context.getResources().getDimensionPixelSize(R.dimen.custom_switch_text_padding);
        mBindig.getRoot().setOnClickListener(view -> {
            // isSelected flips immediately, so isSelected() already returns the new value while
            // the knob is still moving.
            isSelected = !isSelected;
            startAnimation();
        });
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The previous distance is kept so the code can tell whether the knob could be placed
        // before. If it was 0 (first measure, or an earlier measure with no room), select
        // re-applies the state, so a select made before layout lands at the correct end.
        float params = transitionDistance;
        transitionDistance = Math.max(0, getMeasuredWidth() - mBindig.button.getMeasuredWidth() - (switchMargin * 2));
        if (params == 0) {
            select(isSelected);
        }
    }

    public void select(boolean select) {
        // This sets both the labels and the translation directly and pins currentState to 0 or 1.
        // The animator is cancelled afterwards so a running animation cannot move the knob away
        // again.
        isSelected = select;
        if (leftString != INVALID_STRING) {
            // In two-label mode the single text is cleared. The side the knob covers has its label
            // hidden and shown on the knob instead: when selected, textLeft is visible and the
            // knob shows rightString.
            mBindig.text.setText("");
            mBindig.textLeft.setText(leftString);
            mBindig.textRight.setText(rightString);
            mBindig.textRight.setAlpha(isSelected ? 0 : 1);
            mBindig.textLeft.setAlpha(isSelected ? 1 : 0);
            mBindig.buttonText.setAlpha(1);
            mBindig.buttonText.setText(isSelected ? rightString : leftString);
        } else {
            mBindig.text.setText(select ? selectedText : unSelectedText);
            mBindig.text.setAlpha(1);
            // The padding pushes the text away from the knob. When selected (knob on the right)
            // the padding goes on the right; otherwise it goes on the left.
            mBindig.text.setPadding(isSelected ? 0 : textPadding, 0, isSelected ? textPadding : 0, 0);
        }
        mBindig.button.setTranslationX(isSelected ? transitionDistance : 0);
        currentState = isSelected ? 1 : 0;
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setDragEnabled() {
        // The empty click listener makes container clickable. Because onTouch returns false,
        // container's own touch handling then consumes ACTION_DOWN, so the MOVE and UP events of
        // the gesture keep reaching this listener.
        mBindig.container.setOnClickListener(view -> {

        });
        mBindig.container.setOnTouchListener(new View.OnTouchListener() {
            // These hold the start state of the current gesture: finger x, knob translation, and
            // whether the gesture began on the knob.
            float startMotion;
            float startTransation;
            boolean isMoove = false;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startMotion = event.getX();
                        startTransation = mBindig.button.getTranslationX();
                        // Only a touch that lands on the knob starts a drag and triggers
                        // startMove. A touch elsewhere records positions but moves nothing.
                        if (checkControlsInterception(mBindig.button, event)) {
                            isMoove = true;
                            if (callbackListener != null) {
                                callbackListener.startMove();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isMoove) {
                            // The new translation is the start translation plus the finger delta,
                            // clamped to [0, transitionDistance] and turned into progress.
                            // Example: distance 124, knob at 0, finger moved 62 gives
                            // setState(0.5).
                            float pos = event.getX() - startMotion;
                            pos = startTransation + pos;
                            pos = Math.min(pos, transitionDistance);
                            pos = Math.max(0, pos);
                            setState(pos / transitionDistance);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (isMoove) {
                            float pos = event.getX() - startMotion;
                            pos = startTransation + pos;
                            pos = Math.min(pos, transitionDistance);
                            pos = Math.max(0, pos);
                            pos = pos / transitionDistance;
                            // A small pull away from the current end is enough to flip. Example
                            // with distance 124: unselected and dragged 15 px gives 0.12, which is
                            // above 0.1, so the switch flips and animates to 1. Dragged 10 px
                            // gives 0.08, so it animates back to 0. onStateChange follows in both
                            // cases.
                            if ((isSelected && pos < 0.9f) || (!isSelected && pos > 0.1f)) {
                                isSelected = !isSelected;
                            }
                            startAnimation();
                            isMoove = false;
                        }
                        break;
                }
                // Returning false lets container's own onTouchEvent still see every event.
                return false;
            }
        });
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * Progress drives the alphas and the translation. The knob label's alpha |1 - 2s| is 0 at s =
     * 0.5, where its text swaps, so the swap is hidden. Example: s = 0.25 gives alpha 0.5 with
     * leftString, and s = 0.75 gives alpha 0.5 with rightString.
     */
    public void setState(float state) {
        currentState = state;
        if (leftString != INVALID_STRING) {
            mBindig.buttonText.setAlpha(Math.abs(1 - 2 * state));
            mBindig.textRight.setAlpha(1 - state);
            mBindig.textLeft.setAlpha(state);
            mBindig.buttonText.setText((1 - 2 * state) < 0 ? rightString : leftString);
        } else {
            mBindig.text.setAlpha(Math.abs(1 - 2 * state));
            // The single text uses the same fade-out-at-midpoint trick, and its text and padding
            // switch sides once progress passes 0.5.
            mBindig.text.setText(state > 0.5 ? selectedText : unSelectedText);
            mBindig.text.setPadding(state > 0.5 ? 0 : textPadding, 0, state > 0.5 ? textPadding : 0, 0);
        }
        mBindig.button.setTranslationX(state * transitionDistance);
    }

    /**
     * Storing a leftString other than INVALID_STRING switches later select and setState calls into
     * two-label mode. The knob label itself is only refreshed by those calls.
     */
    public void setStrings(int leftString, int rightString) {
        this.leftString = leftString;
        this.rightString = rightString;
        mBindig.textLeft.setText(leftString);
        mBindig.textRight.setText(rightString);
    }

    public void setStringsPadding(int padding) {
        mBindig.textRight.setPadding(padding, 0, padding, 0);
        mBindig.textLeft.setPadding(padding, 0, padding, 0);
    }

    /**
     * value is a dimension resource id, not pixels. transitionDistance is recomputed from the
     * current measured sizes, which are 0 before the first layout; onMeasure recomputes it on the
     * next pass.
     */
    public void setSwitchMargin(int value) {
        switchMargin = getResources().getDimensionPixelSize(value);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mBindig.button.getLayoutParams();
        params.setMargins(switchMargin, switchMargin, switchMargin, switchMargin);
        mBindig.buttonImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_button_small));
        mBindig.button.setLayoutParams(params);
        transitionDistance = Math.max(0, getMeasuredWidth() - mBindig.button.getMeasuredWidth() - (switchMargin * 2));
    }

    public void setTextVisibility(boolean ifVisivle) {
        mBindig.buttonText.setVisibility(ifVisivle ? VISIBLE : GONE);
        if (ifVisivle) {
            // The two labels get mirrored paddings: the start dimension on one outer side, the end
            // dimension on the other.
            int rightPadding = getResources().getDimensionPixelSize(R.dimen.custom_switch_text_padding_start);
            int leftPadding = getResources().getDimensionPixelSize(R.dimen.custom_switch_text_padding_end);
            mBindig.textRight.setPadding(leftPadding, 0, rightPadding, 0);
            mBindig.textLeft.setPadding(rightPadding, 0, leftPadding, 0);
            mBindig.buttonImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_switch_button_small));
        }
    }

    public void setTexts(int on_string, int off_string) {
        selectedText = on_string;
        unSelectedText = off_string;
        // Only the text is updated, to match isSelected; its alpha and padding keep their current
        // values.
        mBindig.text.setText(!isSelected ? off_string : on_string);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return true;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    /**
     * onStateChange runs after each animator end, including a cancelled one. startMove runs when a
     * drag begins on the knob.
     */
    public interface CallbackListener {
        void onStateChange(boolean isOn);
        void startMove();
    }
}
