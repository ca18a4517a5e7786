/*
 * Shared typefaces created once when the class loads: three by family name, and one from the
 * built-in sans-serif family in bold.
 */
package io.belledex.telematica.utils;

import android.graphics.Typeface;

public final class Typefaces {

    public static Typeface SansSerifMedium_Normal = Typeface.create("sans-serif-medium",
            Typeface.NORMAL);
    public static Typeface SansSerifRegular_Normal = Typeface.create("sans-serif-regular",
            Typeface.NORMAL);
    public static Typeface SansSerif_Bold = Typeface.create(Typeface.SANS_SERIF,
            Typeface.BOLD);
    public static Typeface SansSerifThin_Normal = Typeface.create("sans-serif-thin",
            Typeface.NORMAL);

}
