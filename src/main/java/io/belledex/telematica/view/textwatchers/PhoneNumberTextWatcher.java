package io.belledex.telematica.view.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;

import io.belledex.telematica.entities.PhoneFormat;
import io.belledex.telematica.utils.PhoneUtility;

/**
 * Masks a national phone number while it is typed: only digits are kept, at most the format's
 * digit count, grouped by PhoneUtility.getFormatedPhone. For example, with DEFAULT "91612345678"
 * becomes "916 123-45-67".
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private PhoneFormat mPhoneFormat = PhoneFormat.DEFAULT;
    private boolean mFormatting;

    /**
     * Applies from the next text change on.
     */
    public void setPhoneFormat(PhoneFormat phoneFormat) {
        mPhoneFormat = phoneFormat;
    }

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
        if (digits.length() > mPhoneFormat.length) {
            digits = digits.substring(0, mPhoneFormat.length);
        }
        // getFormatedPhone puts a separator after a group even when no digit follows; it is
        // dropped, or a deleted separator would come straight back.
        String formatted = PhoneUtility.getFormatedPhone(mPhoneFormat, digits).replaceAll("[^0-9]+$", "");
        if (!formatted.contentEquals(s)) {
            mFormatting = true;
            s.replace(0, s.length(), formatted);
            mFormatting = false;
        }
    }
}
