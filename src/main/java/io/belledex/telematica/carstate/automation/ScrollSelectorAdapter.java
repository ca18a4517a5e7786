/*
 * Styles a snapping selector list so the item over a fixed centre point is drawn largest and most
 * opaque, while the others shrink, fade and shift with distance. The scroll listener feeds layout
 * positions to setScrollPercentage, which derives the item covering the centre.
 * scrollToPositionWithAnimation then slides that item onto the centre, and scrollToPosition fixes
 * it and reports it to CallbackListener. Geometry is kept as a reference item plus its pixel
 * offset, from which each bind recomputes that item's distance to the centre.
 */
package io.belledex.telematica.carstate.automation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.ScrollSelectorViewBinding;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ScrollSelectorAdapter extends RecyclerView.Adapter<ScrollSelectorAdapter.ViewHolder> {
    private static final double MIN_SCALE = 0.5;
    private static final double MIDDLE_SCALE = 0.6;
    private static final double MAX_SCALE = 1.58;

    private static final double SCALE_CONST_1 = 1.7600000000000002;
    private static final double SCALE_CONST_2 = -2.8400000000000003;

    /**
     * Maps distance 0 to 1.58 and distance 1 to 1.76 - 2.84 + 1.58 = 0.5.
     */
    public static final Func1<Float, Float> DEFAULT_SCALE =
            (percentage) -> (float) (SCALE_CONST_1 * percentage * percentage + SCALE_CONST_2 * percentage + MAX_SCALE);

    public interface CallbackListener {
        void onScrollEnd(int position);
    }

    /**
     * Shift is zero at the centre and at half a screen away, peaking at 0.3 item widths in
     * between; alpha falls from 1 to 0.1.
     */
    public Func1<Float,Float> transactionFunc = (percentage)-> (float) (-0.3* Math.sin(percentage * Math.PI));
    public Func1<Float,Float> scaleFunc = DEFAULT_SCALE;
    public Func1<Float,Float> alphaFunc = (percentage)-> 1-0.9f*percentage;

    private final long SELECTOR_MOVE_DURATION = 250L;

    List<String> mTitles = new ArrayList<>();
    int textSize = 35;

    private int middle;
    private int width;

    private boolean isVertical;

    private int lastSelectedItem = 0;
    private float firstVisibleItemOffset;
    private int firstVisiblePosition;
    private int lastSelectedItemOffset = 0;
    private ValueAnimator mValueAnimator;
    private int defaultPostion;

    private CallbackListener callbackListener;

    public int getSelectedItemPosition() {
        return lastSelectedItem;
    }

    /**
     * The state always treats position as centred, whatever offset is passed; the animation end
     * passes middle - width / 2.
     */
    public void scrollToPosition(LinearLayoutManager layoutManager, int position, int offset) {
        layoutManager.scrollToPositionWithOffset(position, offset);
        // Layout has not run yet, so the selected item itself is used as the reference item.
        int first = position;
        setSelectedItem(first, position);
        notifyDataSetChanged();
        if (callbackListener != null) {
            callbackListener.onScrollEnd(position);
        }
    }

    public void setCallbackListener(CallbackListener callback) {
        callbackListener = callback;
    }

    /**
     * Example: with middle 540, width 200 and the edge at -50, dx is 590 and 590 / 200 = 2, so
     * item first + 2, spanning 350 to 550, is selected.
     */
    public void setScrollPercentage(int firstVisibleItem, float offset) {
        firstVisiblePosition = firstVisibleItem;
        firstVisibleItemOffset = offset;
        int dx = (int) (middle - offset);
        lastSelectedItem = firstVisibleItem + (dx / width);
        lastSelectedItemOffset = (int) (offset + (lastSelectedItem - firstVisibleItem) * width);
        notifyDataSetChanged();
    }

    public void scrollToPositionWithAnimation(LinearLayoutManager layoutManager) {
        stopAnimation();
        int finalPosition = lastSelectedItem;
        // Animates the selected item's leading edge from where it is now to middle - width / 2,
        // the edge position that centres it.
        mValueAnimator = ValueAnimator.ofInt(lastSelectedItemOffset, middle - width / 2);
        mValueAnimator.setDuration(SELECTOR_MOVE_DURATION);
        mValueAnimator.setInterpolator(new AccelerateInterpolator(2f));
        mValueAnimator.addUpdateListener(animation -> {
            layoutManager.scrollToPositionWithOffset(finalPosition, (int) animation.getAnimatedValue());
            setScrollPosition(finalPosition, (int) animation.getAnimatedValue());
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs when a touch cancels the animation, because Animator.cancel calls
                // onAnimationEnd; the empty check avoids a modulo by zero.
                if (mTitles.size() != 0) {
                    scrollToPosition(layoutManager, defaultPostion + finalPosition % mTitles.size(), middle - width / 2);
                }
            }
        });
        mValueAnimator.start();
    }


    public void setSelectedItem(int first, int position) {
        firstVisiblePosition = first;
        lastSelectedItem = position;
        lastSelectedItemOffset = middle - width / 2;
        firstVisibleItemOffset = lastSelectedItemOffset - (position - first) * width;
    }

    /**
     * The reference is the item just before the visible area: offset 440 with width 200 gives
     * offsetItems 3 and a reference offset of -160, so bind puts position's centre at 100 + 600 -
     * 160 = 540.
     */
    public void setScrollPosition(int position, float offset) {
        firstVisiblePosition = position;
        int offsetItems = (int) (offset / width + 1);
        firstVisiblePosition -= offsetItems;
        firstVisibleItemOffset = offset - offsetItems * width;
        lastSelectedItem = position;
        lastSelectedItemOffset = (int) offset;
        notifyDataSetChanged();
    }

    public void stopAnimation() {
        if (mValueAnimator != null)
            mValueAnimator.cancel();
    }


    public ScrollSelectorAdapter(List<String> list, int middle, int width, int firstVisibleItemOffset, boolean isVertical) {
        mTitles.addAll(list);
        this.middle = middle;
        this.width = width;
        this.firstVisibleItemOffset = firstVisibleItemOffset;
        this.isVertical = isVertical;
        // Largest multiple of the title count up to Integer.MAX_VALUE / 2, so the endless list
        // starts mid-range on title 0; an empty list throws here only when vertical.
        this.defaultPostion = isVertical ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % list.size() : 0;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ScrollSelectorViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scroll_selector_view, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int index = position % mTitles.size();
        holder.bind(mTitles.get(index), ((position - firstVisiblePosition)), firstVisibleItemOffset);
    }

    @Override
    public int getItemCount() {
        if (isVertical) {
            return Integer.MAX_VALUE;
        } else return mTitles.size();
    }

    public void setTitles(List<String> list, int size) {
        mTitles.clear();
        mTitles.addAll(list);
        notifyDataSetChanged();
        textSize = size;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ScrollSelectorViewBinding mBinding;

        public ViewHolder(ScrollSelectorViewBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * position is relative to the reference item. With middle 540, width 200 and a reference
         * offset of 440, relative item 1 is centred at 740, giving percentage 0.37, a default
         * scale of about 0.77 and an alpha of about 0.67.
         */
        public void bind(String data, int position, float offsetDp) {
            mBinding.title.setText(data);
            float v = middle - (width / 2 + position * width + offsetDp);
            float percentage = Math.abs(v / middle);
            float scale = scaleFunc.call(percentage);
            float alpha = alphaFunc.call(percentage);
            mBinding.container.setScaleX(scale * (isVertical ? 1.4f : 1));
            mBinding.container.setScaleY(scale * (isVertical ? 1.4f : 1));
            mBinding.container.setAlpha(alpha);
            // Shift takes the signed distance, so with the default function items on both sides
            // move away from the centre.
            if (isVertical)
                mBinding.container.setTranslationY(width * transactionFunc.call(v / middle));
            else mBinding.container.setTranslationX(width * transactionFunc.call(v / middle));

        }
    }
}
