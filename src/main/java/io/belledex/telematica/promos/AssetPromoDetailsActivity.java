/*
 * Shows one promo screen with a close button in the toolbar, an image, a title and a details text.
 * It can be launched by either start overload: one passes three resource ids as separate extras,
 * the other packs an AssetData into a Bundle under EXTRA_ASSET_DATA. onCreate looks for that
 * Bundle first. If it is there, onCreate rebuilds the AssetData and loads the image and details
 * from asset paths, showing the details as plain text or as HTML with clickable links. Otherwise
 * it reads the three resource ids. AssetData's Bundle constructor and toBundle share string keys,
 * so they must change together.
 */
package io.belledex.telematica.promos;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.utils.AssetUtil;

public class AssetPromoDetailsActivity extends BaseActivity {

    /**
     * Public because NewsActivity uses the same key to send and read an AssetData Bundle.
     */
    public static final String EXTRA_ASSET_DATA = "EXTRA_ASSET_DATA";

    private static final String EXTRA_IMAGE_ID = "EXTRA_IMAGE_ID";

    private static final String EXTRA_TITLE_ID = "EXTRA_TITLE_ID";

    private static final String EXTRA_DETAILS_ID = "EXTRA_DETAILS_ID";

    /**
     * FLAG_ACTIVITY_NEW_TASK is what lets a context that is not an Activity start this screen.
     */
    public static void start(Context context, int imageId, int titleId, int detailsId) {
        Intent intent = new Intent(context, AssetPromoDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IMAGE_ID, imageId);
        intent.putExtra(EXTRA_TITLE_ID, titleId);
        intent.putExtra(EXTRA_DETAILS_ID, detailsId);
        context.startActivity(intent, null);
    }

    public static void start(Context context, AssetData data) {
        Intent intent = new Intent(context, AssetPromoDetailsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // toBundle writes every AssetData field under the keys that the AssetData(Bundle)
        // constructor reads back in onCreate.
        intent.putExtra(EXTRA_ASSET_DATA, data.toBundle());
        context.startActivity(intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_asset_promo_details);

        // Настраиваем кнопку Назад
        Toolbar toolBar = findViewById(R.id.toolBar);
        // setSupportActionBar must run before getSupportActionBar, which may still return null,
        // hence the check.
        setSupportActionBar(toolBar);
        final ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
        }

        // Настраиваем Status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status flag only exists from KitKat on, so older versions skip it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Настраиваем отображение
        final Intent intent = getIntent();

        // The asset path wins: if the Bundle is present, any resource id extras are ignored.
        if (intent.hasExtra(EXTRA_ASSET_DATA)) {
            final AssetData data = new AssetData(intent.getBundleExtra(EXTRA_ASSET_DATA));

            ((TextView) findViewById(R.id.promo_title))
                .setText(data.title);

            // Image and details each have their own try, so a missing image asset still lets the
            // details render. Failures leave the view as inflated.
            try {
                final Drawable drawable = AssetUtil
                    .loadDrawable(getApplicationContext(), data.imageAsset);

                ((ImageView) findViewById(R.id.promo_image))
                    .setImageDrawable(drawable);
            } catch (Throwable ignored) {
                // do nothing
            }

            try {
                final TextView detailsView = findViewById(R.id.promo_details);

                final String detailsText = AssetUtil
                    .loadText(getApplicationContext(), data.detailsAsset);

                // The flag defaults to false when absent from the Bundle, so details are treated
                // as HTML unless marked as simple text.
                if (data.isDetailsSimpleText) {
                    detailsView.setText(detailsText);
                } else {

                    Spannable spans;

                    // On N and later, FROM_HTML_MODE_LEGACY parses the same way as the
                    // one-argument fromHtml used below N.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The cast requires the returned Spanned to also be Spannable; if it
                        // throws, the catch below leaves the details view unset.
                        spans = (Spannable) Html.fromHtml(detailsText, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spans = (Spannable) Html.fromHtml(detailsText);
                    }

                    // Lays an UnderlineSpan over each link's range whose updateDrawState turns
                    // underlining off, so links keep their colour and click handling but show no
                    // underline.
                    for (URLSpan span : spans.getSpans(0, spans.length(), URLSpan.class)) {
                        spans.setSpan(new UnderlineSpan() {
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        }, spans.getSpanStart(span), spans.getSpanEnd(span), 0);
                    }

                    detailsView.setText(spans);
                    // Without LinkMovementMethod the URLSpans would be styled but taps on them
                    // would do nothing.
                    detailsView.setMovementMethod(LinkMovementMethod.getInstance());

                }
            } catch (Throwable ignored) {
                // do nothing
            }

        } else {
            ((ImageView) findViewById(R.id.promo_image))
                .setImageResource(intent.getIntExtra(EXTRA_IMAGE_ID, 0));

            ((TextView) findViewById(R.id.promo_title))
                .setText(intent.getIntExtra(EXTRA_TITLE_ID, 0));

            ((TextView) findViewById(R.id.promo_details))
                .setText(intent.getIntExtra(EXTRA_DETAILS_ID, 0));

        }
    }

    /**
     * Holds one promo's data for passing between screens as a Bundle. NewsActivity reads type to
     * pick its first tab.
     */
    public static final class AssetData {
        public String title;

        public String imageAsset;

        public String detailsAsset;

        public String type;

        public String description;

        public String button_title;

        public boolean isDetailsSimpleText;
        public long id;

        /**
         * Used by AssetPromosLoader, which fills the public fields directly.
         */
        AssetData() {
        }

        /**
         * Missing keys leave the strings null, id 0 and isDetailsSimpleText false.
         */
        AssetData(Bundle src) {
            title = src.getString("title");
            imageAsset = src.getString("imageAsset");
            detailsAsset = src.getString("detailsAsset");
            description = src.getString("description");
            button_title = src.getString("button_title");
            id = src.getLong("id");
            type = src.getString("type");
            isDetailsSimpleText = src.getBoolean("isDetailsSimpleText");
        }

        /**
         * Keys must match the constructor above; the order of the puts has no effect.
         */
        Bundle toBundle() {
            final Bundle dst = new Bundle();

            dst.putString("title", title);
            dst.putString("imageAsset", imageAsset);
            dst.putString("detailsAsset", detailsAsset);
            dst.putBoolean("isDetailsSimpleText", isDetailsSimpleText);
            dst.putString("description", description);
            dst.putString("type", type);
            dst.putString("button_title", button_title);
            dst.putLong("id", id);

            return dst;
        }
    }
}
