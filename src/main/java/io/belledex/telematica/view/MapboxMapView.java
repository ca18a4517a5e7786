/*
 * A Mapbox MapView subclass whose four constructors pass their arguments unchanged to MapView and
 * add no behavior.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMapOptions;

public class MapboxMapView extends MapView {

    public MapboxMapView(Context context) {
        super(context);
    }

    public MapboxMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapboxMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lets code create the map with explicit MapboxMapOptions instead of attributes.
     */
    public MapboxMapView(Context context, MapboxMapOptions options) {
        super(context, options);
    }

}
