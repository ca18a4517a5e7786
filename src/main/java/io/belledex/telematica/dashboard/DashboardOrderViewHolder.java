/*
 * Renders an order card on the dashboard: caption, amount and description come from the adapter's
 * order at the bound position, the email field is prefilled from the stored profile, and the pay
 * button starts a payment with whatever email is typed. A text watcher checks the email against a
 * pattern after each edit and enables or disables the pay button and the Google Pay button
 * together. bind must run initOrder before initActionButton because the click handler captures the
 * order it returns.
 */
package io.belledex.telematica.dashboard;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.dashboard.statistics.charts.DataFormat;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.payments.PaymentUtils;
import io.belledex.telematica.view.GooglePayButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function4;

import payment.PaymentRequest;

class DashboardOrderViewHolder extends DashboardViewHolder {
    private final TextView caption;
    private final TextView amount;
    private final TextView description;
    private final EditText emailEditText;
    private final GooglePayButton googlePay;
    private final Pattern pattern = Pattern.compile("^(.+)@(.+)$");

    DashboardOrderViewHolder(Object tag, View itemView,
                             DashboardAdapter adapter) {
        super(tag, itemView, adapter);
        caption = (TextView) itemView.findViewById(R.id.tvCaption);
        amount = (TextView) itemView.findViewById(R.id.tvAmount);
        description = (TextView) itemView.findViewById(R.id.tvDescription);
        googlePay = (GooglePayButton) itemView.findViewById(R.id.google_pay_layout);
        emailEditText = ((TextInputLayout) itemView.findViewById(R.id.dashboard_order_item_email_field)).getEditText();
    }

    /**
     * When its first argument is true, clicking Google Pay forwards the request, the activity, the
     * request code and the current email text to the supplied callback; when false the button is
     * removed from the layout instead.
     */
    private final Function4<Boolean, PaymentRequest, Integer, Function4<PaymentRequest, Activity, Integer, String, Void>, Void> onGooglePayInitialized = new Function4<Boolean, PaymentRequest, Integer, Function4<PaymentRequest, Activity, Integer, String, Void>, Void>() {
        @Override
        public Void invoke(Boolean ready, final PaymentRequest paymentRequest, final Integer requestCode, final Function4<PaymentRequest, Activity, Integer, String, Void> callback) {
            if (ready) {
                googlePay.setOnClickListener(v -> callback.invoke(paymentRequest, adapter.activity, requestCode, emailEditText.getText().toString()));
            } else {
                googlePay.setVisibility(View.GONE);
            }
            return null;
        }
    };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            final Matcher matcher = pattern.matcher(s);
            // Runs on every edit, so clearing the field disables both payment buttons until a
            // matching address is typed again.
            togglePaymentEnabled(matcher.matches());
        }
    };

    private final DataFormat amountFormat = new DataFormats.DecimalCostFormat();

    private void initActionButton(final Order order) {
        btnAction.setText(R.string.pay);
        // The email is read when the button is clicked, not when it is bound, so edits made after
        // binding are used.
        btnAction.setOnClickListener(v -> PaymentUtils.startPayment(adapter.activity, order, emailEditText.getText().toString()));
    }

    private void initEmailField() {
        final Profile profile = TelematicaApplication.instance.getDataStorage().mProfile;
        // With no stored profile the field starts empty.
        final String mail = profile != null ? profile.email : "";
        emailEditText.setText(mail);
        emailEditText.addTextChangedListener(textWatcher);
    }

    private Order initOrder(int position) {
        final Resources res = itemView.getResources();
        final Order order = adapter.getOrderForPosition(position);
        caption.setText(res.getString(R.string.order_caption_fmt, order.orderId));
        // The amount is held in hundredths and divided by 100 before formatting, so 12345 becomes
        // 123.45.
        amount.setText(amountFormat.format(order.amount / 100d));
        description.setText(order.displayDescription);
        return order;
    }

    private void togglePaymentEnabled(boolean enabled) {
        btnAction.setEnabled(enabled);
        googlePay.setEnabled(enabled);
    }

    @Override
    public void bind(Bundle savedState, int position) {
        super.bind(savedState, position);
        final Order order = initOrder(position);
        initEmailField();
        initActionButton(order);
        // Passing false takes the not-ready branch, so each bind hides the Google Pay button; the
        // other arguments are not used on that branch.
        onGooglePayInitialized.invoke(false, null, null, null);
    }
}
