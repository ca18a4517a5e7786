/*
 * RecyclerView holder that uses a SearchEmptyItemBinding's root as its item view and keeps the
 * binding for later access.
 */
package io.belledex.telematica.main;

import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.databinding.SearchEmptyItemBinding;

class EmptyDeviceViewHolder extends RecyclerView.ViewHolder {
  private static final long ANIMATION_DURATION = 500;
  final SearchEmptyItemBinding binding;

  public EmptyDeviceViewHolder(SearchEmptyItemBinding binding) {
    super(binding.getRoot());
    this.binding = binding;
  }

}
