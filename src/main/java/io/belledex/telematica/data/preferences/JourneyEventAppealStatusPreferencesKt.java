/*
 * Converts a list of longs to and from a semicolon-separated string for storing in preferences;
 * the two helpers round-trip each other.
 */
package io.belledex.telematica.data.preferences;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class JourneyEventAppealStatusPreferencesKt {

    /**
     * Empty pieces are dropped, so ";3;7" gives [3, 7] and "" gives []. A non-numeric piece makes
     * Long.parseLong throw NumberFormatException.
     */
    static final List<Long> parseLongList(String str) {
        Iterable<String> parts = StringsKt.split(str, new String[]{";"}, false, 0);
        List<String> nonEmptyParts = new ArrayList<>();
        for (String part : parts) {
            if (part.length() != 0) {
                nonEmptyParts.add(part);
            }
        }
        Collection<Long> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmptyParts, 10));
        for (String part : nonEmptyParts) {
            values.add(Long.parseLong(part));
        }
        return CollectionsKt.toList(values);
    }

    /**
     * Each value gets a semicolon in front, so [3, 7] becomes ";3;7" and an empty list becomes an
     * empty string.
     */
    static final String toPrefString(List<Long> list) {
        String str = "";
        for (Object element : list) {
            long value = ((Number) element).longValue();
            str = str + ";" + value;
        }
        return str;
    }

}
