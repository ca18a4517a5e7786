// Stand-in for Stetho (com.facebook.stetho:stetho): there is no Chrome DevTools bridge here, so initialising does nothing.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {
    private Stetho() {
    }

    public static void initializeWithDefaults(Context context) {
    }
}
