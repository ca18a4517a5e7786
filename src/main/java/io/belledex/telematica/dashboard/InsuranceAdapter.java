/*
 * Lists an insurance policy's attributes as name and value rows. setInsurance replaces the list
 * with only the attributes that have a name, value and type, then refreshes every row. Phone and
 * email values are highlighted and open the dialer or a mail composer when tapped; other values
 * are plain text.
 */
package io.belledex.telematica.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.ItemInsuranceAttributeBinding;
import io.belledex.telematica.entities.Insurance;
import io.belledex.telematica.entities.InsuranceAttribute;

import java.util.ArrayList;
import java.util.List;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.ViewHolder> {
    private List<InsuranceAttribute> mInsuranceAttributes = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mInsuranceAttributes.size();
    }

    void setInsurance(Insurance insurance) {
        mInsuranceAttributes.clear();
        // insurance must be non-null; null entries and entries with a null or empty name, value or
        // type are skipped.
        for (InsuranceAttribute attribute: insurance.attributes) {
            if (attribute != null
                    && !TextUtils.isEmpty(attribute.name)
                    && !TextUtils.isEmpty(attribute.value)
                    && !TextUtils.isEmpty(attribute.type)) {
                mInsuranceAttributes.add(attribute);
            }
        }
        // The whole list changes, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mInsuranceAttributes.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemInsuranceAttributeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_insurance_attribute, parent , false);
        return new ViewHolder(binding);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private static final String TYPE_PHONE = "phone";
        private static final String TYPE_EMAIL = "email";
        private ItemInsuranceAttributeBinding mBinding;
        private Context mContext;

        public ViewHolder(ItemInsuranceAttributeBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            mContext = binding.getRoot().getContext();
        }

        private Intent callIntent(String phone) {
            return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        }

        private Intent emailIntent(String email) {
            // Opens a mail app with the address as recipient through a mailto URI.
            return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        }

        void bind(InsuranceAttribute item) {
            mBinding.name.setText(item.name);
            // The default color is set first because rows are recycled; phone and email rows
            // override it, and other rows need it restored.
            mBinding.value.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color75));
            // type is never null here because setInsurance drops empty types, so switching on the
            // string cannot fail on null.
            switch (item.type) {
                case TYPE_PHONE:
                    mBinding.value.setText(item.value);
                    mBinding.value.setTextColor(ContextCompat.getColor(mContext, R.color.alerts_info_event_primary_dark_color));
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    mBinding.value.setOnClickListener(view -> mContext.startActivity(callIntent(item.value)));
                    break;
                case TYPE_EMAIL:
                    mBinding.value.setText(item.value);
                    mBinding.value.setTextColor(ContextCompat.getColor(mContext, R.color.alerts_info_event_primary_dark_color));
                    mBinding.value.setOnClickListener(view -> mContext.startActivity(emailIntent(item.value)));
                    break;
                default:
                    mBinding.value.setText(item.value);
                    // Clears any tap handler left from a phone or email row this view showed
                    // before.
                    mBinding.value.setOnClickListener(null);
                    break;
            }
        }
    }
}
