// Stand-in for Mapbox core's PermissionsManager (com.mapbox.mapboxsdk:mapbox-android-core): the location permission check.
package com.mapbox.android.core.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Reports granted when either coarse or fine location permission is held.
 */
public class PermissionsManager {
    public static boolean areLocationPermissionsGranted(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
