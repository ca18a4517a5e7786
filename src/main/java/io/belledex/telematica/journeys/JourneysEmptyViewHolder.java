/*
 * Wraps the empty-list row and runs the supplied action whenever its button is clicked.
 */
package io.belledex.telematica.journeys;

import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.databinding.EmptyTripsItemBinding;

import rx.functions.Action0;

public class JourneysEmptyViewHolder extends RecyclerView.ViewHolder {
    public JourneysEmptyViewHolder(EmptyTripsItemBinding itemView, Action0 onEmptyClick) {
        super(itemView.getRoot());
        itemView.button.setOnClickListener(v -> onEmptyClick.call());
    }
}
