/*
 * Pads the start of the first item and the end of the last item by the centring inset, so both end
 * items can be scrolled to the middle of the list. It is added to each selector RecyclerView
 * alongside the adapter and the scroll listener.
 */
package io.belledex.telematica.carstate.automation;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollSelectorDecorator extends RecyclerView.ItemDecoration {
    int padding;

    ScrollSelectorDecorator(int padding){
        super();
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When the adapter holds a single item, both checks match it, so it gets padding on both
        // sides.
        if(parent.getLayoutManager().getPosition(view) == parent.getAdapter().getItemCount() - 1){
            outRect.right = padding;
        }

        if(parent.getLayoutManager().getPosition(view) == 0){
            outRect.left = padding;
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int i = parent.getChildCount();
        for(int j = 0; j < i; j++){
            View view = parent.getChildAt(j);
            view.getTranslationX();
        }
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int i = parent.getChildCount();
        for(int j=0;j < i; j++){
            View view = parent.getChildAt(j);
             view.getTranslationX();
        }
        super.onDrawOver(c, parent, state);
    }
}
