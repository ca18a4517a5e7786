/*
 * A FrameLayout whose three constructors each call init, which does nothing, so it lays out its
 * children exactly as a plain FrameLayout does.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollSelectorView extends FrameLayout {


    public ScrollSelectorView(Context context) {
        super(context);

        init();
    }

    public ScrollSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ScrollSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {

    }
}
