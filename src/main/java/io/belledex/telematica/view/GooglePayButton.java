package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the Google Pay button artwork given in the layout; the click listener is set on
 * the whole container, which is dimmed while disabled.
 */
public class GooglePayButton extends FrameLayout {

    private static final float DISABLED_ALPHA = 0.5f;

    public GooglePayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
