/*
 * Shows the confidants of one device as a RecyclerView list. The device id arrives as an intent
 * extra. Each confidant's name and phones become label/value rows, and each phone row opens the
 * dialer. Loading goes through a single cancellable call held in mLoadConfidantsCall: onResume
 * starts it when nothing useful is loaded, onPause and onDestroy cancel it, and its callbacks fill
 * mConfidantsArray and clear the field. updateUi derives the progress bar, the empty-list notice
 * and the list visibility from just those two fields, so it has to run after every change to
 * either.
 */
package io.belledex.telematica.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.entities.Confidant;
import io.belledex.telematica.entities.ConfidantCollectionMessage;
import io.belledex.telematica.entities.ConfidantPhone;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.AttrUtil;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.Formatter;
import io.belledex.telematica.view.StatefullRecyclerViewAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfidantsActivity extends BaseActivity {
    public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";

    private int mDeviceId;
    /**
     * Null means nothing has been loaded yet and keeps the list hidden. An empty array means the
     * server answered with no confidants, which shows the info view. It is package-private so the
     * inner adapter can read it.
     */
    Confidant[] mConfidantsArray;
    private ContentLoadingProgressBar mProgress;
    private RecyclerView mRecyclerView;
    private View mListInfoView;
    /**
     * Non-null only while a request is in flight; updateUi treats it as the loading flag.
     */
    private DetachableCall<ConfidantCollectionMessage> mLoadConfidantsCall;

    private final class ConfidantViewHolder extends StatefullRecyclerViewAdapter.ViewHolder {
        public ConfidantViewHolder(final ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.confidant_info_view,
                parent, false), null);
        }

        /**
         * Inflates one label/value row, appends it to parent and returns it so the caller can make
         * it clickable. name is a string resource id; value is shown as given.
         */
        private View addNameValueField(final ViewGroup parent, final int name, final String value) {
            View field = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.confidant_name_value_view, parent, false);

            ((TextView)field.findViewById(R.id.name)).setText(name);
            ((TextView)field.findViewById(R.id.value)).setText(value);
            parent.addView(field);
            return field;
        }

        /**
         * ACTION_DIAL with a tel: URI opens the dialer with the number filled in; the user still
         * has to place the call.
         */
        private void callInsurance(String phone) {
            Intent callPhone = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            startActivity(callPhone);
        }

        private void setupCallOnClick(final View view, final String phone) {
            if (view != null) {
                // The selectable background gives touch feedback now that the row reacts to
                // clicks.
                view.setBackgroundResource(AttrUtil.ResourceIdGetter.get(view.getContext(),
                        R.attr.selectableItemBackground, 0));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        callInsurance(phone);
                    }
                });
            }
        }

        /**
         * Row views are recycled, so the previous confidant's fields are removed first; otherwise
         * fields from earlier bindings would pile up. A null name, a null phone array, null
         * entries and empty phone values are all skipped.
         */
        public void setData(Confidant confidant) {
            ViewGroup fieldsContainer =  (ViewGroup) itemView.findViewById(R.id.fieldsContainer);
            fieldsContainer.removeAllViews();

            if (confidant.name != null) {
                addNameValueField(fieldsContainer, R.string.confidant_name, confidant.name);
            }

            if (confidant.phones != null) {
                for (int i = 0, ci = confidant.phones.length; i < ci; ++i) {
                    ConfidantPhone confidantPhone = confidant.phones[i];
                    if (confidantPhone != null && !TextUtils.isEmpty(confidantPhone.value)) {
                        // The same formatted string is both displayed and handed to the dialer.
                        final String phoneValue = Formatter.formatIfFullPhoneNumber(itemView.getContext(), confidantPhone.value);
                        setupCallOnClick(addNameValueField(fieldsContainer, R.string.confidant_phone, phoneValue), phoneValue);
                    }
                }
            }
        }
    }

    class ConfidantsAdapter extends StatefullRecyclerViewAdapter.Adapter<ConfidantViewHolder> {
        @Override
        public int getItemCount() {
            // Before the first successful load the array is null, which gives an empty list rather
            // than an exception.
            return mConfidantsArray == null ? 0 : mConfidantsArray.length;
        }

        @Override
        public ConfidantViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new ConfidantViewHolder(parent);
        }

        @Override
        protected void onBind(final ConfidantViewHolder holder, final int position, final Bundle stateForPosition) {
            // The fields are filled before the base class does its own binding with the saved
            // state for this position.
            holder.setData(mConfidantsArray[position]);
            super.onBind(holder, position, stateForPosition);
        }
    }


    private void loadConfidants() {
        // Any earlier request is cancelled first, so two responses can't race to set the array.
        mLoadConfidantsCall = CallUtil.cancel(mLoadConfidantsCall);

        mLoadConfidantsCall = new DetachableCall<>(ApiRequests.instance.getDeviceConfidants(new ApiRequests.DeviceId(mDeviceId)));
        mLoadConfidantsCall.enqueue(new Callback<ConfidantCollectionMessage>() {
            @Override
            public void onResponse(final Call<ConfidantCollectionMessage> call, final Response<ConfidantCollectionMessage> response) {
                // The in-flight marker is cleared before updateUi so that the progress bar hides.
                mLoadConfidantsCall = null;
                if (response.isSuccessful()) {
                    ConfidantCollectionMessage confidantCollectionMessage = response.body();
                    // A missing body or missing data becomes an empty array. A successful answer
                    // therefore always ends with either rows or the empty notice, never the hidden
                    // state.
                    mConfidantsArray = confidantCollectionMessage != null ? confidantCollectionMessage.data : null;
                    if (mConfidantsArray == null) {
                        mConfidantsArray = new Confidant[0];
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    updateUi();
                } else {
                    // Non-2xx responses take the same failure path, and showError receives no
                    // throwable.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(final Call<ConfidantCollectionMessage> call, final Throwable t) {
                mLoadConfidantsCall = null;
                updateUi();
                showError(t);
            }
        });
        // Runs right after enqueue while the field is still set, so the progress bar appears.
        updateUi();
    }

    private void showError(final Throwable throwable) {
        ErrorMessage.show(this, throwable);
    }

    public static void start(final Context context, final int deviceId) {
        Intent intent = new Intent(context, ConfidantsActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    private void updateUi() {
        if (mLoadConfidantsCall != null) {
            mProgress.show();
        } else {
            mProgress.hide();
        }

        // Example: after a successful answer with zero confidants, the call is null and the array
        // length is 0, so the info view is visible. While loading, or before any answer, it stays
        // hidden.
        if (mLoadConfidantsCall == null && mConfidantsArray != null && mConfidantsArray.length == 0) {
            mListInfoView.setVisibility(View.VISIBLE);
        } else {
            mListInfoView.setVisibility(View.GONE);
        }

        mRecyclerView.setVisibility(mConfidantsArray == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confidants);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // A missing extras bundle falls back to an empty one, so the device id defaults to 0.
        Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        mDeviceId = arguments.getInt(EXTRA_DEVICE_ID, 0);

        mProgress = (ContentLoadingProgressBar) findViewById(R.id.progressBar);
        mListInfoView = findViewById(R.id.confidantsListInfo);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        mRecyclerView.setAdapter(new ConfidantsAdapter());
    }

    @Override
    protected void onDestroy() {
        mLoadConfidantsCall = CallUtil.cancel(mLoadConfidantsCall);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cancelling on pause means an interrupted load restarts in onResume, because the array is
        // then still null or empty.
        mLoadConfidantsCall = CallUtil.cancel(mLoadConfidantsCall);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty last answer also triggers a reload on every resume, not just a missing one.
        if (mConfidantsArray == null || mConfidantsArray.length == 0) {
            loadConfidants();
        }
    }
}
