/*
 * Row showing promo items as pages of a horizontal ViewPager. The pager adapter reads mPromos,
 * which bind replaces with the list from the supplied getter, using an empty list for null, before
 * notifying the pager. Each notify rebuilds every page. Each page shows a title and thumbnail, and
 * a tap runs the item's action. Page width narrows as the number of promos grows, so several
 * promos show at once.
 */
package io.belledex.telematica.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import io.belledex.telematica.R;
import io.belledex.telematica.promos.PromosLoader;
import io.belledex.telematica.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Func0;

class PromosViewHolder extends AlertsViewHolder {
    /**
     * One shared empty list is used before the first bind and when the getter returns null, so
     * mPromos is never null when the pager reads it.
     */
    private static final List<PromosLoader.PromoItem> EMPTY_PROMOS = new ArrayList<>();
    private final Func0<List<PromosLoader.PromoItem>> mPromosGetter;
    private List<PromosLoader.PromoItem> mPromos;
    private final ViewPager mViewPager;

    public PromosViewHolder(ViewGroup parent, Func0<List<PromosLoader.PromoItem>> promosGetter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_promos_view, parent, false));
        mPromosGetter = promosGetter;
        mPromos = EMPTY_PROMOS;
        mViewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
        setupViewPager();
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPromos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager destroy and re-create every page on
                // notifyDataSetChanged, so a replaced list always shows its own items.
                return POSITION_NONE;
            }

            private View createView(ViewGroup container, final PromosLoader.PromoItem item, boolean isFirst, boolean isLast) {
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.alerts_promos_item_view, container, false);
                ((TextView) page.findViewById(R.id.title)).setText(item.title);
                ((ImageView) page.findViewById(R.id.thumb)).setImageDrawable(item.thumb);
                page.findViewById(R.id.clickableArea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Action0 gotoAction = item.gotoAction;
                        if (gotoAction != null) {
                            gotoAction.call();
                        }
                    }
                });
                int dp3 = (int) DisplayUtil.dipToPixels(container.getContext(), 3);
                // Only the outer edges get 3dp of padding: the left side of the first page and the
                // right side of the last.
                page.setPadding(isFirst ? dp3 : 0, 0, isLast ? dp3 : 0, 0);
                return page;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createView(container, mPromos.get(position), position == 0, position == mPromos.size() - 1);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(((View) object));
            }

            @Override
            public float getPageWidth(int position) {
                int count = mPromos.size();
                // Fraction of the pager width per page: with 3 or more promos each takes 0.415, so
                // two pages fill 0.83 and part of a third shows; with 2 promos each takes half;
                // with 1 it fills the width.
                return count >= 3 ? 0.415f : count >= 2 ? 0.5f : 1f;
            }
        });
    }

    @Override
    public void bind(Bundle extras, int position) {
        super.bind(extras, position);
        mPromos = mPromosGetter.call();
        if (mPromos == null) {
            mPromos = EMPTY_PROMOS;
        }
        mViewPager.getAdapter().notifyDataSetChanged();
    }
}
