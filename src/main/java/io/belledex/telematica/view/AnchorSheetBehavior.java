/*
 * Moves one child of a CoordinatorLayout between expanded, anchored, collapsed and hidden
 * positions, driven by drags on the sheet, by nested scrolls of one scrolling descendant, and by
 * setState. onLayoutChild works out the stop positions from the parent, child and peek heights,
 * places the child, and creates the ViewDragHelper and the weak references that the other methods
 * read, so setState before the first layout only stores the state. Drags go through
 * ViewDragHelper, whose callback limits the movement and calls settle on release; nested
 * pre-scrolls move the sheet directly, and the end of a nested scroll also settles. Settling runs
 * as a loop posted on animation frames that sets the target state once ViewDragHelper reports it
 * has finished, and every state change and position change goes to the single AnchorSheetCallback.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

import io.belledex.telematica.R;

/**
 * Bottom sheet with an extra anchored state between collapsed and expanded. The sheet top sits at
 * parent height minus child height when expanded, at the anchor offset (measured from the parent
 * top) when anchored, at parent height minus peek height when collapsed and at parent height when
 * hidden. Peek height and hideable come from app:behavior_peekHeight and app:behavior_hideable.
 * The slide offset is 0 at collapsed, 1 at expanded and -1 at hidden.
 */
public class AnchorSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * setState accepts only the values 3 to 6; dragging and settling are set only internally, by
     * gestures and the settle loop.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_ANCHORED = 6;

    /**
     * onStateChanged fires only when the state really changes and the sheet view is known; onSlide
     * fires on every drag frame and on nested-scroll moves.
     */
    public abstract static class AnchorSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    private int mPeekHeight;
    private boolean mHideable;
    private int mAnchorOffset;
    /**
     * Starting as collapsed means the first layout puts the sheet at the peek position unless
     * setState has already stored another state.
     */
    private int mState = STATE_COLLAPSED;
    /**
     * Release speed in px per second below which a drag counts as having no direction, so the
     * sheet settles at the nearest stop.
     */
    private float mMinFlingVelocity;

    private ViewDragHelper mDragHelper;
    private WeakReference<V> mViewRef;
    private WeakReference<View> mScrollingChildRef;
    private AnchorSheetCallback mCallback;

    /**
     * Recomputed on each layout. For example, parent 1000, child 600 and peek 200 give mMinOffset
     * 400 (expanded top) and mMaxOffset 800 (collapsed top).
     */
    private int mParentHeight;
    private int mMinOffset;
    private int mMaxOffset;

    /**
     * True for a gesture that starts outside the sheet or arrives while it is not shown; both
     * touch handlers then decline the events until up or cancel.
     */
    private boolean mIgnoreEvents;
    /**
     * True while the current gesture started on the scrolling descendant; tryCaptureView then
     * refuses, so that content moves the sheet through nested scrolling and not as a drag.
     */
    private boolean mTouchingScrollingChild;
    /**
     * Tells onStopNestedScroll whether this nested scroll moved through onNestedPreScroll;
     * mLastNestedScrollDy's sign gives the settle direction.
     */
    private boolean mNestedScrolled;
    private int mLastNestedScrollDy;
    /**
     * Y of the last down, compared against the touch slop in onTouchEvent.
     */
    private float mInitialY;
    /**
     * The state applied when the settle loop ends; mSettlePosted keeps the loop to one posted
     * runnable.
     */
    private int mSettleTarget;
    private boolean mSettlePosted;

    public AnchorSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the BottomSheetBehavior layout attributes, so the same app:behavior_peekHeight and
        // app:behavior_hideable work here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomSheetBehavior_Layout);
        mPeekHeight = a.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0);
        mHideable = a.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false);
        a.recycle();
        mMinFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    /**
     * Throws IllegalArgumentException when the view is not a CoordinatorLayout child or carries a
     * different behavior.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> AnchorSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof AnchorSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with AnchorSheetBehavior");
        }
        return (AnchorSheetBehavior<V>) behavior;
    }

    public void setAnchorSheetCallback(AnchorSheetCallback callback) {
        mCallback = callback;
    }

    public void setPeekHeight(int peekHeight) {
        if (mPeekHeight != peekHeight) {
            mPeekHeight = peekHeight;
            // A layout is requested only when the sheet is currently collapsed; onLayoutChild then
            // moves it to the new peek position.
            requestLayoutIn(STATE_COLLAPSED);
        }
    }

    public void setHideable(boolean hideable) {
        mHideable = hideable;
    }

    /**
     * Top of the anchored sheet in px from the parent top; a change moves an anchored sheet there.
     */
    public void setAnchorOffset(int anchorOffset) {
        if (mAnchorOffset != anchorOffset) {
            mAnchorOffset = anchorOffset;
            // Same as for the peek height: only an anchored sheet is laid out again at once.
            requestLayoutIn(STATE_ANCHORED);
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * Before the first layout the state is only stored; after it the sheet slides there. Dragging,
     * settling and (unless hideable) hidden are not accepted.
     */
    public void setState(int state) {
        // An unchanged state, any value outside 3 to 6, and hidden on a sheet that is not hideable
        // are all ignored.
        if (state == mState || state < STATE_EXPANDED || state > STATE_ANCHORED
                || (state == STATE_HIDDEN && !mHideable)) {
            return;
        }
        // Before the first layout there is no view, so only the field changes and no callback
        // fires; onLayoutChild later places the sheet at that state's top.
        V child = mViewRef == null ? null : mViewRef.get();
        if (child == null) {
            mState = state;
            return;
        }
        // smoothSlideViewTo returns false when the sheet already sits at the target, and
        // startSettling then sets the state without animating.
        startSettling(child, state, mDragHelper.smoothSlideViewTo(child, child.getLeft(), topFor(state)));
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        // parent.onLayoutChild resets the child's top, so the old top is kept to restore it while
        // a drag or settle is in progress.
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        mParentHeight = parent.getHeight();
        // A child taller than the parent gives 0, the parent's top.
        mMinOffset = Math.max(0, mParentHeight - child.getHeight());
        // Never above mMinOffset, so a peek taller than the child collapses to the expanded
        // position.
        mMaxOffset = Math.max(mParentHeight - mPeekHeight, mMinOffset);
        if (mState == STATE_DRAGGING || mState == STATE_SETTLING) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        } else {
            // Any settled state snaps to its stop, which also applies a peek height or anchor
            // offset that has changed.
            ViewCompat.offsetTopAndBottom(child, topFor(mState) - child.getTop());
        }
        // Created only once, at the first layout; setState and the touch handlers need it to
        // exist.
        if (mDragHelper == null) {
            mDragHelper = ViewDragHelper.create(parent, mDragCallback);
        }
        mViewRef = new WeakReference<>(child);
        // Searched again at every layout, since the sheet's content may have changed.
        mScrollingChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        // While the sheet is hidden or not yet laid out, the gesture is ignored.
        if (!child.isShown() || mDragHelper == null) {
            mIgnoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            mInitialY = event.getY();
            View scroll = mScrollingChildRef == null ? null : mScrollingChildRef.get();
            // Marks a gesture that starts on the scrolling descendant.
            mTouchingScrollingChild = scroll != null && parent.isPointInChildBounds(scroll, x, (int) mInitialY);
            // A down outside the sheet makes the rest of that gesture ignored.
            mIgnoreEvents = !parent.isPointInChildBounds(child, x, (int) mInitialY);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouchingScrollingChild = false;
            // Up or cancel ends an ignored gesture by clearing the flag, so the next gesture is
            // judged afresh.
            if (mIgnoreEvents) {
                mIgnoreEvents = false;
                return false;
            }
        }
        // Otherwise ViewDragHelper decides, using its slop and tryCaptureView.
        return !mIgnoreEvents && mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull V child, @NonNull MotionEvent event) {
        if (!child.isShown() || mDragHelper == null) {
            return false;
        }
        int action = event.getActionMasked();
        // A further down during a drag is consumed without reaching the helper.
        if (mState == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        mDragHelper.processTouchEvent(event);
        // Starts the drag here when the sheet itself (not a child) receives the move.
        if (action == MotionEvent.ACTION_MOVE && !mIgnoreEvents && mDragHelper.getViewDragState() != ViewDragHelper.STATE_DRAGGING
                && Math.abs(mInitialY - event.getY()) > mDragHelper.getTouchSlop()) {
            // Captures the sheet with the pointer of this event once the vertical move from the
            // down exceeds the slop, when the helper has not already started a drag.
            mDragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
        }
        // An ignored gesture is not consumed, so it passes on to other views.
        return !mIgnoreEvents;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Resets the per-scroll values read by onStopNestedScroll.
        mLastNestedScrollDy = 0;
        mNestedScrolled = false;
        // Only vertical nested scrolls are followed.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
                                  int dx, int dy, @NonNull int[] consumed, int type) {
        // Flings (non-touch scrolls) and scrolls of any view other than the found scrolling child
        // leave the sheet where it is.
        if (type == ViewCompat.TYPE_NON_TOUCH || mScrollingChildRef == null || target != mScrollingChildRef.get()) {
            return;
        }
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        // The lowest top allowed: hidden if hideable, else collapsed.
        int lowest = mHideable ? mParentHeight : mMaxOffset;
        // Positive dy moves the sheet up. For example, top 450, mMinOffset 400 and dy 80 give
        // newTop 370, so 50 is consumed, the sheet stops at 400 and the content scrolls the other
        // 30.
        if (dy > 0) {
            // Moving up: the sheet rises until expanded, then the content scrolls.
            consumed[1] = newTop < mMinOffset ? currentTop - mMinOffset : dy;
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            // Moving down with the content at its top: the sheet follows.
            consumed[1] = newTop > lowest ? currentTop - lowest : dy;
        }
        if (consumed[1] != 0) {
            // The sheet moves opposite to the consumed amount; reaching mMinOffset exactly counts
            // as expanded, anything else as dragging.
            ViewCompat.offsetTopAndBottom(child, -consumed[1]);
            setStateInternal(child.getTop() == mMinOffset ? STATE_EXPANDED : STATE_DRAGGING);
            dispatchOnSlide(child.getTop());
        }
        mLastNestedScrollDy = dy;
        mNestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target, int type) {
        // A sheet left at the expanded top is marked expanded, whatever scrolled.
        if (child.getTop() == mMinOffset) {
            setStateInternal(STATE_EXPANDED);
            return;
        }
        if (!mNestedScrolled || mScrollingChildRef == null || target != mScrollingChildRef.get()) {
            return;
        }
        mNestedScrolled = false;
        // Last dy positive (moving up) settles upward, negative downward, zero to the nearest
        // stop; released is false because no view is captured.
        settle(child, mLastNestedScrollDy > 0 ? -1 : mLastNestedScrollDy < 0 ? 1 : 0, false);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull V child, @NonNull View target,
                                    float velocityX, float velocityY) {
        // Takes the content's fling while the sheet is not expanded, so the content does not fling
        // under a partly open sheet.
        return mScrollingChildRef != null && target == mScrollingChildRef.get() && mState != STATE_EXPANDED;
    }

    private int topFor(int state) {
        switch (state) {
            case STATE_EXPANDED:
                return mMinOffset;
            case STATE_ANCHORED:
                // The anchor offset is clamped between expanded and collapsed; in the example
                // above an offset of 300 gives 400.
                return Math.max(mMinOffset, Math.min(mAnchorOffset, mMaxOffset));
            case STATE_HIDDEN:
                return mParentHeight;
            default:
                // Collapsed and any other value map to the collapsed top.
                return mMaxOffset;
        }
    }

    /**
     * Slides to the next stop in the direction (-1 up, 1 down) or, with direction 0, to the
     * nearest stop. Stops are checked in the order expanded, anchored, collapsed, hidden. A
     * released drag settles through the captured view, a nested scroll by sliding the view.
     */
    private void settle(V child, int direction, boolean released) {
        // Hidden is a stop only for a hideable sheet.
        int[] states = mHideable
                ? new int[]{STATE_EXPANDED, STATE_ANCHORED, STATE_COLLAPSED, STATE_HIDDEN}
                : new int[]{STATE_EXPANDED, STATE_ANCHORED, STATE_COLLAPSED};
        int top = child.getTop();
        // Used when no stop lies ahead: expanded when moving up, else the lowest stop.
        int target = direction < 0 ? STATE_EXPANDED : states[states.length - 1];
        int best = Integer.MAX_VALUE;
        for (int state : states) {
            int stop = topFor(state);
            int distance = Math.abs(stop - top);
            // Stops at the current top are not ahead when moving. For example, tops 400, 600 and
            // 800 with the sheet at 700: moving up picks anchored at distance 100; with direction
            // 0 anchored and collapsed tie at 100, and the strict comparison keeps the earlier
            // one, anchored.
            boolean ahead = direction < 0 ? stop < top : direction > 0 ? stop > top : true;
            if (ahead && distance < best) {
                best = distance;
                target = state;
            }
        }
        int targetTop = topFor(target);
        // settleCapturedViewAt needs a captured view, so only a released drag uses it.
        startSettling(child, target, released
                ? mDragHelper.settleCapturedViewAt(child.getLeft(), targetTop)
                : mDragHelper.smoothSlideViewTo(child, child.getLeft(), targetTop));
    }

    /**
     * One settle loop runs at a time; a new target replaces the old one.
     */
    private void startSettling(final View child, int target, boolean moving) {
        // Nothing to animate, so the target state is set at once.
        if (!moving) {
            setStateInternal(target);
            return;
        }
        // Stored in a field so a later call during the loop replaces the target, and the loop
        // reads it when it ends.
        mSettleTarget = target;
        setStateInternal(STATE_SETTLING);
        if (!mSettlePosted) {
            mSettlePosted = true;
            ViewCompat.postOnAnimation(child, new Runnable() {
                @Override
                public void run() {
                    // Advances one frame and posts itself again until ViewDragHelper stops.
                    if (mDragHelper.continueSettling(true)) {
                        ViewCompat.postOnAnimation(child, this);
                    } else {
                        mSettlePosted = false;
                        // A drag started during settling has already set dragging, and that state
                        // is kept.
                        if (mState == STATE_SETTLING) {
                            setStateInternal(mSettleTarget);
                        }
                    }
                }
            });
        }
    }

    /**
     * Repeated states are dropped so the callback hears each change once.
     */
    private void setStateInternal(int state) {
        if (mState == state) {
            return;
        }
        mState = state;
        V child = mViewRef == null ? null : mViewRef.get();
        if (child != null && mCallback != null) {
            mCallback.onStateChanged(child, state);
        }
    }

    private void dispatchOnSlide(int top) {
        V child = mViewRef == null ? null : mViewRef.get();
        if (child == null || mCallback == null) {
            return;
        }
        if (top > mMaxOffset) {
            // Below collapsed the offset falls from 0 to -1. With parent 1000 and collapsed top
            // 800, a top of 900 gives -100/200 = -0.5. Math.max keeps the divisor at least 1.
            mCallback.onSlide(child, (float) (mMaxOffset - top) / Math.max(1, mParentHeight - mMaxOffset));
        } else {
            // Between collapsed and expanded it rises from 0 to 1. With tops 800 and 400, a top of
            // 600 gives 200/400 = 0.5.
            mCallback.onSlide(child, (float) (mMaxOffset - top) / Math.max(1, mMaxOffset - mMinOffset));
        }
    }

    private void requestLayoutIn(int state) {
        V child = mViewRef == null ? null : mViewRef.get();
        // Only a sheet currently in the affected state is laid out again.
        if (mState == state && child != null) {
            child.requestLayout();
        }
    }

    /**
     * Depth-first; the first view with nested scrolling enabled wins, which may be the sheet
     * itself.
     */
    private View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View scrolling = findScrollingChild(group.getChildAt(i));
                if (scrolling != null) {
                    return scrolling;
                }
            }
        }
        return null;
    }

    private final ViewDragHelper.Callback mDragCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // No capture during a drag already under way, or for a gesture that started on the
            // scrolling content.
            if (mState == STATE_DRAGGING || mTouchingScrollingChild) {
                return false;
            }
            // Only the sheet, and only after a layout has recorded it.
            return mViewRef != null && mViewRef.get() == child;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Each drag frame reports the new slide offset.
            dispatchOnSlide(top);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Only the start of a drag is passed on; settling and the final state come from
            // startSettling.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // A speed below the minimum fling velocity means the nearest stop; a negative (upward)
            // speed means -1.
            int direction = Math.abs(yvel) < mMinFlingVelocity ? 0 : yvel < 0 ? -1 : 1;
            settle((V) releasedChild, direction, true);
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Keeps the top between the expanded top and the hidden or collapsed top.
            return Math.max(mMinOffset, Math.min(top, mHideable ? mParentHeight : mMaxOffset));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // The sheet never moves sideways.
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // With parent 1000, expanded top 400 and a hideable sheet, the range is 600.
            return (mHideable ? mParentHeight : mMaxOffset) - mMinOffset;
        }
    };
}
