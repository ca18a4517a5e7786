/*
 * Drives a twelve-cell PIN keypad in which getItemViewType maps each position to a digit,
 * fingerprint or back cell, onCreateViewHolder inflates the matching layout, and each holder's
 * overridden bind wires its click to one of the three callbacks given to the constructor.
 * Positions 0-8 and 10 are digits, 9 is fingerprint and 11 is back. The fingerprint and dark-back
 * flags are shared state read at bind time, so setFingerprintAvailable rebinds all cells to show
 * or hide the fingerprint cell.
 */
package io.belledex.telematica.view.adapters;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.ItemFingerprintBinding;
import io.belledex.telematica.databinding.ItemInputDrawableBinding;
import io.belledex.telematica.databinding.ItemPinButtonBinding;

import rx.functions.Action0;
import rx.functions.Action1;

public class PinInputAdapter extends RecyclerView.Adapter<PinInputAdapter.ViewHolder> {

    private boolean isFingerprintAvailable;
    private boolean isBackButtonDark;

    /**
     * Receives the digit 0-9 of the tapped number cell.
     */
    Action1<Integer> onItemClick;
    Action0 onFingerprint;
    Action0 onBack;

    private static final int NUMBER_TYPE = 0;
    private static final int FINGERPRINT_TYPE = 1;
    private static final int BACK_TYPE = 2;

    /**
     * The Boolean arguments are unboxed into primitive fields, so passing null throws a
     * NullPointerException here.
     */
    public PinInputAdapter(Action1<Integer> onItemClick, Action0 onFingerprint, Action0 onBack, Boolean fingerprintAvailable, Boolean isBackButtonDark) {
        this.onItemClick = onItemClick;
        this.onFingerprint = onFingerprint;
        this.onBack = onBack;
        this.isFingerprintAvailable = fingerprintAvailable;
        this.isBackButtonDark = isBackButtonDark;
    }

    public void setFingerprintAvailable(Boolean fingerprintAvailable) {
        this.isFingerprintAvailable = fingerprintAvailable;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.bind(i);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {

        // Any type other than number or fingerprint, including unknown ones, gets the back cell.
        switch (type) {
            case NUMBER_TYPE:
                ItemPinButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_pin_button, viewGroup, false);
                return new NumberViewHolder(binding);
            case FINGERPRINT_TYPE:
                ItemFingerprintBinding fingerBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_fingerprint, viewGroup, false);
                return new FingerprintViewHolder(fingerBinding);
            case BACK_TYPE:
            default:
                ItemInputDrawableBinding drawableBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_input_drawable, viewGroup, false);
                return new BackViewHolder(drawableBinding);
        }
    }

    @Override
    public int getItemCount() {
        return 12;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed layout of a 3x4 keypad: index 9 is the bottom-left cell and index 11 the
        // bottom-right cell.
        if (position == 11)
            return BACK_TYPE;
        else if (position == 9)
            return FINGERPRINT_TYPE;
        return NUMBER_TYPE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Does nothing; each cell type overrides it, and onBindViewHolder relies on that dispatch.
         */
        public void bind(int position) {

        }
    }

    class NumberViewHolder extends ViewHolder {

        ItemPinButtonBinding binding;

        NumberViewHolder(@NonNull ItemPinButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        // positions 0-8 show digits 1-9, position 10 shows 0
        @Override
        public void bind(int position) {
            // The same value is shown and sent to onItemClick, so the callback gets the digit the
            // user sees: position 3 gives 4 % 11 = 4, position 10 gives 11 % 11 = 0. Position 9
            // would give 10 but never reaches this holder.
            binding.setText(Integer.toString((position + 1) % 11));
            binding.setOnClickListener(v -> onItemClick.call((position + 1) % 11));
        }
    }

    class BackViewHolder extends ViewHolder {

        ItemInputDrawableBinding binding;

        BackViewHolder(@NonNull ItemInputDrawableBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            binding.setOnClickListener(v -> onBack.call());
            Resources resources = binding.getRoot().getResources();
            // The dark flag is only set in the constructor, so the back icon style is fixed for
            // the adapter's lifetime.
            if (isBackButtonDark)
                binding.setDrawable(resources.getDrawable(R.drawable.selector_input_back_dark));
            else
                binding.setDrawable(resources.getDrawable(R.drawable.selector_input_back));
        }
    }

    class FingerprintViewHolder extends ViewHolder {

        ItemFingerprintBinding binding;

        FingerprintViewHolder(@NonNull ItemFingerprintBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(int position) {
            binding.setOnClickListener(v -> onFingerprint.call());
            Resources resources = binding.getRoot().getResources();
            binding.setDrawable(resources.getDrawable(R.drawable.selector_fingerprint_small));
            // Rebinding after setFingerprintAvailable is what toggles this; a cell bound earlier
            // keeps its old visibility until then.
            binding.getRoot().setVisibility(isFingerprintAvailable ? View.VISIBLE : View.GONE);
        }
    }
}
