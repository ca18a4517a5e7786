// Stand-in for the acquiring (card payment + Google Pay) SDK: the card payment client. Payments are not available here: nothing is charged and every order stays unpaid.
package client;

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

    /** The real SDK opens its payment screen here; the stand-in has none, so no result comes back. */
    public void startForResult(FragmentActivity activity, PaymentRequest request, int requestCode) {
        Log.w("PaymentsClient", "Card payments are not available (terminal " + terminalKey + ")");
    }
}
