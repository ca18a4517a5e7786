/*
 * Checkbox preference that tints its box and then applies the shared PreferenceUtility row styling
 * on every bind, after the superclass has bound the checked state.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.preference.CheckBoxPreference;
import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.PreferenceUtility;

public class SDLCheckBoxPreference extends CheckBoxPreference {
    public SDLCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SDLCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SDLCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDLCheckBoxPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) holder.findViewById(android.R.id.checkbox);
        // A layout without a view under android.R.id.checkbox gives null here, and the tint step
        // is skipped.
        if (appCompatCheckBox != null){
            int colorAccentBlue = androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorAccentBlue);
            // The list holds a single state set, state_enabled, mapped to the accent color, and is
            // rebuilt on each bind.
            appCompatCheckBox.setSupportButtonTintList(new ColorStateList(new int[][]{{android.R.attr.state_enabled}}, new int[]{colorAccentBlue}));
        }
        // Runs last, so any property it sets on these views takes precedence over the same
        // property set earlier in this method.
        PreferenceUtility.applyStyle(holder);
    }
}
