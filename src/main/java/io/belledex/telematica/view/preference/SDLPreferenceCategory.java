/*
 * Category header row that, on each bind, applies the stored divider flags, hides the icon frame
 * on API 24+, recolors the title, clears the padding of the title's parent, and finally runs the
 * shared PreferenceUtility styling.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.PreferenceUtility;

public class SDLPreferenceCategory extends PreferenceCategory {
    /**
     * Both are false unless set; the setters below do not call notifyChanged, so new values apply
     * at the next bind.
     */
    private boolean dividerAllowedAbove;
    private boolean dividerAllowedBelow;

    public SDLPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SDLPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDLPreferenceCategory(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        holder.setDividerAllowedAbove(dividerAllowedAbove);
        holder.setDividerAllowedBelow(dividerAllowedBelow);

        // On API levels below 24 the icon frame stays as the layout defines it.
        if (Build.VERSION.SDK_INT >= 24) {

            ViewGroup iconFrame = (ViewGroup) holder.findViewById(android.R.id.icon_frame);
            if (iconFrame != null) {
                iconFrame.setVisibility(View.GONE);
            }
        }
        TextView title = (TextView) holder.findViewById(android.R.id.title);

        if (title != null) {

            title.setTextColor(ContextCompat.getColor(title.getContext(), R.color.preference_category_title));

            ViewGroup parent = (ViewGroup) title.getParent();

            if (parent != null) {
                // Removes the container's inset around the title; the title's own padding is left
                // untouched.
                parent.setPadding(0, 0, 0, 0);

            }
        }


        // Runs after the color and padding changes, so any property it sets itself takes
        // precedence.
        PreferenceUtility.applyStyle(holder);
    }

    public void setDividerAllowedAbove(boolean dividerAllowedAbove) {
        this.dividerAllowedAbove = dividerAllowedAbove;
    }

    public void setDividerAllowedBelow(boolean dividerAllowedBelow) {
        this.dividerAllowedBelow = dividerAllowedBelow;
    }
}
