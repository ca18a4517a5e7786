/*
 * Shows the outcome of an order payment: an icon, a title, a description and an optional error
 * text, all read from intent extras. The two static starters build that intent from an Order for
 * the success and failure cases, and onCreate only reads the extras back. Each key therefore has
 * to be written by a starter before launch. The amount is shown as order.amount divided by 100, so
 * 12345 is formatted as 123.45.
 */
package io.belledex.telematica.payments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.dashboard.statistics.DataFormats.DecimalCostFormat;
import io.belledex.telematica.entities.Order;

public class PaymentResultActivity extends BaseActivity {
    /**
     * Extra keys shared by the starters and onCreate; changing one side only leaves the matching
     * view empty or the icon unset.
     */
    private static final class Extras {
        static final String TITLE = "TITLE";
        static final String DESCRIPTION = "DESCRIPTION";
        static final String ERROR = "ERROR";
        static final String ICON_RES_ID = "ICON_RES_ID";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        // getExtras is null when the activity is started without extras, and the next line would
        // then throw, so launching goes through the starters below.
        Bundle extras = getIntent().getExtras();
        setTitle(extras.getString(Extras.TITLE));
        ((ImageView) findViewById(R.id.imageView)).setImageResource(extras.getInt(Extras.ICON_RES_ID));
        ((TextView) findViewById(R.id.descriptionView)).setText(extras.getString(Extras.DESCRIPTION));
        ((TextView) findViewById(R.id.errorView)).setText(extras.getString(Extras.ERROR, null));
    }

    public static void startSuccessActivity(Context from, Order order) {
        Resources resources = from.getResources();
        DecimalCostFormat costFormat = new DecimalCostFormat();
        Intent intent = new Intent(from, PaymentResultActivity.class);
        // NEW_TASK allows `from` to be a non-activity context, which startActivity otherwise
        // rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Extras.ICON_RES_ID, R.drawable.order_ok);
        intent.putExtra(Extras.TITLE, resources.getString(R.string.order_caption_fmt, order.orderId));
        // Dividing by the double literal 100. keeps the fraction: amount 1999 gives 19.99, where
        // integer division would give 19.
        intent.putExtra(Extras.DESCRIPTION, resources.getString(R.string.on_payment_succeeded_fmt, costFormat.format(order.amount/100.)));
        from.startActivity(intent);
    }

    public static void startFailedActivity(Context from, Order order, String errorText) {
        Resources resources = from.getResources();
        DecimalCostFormat costFormat = new DecimalCostFormat();
        Intent intent = new Intent(from, PaymentResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Extras.ICON_RES_ID, R.drawable.order_error);
        intent.putExtra(Extras.TITLE, resources.getString(R.string.order_caption_fmt, order.orderId));
        intent.putExtra(Extras.DESCRIPTION, resources.getString(R.string.on_payment_failed_fmt, costFormat.format(order.amount/100.)));
        // errorText may be null, for example when the payment screen sends no error extra; the
        // error view then stays empty.
        intent.putExtra(Extras.ERROR, errorText);
        from.startActivity(intent);
    }
}
