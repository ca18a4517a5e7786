/*
 * Pays an Order through two paths of an external payments SDK, keeping all progress in one
 * process-wide Session. Card path: startPayment opens the SDK screen for a result, and
 * tryHandleRequestResult turns that result into success or failure. Wallet path: initGooglePay
 * checks availability and gives the caller openGooglePay; the wallet result reaches
 * tryHandleRequestResult, which runs a second, listener-driven payment via initPayment. Both paths
 * finish in onPaymentSuccess or onPaymentFailed, which open PaymentResultActivity and clear the
 * processing order.
 */
package io.belledex.telematica.payments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import gateway.PaymentConfig;
import gateway.UiInfo;

import io.belledex.telematica.app.Settings;
import io.belledex.telematica.entities.Order;

import java.util.HashSet;
import java.util.Set;

import listeners.PaymentListener;
import listeners.PaymentStatus;

import options.MethodOptions;
import options.PaymentOptions;
import options.TransactionInfo;

import request.PaymentRequest;

import org.json.JSONException;

import kotlin.jvm.functions.Function4;

import client.PaymentsClient;
import client.PaymentsConfig;

import wallet.Money;
import wallet.PaymentClient;

import payment.YesNo;

public class PaymentUtils {
    private PaymentUtils() {
    }

    /**
     * Request codes let tryHandleRequestResult pick out this class's results; they must differ
     * from other request codes used by the hosting activity.
     */
    private static final int REQUEST_ORDER_PAYMENT = 10;
    private static final int REQUEST_ORDER_GOOGLE_PAY_PAYMENT = 11;

    /**
     * Also drives SDK test mode and logging in the static block below.
     */
    private static final boolean IS_DEBUG = false;

    private static final String PAYMENT_TERMINAL_ID = "YOUR_TERMINAL_ID";
    private static final String PAYMENT_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAv5yse9ka3ZQE0feuGtem\nYv3IqOlLck8zHUM7lTr0za6lXTszRSXfUO7jMb+L5C7e2QNFs+7sIX2OQJ6a+HG8\nkr+jwJ4tS3cVsWtd9NXpsU40PE4MeNr5RqiNXjcDxA+L4OsEm/BlyFOEOh2epGyY\nUd5/iO3OiQFRNicomT2saQYAeqIwuELPs1XpLk9HLx5qPbm8fRrQhjeUD5TLO8b+\n4yCnObe8vy/BMUwBfq+ieWADIjwWCMp2KTpMGLz48qnaD9kdrYJ0iyHqzb2mkDhd\nIzkim24A3lWoYitJCBrrB2xM05sm9+OdCI1f7nPNJbl5URHobSwR94IRGT7CJcUj\nvwIDAQAB";

    /**
     * Shared by every entry point and kept for the process lifetime, so paidOrderIds only grows
     * and is lost when the process ends.
     */
    private static final Session sSession = new Session();

    private static final class Session {
        /**
         * Set by startPayment or openGooglePay and read by createPaymentOptions.
         */
        String email;
        /**
         * Set when a payment starts and cleared on success or failure; null between payments.
         */
        Order processingOrder;
        Set<Integer> paidOrderIds = new HashSet<>();
    }


    /**
     * Given to the caller so it can open the wallet sheet: stores the email for the later request
     * and uses the wallet request code so tryHandleRequestResult routes the result to initPayment.
     */
    private static final Function4<PaymentClient, Activity, Integer, String, Void> openGooglePay = (paymentClient, context, amount, email) -> {
        sSession.email = email;
        paymentClient.loadPaymentData(context, Money.INSTANCE.of(amount), REQUEST_ORDER_GOOGLE_PAY_PAYMENT);
        return null;
    };

    static {
        // Runs once, when the class is first used, before any client is created.
        PaymentsConfig.Builder builder = PaymentsConfig.builder;
        builder.setTestMode(IS_DEBUG);
        builder.setLoggingEnabled(IS_DEBUG);
    }

    private static final String GOOGLE_PAYMENT_TAG = "Google Pay";

    /**
     * Fills the request from the order and session: the order id becomes the transaction id, the
     * amount a fixed price with custom amounts disallowed, with email required and no billing
     * address. A stored user id of 0 is treated as no account and left unset. Reads
     * sSession.email, so callers store the email first.
     */
    private static PaymentRequest createPaymentOptions(Context context, Order order) {
        String email = sSession.email;
        int accountId = Settings.loadUserId(context);
        final String transactionId = String.valueOf(order.orderId);
        Money fixedPrice = Money.INSTANCE.of(order.amount);
        String displayDescription = order.displayDescription;
        String description = order.paymentDescription;

        TransactionInfo transactionInfo = new TransactionInfo();
        transactionInfo.setTransactionId(transactionId);
        transactionInfo.setTotalPrice(fixedPrice);
        transactionInfo.setDisplayDescription(displayDescription);
        transactionInfo.setDescription(description);
        transactionInfo.setCustomAmountAllowed(false);

        PaymentOptions paymentOptions = new PaymentOptions();
        paymentOptions.setEmailRequired(true);

        MethodOptions opt = new MethodOptions();
        opt.setBillingAddressRequired(YesNo.NO.toString());

        if (accountId != 0) {
            opt.setAccountId(String.valueOf(accountId));
        }

        opt.setEmail(email);

        PaymentRequest request = new PaymentRequest();
        request.setTransactionInfo(transactionInfo);
        request.setOptions(paymentOptions);
        request.setMethodOptions(opt);
        return request;
    }

    public static void initGooglePay(
            Activity activity,
            Order processingOrder,
            Function4<Boolean, PaymentClient, Integer, Function4<PaymentClient, Activity, Integer, String, Void>, Void> setupPurchaseData
    ) throws JSONException {
        // Stored before the availability check so the later wallet result can be matched to this
        // order.
        sSession.processingOrder = processingOrder;

        PaymentClient paymentClient = new PaymentClient(new PaymentConfig(PAYMENT_TERMINAL_ID, false, false,1));
        paymentClient.checkAvailability(activity, (available) -> {
            // The caller gets availability, the client, the order amount and openGooglePay, and
            // decides whether to offer the wallet option.
            setupPurchaseData.invoke(available, paymentClient, processingOrder.amount, openGooglePay);
            return null;
        });
    }

    /**
     * Second step of the wallet path: builds a request for the stored processing order and runs it
     * with a listener, where only onError and onSuccess end the payment and the other callbacks
     * just log. Needs sSession.processingOrder set by initGooglePay.
     */
    private static void initPayment(String email, Context context) {
        PaymentRequest paymentRequest = PaymentUtils.createPaymentOptions(context, sSession.processingOrder);

        PaymentListener paymentListener = new PaymentListener() {
            @Override
            public void onError(Throwable throwable) {
                onPaymentFailed(context, throwable.getMessage());
                Log.d(GOOGLE_PAYMENT_TAG, "onUiNeeded" + throwable.getMessage());
            }

            @Override
            public void onSuccess(long paymentId, String paymentType, String cardMask) {
                onPaymentSuccess(context);
            }

            @Override
            public void onUiNeeded(UiInfo uiInfo) {
                Log.d(GOOGLE_PAYMENT_TAG, "onUiNeeded" + uiInfo.toString());
            }

            @Override
            public void onStatusChanged(PaymentStatus paymentStatus) {
                Log.d(GOOGLE_PAYMENT_TAG, "onUiNeeded" + paymentStatus.toString());
            }
        };

        PaymentsClient payClient = new PaymentsClient(PAYMENT_TERMINAL_ID, PAYMENT_PUBLIC_KEY);
        payClient.withAccount(email, paymentRequest).addListener(paymentListener).start();
    }

    /**
     * Reflects only payments completed by onPaymentSuccess in this process.
     */
    public static boolean isPaid(Order order) {
        return sSession.paidOrderIds.contains(order.orderId);
    }

    /**
     * Clearing after launching the result screen lets startFailedActivity still read the order.
     */
    private static void onPaymentFailed(Context context, String errorText) {
        Session session = sSession;
        PaymentResultActivity.startFailedActivity(context, session.processingOrder, errorText);
        session.processingOrder = null;
    }

    private static void onPaymentSuccess(Context context) {
        Session session = sSession;
        final Order order = session.processingOrder;
        // The id is recorded before clearing; a null processingOrder throws here.
        session.paidOrderIds.add(order.orderId);
        PaymentResultActivity.startSuccessActivity(context, order);
        session.processingOrder = null;
    }

    /**
     * The email is stored before createPaymentOptions reads it, and the order is marked as
     * processing after the screen is launched. The result comes back through the hosting activity,
     * which forwards it to tryHandleRequestResult. The cast throws unless activity is a
     * FragmentActivity.
     */
    public static void startPayment(Activity activity, Order order, String email) {
        sSession.email = email;
        PaymentRequest paymentRequest = createPaymentOptions(activity, order);
        new PaymentsClient(PAYMENT_TERMINAL_ID, PAYMENT_PUBLIC_KEY)
                .startForResult((FragmentActivity) activity, paymentRequest, REQUEST_ORDER_PAYMENT);

        sSession.processingOrder = order;
    }

    /**
     * Returns true only when it handled the result. For example, request code 11 with RESULT_OK
     * runs initPayment with the email from data, while code 10 with RESULT_OK completes the card
     * payment at once.
     */
    public static boolean tryHandleRequestResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ORDER_PAYMENT && requestCode != REQUEST_ORDER_GOOGLE_PAY_PAYMENT) {
            return false;
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ORDER_GOOGLE_PAY_PAYMENT) {
                initPayment(PaymentClient.Result.getEmail(data), context);
            } else {
                onPaymentSuccess(context);
            }

        } else if (resultCode == 500) {
            // Payment screen reported an error
            onPaymentFailed(context, data.getStringExtra("extra_error"));
        } else {
            // Any other result code, such as a cancel, is left unhandled and keeps processingOrder
            // as it is.
            return false;
        }

        return true;
    }
}
