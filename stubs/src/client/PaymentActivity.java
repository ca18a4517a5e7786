// Stand-in for the acquiring (card payment + Google Pay) SDK: its payment screen. Payments are not available here: it answers at once with the error result (500) and charges nothing.
package client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class PaymentActivity extends Activity {
    static final String EXTRA_TRANSACTION_ID = "transaction_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(500, new Intent().putExtra("extra_error",
                "Payments are not available: transaction " + getIntent().getStringExtra(EXTRA_TRANSACTION_ID) + " not charged"));
        finish();
    }
}
