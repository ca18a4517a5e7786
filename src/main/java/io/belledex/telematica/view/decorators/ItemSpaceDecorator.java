/*
 * Sets RecyclerView item offsets so each item gets itemSpace on both sides along the scroll axis,
 * while the first and last adapter positions get borderSpace on their outer edge instead.
 */
package io.belledex.telematica.view.decorators;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSpaceDecorator extends RecyclerView.ItemDecoration {

    int borderSpace;
    int itemSpace;
    boolean isVertical;

    public ItemSpaceDecorator(int borderSpace, int itemSpace,boolean isVertical) {
        this.borderSpace = borderSpace;
        this.itemSpace = itemSpace;
        this.isVertical = isVertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (isVertical){
            outRect.bottom = outRect.top = itemSpace;
        }
        else {
            outRect.right = outRect.left = itemSpace;
        }
        // A single-item list matches both position checks, so it gets borderSpace on both outer
        // edges; e.g. vertical with itemSpace 8 and borderSpace 16 gives top 16 and bottom 16.
        if (parent.getChildAdapterPosition(view) == 0) {
            if (isVertical){
                outRect.top = borderSpace;
            }
            else {
                outRect.left = borderSpace;
            }
        }
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            if (isVertical){
                outRect.bottom = borderSpace;
            }
            else {
                outRect.right = borderSpace;
            }
        }
    }
}
