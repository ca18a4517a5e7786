/*
 * Base holder for bottom-sheet rows that keeps the shared adapter, whose device and state
 * subclasses read in bind; bind and recycle do nothing here.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CarStateViewHolder extends RecyclerView.ViewHolder {
	public final CarStateAdapter adapter;

	public CarStateViewHolder(View itemView, CarStateAdapter adapter) {
		super(itemView);
		this.adapter = adapter;
	}

	void recycle() {
	}

	public void bind() {
	}
}
