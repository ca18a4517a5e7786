/*
 * Base preference row on the preference_message layout, whose look comes from fields filled by
 * init and changed by the setters. Every constructor calls init(Context) for defaults; each setter
 * stores its value and calls notifyChanged, and onBindViewHolder then applies dividers, title
 * color, font and alignment, container padding, summary style and a transparent background.
 * AboutPreference, SDLElementPreference, SDLPreferenceEdit and ShadowPreference build on it,
 * replacing the layout after or inside init.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;

public class SDLPreference extends Preference {
        /**
         * Null means the title keeps the layout's font, and then textSize and titlePadding are not
         * applied either.
         */
        protected Typeface typeface = null;
        protected Typeface messageTypeface = null;
        protected int titleColor;
        protected float textSize;
        protected boolean isCenterAligment = false;
        protected int summaryColor;
        protected float summarySize;
        /**
         * Right padding of the summary in raw pixels, as setPadding takes pixels, so 16 is 16 px
         * on any screen density.
         */
        protected int endPadding;
        protected boolean dividerAllowedAbove;
        protected boolean dividerAllowedBelow;

    protected int titlePadding;
    public SDLPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs inside the superclass constructor chain, so an override such as the one in
     * SDLPreferenceEdit executes before the subclass's own field initializers.
     */
    protected void init(Context context){

        setLayoutResource(R.layout.preference_message);
        titleColor = ContextCompat.getColor(getContext(), R.color.colorAccentBlue);

        summarySize = 14f;
        textSize = 14f;
        endPadding = 16;
        dividerAllowedAbove = false;
        dividerAllowedBelow = false;
        titlePadding = 0;
        summaryColor = context.getResources().getColor(R.color.settings_black_text);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder){

        super.onBindViewHolder(holder);

        holder.setDividerAllowedAbove(dividerAllowedAbove);
        holder.setDividerAllowedBelow(dividerAllowedBelow);

        TextView title = (TextView) holder.findViewById(android.R.id.title);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.container);

        if (title != null) {
            title.setTextColor(titleColor);
            // Font, size and bottom padding go together: setTypeface(null, 20f) stores 20 but
            // leaves the size and padding as the layout has them.
            if (typeface != null) {
                title.setTypeface(typeface);
                title.setTextSize(textSize);
                title.setPadding(0, 0, 0, titlePadding);
            }

            // setTextAlignment exists only from API 17; below that the title keeps its
            // gravity-based alignment.
            if (Build.VERSION.SDK_INT >= 17) {
                title.setTextAlignment(isCenterAligment ? View.TEXT_ALIGNMENT_CENTER : View.TEXT_ALIGNMENT_GRAVITY);
            }

            // Both dimensions are read in pixels and truncated to int; the container lookup is
            // inside the title branch, so a layout with a title needs an R.id.container as well.
            int padding = (int) linearLayout.getContext().getResources().getDimension(R.dimen.cardview_padding);
            int paddingBottom = (int) linearLayout.getContext().getResources().getDimension(R.dimen.cardview_vertical_margin_bottom);

            // Example: with cardview_padding at 16 px and titlePadding 0, the padding is left 16,
            // top 14, right 16, bottom 16; any nonzero titlePadding switches the bottom to
            // cardview_vertical_margin_bottom.
            linearLayout.setPadding(padding, padding - 2, padding, (titlePadding == 0) ? padding : paddingBottom);

        }
        if (summary != null) {
            summary.setTypeface(messageTypeface);
            summary.setTextColor(summaryColor);
            summary.setTextSize(summarySize);
            // Only the right side gets endPadding; left, top and bottom are reset to 0 on every
            // bind.
            summary.setPadding(0, 0, endPadding, 0);
        }

        // Reset on every bind, so the row background ends up transparent whatever the layout
        // declares.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);

    }
    public void setCenterAligment(boolean centerAligment) {
        isCenterAligment = centerAligment;
        notifyChanged();

    }

    public void setDividerAllowedAbove(boolean dividerAllowedAbove) {
        this.dividerAllowedAbove = dividerAllowedAbove;
        notifyChanged();

    }
    public void setDividerAllowedBelow(boolean dividerAllowedBelow) {
        this.dividerAllowedBelow = dividerAllowedBelow;
        notifyChanged();
    }

    public void setEndPadding(int endPadding) {
        this.endPadding = endPadding;
        notifyChanged();
    }

    public void setMessageTypeface(Typeface messageTypeface) {
        this.messageTypeface = messageTypeface;
        notifyChanged();
    }

    public void setSummaryColor(int summaryColor) {
        this.summaryColor = summaryColor;
        notifyChanged();
    }

    /**
     * Despite its name, this sets summarySize; the title size changes only through setTypeface.
     */
    public void setTextSize(float textSize) {
        this.summarySize = textSize;
        notifyChanged();
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        notifyChanged();
    }

    public void setTypeface(Typeface typeface, float textSize) {
        this.typeface = typeface;
        this.textSize = textSize;
        notifyChanged();
    }

    public SDLPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setTitlePadding(int titlePadding) {
        this.titlePadding = titlePadding;
        notifyChanged();
    }

    public SDLPreference(Context context) {
        super(context);
        init(context);
    }
}
