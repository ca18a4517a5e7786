/*
 * Preference row with a ProgressBar whose value can change while the row is on screen.
 * onBindViewHolder keeps a reference to the bound bar, tags the bar with this preference and
 * pushes the stored progress. setProgress always stores the value and writes it straight to the
 * bar only while that tag still points to this preference.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;

public class SDLProgressBarPreference extends Preference {
    /**
     * The last bound bar, null before the first bind; the row's views can later be bound to
     * another preference, so this reference alone does not show that the bar still belongs to this
     * one.
     */
    private ProgressBar progressBar;
    private int progress;
    private boolean dividerAllowedAbove;
    private boolean dividerAllowedBelow;

    public SDLProgressBarPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public SDLProgressBarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SDLProgressBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SDLProgressBarPreference(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutResource(R.layout.preference_progressbar);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        holder.setDividerAllowedAbove(dividerAllowedAbove);
        holder.setDividerAllowedBelow(dividerAllowedBelow);

        progressBar = (ProgressBar) holder.findViewById(R.id.progressBar);
        // Tagging under the progressBar id records which preference the bar currently belongs to;
        // a later bind of another SDLProgressBarPreference tags it again with that preference.
        progressBar.setTag(R.id.progressBar, this);

        progressBar.setProgress(progress);

        TextView summary = (TextView) holder.findViewById(android.R.id.title);


    }

    /**
     * Divider flags apply at the next bind; these setters do not call notifyChanged.
     */
    public void setDividerAllowedAbove(boolean dividerAllowedAbove) {
        this.dividerAllowedAbove = dividerAllowedAbove;
    }

    public void setDividerAllowedBelow(boolean dividerAllowedBelow) {
        this.dividerAllowedBelow = dividerAllowedBelow;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Example: after the bar is bound for another row, its tag holds that row, so this call
        // only stores the progress, and the bar shows it when this preference is next bound.
        if (progressBar != null && progressBar.getTag(R.id.progressBar) == this) {
            progressBar.setProgress(progress);
        }
    }
}
