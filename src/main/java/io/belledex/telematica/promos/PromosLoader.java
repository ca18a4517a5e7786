/*
 * Defines the contract for promo sources. load reports a list of PromoItem, possibly null, to
 * onSuccess or a Throwable to onError, and returns a Cancellable. The three type strings are the
 * PromoItem.type values that NewsActivity filters by and maps to tabs.
 */
package io.belledex.telematica.promos;

import android.graphics.drawable.Drawable;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public interface PromosLoader {

    String typePromos = "promo_action";

    String typeAdvice= "advice";

    String typeNews= "news";

    Cancellable load(Action1<List<PromoItem>> onSuccess, Action1<Throwable> onError);

    final class PromoItem {

        public Drawable thumb;

        public String title;

        public String description;

        public String button_title;

        public String type;

        public Action0 gotoAction;

        public long id;

        public PromoItem() {
        }

        /**
         * Copies every field by reference, so the Drawable and gotoAction are shared with src.
         */
        public PromoItem(PromoItem src) {
            thumb = src.thumb;
            title = src.title;
            description = src.description;
            button_title = src.button_title;
            type = src.type;
            gotoAction = src.gotoAction;
            id = src.id;
        }

    }

    interface Cancellable {

        void cancel();

    }

}
