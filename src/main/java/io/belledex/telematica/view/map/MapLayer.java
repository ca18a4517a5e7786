/*
 * Overlay contract: prepare sets the view's centre and zoom, draw paints over tiles.
 */
package io.belledex.telematica.view.map;

import android.graphics.Canvas;

public interface MapLayer {
    public void prepare();

    public void draw(Canvas canvas);
}
