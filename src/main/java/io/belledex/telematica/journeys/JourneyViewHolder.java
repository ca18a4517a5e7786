/*
 * Wraps a journey list row; the actual binding is delegated to a JourneyViewHolderImpl, which is
 * created only for non-stub rows.
 */
package io.belledex.telematica.journeys;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.entities.JourneyMessage;

import java.util.TimeZone;

public class JourneyViewHolder extends RecyclerView.ViewHolder {

    private JourneyViewHolderImpl impl;

    public JourneyViewHolder(View view, boolean stub, Activity context) {
        super(view);
        if (!stub)
            impl = new JourneyViewHolderImpl(view, context);
    }

    /**
     * Only valid on holders built with stub false, since impl is null otherwise; it formats with
     * the default time zone.
     */
    void bind(JourneyMessage data) {
        impl.bind(data, TimeZone.getDefault());
    }

}
