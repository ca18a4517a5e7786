/*
 * Cancels a running snap animation when a finger touches a selector list, so a new drag is not
 * fought by the animation. It never consumes the event, so the RecyclerView still scrolls as
 * usual.
 */
package io.belledex.telematica.carstate.automation;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.view.AnchorSheetBehavior;

public class ScrollSelectorTouchListener implements View.OnTouchListener {

    private CenterLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private int offset;
    private AnchorSheetBehavior behavior;

    public ScrollSelectorTouchListener(CenterLayoutManager layoutManager, RecyclerView recyclerView, int offset) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
        this.offset = offset;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Cancelling still fires the adapter's end callback, which fixes the current item at the
        // centre before the drag starts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((ScrollSelectorAdapter) recyclerView.getAdapter()).stopAnimation();

        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            event.getAction();
        }
        return false;
    }

    public void setBehavior(AnchorSheetBehavior behavior) {
        this.behavior = behavior;
    }

}
