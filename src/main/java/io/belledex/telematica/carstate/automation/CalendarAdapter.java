/*
 * Adapter for a fixed row of seven weekday toggles backed by a boolean array that the caller
 * passes in and that is stored and mutated in place. A tap runs tryChangeSelection for that day,
 * rebinds the item and, if a listener is set, reports the selection as a digit string from
 * getSelectionString.
 */
package io.belledex.telematica.carstate.automation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.CalendarItemBinding;

import rx.functions.Action0;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder> {

    boolean[] selection;
    int textColor;

     interface CallbackListener {
        void onDatesChange(String dates);
    }

    private CallbackListener callbackListener;
    /**
     * Monday to Sunday, matching selection indices 0 to 6.
     */
    int[] titles = new int[] {R.string.calendar_mon, R.string.calendar_tue, R.string.calendar_wed, R.string.calendar_thu,
            R.string.calendar_fri, R.string.calendar_sat, R.string.calendar_sun};

    CalendarAdapter(int textColor, boolean[] selection) {
        super();
        this.textColor = textColor;
        this.selection = selection;
    }

    // The last selected day cannot be deselected
    private boolean tryChangeSelection(int position) {
        // is ends true when any other day is selected or this day is not; the result turns an
        // unselected day on, turns a selected day off when another stays selected, and keeps a
        // lone selected day on.
        boolean is = false;
        for (int i = 0; i< selection.length; i++) {
            if (is || (i != position) == selection[i]) {
                is = true;
            }
        }
        return is != selection[position];
    }

    /**
     * Days are coded as (index + 1) % 7, so Monday is 1, Saturday 6 and Sunday 0: Monday,
     * Wednesday and Sunday give "130"; no selection gives an empty string.
     */
    public String getSelectionString() {
        String dates = "";
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) {
                dates += (i + 1) % 7;
            }
        }
        return  dates;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Without a selection array nothing is bound.
        if (selection != null) {
            holder.bind(textColor, selection[position], titles[position], () -> {
                selection[position] = tryChangeSelection(position);
                notifyItemChanged(position);
                if(callbackListener != null) {
                    callbackListener.onDatesChange(getSelectionString());
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CalendarItemBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.calendar_item, parent, false);
        return new ViewHolder(mBinding);
    }

    @Override
    public int getItemCount() {
        // Always seven items, so the selection array must hold at least seven entries.
        return 7;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CalendarItemBinding mBinding;

        public ViewHolder(CalendarItemBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        public void bind(int textColor, Boolean selected, int title, Action0 action0) {
            mBinding.title.setSelected(selected);
            mBinding.title.setText(title);
            mBinding.title.setOnClickListener(v -> action0.call());
            // textColor is a color state list resource, so the selected state set above picks the
            // color.
            mBinding.title.setTextColor(mBinding.getRoot().getResources().getColorStateList(textColor));
        }
    }
}
