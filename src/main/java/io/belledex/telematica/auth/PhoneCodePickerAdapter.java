/*
 * Feeds a RecyclerView with a single-choice list of countries and their dialing codes, sorted by
 * name when the adapter is built. selectButton holds the chosen row index and is shared by the
 * adapter and its view holders. Every change of selection redraws the whole list, so each bind can
 * set its radio button by comparing positions.
 */
package io.belledex.telematica.auth;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.ItemPhoneCodeSelectorBinding;
import io.belledex.telematica.entities.Country;

import java.util.Collections;
import java.util.List;

public class PhoneCodePickerAdapter extends RecyclerView.Adapter<PhoneCodePickerAdapter.ViewHolder> {

	private static final String DEFAULT_CODE = "RU";
	List<Country> data;
	Integer selectButton = 0;

	public PhoneCodePickerAdapter(List<Country> data) {
		// Collections.sort reorders the caller's own list in place, and String.compareTo is
		// case-sensitive.
		Collections.sort(data, (o1, o2) -> o1.name.compareTo(o2.name));
		this.data = data;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	public Country getSelectedConutry(){
		// Returns null for an empty list or an out-of-range index, such as -1 when a click lands
		// while the adapter position is unknown.
		if (selectButton >=0 && selectButton < data.size()) {
			return data.get(selectButton);
		} else {
			return null;
		}
	}

	/**
	 * Returns the index of the first country whose code matches. Failing that, it returns the last
	 * entry whose code is DEFAULT_CODE, or 0 if there is none. With codes [DE, RU, US], "US" gives
	 * 2 and "FR" gives 1. An empty list gives 0, and getSelectedConutry then returns null.
	 */
	public int setLocalCode(String code){
		int result = 0;
		for (int i=0; i<data.size(); i++){
			String localCode = data.get(i).code;
			if (localCode.equals(code)) {
				selectButton = i;
				return selectButton;
			}

			if (localCode.equals(DEFAULT_CODE)){
				result = i;
			}

		}

		selectButton = result;
		return result;
	}

	public void setSelectedPosition(int position){
		selectButton = position;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull PhoneCodePickerAdapter.ViewHolder holder, int position) {
		holder.bind(data.get(position).name, data.get(position).phoneCode);
	}

	@NonNull
	@Override
	public PhoneCodePickerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		ItemPhoneCodeSelectorBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_phone_code_selector, parent, false);
		return new ViewHolder(binding);
	}

	class ViewHolder extends RecyclerView.ViewHolder{

		private ItemPhoneCodeSelectorBinding mBinding;
		public ViewHolder(ItemPhoneCodeSelectorBinding binding) {
			super(binding.getRoot());
			mBinding = binding;
			binding.getRoot().setOnClickListener(view -> {
				// Stores the clicked row and rebinds every row, so the previously checked radio
				// button is cleared.
				selectButton = getAdapterPosition();
				notifyDataSetChanged();
				});

		}

		public void bind(String title, String code) {
			mBinding.setTitle(title);
			mBinding.setCode("+" + code);
			mBinding.executePendingBindings();
			// Rows are recycled, so the checked state is set on every bind rather than kept in the
			// view.
			mBinding.radioButton.setChecked(getAdapterPosition() == selectButton);
		}
	}
}
