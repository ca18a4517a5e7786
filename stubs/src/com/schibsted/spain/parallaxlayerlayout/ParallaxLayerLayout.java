// Stand-in for parallax-layer-layout (com.schibsted.spain:parallax-layer-layout): children shift by layer as the translation updater reports tilt.
package com.schibsted.spain.parallaxlayerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ParallaxLayerLayout extends FrameLayout {
    private static final float OFFSET_INCREMENT_DP = 10f;

    private TranslationUpdater translationUpdater;

    public ParallaxLayerLayout(Context context) {
        super(context);
    }

    public ParallaxLayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxLayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTranslationUpdater(TranslationUpdater translationUpdater) {
        if (this.translationUpdater != null) {
            this.translationUpdater.unSubscribe();
        }
        this.translationUpdater = translationUpdater;
        translationUpdater.subscribe(this);
    }

    /**
     * Takes x and y in -1..1. The last child is the front layer and stays still; each layer
     * behind it moves one step further.
     */
    public void updateTranslations(float[] translations) {
        float step = OFFSET_INCREMENT_DP * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float offset = step * (getChildCount() - 1 - i);
            child.setTranslationX(translations[0] * offset);
            child.setTranslationY(translations[1] * offset);
        }
    }

    public interface TranslationUpdater {
        void subscribe(ParallaxLayerLayout parallax);

        void unSubscribe();
    }
}
