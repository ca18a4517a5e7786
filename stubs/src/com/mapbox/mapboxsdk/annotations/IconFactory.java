// Stand-in for the Mapbox Maps SDK's IconFactory (com.mapbox.mapboxsdk:mapbox-android-sdk).
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.Bitmap;

public final class IconFactory {
    private static final String ICON_ID_PREFIX = "com.mapbox.icons.icon_";
    private static IconFactory instance;

    private int nextId;

    private IconFactory() {
    }

    public static synchronized IconFactory getInstance(Context context) {
        if (instance == null) {
            instance = new IconFactory();
        }
        return instance;
    }

    public synchronized Icon fromBitmap(Bitmap bitmap) {
        return new Icon(ICON_ID_PREFIX + ++nextId, bitmap);
    }
}
