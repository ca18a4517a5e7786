/*
 * Sizes the pager to its tallest child. After a normal measure pass, each child is measured with
 * the pager's width spec and an unspecified height to get its natural height. The pager is then
 * measured again with that maximum as an exact height.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Custom view pager, wrapped by height to include max height of its children.
 */
public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxHeight = 0;
        int count = getChildCount();
        for (int i = 0; i != count; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }

            // Ask child's size.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int viewMaxHeight = child.getMeasuredHeight();
            maxHeight = Math.max(maxHeight, viewMaxHeight);
        }

        // Children of 120 and 300 px give an exact height of 300 px; with no children, the height
        // is 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
    }
}
