/*
 * A GridLayoutManager whose canScrollVertically always returns false, so the RecyclerView cannot
 * scroll vertically; every constructor forwards its arguments unchanged.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class InputGridLayoutManager extends GridLayoutManager {

    public InputGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public InputGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public InputGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * False stops vertical drags and scroll calls on that axis from moving the layout.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
