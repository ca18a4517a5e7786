/*
 * Draws one dot for each page of the given ViewPager, sized from the page count and centred in the
 * padded area. A data-set observer on the pager's adapter triggers a new measure and redraw when
 * the page count changes, and a page-change listener triggers a redraw, so onDraw always reads the
 * current count and page. Before setViewPager, or without an adapter, the count is 0 and nothing
 * is drawn.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.belledex.telematica.R;

/**
 * A row of dots, one per page of a ViewPager, centred in the view; the current page's dot is
 * drawn in the theme's accent colour, the others in the same colour at 30% opacity.
 */
public class CirclePageIndicatorView extends View {

    /**
     * Values in dp, converted to px once in the constructor.
     */
    private static final float RADIUS_DP = 3.5f;
    private static final float GAP_DP = 8f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private final int mColor;
    private ViewPager mViewPager;

    /**
     * A different page count changes the width, so a layout is requested besides the redraw.
     */
    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
            invalidate();
        }
    };

    public CirclePageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // For example, density 2 gives a radius of 7 px and a gap of 16 px.
        mRadius = RADIUS_DP * density;
        mGap = GAP_DP * density;
        TypedValue value = new TypedValue();
        // Gray when the theme does not resolve the accent attribute.
        mColor = context.getTheme().resolveAttribute(R.attr.colorAccent, value, true) ? value.data : Color.GRAY;
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            // Registers with the adapter the pager holds at this moment.
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        // A page change moves the highlighted dot but does not change the size, so a redraw is
        // enough.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    private int getCount() {
        // No pager or no adapter counts as zero pages.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    private float contentWidth(int count) {
        // The gaps lie only between dots. With 3 dots, radius 7 and gap 16: 3 × 14 + 2 × 16 = 74
        // px.
        return count == 0 ? 0 : count * 2 * mRadius + (count - 1) * mGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rounded up so the outer dots are not cut off.
        int width = (int) Math.ceil(contentWidth(getCount())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the wanted size within the parent's limits.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int current = mViewPager.getCurrentItem();
        // Centres the dot row in the padded width. For example, width 200 with no padding and
        // content 74 gives left = 63.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth(count)) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            // The colour is set again for each dot because setAlpha on a previous dot would carry
            // over to the current one.
            mPaint.setColor(mColor);
            if (i != current) {
                // 30% of the accent's own alpha.
                mPaint.setAlpha((int) (Color.alpha(mColor) * 0.3f));
            }
            // Each centre lies one diameter plus one gap further on; in the example, dot 1 sits at
            // 63 + 7 + 21 = 91.
            canvas.drawCircle(left + mRadius + i * (2 * mRadius + mGap), cy, mRadius, mPaint);
        }
    }
}
