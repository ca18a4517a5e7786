/*
 * Draws a coloured band above each category header in a settings RecyclerView; a header is any
 * child that is a TextView. getItemOffsets reserves delimiterSize pixels above each header except
 * the one at adapter position 0. onDraw fills that gap with the paint colour across the list's
 * width inside its padding. Both methods use the same test, so the band always lands in reserved
 * space.
 */
package io.belledex.telematica.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

class SettingsItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int delimiterSize;

    SettingsItemDecoration(final Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.settings_decoration_color));

        delimiterSize = context.getResources().getDimensionPixelSize(R.dimen.settings_categories_delimiter);
    }

    private boolean isCategory(final View child) {
        return child instanceof TextView;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // getChildAdapterPosition returns -1 (NO_POSITION) for a view without an adapter position,
        // so such views get no gap either.
        if (isCategory(view) && parent.getChildAdapterPosition(view) > 0) {
            outRect.top = delimiterSize;
        }
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            if (isCategory(child) && parent.getChildAdapterPosition(child) > 0) {
                ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // top is the header's outer edge including its top margin, and bottom sits
                // delimiterSize above it. Example: child top 120, margin 8 and size 16 give a band
                // from y 96 to 112.
                final int top = child.getTop() - params.topMargin;
                final int bottom = top - delimiterSize;

                c.drawRect(left, bottom, right, top, paint);
            }
        }
    }
}
