/*
 * Wraps activity transition calls so that they run only on API 21+ and do nothing below it.
 */
package io.belledex.telematica.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

/**
 * Provides backward compatibility for activity transition's APIs.
 */
public final class TransitionUtil {

    public static Bundle makeSceneTransition(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                    activity, view, view.getTransitionName());
            return options.toBundle();
        } else {
            // startActivity accepts null options, so callers can pass the result on any API level.
            return null;
        }
    }

    public static boolean onOptionsItemSelected(Activity activity, MenuItem item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (item.getItemId() == android.R.id.home) {
                activity.finishAfterTransition();
                return true;
            }
        }
        // Returns false for other items and on older versions, so the caller can handle the
        // selection itself.
        return false;
    }

    public static void requestTranstionsFeature(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android requires window features to be requested before the content view is set.
            activity.requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
    }

}
