/*
 * Binds one order's views: a caption with the order id, the amount, the description, an e-mail
 * field, a pay button and a Google Pay button. The e-mail field starts with the profile's address,
 * and each edit enables or disables both buttons depending on whether the text matches a simple
 * address pattern. The pay button starts the payment with the e-mail as it reads at click time.
 * The Google Pay callback runs once in the constructor with false, which hides that button.
 */
package io.belledex.telematica.carstate;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.jvm.functions.Function4;

import com.google.android.material.textfield.TextInputLayout;

import googlepay.GooglePayPayment;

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

class CarStateOrderViewHolder {
    private final Activity activity;
    private final Button btnAction;
    private final DataFormat amountFormat;
    private final TextView caption;
    private final TextView amount;
    private final TextView description;
    private final GooglePayButton googlePay;
    private final EditText emailEditText;
    private final Pattern pattern = Pattern.compile("^(.+)@(.+)$");
    /**
     * When Google Pay is available, the click runs the supplied action with the e-mail read when
     * this callback ran, not when clicked; otherwise the button is removed from the layout.
     */
    private final Function4<Boolean, GooglePayPayment, Integer, Function4<GooglePayPayment, Activity, Integer, String, Void>, Void> onGooglePayInitialized = new Function4<Boolean, GooglePayPayment, Integer, Function4<GooglePayPayment, Activity, Integer, String, Void>, Void>() {
        @Override
        public Void invoke(Boolean available, GooglePayPayment payment, Integer requestCode, Function4<GooglePayPayment, Activity, Integer, String, Void> action) {
            if (available) {
                String email = emailEditText.getText().toString();
                googlePay.setOnClickListener(v -> action.invoke(payment, activity, requestCode, email));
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
            // matches tests the whole text, so each edit re-checks the full address.
            Matcher matcher = pattern.matcher(s);
            togglePaymentEnabled(matcher.matches());
        }
    };

    CarStateOrderViewHolder(Activity activity, View view, Order order) {
        this.activity = activity;
        btnAction = view.findViewById(R.id.btnAction);
        amountFormat = new DataFormats.DecimalCostFormat();
        caption = view.findViewById(R.id.tvCaption);
        amount = view.findViewById(R.id.tvAmount);
        description = view.findViewById(R.id.tvDescription);
        googlePay = view.findViewById(R.id.google_pay_layout);
        emailEditText = ((TextInputLayout) view.findViewById(R.id.dashboard_order_item_email_field)).getEditText();
        caption.setText(activity.getString(R.string.order_caption_fmt, order.orderId));
        // The amount is in hundredths, so 12345 becomes 123.45 before formatting.
        amount.setText(amountFormat.format((double) order.amount / 100));
        description.setText(order.displayDescription);
        initEmailField();
        initActionButton(order);

        // With false, only the hiding branch runs, so the null arguments are never used.
        onGooglePayInitialized.invoke(false, null, null, null);
    }

    private void initActionButton(Order order) {
        btnAction.setText(R.string.pay);
        btnAction.setOnClickListener(v -> {
            // the e-mail may have been edited since the button was set up
            String s = emailEditText.getText().toString();
            PaymentUtils.startPayment(activity, order, s);
        });
    }

    private void initEmailField() {
        Profile mProfile = TelematicaApplication.instance
                .getDataStorage()
                .mProfile;
        // Without a stored profile the field starts empty.
        String s = mProfile != null ? mProfile.email : "";
        // The text is set before the watcher is added, so the buttons keep their initial enabled
        // state until the first edit.
        emailEditText.setText(s);
        emailEditText.addTextChangedListener(textWatcher);
    }

    private void togglePaymentEnabled(boolean enabled) {
        btnAction.setEnabled(enabled);
        googlePay.setEnabled(enabled);
    }

}
