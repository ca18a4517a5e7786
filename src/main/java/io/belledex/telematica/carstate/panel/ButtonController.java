/*
 * Base class for the car-control buttons: the constructor finds the button's child views, and each
 * subclass's bind() sets the text, image, progress drawable, touch state and the Action0 in
 * mButtonAction from the adapter's device and deviceState. Pressing the touch area passes that
 * action to deviceController.prepareDelayed and starts the parent's press animation on the root
 * view; releasing, cancelling or dragging outside calls cancelPrepareDelayed and stops that
 * animation. When a subclass action runs, it calls onStartCommand, which vibrates and starts an
 * endlessly reversing progress sweep. That sweep ends through stopAnimation, or after 180 seconds
 * through a timer that also unfreezes this controller's key in deviceStateFreeze. postBind
 * compares the current action with the last recorded one, and when the offered command changes it
 * unfreezes and rebinds.
 */
package io.belledex.telematica.carstate.panel;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import timber.log.Timber;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.utils.DelayedAction;
import io.belledex.telematica.view.CarStateCarControlsView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public abstract class ButtonController {

    /**
     * Returns true for every touch and does nothing else, so the touch counts as handled and the
     * view's own click handling never runs.
     */
    private final View.OnTouchListener DUMMY_TOUCH_LISTENER = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }

    };

    final CarStateAdapter mAdapter;
    final CarStateCarControlsView mParentView;
    final View mButtonView;
    private final View mRootView;
    private final View clickAbleArea;
    private final TextView mTextView;
    private final ProgressBar mProgressView;
    private final View.OnTouchListener mButtonTouchListener;
    private final ImageView buttonBackgrownd;
    /**
     * Command handed to prepareDelayed on each press; subclasses set it in bind(), and it is null
     * when no command is offered.
     */
    Action0 mButtonAction;
    /**
     * The running progress animation, or null once stopAnimation has cancelled it.
     */
    ObjectAnimator animation = null;
    /**
     * Pending 180-second timer from startAnimationProgress; each start replaces it, so only one is
     * active at a time.
     */
    private Subscription freezeTimer;
    /**
     * Resource id last applied by setBackground_; -1 means none yet, so the first call always
     * posts the change.
     */
    private int lastDrawable = -1;

    public ButtonController(CarStateAdapter adapter, View rootView,
                            CarStateCarControlsView parentView) {
        mAdapter = adapter;
        mRootView = rootView;
        // The root swallows all touches, so only the listener that setButtonTouchEnabled installs
        // on the touch area reacts to presses.
        mRootView.setOnTouchListener(DUMMY_TOUCH_LISTENER);
        mButtonView = rootView.findViewById(R.id.buttonView);
        // With SRC tint mode, the FAB's background tint replaces the background's own pixels
        // rather than blending with them.
        if (mButtonView instanceof FloatingActionButton) {
            ((FloatingActionButton) mButtonView).setBackgroundTintMode(PorterDuff.Mode.SRC);
        }
        clickAbleArea = rootView.findViewById(R.id.clickAbleArea);
        mTextView = rootView.findViewById(R.id.textView);
        mProgressView = rootView.findViewById(R.id.progressView);
        mButtonTouchListener = createButtonTouchListener();
        buttonBackgrownd = rootView.findViewById(R.id.buttonBackground);
        mParentView = parentView;
    }

    private View.OnTouchListener createButtonTouchListener() {
        final GestureDetector gestureDetector = new GestureDetector(mButtonView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Reads mButtonAction at press time and passes it, wrapped in a
                        // DelayedAction, to prepareDelayed; the parent's press animation then
                        // starts on this button's root view.
                        DelayedAction delayedAction = new DelayedAction();
                        delayedAction.set(mButtonAction);
                        mAdapter.deviceController.prepareDelayed(delayedAction.toRunnable());
                        mParentView.startAnimation(mRootView);
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        Timber.d("onSingleTapUp");
                        mAdapter.deviceController.cancelPrepareDelayed();
                        mParentView.stopAnimation(mRootView);
                        return true;
                    }

                });
        // Long press is off, so holding the finger down triggers no onLongPress callback.
        gestureDetector.setIsLongpressEnabled(false);

        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    Timber.d("touch_down");
                }

                // Moves and similar events are checked against the view's bounds instead of going
                // to the detector. Example: a 200×100 view gives radii 100 and 50; a move to x =
                // 250 at scale 1 gives |250 − 100| = 150 > 100, so the pending command and the
                // animation are cancelled, while the event is still consumed.
                if ((event.getAction() == MotionEvent.ACTION_MOVE)
                        || (event.getAction() == MotionEvent.ACTION_OUTSIDE)
                        || (event.getAction() == MotionEvent.ACTION_SCROLL)) {
                    int radiusY = v.getHeight() / 2;
                    int radiusX = v.getWidth() / 2;

                    if ((Math.abs(event.getX() - radiusX) * v.getScaleX() > radiusX)
                            || (Math.abs(event.getY() - radiusY) * v.getScaleY() > radiusY)) {
                        // event is outside v's bounds
                        mAdapter.deviceController.cancelPrepareDelayed();
                        mParentView.stopAnimation(getRootView());
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        mAdapter.deviceController.cancelPrepareDelayed();
                        mParentView.stopAnimation(mRootView);
                        return true;
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN
                            && event.getX(0) == 0.0f && event.getY(0) == 0.0f) {
                        // cancel with unknown tool type at (0, 0): stop the animation but don't consume the event
                        mAdapter.deviceController.cancelPrepareDelayed();
                        mParentView.stopAnimation(mRootView);
                        return false;
                    }
                    // Any other cancel also drops the pending command and is consumed.
                    mAdapter.deviceController.cancelPrepareDelayed();
                    mParentView.stopAnimation(mRootView);
                    return true;
                } else {
                    // All remaining actions, including ACTION_DOWN, go to the detector, whose
                    // onDown schedules the command.
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            }

        };
    }

    /**
     * API 21 and up use ContextCompat; older versions fall back to the deprecated
     * Resources.getDrawable.
     */
    public static Drawable getDrawable(Context context, int drawable) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                ContextCompat.getDrawable(context, drawable) :
                context.getResources().getDrawable(drawable);
    }

    private void setBackground_(final Context context, final ProgressBar progressBar) {
        // Posts the active progress drawable only when a different id was applied last. The
        // no-argument Handler posts to the calling thread's looper, so the change lands after the
        // current pass.
        if (lastDrawable != R.drawable.circle_progress_bar_drawable_active_blue) {


            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT < 16) {
                        progressBar.setProgressDrawable(getDrawable(context, R.drawable.circle_progress_bar_drawable_active_blue));
                    } else {
                        progressBar.setProgressDrawable(getDrawable(context, R.drawable.circle_progress_bar_drawable_active_blue));
                    }
                    progressBar.invalidate();
                }
            });
        }
        // Recorded at once, even though the posted Runnable applies the drawable later, so repeat
        // calls made before it runs do not post again.
        lastDrawable = R.drawable.circle_progress_bar_drawable_active_blue;
    }

    public abstract boolean isVisible();

    /**
     * Default visibility: the device and its state must be known and service mode must be off.
     * Subclasses override this with their own capability checks.
     */
    public void bind() {
        final boolean isVisible = mAdapter.device != null
                && mAdapter.deviceState != null
                && !mAdapter.deviceState.serviceOn;

        setVisible(isVisible);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * The pattern starts at once and then alternates 50 ms on and 50 ms off, giving three short
     * pulses; -1 turns off repeating. The progress sweep then replaces the parent's press
     * animation.
     */
    public void onStartCommand() {
        Vibrator v = (Vibrator) mProgressView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 50, 50, 50, 50, 50};
        v.vibrate(pattern, -1);
        startAnimationProgress();
        mParentView.stopAnimation(getRootView());
    }

    /**
     * savedLastAction tracks the last non-null mButtonAction. When it changes to a different
     * non-null action, for example from start engine to stop engine, this controller's freeze is
     * lifted, the sweep stops and bind() runs again. On that nested pass the two actions match, so
     * it recurses no further. The first non-null action is only recorded and unfreezes, and a null
     * action leaves the record as it is.
     */
    void postBind() {
        if (savedLastAction != null
                && savedLastAction != mButtonAction
                && mButtonAction != null) {
            // getClass() is the final subclass, so this key is the same string the subclasses pass
            // to deviceStateFreeze.
            mAdapter.deviceStateFreeze.unfreeze(getClass().getSimpleName());
            savedLastAction = mButtonAction;
            stopAnimation();
            bind();
        }
        if (savedLastAction == null && mButtonAction != null) {


            mAdapter.deviceStateFreeze.unfreeze(getClass().getSimpleName());
            savedLastAction = mButtonAction;
        }
    }

    private Action0 savedLastAction;

    public void setButtonBackgrowndDrawableResId(int resId) {
        buttonBackgrownd.setImageDrawable(getDrawable(getRootView().getContext(), resId));
    }

    /**
     * Sets the selected state on the touch area and on the background image, then makes sure
     * setBackground_ has applied the active progress drawable.
     */
    protected final void setButtonEnable(boolean enable) {
        final Context context = mButtonView.getContext();
        clickAbleArea.setSelected(enable);
        buttonBackgrownd.setSelected(enable);
        setBackground_(context, mProgressView);
    }

    /**
     * When a separate touch area exists, it takes the touches, the button view turns
     * non-clickable, and the button is dimmed to 0.6 alpha while disabled. Otherwise the button
     * view itself gets the listener. Going from not clickable to enabled stops any running sweep.
     * A disabled view gets the dummy listener, which eats touches.
     */
    protected final void setButtonTouchEnabled(boolean enabled) {
        if (clickAbleArea != null) {
            if (enabled && !clickAbleArea.isClickable()) {
                stopAnimation();
            }
            clickAbleArea.setOnTouchListener(enabled ? mButtonTouchListener : DUMMY_TOUCH_LISTENER);
            clickAbleArea.setClickable(enabled);
            mButtonView.setClickable(!enabled);
            mButtonView.setAlpha(enabled ? 1 : 0.6f);
        } else {
            if (enabled && !mButtonView.isClickable()) {
                stopAnimation();
            }
            mButtonView.setOnTouchListener(enabled ? mButtonTouchListener : DUMMY_TOUCH_LISTENER);
            mButtonView.setClickable(enabled);
        }
    }

    /**
     * 0 clears the image. FAB and plain ImageView are handled alike, and other view types are left
     * untouched.
     */
    protected final void setImage(int drawableId) {
        if (mButtonView instanceof FloatingActionButton) {
            if (drawableId != 0) {
                ((FloatingActionButton) mButtonView).setImageResource(drawableId);
            } else {
                ((FloatingActionButton) mButtonView).setImageDrawable(null);
            }
        } else if (mButtonView instanceof ImageView) {
            if (drawableId != 0) {
                ((ImageView) mButtonView).setImageResource(drawableId);
            } else {
                ((ImageView) mButtonView).setImageDrawable(null);
            }
        }
    }

    protected void setProgressColor(int colorId) {
        mProgressView.setProgressDrawable(getRootView().getResources().getDrawable(colorId));
    }

    /**
     * Only stops a running sweep when enabling a view that was not clickable; listeners and
     * clickability stay as they are.
     */
    protected void setServiceButtonTouchEnabled(boolean enabled) {
        if (clickAbleArea != null) {

            if (enabled && !clickAbleArea.isClickable()) {
                stopAnimation();
            }

        } else {

            if (enabled && !mButtonView.isClickable()) {
                stopAnimation();
            }
        }
    }

    /**
     * 0 hides the label, but INVISIBLE keeps its layout space.
     */
    protected final void setText(int textId) {
        if (textId != 0) {
            mTextView.setText(textId);
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setVisibility(View.INVISIBLE);
        }
    }

    protected void setVisible(boolean visible) {
        // GONE removes the button from the layout entirely.
        mRootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Progress runs from 0 to 100 over getTimeForAnimation() ms with deceleration, then back down,
     * forever. Each repeat negates scaleX, so the ring is mirrored on alternate sweeps, and scaleX
     * is reset to 1 first so that a previous run's mirroring does not carry over.
     */
    public void startAnimationProgress() {

        mProgressView.setVisibility(View.VISIBLE);
        mProgressView.setProgress(0);
        animation = ObjectAnimator.ofInt(mProgressView, "progress",
                mProgressView.getProgress(), 100);
        animation.setDuration(getTimeForAnimation());
        animation.setRepeatCount(ObjectAnimator.INFINITE);
        animation.setRepeatMode(ObjectAnimator.REVERSE);
        mProgressView.setScaleX(1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // End and cancel reset and hide the bar; stopAnimation removes these listeners
                // first and does the reset itself.
                mProgressView.setProgress(0);
                mProgressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                mProgressView.setProgress(0);
                mProgressView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
                mProgressView.setScaleX(-mProgressView.getScaleX());
            }
        });
        animation.start();
        // A restart drops the old timer. After 180 s, on the main thread, the sweep stops and this
        // controller's freeze is lifted; errors are ignored.
        if (freezeTimer != null) {
            freezeTimer.unsubscribe();
        }
        freezeTimer = Observable.timer(180, TimeUnit.SECONDS).
                subscribeOn(Schedulers.computation()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(unused -> {
                            stopAnimation();
                            mAdapter.deviceStateFreeze.unfreeze(getClass().getSimpleName());
                        },
                        e -> {
                        });
    }

    /**
     * Acts only on a started animation. Listeners are removed before cancel so the cancel callback
     * does not run, and the field is set to null so repeat calls do nothing; the freeze timer is
     * left running.
     */
    public void stopAnimation() {
        if (animation != null && animation.isStarted()) {
            mProgressView.setProgress(0);
            mProgressView.setVisibility(View.INVISIBLE);
            animation.removeAllListeners();
            animation.cancel();
            animation = null;
        }
    }

    /**
     * Length of one sweep in ms; the method is public and non-final, so subclasses may override
     * it.
     */
    public int getTimeForAnimation() {
        return 2000;
    }
}
