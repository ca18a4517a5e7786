/*
 * A FrameLayout that is both a nested-scrolling child and a parent, with one helper for each role.
 * As a child, its dispatch and start/stop calls go through NestedScrollingChildHelper to its own
 * parent. As a parent, its own code only records accepted and stopped scrolls in
 * NestedScrollingParentHelper and always reports the vertical axis; the other parent callbacks
 * stay with FrameLayout. addScrollableView appends views to a list held by the layout.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import java.util.ArrayList;
import java.util.List;

public class NestedLayout extends FrameLayout implements NestedScrollingChild, NestedScrollingParent {

    /**
     * Each constructor creates both helpers before calling setNestedScrollingEnabled, which
     * delegates to the child helper.
     */
    private NestedScrollingChildHelper mChildHelper;
    private NestedScrollingParentHelper mParentHelper;

    /**
     * Appending keeps order and does not check for duplicates or null; a view added twice appears
     * twice.
     */
    private List<View> scrollableViews = new ArrayList<>();

    public NestedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChildHelper = new NestedScrollingChildHelper(this);
        mParentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedLayout(Context context) {
        super(context);
        mChildHelper = new NestedScrollingChildHelper(this);
        mParentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
    }

    public NestedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mChildHelper = new NestedScrollingChildHelper(this);
        mParentHelper = new NestedScrollingParentHelper(this);
        setNestedScrollingEnabled(true);
    }

    public void addScrollableView(View view) {
        scrollableViews.add(view);
    }

    /**
     * The helper's result is discarded. This and dispatchNestedScroll always report true.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        return true;
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // Returns the helper's real answer, so false means no outer parent took part.
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        return true;
    }

    @Override
    public int getNestedScrollAxes() {
        // Always vertical, whatever axes were passed to onNestedScrollAccepted.
        return SCROLL_AXIS_VERTICAL;
    }

    /**
     * True while a nested scroll with a parent is in progress.
     */
    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        // The parent helper stores the accepted axes until onStopNestedScroll clears them.
        mParentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        mParentHelper.onStopNestedScroll(target);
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
