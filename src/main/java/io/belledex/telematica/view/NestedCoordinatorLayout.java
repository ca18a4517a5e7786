/*
 * Turns a CoordinatorLayout into a nested-scrolling child as well as a parent, so scrolls from its
 * descendants also reach the container around it. Each incoming callback is first handled by
 * CoordinatorLayout, then forwarded to the outer parent through a NestedScrollingChildHelper, and
 * the results are combined. Start and stop calls mirror each inner scroll onto the outer one, so
 * an outer scroll begins and ends with the inner one.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import io.belledex.telematica.R;

public class NestedCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild {

    /**
     * Holds the link to the outer parent; each constructor creates it before calling
     * setNestedScrollingEnabled, which delegates to it.
     */
    private NestedScrollingChildHelper mChildHelper;

    public NestedCoordinatorLayout(Context context) {
        super(context);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    /**
     * The helper's result is discarded. This and the scroll dispatch methods always report true, so
     * onNestedFling always returns true as well.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        return true;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        // Unlike the other dispatch methods here, this returns the helper's real answer.
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Whatever the helper writes into consumed stays there; the true return does not depend on
        // whether an outer parent exists.
        mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
        return true;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        return true;
    }

    /**
     * Reports a parent even when the helper has none.
     */
    @Override
    public boolean hasNestedScrollingParent() {
        return true;
    }

    /**
     * Reports enabled regardless of the value passed to setNestedScrollingEnabled.
     */
    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // super runs first and its result is stored, so the outer dispatch is never skipped by
        // short-circuit evaluation.
        final boolean dispatchedToSuper = super.onNestedFling(target, velocityX, velocityY, consumed);
        return dispatchNestedFling(velocityX, velocityY, consumed) || dispatchedToSuper;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        final boolean dispatchedToSuper = super.onNestedPreFling(target, velocityX, velocityY);
        // The fling counts as pre-consumed if either the outer parent or CoordinatorLayout took
        // it.
        return dispatchNestedPreFling(velocityX, velocityY) || dispatchedToSuper;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // In this typed variant super writes straight into consumed, and the outer parent's share
        // is added on top.
        int totalConsumed[][] = new int[2][2];
        int parentConsumed[] = totalConsumed[0];
        int childConsumed[] = totalConsumed[1];

        super.onNestedPreScroll(target, dx, dy, consumed, type);

        // Dispatch to parent of NestedCoordinatorLayout.
        if (target.getId() != R.id.recyclerView) {
            // The outer parent receives the full dx and dy, not what is left after super. With dy
            // 30, super taking 10 and the outer parent 20, consumed[1] ends at 30.
            dispatchNestedPreScroll(dx, dy, childConsumed, null);

            consumed[0] = consumed[0] + childConsumed[0];
            consumed[1] = consumed[1] + childConsumed[1];
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scratch arrays keep the two shares apart until both are known.
        int totalConsumed[][] = new int[2][2];
        int parentConsumed[] = totalConsumed[0];
        int childConsumed[] = totalConsumed[1];

        super.onNestedPreScroll(target, dx, dy, parentConsumed);

        // Dispatch to parent of NestedCoordinatorLayout.
        dispatchNestedPreScroll(dx, dy, childConsumed, null);

        // Overwrites consumed with the sum: for example, 5 from super plus 12 from the outer
        // parent gives 17.
        consumed[0] = parentConsumed[0] + childConsumed[0];
        consumed[1] = parentConsumed[1] + childConsumed[1];
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // The outer parent gets the same consumed and unconsumed distances that super saw, with no
        // window offset requested.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Dispatch to parent of NestedCoordinatorLayout.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Dispatch to parent of NestedCoordinatorLayout.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes, int type) {
        // Both calls always run: super lets CoordinatorLayout accept the scroll, and
        // startNestedScroll opens one with the outer parent on the same axes; either acceptance is
        // enough.
        final boolean dispatchedToSuper = super.onStartNestedScroll(child, target, nestedScrollAxes, type);
        return startNestedScroll(nestedScrollAxes) || dispatchedToSuper;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        final boolean dispatchedToSuper = super.onStartNestedScroll(child, target, nestedScrollAxes);
        return startNestedScroll(nestedScrollAxes) || dispatchedToSuper;
    }

    @Override
    public void onStopNestedScroll(View target, int type) {
        // Ends the outer scroll started in onStartNestedScroll.
        super.onStopNestedScroll(target, type);
        stopNestedScroll();
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

}
