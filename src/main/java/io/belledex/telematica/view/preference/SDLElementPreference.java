/*
 * Row with an image and a second title line on the preference_sdl_contract layout. The setters
 * only store values, and onBindViewHolder pushes imageRes and title2 into R.id.image and
 * R.id.tvTitle2, so values set after a bind appear only when the row is bound again.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;

public class SDLElementPreference extends SDLPreference {

    /**
     * Drawable resource id; stays 0 until setImageRes is called.
     */
    private int imageRes;
    private String title2;

    public SDLElementPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces the preference_message layout set by SDLPreference.init(Context), which has already
     * run inside the super constructor.
     */
    private void init() {
        setLayoutResource(R.layout.preference_sdl_contract);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ((ImageView) holder.findViewById(R.id.image)).setImageResource(imageRes);
        ((TextView) holder.findViewById(R.id.tvTitle2)).setText(title2);
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;

    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public SDLElementPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SDLElementPreference(Context context) {
        super(context);
        init();
    }
}
