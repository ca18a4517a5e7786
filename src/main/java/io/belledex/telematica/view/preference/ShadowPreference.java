/*
 * Divider row on the shadow_devider layout. SDLPreference's constructor sets preference_message
 * first, and this init then replaces it; the base bind still runs, and its title and summary steps
 * are skipped when those views are null.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.util.AttributeSet;

import io.belledex.telematica.R;

public class ShadowPreference extends SDLPreference {
    public ShadowPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setLayoutResource(R.layout.shadow_devider);
    }

    public ShadowPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShadowPreference(Context context) {
        super(context);
        init();
    }
}
