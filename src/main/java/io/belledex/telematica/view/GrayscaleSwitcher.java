/*
 * Switches a view between normal rendering and grayscale by giving it a hardware layer whose paint
 * carries a color filter with saturation 0.
 */
package io.belledex.telematica.view;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public final class GrayscaleSwitcher {

    /**
     * The view to which turn on/off the grayscale filter.
     */
    private final View mView;

    private final Paint mGrayscalePaint;

    public GrayscaleSwitcher(View view) {
        mView = view;
        mGrayscalePaint = new Paint();

        final ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        final ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        mGrayscalePaint.setColorFilter(cf);
    }

    /**
     * Turning off drops the layer and its paint, so the filter no longer applies at all.
     */
    public void setOn(boolean on) {
        if (on)
            mView.setLayerType(View.LAYER_TYPE_HARDWARE, mGrayscalePaint);
        else
            mView.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
