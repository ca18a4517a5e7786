/*
 * Builds a 24-hour time picker from two vertical RecyclerViews, one listing "00"–"23" and one
 * "00"–"59". Each list is wired to a ScrollSelectorAdapter, a CenterLayoutManager, a
 * ScrollSelectorListener and a ScrollSelectorTouchListener. Both lists are first placed at
 * position 2400, a multiple of both 24 and 60. getTime reduces the adapters' selected positions
 * modulo 24 and 60 and formats them with automation_time_format. A selection change from either
 * adapter is passed on to CallbackListener.onTimeChanged with the new getTime text, while setTime
 * scrolls both lists to a given hour and minute.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.automation.CenterLayoutManager;
import io.belledex.telematica.carstate.automation.ScrollSelectorAdapter;
import io.belledex.telematica.carstate.automation.ScrollSelectorListener;
import io.belledex.telematica.carstate.automation.ScrollSelectorTouchListener;
import io.belledex.telematica.databinding.TimePickerViewBinding;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class CustomTimerView extends FrameLayout implements NestedScrollingChild {
    /**
     * These are the bounds of scaleFunc: the centred row is drawn at 1.6 and rows at least half a
     * unit away at 0.68.
     */
    private static float MAX_SCALE = 1.6f;
    private static float MIN_SCALE = 0.68f;
    /**
     * 2400 divides evenly by 24 and by 60, so in init START_HOURS_POSITION - (START_HOURS_POSITION
     * % size) is 2400 for both lists and reads back as "00".
     */
    private static int START_HOURS_POSITION = 2400;
    private CallbackListener callbackListener;
    ScrollSelectorTouchListener hoursListener;
    CenterLayoutManager layoutManager;
    private TimePickerViewBinding mBinding;
    /**
     * The helper is created at field initialisation, before any constructor body runs, so init can
     * already call setNestedScrollingEnabled.
     */
    private NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);
    ScrollSelectorTouchListener minsListener;
    CenterLayoutManager minutesLayoutManager;
    /**
     * This is the gap from the top of the timer to the top of a centred row: (timer height - row
     * height) / 2. Example: 300 and 60 give 120. It is passed to every scroll call so the target
     * row sits in the middle.
     */
    int offset;

    public CustomTimerView(Context context) {
        super(context);
        init(context);
    }

    public CustomTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public CustomTimerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public CustomTimerView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.time_picker_view, this, true);
        List hourItems = new ArrayList();
        List minuteItems = new ArrayList();
        // One loop fills both lists: hours stop after 23, and values below 10 get a leading zero,
        // so 5 becomes "05".
        for (int i = 0; i < 60; i++) {
            if (i < 24) {
                hourItems.add(i > 9 ? Integer.toString(i) : "0" + i);
            }
            minuteItems.add(i > 9 ? Integer.toString(i) : "0" + i);
        }
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.automation_timer_height);
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.automation_scroll_item_height);
        this.offset = (dimensionPixelSize - itemHeight) / 2;
        // transactionFunc is 0.5·sin(f³·π/2), which is 0 at f = 0 and 0.5 at f = 1. scaleFunc
        // falls linearly from 1.6 at 0 to 0.68 at |f| = 0.5 and stays there, so f = 0.25 gives 1.6
        // - 0.5·0.92 = 1.14. alphaFunc gives 1 at f = 0 and 0.2 at f = 1.
        Func1 transactionFunc = (Func1<Float, Float>) f -> (float) (Math.sin((f * f * f) / 2.0f * Math.PI) * 0.5d);
        Func1 scaleFunc = (Func1<Float, Float>) f -> Math.abs(f.floatValue()) > 0.5f ? MIN_SCALE : MAX_SCALE - ((Math.abs(f.floatValue()) * 2.0f) * (MAX_SCALE - MIN_SCALE));
        Func1 alphaFunc = (Func1<Float, Float>) f -> 1.0f - (f * 0.8f);
        // Both adapters share this listener. It ignores the position it is given and re-reads both
        // lists through getTime, so the text always holds the current hour and minute.
        ScrollSelectorAdapter.CallbackListener selectionListener = position -> {
                if (callbackListener != null)
                    callbackListener.onTimeChanged(getTime());
        };
        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ScrollSelectorAdapter hoursAdapter = new ScrollSelectorAdapter(hourItems, dimensionPixelSize / 2, itemHeight, 0, true);
        hoursAdapter.setCallbackListener(selectionListener);
        hoursAdapter.transactionFunc = transactionFunc;
        hoursAdapter.scaleFunc = scaleFunc;
        hoursAdapter.alphaFunc = alphaFunc;
        // This places row 2400, "00", with the centring offset.
        hoursAdapter.scrollToPosition(layoutManager, START_HOURS_POSITION - (START_HOURS_POSITION % hourItems.size()), this.offset);
        hoursListener = new ScrollSelectorTouchListener(layoutManager, mBinding.hours, this.offset);
        mBinding.hours.setAdapter(hoursAdapter);
        mBinding.hours.setLayoutManager(layoutManager);
        // The scroll listener is given the layout manager just set on the list, which is the same
        // layoutManager the touch listener uses.
        mBinding.hours.addOnScrollListener(new ScrollSelectorListener(hoursAdapter, (LinearLayoutManager) mBinding.hours.getLayoutManager()));
        mBinding.hours.setOnTouchListener(hoursListener);

        ScrollSelectorAdapter minutesAdapter = new ScrollSelectorAdapter(minuteItems, dimensionPixelSize / 2, itemHeight, 0, true);
        minutesLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        minutesAdapter.transactionFunc = transactionFunc;
        minutesAdapter.scaleFunc = scaleFunc;
        minutesAdapter.alphaFunc = alphaFunc;
        minutesAdapter.setCallbackListener(selectionListener);
        // START_HOURS_POSITION is reused here; 2400 % 60 is 0, so the minutes also start at "00".
        minutesAdapter.scrollToPosition(minutesLayoutManager, START_HOURS_POSITION - (START_HOURS_POSITION % minuteItems.size()), this.offset);
        minsListener = new ScrollSelectorTouchListener(minutesLayoutManager, mBinding.minutes, this.offset);
        mBinding.minutes.setAdapter(minutesAdapter);
        mBinding.minutes.setLayoutManager(minutesLayoutManager);
        mBinding.minutes.addOnScrollListener(new ScrollSelectorListener(minutesAdapter, (LinearLayoutManager) mBinding.minutes.getLayoutManager()));
        mBinding.minutes.setOnTouchListener(minsListener);

        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
        return true;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        return true;
    }

    public String getTime() {
        // The modulo maps the large positions back into range. Example: 2431 % 24 = 7 gives "07",
        // and 6045 % 60 = 45 gives "45".
        int hours = ((ScrollSelectorAdapter) mBinding.hours.getAdapter()).getSelectedItemPosition() % 24;
        int selectedItemPosition = ((ScrollSelectorAdapter) mBinding.minutes.getAdapter()).getSelectedItemPosition() % 60;
        Resources resources = getResources();
        Object[] formatArgs = new Object[2];
        formatArgs[0] = hours > 9 ? Integer.toString(hours) : "0" + hours;
        formatArgs[1] = selectedItemPosition > 9 ? "" + selectedItemPosition : "0" + selectedItemPosition;
        return resources.getString(R.string.automation_time_format, formatArgs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach forces both lists to rebind all their rows.
        mBinding.hours.getAdapter().notifyDataSetChanged();
        mBinding.minutes.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    /**
     * hour is 0–23 and minute 0–59. 6000 is a multiple of 60 and 2400 of 24, so
     * the modulo in getTime returns the same values. Example: setTime(7, 30) gives positions 2407
     * and 6030, which read back as "07" and "30".
     */
    public void setTime(int hour, int minute) {
        layoutManager.scrollToPositionWithOffset(hour + START_HOURS_POSITION, offset);
        ((ScrollSelectorAdapter) mBinding.hours.getAdapter()).setScrollPercentage(hour + START_HOURS_POSITION, this.offset);
        minutesLayoutManager.scrollToPositionWithOffset(minute + 6000, offset);
        ((ScrollSelectorAdapter) mBinding.minutes.getAdapter()).setScrollPercentage(minute + 6000, this.offset);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    /**
     * Both flags report the state held by the helper.
     */
    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    /**
     * This receives the formatted time after every selection change in either list.
     */
    public interface CallbackListener {
        void onTimeChanged(String time);
    }
}
