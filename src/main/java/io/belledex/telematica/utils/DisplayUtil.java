/*
 * Converts density-independent values and dimension resources to pixels, and reads the default
 * display's size. The overloads form a chain from View to Context to Resources to DisplayMetrics,
 * so each conversion ends in one implementation.
 */
package io.belledex.telematica.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class DisplayUtil {

    /**
     * Private, so the static helpers are never instantiated.
     */
    private DisplayUtil() {
    }

    public static float dimensionResIdToPixels(View view, int id) {
        return dimensionResIdToPixels(view.getContext(), id);
    }

    public static float dipToPixels(View view, float dip) {
        return dipToPixels(view.getContext(), dip);
    }

    public static int getDisplayHeight(Context context) {
        final Point size = getDisplaySize(context);
        return size.y;
    }

    @NonNull
    public static Point getDisplaySize(Context context) {
        // Each call queries the display anew, so the width and height getters reflect the size at
        // that moment.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Point result = new Point();
        display.getSize(result);
        return result;
    }

    public static int getDisplayWidth(Context context) {
        final Point size = getDisplaySize(context);
        return size.x;
    }

    public static float dimensionResIdToPixels(Context context, int id) {
        return dimensionResIdToPixels(context.getResources(), id);
    }

    public static float dipToPixels(Context context, float dip) {
        return dipToPixels(context.getResources(), dip);
    }

    public static float dimensionResIdToPixels(Resources resources, int id) {
        // getDimensionPixelSize rounds the resource to a whole pixel count, so the float result
        // never has a fraction.
        return resources.getDimensionPixelSize(id);
    }

    public static float dipToPixels(Resources resources, float dip) {
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        return dipToPixels(displayMetrics, dip);
    }

    public static float dipToPixels(DisplayMetrics displayMetrics, float dip) {
        // applyDimension multiplies by the display density: 16 dip at density 2.0 gives 32.0
        // pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }

}
