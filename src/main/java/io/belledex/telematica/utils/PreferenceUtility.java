/*
 * Colours a preference row's summary and wraps strings in a single colour span.
 */
package io.belledex.telematica.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;

public class PreferenceUtility {

    public static void applyStyle(PreferenceViewHolder preferenceViewHolder) {
        TextView title = (TextView) preferenceViewHolder.findViewById(android.R.id.title);
        TextView summary = (TextView) preferenceViewHolder.findViewById(android.R.id.summary);

        // Rows without a summary view are left untouched; when one is present, it is recoloured to
        // the blue accent.
        if (summary != null) {
            summary.setTextColor(ContextCompat.getColor(summary.getContext(), R.color.colorAccentBlue));
        }
    }

    /**
     * decorate the whole text with target color
     */
    public static Spannable spannableByString(int primeColor, String text) {
        Spannable baseText = new SpannableString(text);
        // One span from index 0 to the length colours the entire text; an empty string gets a
        // zero-length span.
        baseText.setSpan(new ForegroundColorSpan(primeColor), 0, baseText.length(), 0);
        return baseText;
    }
}
