/*
 * Turns numbers into text with an optional suffix, where the Resources constructor prepends a
 * space. format uses "%f" in the default locale, so 2.5 with suffix " x" gives "2.500000 x".
 * getValueSuffix returns the same suffix for every value unless a subclass overrides it.
 */
package io.belledex.telematica.dashboard.statistics.charts;

import android.content.res.Resources;

import java.util.Locale;

public class DataFormat {
    private final String mSuffix;

    public DataFormat() {
        this("");
    }

    public DataFormat(Resources resources, int suffixId) {
        this(" " + resources.getString(suffixId));
    }

    public DataFormat(String suffix) {
        mSuffix = suffix == null ? "" : suffix;
    }

    public String format(double value) {
        return String.format(Locale.getDefault(), "%f%s", value, getValueSuffix(value));
    }

    public String getValueSuffix(double value) {
        return mSuffix;
    }
}
