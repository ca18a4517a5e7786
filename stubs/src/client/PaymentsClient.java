// Stand-in for the acquiring (card payment + Google Pay) SDK: the card payment client. Payments are not available here: nothing is charged and every order stays unpaid.
package client;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import request.PaymentRequest;

public class PaymentsClient {
    private final String terminalKey;

    public PaymentsClient(String terminalKey, String publicKey) {
        this.terminalKey = terminalKey;
    }

    public PaymentProcess withAccount(String email, PaymentRequest request) {
        return new PaymentProcess(request);
    }

    /** Opens the payment screen for result; here it answers that payments are not available (see PaymentActivity). */
    public void startForResult(FragmentActivity activity, PaymentRequest request, int requestCode) {
        Log.w("PaymentsClient", "Card payments are not available (terminal " + terminalKey + ")");
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class)
                .putExtra(PaymentActivity.EXTRA_TRANSACTION_ID, request.getTransactionInfo().getTransactionId()), requestCode);
    }
}
