/*
 * Keeps the caret pinned after the last character. Any selection that is not a collapsed caret at
 * the end is replaced by setSelection(length), which re-enters this callback with both ends at the
 * end and then reaches super.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class EndSelectionEditText extends TextInputEditText {

    public EndSelectionEditText(Context context) {
        super(context);
    }

    public EndSelectionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndSelectionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        final int textSize = getText().toString().length();
        // Only a caret already at the end is passed on; dragging or tapping mid-text snaps back.
        if (textSize == selStart && textSize == selEnd) {
            super.onSelectionChanged(selStart, selEnd);
        } else {
            setSelection(textSize);
        }
    }
}
