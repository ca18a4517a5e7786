/*
 * List preference whose row is restyled on each bind: title color, font and padding, summary color
 * and font, and on API 24+ a hidden icon frame. The two style setters store values and call
 * notifyChanged so the row rebinds with them. setDiplayDefaultSelector can turn off the selection
 * dialog that a click normally opens.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;

public class SDLListPreference extends ListPreference {

    /**
     * True by default, so a click opens the standard list dialog until
     * setDiplayDefaultSelector(false) is called.
     */
    private boolean isDisplayDefaultListEnabled = true;
    private Typeface typeface;
    private float textSize;
    private Typeface messageTypeface;


    public SDLListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SDLListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SDLListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDLListPreference(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Icon frame hiding happens only on API 24 and above; on older versions the frame stays as
        // the layout defines it.
        if (Build.VERSION.SDK_INT >= 24) {

            ViewGroup iconFrame = (ViewGroup) holder.findViewById(android.R.id.icon_frame);
            if (iconFrame != null) {
                iconFrame.setVisibility(View.GONE);
            }
        }

        TextView title = (TextView) holder.findViewById(android.R.id.title);

        if (title != null) {

            title.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_text_color));
            // typeface stays null and textSize 0f until setTypeface is called; the typeface is
            // applied as it is, the text size only once one has been set.
            title.setTypeface(typeface);
            if (textSize > 0f) {
                title.setTextSize(textSize);
            }
            // Zeroing both absolute and relative padding leaves the title with no inset whichever
            // layout direction is in effect.
            title.setPadding(0, 0, 0, 0);
            title.setPaddingRelative(0, 0, 0, 0);


            ViewGroup parent = (ViewGroup) title.getParent();


            if (parent != null) {
                parent.layout(0, 0, 0, 0);
                // The title's container is stretched to match its own parent's width and has its
                // padding cleared.
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                parent.setLayoutParams(layoutParams);
                parent.setPadding(0, 0, 0, 0);

            }
        }



        TextView summary = (TextView) holder.findViewById(android.R.id.summary);

        if (summary != null) {
            // The color is resolved from the summary view's own context on each bind;
            // messageTypeface is null until setMessageTypeface is called.
            summary.setTextColor(androidx.core.content.ContextCompat.getColor(summary.getContext(), R.color.gray_text_color));
            summary.setTypeface(messageTypeface);
        }
    }

    @Override
    protected void onClick() {
        // When this is false, only the dialog that ListPreference opens from onClick is skipped;
        // performClick still runs its other handlers, such as an OnPreferenceClickListener.
        if (isDisplayDefaultListEnabled) {
            super.onClick();
        }
    }

    public void setDiplayDefaultSelector(boolean diplayDefaultListEnabled) {
        isDisplayDefaultListEnabled = diplayDefaultListEnabled;
    }

    public void setMessageTypeface(Typeface messageTypeface) {
        this.messageTypeface = messageTypeface;
        notifyChanged();

    }

    /**
     * Sets title font and size together; a size of 0 or less keeps the layout's size, because
     * onBindViewHolder checks textSize > 0f.
     */
    public void setTypeface(Typeface typeface, float textSize) {
        this.typeface = typeface;
        this.textSize = textSize;
        notifyChanged();
    }
}
