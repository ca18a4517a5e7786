/*
 * Connects RecyclerView scrolling to ScrollSelectorAdapter. Every scroll step passes the first
 * visible item's position and leading-edge offset to the adapter so the items restyle. When
 * scrolling stops, the adapter snaps the item under the centre into place.
 */
package io.belledex.telematica.carstate.automation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSelectorListener extends RecyclerView.OnScrollListener {
    ScrollSelectorAdapter adapter;
    LinearLayoutManager layoutManager;

    public ScrollSelectorListener(ScrollSelectorAdapter adapter, LinearLayoutManager layoutManager){
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle means the finger and any fling have stopped.
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            //force an scrolling to the nearest position to center
            adapter.scrollToPositionWithAnimation(layoutManager);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isVerticalLayout = layoutManager.canScrollVertically();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        float itemOffset = 0;
        // No view is found when the list is empty or the position is not laid out; in that case
        // the adapter keeps its previous state.
        if(firstVisibleChildView != null){
            if(isVerticalLayout){
                itemOffset = firstVisibleChildView.getTop();
            }else{
                itemOffset = firstVisibleChildView.getLeft();
            }
            adapter.setScrollPercentage(firstVisibleItemPosition, itemOffset);
        }

    }
}
