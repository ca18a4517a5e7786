/*
 * Shows a fixed row of four PIN indicator circles, lighting the first ones according to the count
 * passed to setItemCount and leaving the rest off; each change rebinds every circle.
 */
package io.belledex.telematica.view.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.ItemDrawableBinding;

public class PinCircleAdapter extends RecyclerView.Adapter<PinCircleAdapter.ViewHolder> {

    /**
     * Number of circles drawn as "on"; it never changes how many circles exist.
     */
    private int pinLength = 0;

    public void setItemCount(int length) {
        this.pinLength = length;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // A circle is lit when its index is below pinLength, so with pinLength 2 circles 0 and 1
        // are on and circles 2 and 3 are off.
        holder.bind(i < pinLength);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemDrawableBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_drawable, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // Always four cells, whatever pinLength holds; a pinLength above 4 simply lights all of
        // them.
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ItemDrawableBinding binding;

        public ViewHolder(@NonNull ItemDrawableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(boolean highlighted) {
            binding.setDrawable(binding.getRoot().getResources().getDrawable(highlighted ? R.drawable.ic_pin_circle_on : R.drawable.ic_pin_circle_off));
            // The circles are display only, so the image does not take focus or clicks.
            binding.imageView.setFocusable(false);
            binding.imageView.setClickable(false);
        }
    }
}
