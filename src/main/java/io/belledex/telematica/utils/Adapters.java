package io.belledex.telematica.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.StringDesc;
import io.belledex.telematica.view.adapters.PinNumberAdapter;

import rx.functions.Action0;

/**
 * Binding adapters called by the generated *BindingImpl classes.
 */
public final class Adapters {

    private Adapters() {
    }

    @BindingAdapter("visibleOrGone")
    public static void setVisibleOrGone(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The line under the field takes the accent colour while the field has focus.
     */
    @BindingAdapter("focusLine")
    public static void setFocusLine(EditText editText, View line) {
        editText.setOnFocusChangeListener((v, hasFocus) -> line.setBackgroundColor(ContextCompat.getColor(
                line.getContext(), hasFocus ? R.color.colorAccentBlue : R.color.gray_text_color)));
    }

    /**
     * Runs the action each time the field gains focus.
     */
    @BindingAdapter("focusListener")
    public static void setFocusListener(TextInputEditText editText, Action0 action) {
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && action != null) {
                action.call();
            }
        });
    }

    /**
     * A null description clears the error.
     */
    @BindingAdapter("errorString")
    public static void setErrorString(TextInputLayout layout, StringDesc error) {
        layout.setError(error == null ? null : error.getString(layout.getContext()));
    }

    /**
     * Puts the PIN boxes shown by a PinNumberAdapter into or out of the error state.
     */
    @BindingAdapter("error")
    public static void setError(RecyclerView recyclerView, boolean error) {
        if (recyclerView.getAdapter() instanceof PinNumberAdapter) {
            ((PinNumberAdapter) recyclerView.getAdapter()).setError(error);
        }
    }

    /**
     * A string resource id; null leaves the text empty.
     */
    @BindingAdapter("textRes")
    public static void setText(TextView textView, Integer textRes) {
        if (textRes == null) {
            textView.setText(null);
        } else {
            textView.setText(textRes);
        }
    }

    /**
     * A colour resource id; null keeps the current colour.
     */
    @BindingAdapter("textColorRes")
    public static void setTextColor(TextView textView, Integer colorRes) {
        if (colorRes != null) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
        }
    }
}
