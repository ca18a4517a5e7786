/*
 * Row showing a spinner to choose the AlertsFilter mode. Each bind builds a new
 * ModesSpinnerAdapter over the filter's supported modes, sends the user's selections to
 * setCurrentMode, and selects the current mode by its ordinal. The spinner adapter draws each
 * mode's label. In the collapsed spinner it also shows a drop-down arrow view added when the row
 * is first inflated; in the open list it hides that arrow and adds vertical padding.
 */
package io.belledex.telematica.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.view.DropDownView;

public class AlertsFilterViewHolder extends AlertsViewHolder {
    private final AlertsFilter mFilter;

    public AlertsFilterViewHolder(ViewGroup parent, AlertsFilter filter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_alerts_filter_view, parent, false));
        mFilter = filter;
    }

    @Override
    public void bind(Bundle extras, int position) {
        super.bind(extras, position);
        final Spinner spinner = (Spinner) itemView.findViewById(R.id.spinner);
        // With a null mode array the spinner adapter reports zero items.
        ModesSpinnerAdapter adapter = new ModesSpinnerAdapter(mFilter == null ? null : mFilter.getSupportedModes());
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                mFilter.setCurrentMode((AlertsFilter.Mode) spinner.getItemAtPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        // The listener is attached before the adapter and selection. When the spinner reports the
        // current mode back, setCurrentMode sees no change and does not call the filter's
        // listener.
        spinner.setOnItemSelectedListener(listener);
        spinner.setAdapter(adapter);
        // The ordinal works as a spinner position because getSupportedModes returns Mode.values()
        // in declaration order.
        spinner.setSelection(mFilter.getCurrentMode().ordinal());
    }

    private static final class ModesSpinnerAdapter extends BaseAdapter {
        private final AlertsFilter.Mode[] mModes;

        public ModesSpinnerAdapter(AlertsFilter.Mode[] modes) {
            mModes = modes;
        }

        @Override
        public int getCount() {
            return mModes == null ? 0 : mModes.length;
        }

        @Override
        public Object getItem(int position) {
            return mModes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent, false);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent, true);
        }

        /**
         * A single view is reused both for the collapsed spinner and for drop-down rows, so
         * padding and arrow visibility are set on every call, not only when the view is created.
         */
        private View getView(int position, View convertView, ViewGroup parent, boolean dropDown) {
            ViewGroup container = (ViewGroup) convertView;
            if (convertView == null) {
                container = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_alerts_filter_dropdown_item, parent, false);
                // The arrow takes the label's text color so both match. It is added with
                // MATCH_PARENT size and a tag, so a reused view can find it again.
                int textColor = ((TextView) container.findViewById(R.id.text)).getCurrentTextColor();
                DropDownView dropDownView = new DropDownView(parent.getContext());
                dropDownView.setPadding((int) DisplayUtil.dipToPixels(container, 5), 0, 0, 0);
                dropDownView.setColor(textColor);
                dropDownView.setTag("DropDownView");
                container.addView(dropDownView, new ViewGroup.LayoutParams(-1, -1));
            }
            // Drop-down rows get 10dp of top and bottom padding; the collapsed view gets none.
            int dp10 = (int) (dropDown ? DisplayUtil.dipToPixels(container, 10) : 0);
            container.setPadding(container.getPaddingLeft(), dp10, container.getPaddingRight(), dp10);
            View dropDownView = container.findViewWithTag("DropDownView");
            dropDownView.setVisibility(dropDown ? View.GONE : View.VISIBLE);
            ((TextView) container.findViewById(R.id.text)).setText(mModes[position].displayName);
            return container;
        }
    }
}
