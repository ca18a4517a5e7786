// Stand-in for the acquiring (card payment + Google Pay) SDK: the Google Pay client; Google Pay is never available here, so no payment sheet opens.
package wallet;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import gateway.PaymentConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PaymentClient {
    private final PaymentConfig config;

    public PaymentClient(PaymentConfig config) {
        this.config = config;
    }

    /** Always answers false: there is no Google Pay on this build. */
    public void checkAvailability(Activity activity, Function1<Boolean, Unit> callback) {
        callback.invoke(false);
    }

    public void loadPaymentData(Activity activity, Money price, int requestCode) {
        Log.w("PaymentClient", "Google Pay is not available; terminal " + config.getTerminalKey() + ", amount " + price);
    }

    public static final class Result {
        private Result() {
        }

        public static String getEmail(Intent data) {
            return data != null ? data.getStringExtra("email") : null;
        }
    }
}
