/*
 * Turns raw touches on a RecyclerView into item clicks and outside clicks for a ClickListener
 * without consuming any events.
 */
package io.belledex.telematica.carstate;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchEvent implements RecyclerView.OnItemTouchListener {

    private ClickListener clickListener;

    RecyclerTouchEvent(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(), event.getY());        // Находит элемент по данным координатам:
        // Touches on adapter position 0 or on empty space go to onOutsideClick for every action,
        // not only ACTION_UP. Other items are clicked only on ACTION_UP while the list is idle, so
        // a drag or fling does not trigger onClick.
        if (childView != null && recyclerView.getChildAdapterPosition(childView) != 0 ) {   // проверка, что наш элемент существует и не является первым
            if (clickListener != null && event.getActionMasked() == MotionEvent.ACTION_UP
                    && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                clickListener.onClick(childView);
            }
        } else {
            if (clickListener != null) {
                clickListener.onOutsideClick(event);
            }
        }
        // Returning false leaves scrolling and child touches to the RecyclerView, so onTouchEvent
        // below is never called.
        return false;
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    public interface ClickListener {
        void onClick(View childView);
        void onOutsideClick(MotionEvent event);
    }
}
