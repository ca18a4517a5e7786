/*
 * Shows the entered PIN as four boxes, one character each, with the box at the next input position
 * highlighted and an error state that recolours every box. setPin and setError both trigger a full
 * rebind.
 */
package io.belledex.telematica.view.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.ItemPinNumberBinding;

public class PinNumberAdapter extends RecyclerView.Adapter<PinNumberAdapter.ViewHolder> {

    /**
     * Must not be null, because onBindViewHolder calls pin.length().
     */
    private String pin = "";
    private Boolean error = false;

    public void setError(Boolean e) {
        this.error = e;
        this.notifyDataSetChanged();
    }

    public void setPin(String pin) {
        this.pin = pin;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Boxes past the entered text are empty and only the one at index pin.length() is marked
        // selected; for pin "12" boxes 0 and 1 show "1" and "2", box 2 is empty and selected, box
        // 3 is empty. A four-character pin leaves no box selected, and characters beyond the
        // fourth are never shown.
        if (pin.length() <= i)
            viewHolder.bind(null, i == pin.length() ? true : false);
        else
            viewHolder.bind(pin.substring(i, i + 1), false);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemPinNumberBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_pin_number, viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ItemPinNumberBinding mBinding;

        public ViewHolder(@NonNull ItemPinNumberBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        public void bind(String number, boolean selected) {
            mBinding.setNumber(number);
            // The error background overrides both the selected and the normal background.
            Drawable draw = mBinding.getRoot().getResources().getDrawable(error ? R.drawable.pin_error_background : selected ? R.drawable.pin_selected_background : R.drawable.pin_number_background);
            mBinding.setBackground(draw);
        }
    }
}
