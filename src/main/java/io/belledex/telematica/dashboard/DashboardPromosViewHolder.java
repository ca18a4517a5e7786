/*
 * Shows promotional cards in a swipeable pager with a dot indicator, reading the list from the
 * adapter's promos each time the pager asks for it. bind forces the pager to rebuild its pages,
 * restores the page saved by saveState, and shows the indicator only when there is more than one
 * promo. Each card's action button runs the promo's goto action if it has one.
 */
package io.belledex.telematica.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.belledex.telematica.R;
import io.belledex.telematica.promos.PromosLoader;
import io.belledex.telematica.view.CirclePageIndicatorView;

import java.util.List;

import rx.functions.Action0;

class DashboardPromosViewHolder extends DashboardViewHolder {
    private final ViewPager mViewPager;
    private final CirclePageIndicatorView mPageIndicator;

    public DashboardPromosViewHolder(Object tag, View itemView, DashboardAdapter adapter) {
        super(tag, itemView, adapter);

        mViewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
        setupViewPager();

        mPageIndicator = (CirclePageIndicatorView) itemView.findViewById(R.id.page_indicator);
        mPageIndicator.setViewPager(mViewPager);
    }

    /**
     * Inflates one card without attaching it; the pager adapter adds it to the container itself.
     */
    private static View createCardView(Context context, ViewGroup parent, final PromosLoader.PromoItem promo) {

        final View rootView = LayoutInflater.from(context).inflate(R.layout.dashboard_promo_card_view, parent, false);

        ((ImageView)rootView.findViewById(R.id.preview)).setImageDrawable(promo.thumb);
        ((TextView)rootView.findViewById(R.id.title)).setText(promo.title);
        ((TextView)rootView.findViewById(R.id.description)).setText(promo.description);

        final TextView btnAction = (TextView) rootView.findViewById(R.id.btnAction);
        btnAction.setText(promo.button_title);
        // Promos without a goto action get no visible button.
        btnAction.setVisibility(promo.gotoAction == null ? View.GONE : View.VISIBLE);
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is re-read at click time and checked again, so a click does nothing
                // if it is null.
                final Action0 gotoAction = promo.gotoAction;
                if (gotoAction != null) {
                    gotoAction.call();
                }
            }
        });

        return rootView;
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                final List<PromosLoader.PromoItem> promos = adapter.promos;
                // A null list counts as zero pages, so the pager is empty before promos are
                // loaded.
                return promos == null ? 0 : promos.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Only called for positions below getCount, so the list is non-null here.
                final View rootView = createCardView(container.getContext(), container, adapter.promos.get(position));
                container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return rootView;
            }

            @Override
            public boolean isViewFromObject(View v, Object obj) {
                // The page key returned by instantiateItem is the card view itself, so an identity
                // comparison is enough.
                return v == obj;
            }

            @Override
            public int getItemPosition(Object object) {
                // Reporting every page as gone makes notifyDataSetChanged destroy and recreate all
                // cards, so a changed promo list is fully redrawn.
                return POSITION_NONE;
            }
        });
    }

    @Override
    public void bind(Bundle savedState, int position) {
        super.bind(savedState, position);

        mViewPager.getAdapter().notifyDataSetChanged();

        if (savedState != null) {
            // -1 marks a bundle without a saved page; position 0 is a real page and is restored.
            int pos = savedState.getInt(STATE_CURRENT_PAGE_POSITION, -1);
            if (pos != -1)
                mViewPager.setCurrentItem(pos);
        }

        mPageIndicator.setVisibility(adapter.promos != null && adapter.promos.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private static final String STATE_CURRENT_PAGE_POSITION = "STATE_CURRENT_PAGE_POSITION";

    @Override
    public void saveState(Bundle savedState) {
        super.saveState(savedState);
        savedState.putInt(STATE_CURRENT_PAGE_POSITION, mViewPager.getCurrentItem());
    }
}
