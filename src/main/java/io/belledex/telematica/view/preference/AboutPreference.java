/*
 * Shows an about row on the transparent category layout with one extra line of text. setInfo only
 * stores the string, and onBindViewHolder writes it to R.id.info, so without a notifyChanged call
 * a new value appears at the next bind.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;

public class AboutPreference extends SDLPreference {

    private String info;

    public AboutPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this after SDLPreference has already set preference_message, so this
     * layout wins; having no parameters, it does not override init(Context).
     */
    private void init() {

        setLayoutResource(R.layout.preference_category_transparent);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ((TextView) holder.findViewById(R.id.info)).setText(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public AboutPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AboutPreference(Context context) {
        super(context);
        init();
    }
}
