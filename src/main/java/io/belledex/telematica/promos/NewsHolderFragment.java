/*
 * Shows promo cards in a ListView. The activity calls setPromos with a filtered list. If the view
 * already exists, the adapter is rebuilt at once; otherwise onCreateView builds it from whatever
 * list was set. Each row is a freshly inflated card with a thumbnail, title and description.
 * Tapping a card opens NewsStubActivity with a layout chosen by the item's id.
 */
package io.belledex.telematica.promos;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import io.belledex.telematica.R;

import java.util.List;

public class NewsHolderFragment extends Fragment {
    private static final String STATE_CURRENT_PAGE_POSITION = "STATE_CURRENT_PAGE_POSITION";
    private ListView listView;
    /**
     * Null until setPromos is called; the adapter then reports zero rows.
     */
    List<PromosLoader.PromoItem> promos;
    ListAdapter listAdapter;

    /**
     * Inflates with attachToRoot false so the ListView can add the card itself.
     */
    private static View createCardView(final Context context, final ViewGroup parent, final PromosLoader.PromoItem promoItem) {

        final View promoCardView = LayoutInflater.from(context)
            .inflate(R.layout.dashboard_promo_card_view, parent, false);

        ((ImageView) promoCardView.findViewById(R.id.preview))
            .setImageDrawable(promoItem.thumb);

        ((TextView) promoCardView.findViewById(R.id.title))
            .setText(promoItem.title);

        ((TextView) promoCardView.findViewById(R.id.description))
            .setText(promoItem.description);

        TextView btnAction = promoCardView.findViewById(R.id.btnAction);
        btnAction.setText(promoItem.button_title);
        // The button gets its text but is hidden, so the card's click listener is the only thing
        // that reacts to taps.
        btnAction.setVisibility(View.GONE);

        ((CardView) promoCardView.findViewById(R.id.dashboard_score_incidents_report_card_view))
            .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPromoActivityStub(context, promoItem);
                }
            });

        return promoCardView;
    }

    /**
     * The observer methods do nothing, so the ListView is never told about changes; setPromos sets
     * a whole new adapter instead. getCount and getView read the promos field at call time.
     */
    private void setupViewPager() {
        listAdapter = new ListAdapter() {
            @Override
            public boolean areAllItemsEnabled() {
                return true;
            }

            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public void registerDataSetObserver(DataSetObserver observer) {

            }

            @Override
            public void unregisterDataSetObserver(DataSetObserver observer) {

            }

            @Override
            public int getCount() {
                return promos == null ? 0 : promos.size();
            }

            @Override
            public Object getItem(int position) {
                return promos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            // Ignores the recycled view and inflates a new card for every row.
            public View getView(int pos, View view, ViewGroup parent) {

                return createCardView(parent.getContext(), parent, promos.get(pos));
            }

            @Override
            public int getItemViewType(int position) {
                return 0;
            }

            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };

        listView.setAdapter(listAdapter);
    }

    /**
     * Example: id 3 opens promo_stub_3. Only ids 1 to 9 are mapped; any other id, after the cast
     * to int, leaves 0 as the layout extra.
     */
    private static void showPromoActivityStub(Context context, PromosLoader.PromoItem promoItem) {
        int id = 0;

        switch ((int) promoItem.id) {
            case 1:
                id = R.layout.promo_stub_1;
                break;
            case 2:
                id = R.layout.promo_stub_2;
                break;
            case 3:
                id = R.layout.promo_stub_3;
                break;
            case 4:
                id = R.layout.promo_stub_4;
                break;
            case 5:
                id = R.layout.promo_stub_5;
                break;
            case 6:
                id = R.layout.promo_stub_6;
                break;
            case 7:
                id = R.layout.promo_stub_7;
                break;
            case 8:
                id = R.layout.promo_stub_8;
                break;
            case 9:
                id = R.layout.promo_stub_9;
                break;

        }

        Intent intent = new Intent(context, NewsStubActivity.class);
        // NEW_TASK lets the listener's context start the activity even when that context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(NewsStubActivity.layoutResId, id);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.news_list_fragment, container, false);
        listView = rootView.findViewById(R.id.newsListView);

        setupViewPager();

        return rootView;
    }

    /**
     * If this runs before onCreateView, it only stores the list, and onCreateView builds the
     * adapter from it later.
     */
    public void setPromos(List<PromosLoader.PromoItem> promos) {
        this.promos = promos;
        if (listView != null) setupViewPager();
    }
}
