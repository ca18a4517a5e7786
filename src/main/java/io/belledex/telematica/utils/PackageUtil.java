package io.belledex.telematica.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtil {

    private PackageUtil() {
    }

    /**
     * When the app was first installed, in milliseconds since the epoch; 0 if the package
     * manager does not know the app.
     */
    public static long getFirstInstallationTimeMillis(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
