package io.belledex.telematica.view.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Masks a passport series and number as "12 34 567890": only digits are kept, with a space after
 * the second and the fourth digit. The length limit is the field's own filter.
 */
public class PassportTextWatcher implements TextWatcher {

    private boolean mFormatting;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The replace below calls this watcher again; that nested call has nothing to do.
        if (mFormatting) {
            return;
        }
        String digits = s.toString().replaceAll("[^0-9]+", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 2 || i == 4) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        if (!sb.toString().contentEquals(s)) {
            mFormatting = true;
            s.replace(0, s.length(), sb);
            mFormatting = false;
        }
    }
}
