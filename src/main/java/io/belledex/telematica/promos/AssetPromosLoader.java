/*
 * Reads a JSON config from an asset path and turns each entry of its "promos" array into a
 * PromoItem. It then hands the list to the PromosLoader callbacks. load wraps the work in a
 * DelayedAction, calls it, and returns a Cancellable that forwards to that action's cancel. The
 * built items are cached in mPromos after the first full success, and each call returns fresh
 * copies of them. Each item's gotoAction opens NewsActivity with an AssetData built from the same
 * config entry.
 */
package io.belledex.telematica.promos;

import android.content.Context;
import android.util.Log;

import io.belledex.telematica.utils.AssetUtil;
import io.belledex.telematica.utils.DelayedAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class AssetPromosLoader implements PromosLoader {

    private static final String LOG_TAG = "AssetPromosLoader";

    private final Context mContext;

    private final String mConfigPath;

    /**
     * Stays null until getPromos builds every item, so a failed load parses the config again on
     * the next call.
     */
    private List<PromoItem> mPromos;

    public AssetPromosLoader(Context context, String configPath) {
        mContext = context;
        mConfigPath = configPath;
    }

    /**
     * Example: a config with two entries caches two items; each call then returns a new list of
     * two new PromoItem copies. Fields can be changed on a copy without touching the cache, but
     * the thumb Drawable and gotoAction objects are shared.
     */
    private List<PromoItem> getPromos() throws Exception {
        if (mPromos == null) {

            final List<PromoItem> promos = new ArrayList<>();

            for (PromoAsset promoAssets : loadPromoAssets()) {
                promos.add(makePromoItem(promoAssets));
            }

            // Assigned only after all items are built, so a failure partway never caches a partial
            // list.
            mPromos = promos;
        }

        final List<PromoItem> promos = new ArrayList<>();

        for (PromoItem proto : mPromos) {

            final PromoItem promo = new PromoItem(proto);

            promos.add(promo);
        }

        return promos;
    }

    /**
     * Any failure is logged and rethrown as a RuntimeException, so one bad entry fails the whole
     * load rather than being skipped. Such failures include a missing asset, malformed JSON, a
     * missing "promos" key or a bad entry. A bad entry is wrapped twice: the inner message names
     * its index and the outer one is generic.
     */
    private List<PromoAsset> loadPromoAssets() throws Exception {
        try {
            final String configData = AssetUtil.loadText(mContext, mConfigPath);
            final JSONArray promos = new JSONObject(configData).getJSONArray("promos");

            final List<PromoAsset> assets = new ArrayList<>();

            for (int idx = 0, max = promos.length(); idx < max; idx++) {
                try {
                    assets.add(new PromoAsset(promos.getJSONObject(idx)));
                } catch (Throwable e) {
                    final String error = "Failed to read PromoAsset #" + idx;
                    Log.e(LOG_TAG, error);
                    throw new RuntimeException(error, e);
                }
            }

            return assets;
        } catch (Throwable e) {
            Log.e(LOG_TAG, "Failed to load promo assets.", e);
            throw new RuntimeException("Failed to load promo assets.", e);
        }
    }

    /**
     * The thumbnail is loaded here, eagerly, so a missing thumb asset fails the whole getPromos
     * call.
     */
    private PromoItem makePromoItem(final PromoAsset promoAsset) throws Exception {
        final PromoItem promo = new PromoItem();

        promo.title = promoAsset.title;
        promo.description = promoAsset.description;
        promo.button_title = promoAsset.button_title;
        promo.type= promoAsset.type;
        promo.id = promoAsset.id;
        promo.thumb = AssetUtil.loadDrawable(mContext, promoAsset.thumbAsset);

        // Captures promoAsset and builds a new AssetData on every call. It opens NewsActivity,
        // whose first tab follows the entry's type.
        promo.gotoAction = new Action0() {
            @Override
            public void call() {
                final AssetPromoDetailsActivity.AssetData assetData = new AssetPromoDetailsActivity.AssetData();
                assetData.title = promoAsset.title;
                assetData.id = promoAsset.id;
                assetData.imageAsset = promoAsset.imageAsset;
                assetData.detailsAsset = promoAsset.detailsAsset;
                assetData.isDetailsSimpleText = promoAsset.isDetailsSimpleText;
                assetData.description = promoAsset.description;
                assetData.type = promoAsset.type;
                assetData.button_title = promoAsset.button_title;
                NewsActivity.start(mContext, assetData);
            }
        };

        return promo;
    }

    @Override
    public Cancellable load(final Action1<List<PromoItem>> onSuccess, final Action1<Throwable> onError) {
        final DelayedAction delayedAction = new DelayedAction(
                new Action0() {
                    @Override
                    public void call() {
                        final List<PromoItem> promos;

                        try {
                            promos = getPromos();
                        } catch (Throwable e) {
                            onError.call(e);
                            return;
                        }

                        onSuccess.call(promos);
                    }
                });

        delayedAction.call();

        return new Cancellable() {
            @Override
            public void cancel() {
                delayedAction.cancel();
            }
        };
    }

    /**
     * Holds one config entry. getString and getLong throw JSONException for a missing key, so
     * every field is required except isDetailsSimpleText, which defaults to false.
     */
    private static final class PromoAsset {

        final String thumbAsset;

        final String imageAsset;

        final String detailsAsset;

        final String title;
        public long id;
        public String type;
        public String description;
        public String button_title;

        final boolean isDetailsSimpleText;

        PromoAsset(JSONObject assetData) throws JSONException {
            thumbAsset = assetData.getString("thumbAsset");
            imageAsset = assetData.getString("imageAsset");
            title = assetData.getString("title");
            description = assetData.getString("description");
            button_title = assetData.getString("button_title");
            type = assetData.getString("type");
            id = assetData.getLong("id");
            detailsAsset = assetData.getString("detailsAsset");
            isDetailsSimpleText = assetData.optBoolean("isDetailsSimpleText", false);
        }

    }
}
