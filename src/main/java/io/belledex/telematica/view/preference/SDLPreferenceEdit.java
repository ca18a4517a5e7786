/*
 * Row on the preference_edit layout, styled by SDLPreference and extended with a button. When
 * setOwner(true) is in effect at bind time, the button shows, and both it and the row container
 * call the Action1 with the summary's current text; otherwise the button is hidden and the
 * container is made not clickable. setOwner and setOnClickListener only store values, so both
 * should be set before the row binds.
 */
package io.belledex.telematica.view.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceViewHolder;

import io.belledex.telematica.R;

import rx.functions.Action1;

public class SDLPreferenceEdit extends SDLPreference {

    private Action1<String> onClickListener;
    private boolean isOwner;

    public SDLPreferenceEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickListener(Action1<String> onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Called from SDLPreference's constructor, so it repeats the base defaults with the edit
     * layout; the false set for isOwner here holds, because the field declaration has no
     * initializer that would reset it afterwards.
     */
    @Override
    protected void init(Context context) {

        setLayoutResource(R.layout.preference_edit);
        titleColor = ContextCompat.getColor(getContext(), R.color.colorAccentBlue);

        summarySize = 14f;
        textSize = 14f;
        endPadding = 16;
        dividerAllowedAbove = false;
        dividerAllowedBelow = false;
        titlePadding = 0;
        summaryColor = context.getResources().getColor(R.color.settings_black_text);
        isOwner = false;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // The base bind already styles the title and summary and pads R.id.container; this method
        // adds the owner-dependent button and click handling.
        super.onBindViewHolder(holder);

        holder.setDividerAllowedAbove(dividerAllowedAbove);
        holder.setDividerAllowedBelow(dividerAllowedBelow);

        TextView title = (TextView) holder.findViewById(android.R.id.title);
        TextView summary = (TextView) holder.findViewById(android.R.id.summary);
        LinearLayout linearLayout = (LinearLayout) holder.findViewById(R.id.textInputLayout);
        LinearLayout container = (LinearLayout) holder.findViewById(R.id.container);
        ImageView button = (ImageView) holder.findViewById(R.id.button);

        button.setVisibility(isOwner ? View.VISIBLE : View.GONE);

        // An owner row needs setOnClickListener to have been called first, since both lambdas call
        // onClickListener directly; the summary text is read at click time, not at bind time.
        if (isOwner) {
            button.setOnClickListener(v -> onClickListener.call(summary.getText().toString()));
            container.setOnClickListener(v -> onClickListener.call(summary.getText().toString()));
        } else {
            // setOnClickListener makes a view clickable even when it is passed null, so
            // setClickable(false) must come after it.
            button.setOnClickListener(null);
            container.setOnClickListener(null);
            container.setClickable(false);
        }
    }

    /**
     * Takes effect at the next bind; no notifyChanged is called.
     */
    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public SDLPreferenceEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDLPreferenceEdit(Context context) {
        super(context);
    }
}
