/*
 * Puts an AlertEventWrapper and an AlertStyle into an Intent as separate bundle extras under fixed
 * keys, and reads them back. getStyle returns null when no style was put. getInfoEvent has no such
 * check and hands the extra straight to the wrapper's Bundle constructor, so the event extra must
 * be present.
 */
package io.belledex.telematica.alerts;

import android.content.Intent;
import android.os.Bundle;

/**
 * Helper class of working with extras of intents.
 */
public class AlertExtraHelper {
    private static final String BUNDLE_INFO_EVENT = "BUNDLE_INFO_EVENT";
    private static final String BUNDLE_STYLE = "BUNDLE_STYLE";

    public static void putExtra(Intent intent, AlertEventWrapper infoEvent) {
        Bundle bundle = infoEvent.toBundle();
        intent.putExtra(BUNDLE_INFO_EVENT, bundle);
    }

    public static void putExtra(Intent intent, AlertStyle style) {
        Bundle bundle = style.toBundle();
        intent.putExtra(BUNDLE_STYLE, bundle);
    }

    public static AlertEventWrapper getInfoEvent(Intent intent) {
        Bundle bundle = intent.getBundleExtra(BUNDLE_INFO_EVENT);
        return new AlertEventWrapper(bundle);
    }

    public static AlertStyle getStyle(Intent intent) {
        Bundle bundle = intent.getBundleExtra(BUNDLE_STYLE);
        if (bundle == null) return null;
        return new AlertStyle(bundle);
    }
}
