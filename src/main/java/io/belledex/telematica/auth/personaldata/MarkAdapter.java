/*
 * Filterable list of CarBrandModel items, used for both car brands and car models. mData keeps the
 * full list and mCurrentData the subset on screen. setData refills both, and setQuery narrows the
 * subset by a case-insensitive substring match. A pick, by tapping an item or by typing a name
 * that leaves one exact match, empties the visible list and passes the item to the click action.
 */
package io.belledex.telematica.auth.personaldata;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.ItemCarMarkBinding;
import io.belledex.telematica.entities.CarBrandModel;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MarkAdapter extends RecyclerView.Adapter<MarkAdapter.ViewHolder> {
    List<CarBrandModel> mData = new ArrayList<CarBrandModel>();
    List<CarBrandModel> mCurrentData = new ArrayList<CarBrandModel>();
    Action1<CarBrandModel> mOnClick;

    @Override
    public int getItemCount() {
        return mCurrentData.size();
    }

    MarkAdapter(Action1<CarBrandModel> mOnClick) {
        this.mOnClick = mOnClick;
    }

    /**
     * mData keeps the passed list itself, and mCurrentData is refilled with its items.
     */
    public void setData(List<CarBrandModel> data){
        mData = data;
        mCurrentData.clear();
        mCurrentData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * query must not be null. Example: with items Ravel and Ravel Plus, the query ravel keeps
     * both, so nothing is picked. With only Ravel loaded, the same query leaves one exact match,
     * which is picked and the list emptied.
     */
    public void setQuery(String query){
        mCurrentData.clear();
        if (query.isEmpty()){
            mCurrentData.addAll(mData);
            notifyDataSetChanged();
            return;
        }
        query = query.toLowerCase();
        for (int i = 0; i<mData.size();i++){
            if (mData.get(i).name.toLowerCase().contains(query)){
                mCurrentData.add(mData.get(i));
            }
        }
        if (mCurrentData.size()==1 && (mCurrentData.get(0).name.toLowerCase().equals(query))){
            mOnClick.call(mCurrentData.get(0));
            mCurrentData.clear();

        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bind(mCurrentData.get(i));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        ItemCarMarkBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_car_mark, viewGroup, false);
        return new ViewHolder(binding);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ItemCarMarkBinding binding;

        public ViewHolder(@NonNull ItemCarMarkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CarBrandModel clicked) {
            binding.setName(clicked.name);
            // Clearing the visible list before the callback hides the suggestions once a choice is
            // made.
            binding.setOnClickListener((l)->{
                mCurrentData.clear();
                mOnClick.call(clicked);
                notifyDataSetChanged();
            });
        }
    }
}
