/*
 * Supplies the rows of an alerts RecyclerView: an optional promos row at position 0, one row per
 * alert the loader has loaded, and a footer row that is always last. getItemViewType maps a
 * position to an ItemType, and onCreateViewHolder turns that type's ordinal back into the constant
 * whose factory builds the holder from this adapter's Params or promos. Alert rows and the footer
 * share the loader in Params, and binding the footer asks that loader for more data, so scrolling
 * to the end drives paging. Every update method ends in notifyDataSetChanged, which rebinds all
 * rows.
 */
package io.belledex.telematica.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.promos.PromosLoader;
import io.belledex.telematica.view.StatefullRecyclerViewAdapter;

import java.util.List;
import java.util.TimeZone;

import rx.functions.Func0;

public class AlertsAdapter extends StatefullRecyclerViewAdapter.Adapter<AlertsViewHolder> {
    private final Params mParams;
    /**
     * May be null; promos holders read it through a getter at bind time, so they pick up any list
     * later set by setPromos.
     */
    private List<PromosLoader.PromoItem> mPromos;

    public AlertsAdapter(Params params) {
        mParams = params;
    }

    private static ViewHolderFactory createPromosFactory() {
        return new ViewHolderFactory() {
            @Override
            public AlertsViewHolder create(final AlertsAdapter adapter, ViewGroup parent) {
                // The holder gets a Func0 rather than the list itself, so each bind reads the
                // adapter's current promos and not the list present when the holder was created.
                return new PromosViewHolder(parent, new Func0<List<PromosLoader.PromoItem>>() {
                    @Override
                    public List<PromosLoader.PromoItem> call() {
                        return adapter.mPromos;
                    }
                });
            }
        };
    }

    private static ViewHolderFactory createAlertFactory() {
        return new ViewHolderFactory() {
            @Override
            public AlertsViewHolder create(AlertsAdapter adapter, ViewGroup parent) {
                return new AlertViewHolder(parent, adapter.mParams.alertsLoader);
            }
        };
    }

    /**
     * The footer is always the last row; for example, with promos shown and 3 alerts the count is
     * 5 and the footer sits at position 4.
     */
    private int getFooterPosition() {
        return getItemCount() - 1;
    }

    private int getPromosPosition() {
        return 0;
    }

    private static ViewHolderFactory createFooterFactory() {
        return new ViewHolderFactory() {
            @Override
            public AlertsViewHolder create(AlertsAdapter adapter, ViewGroup parent) {
                return new FooterViewHolder(parent, adapter.mParams.alertsLoader);
            }
        };
    }

    private boolean hasPromos() {
        return mPromos != null && !mPromos.isEmpty();
    }

    @Override
    public int getItemCount() {
        // One footer, plus one promos row when the list is non-empty, plus the loaded alerts; with
        // no promos and no alerts the count is 1 and position 0 is the footer.
        return 1 + (hasPromos() ? 1 : 0) + mParams.alertsLoader.getLoadedDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getFooterPosition()) {
            return ItemType.Footer.ordinal();
        }
        // The promos slot is used only when promos exist; otherwise position 0 falls through to an
        // alert row or, in an empty list, has already matched the footer.
        if (hasPromos() && position == getPromosPosition()) {
            return ItemType.Promos.ordinal();
        }
        return ItemType.Alert.ordinal();
    }

    @Override
    public AlertsViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // itemType is the ordinal returned by getItemViewType, so values()[itemType] recovers the
        // same constant and its factory.
        return ItemType.values()[itemType].factory.create(this, parent);
    }

    @Override
    protected void onBind(AlertsViewHolder holder, int position, Bundle extras) {
        // Alert holders take an index into the loader's data rather than an adapter position; for
        // example, with promos shown, position 3 binds alert index 2.
        if (holder instanceof AlertViewHolder) {
            // The promos row, when shown, takes the first position before the alerts
            ((AlertViewHolder) holder).bindIndex(position - (hasPromos() ? 1 : 0), extras);
        } else {
            super.onBind(holder, position, extras);
        }
    }

    public void setPromos(List<PromosLoader.PromoItem> promos) {
        mPromos = promos;
        notifyDataSetChanged();
    }

    public void updateAll() {
        notifyDataSetChanged();
    }

    /**
     * The count is not used; every change redraws the whole list.
     */
    public void updateAppended(int appendedCount) {
        notifyDataSetChanged();
    }

    public void updateFrontInserted(int insertedCount) {
        notifyDataSetChanged();
    }

    public void updateLoading() {
        notifyDataSetChanged();
    }

    public void updateLocalStorage() {
        // The loader refreshes from local storage first, so the redraw and getItemCount see the
        // new data count.
        mParams.alertsLoader.localUpdate();
        notifyDataSetChanged();
    }

    public static class AlertData {
        public boolean isRead;
        public InfoEvent infoEvent;
        public TimeZone deviceTimeZone;
    }

    public interface AlertsLoader {
        boolean isLoading();

        Throwable getError();

        void loadMore(boolean force);

        void localUpdate();

        int getLoadedDataCount();

        AlertData getAlertData(int index);

        void showAlertDetails(int index);
    }

    /**
     * Fields are package-private and set by callers; the loader must be set before the adapter is
     * counted or bound.
     */
    public static final class Params {
        AlertsLoader alertsLoader;
        AlertsFilter alertsFilter;
    }

    private static final class FooterViewHolder extends AlertsViewHolder {
        final View mProgressBar;
        final View mLoadMoreButton;
        final AlertsLoader mLoader;

        public FooterViewHolder(ViewGroup parent, AlertsLoader loader) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_alerts_footer_view, parent, false));
            mProgressBar = itemView.findViewById(R.id.progressBar);
            mLoadMoreButton = itemView.findViewById(R.id.buttonLoadMore);
            // The listener reads mLoader when clicked, which is after it is assigned below; a
            // click forces loadMore(true), which serves as a retry after an error.
            mLoadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FooterViewHolder.this.mLoader.loadMore(true);
                }
            });
            mLoader = loader;
        }

        @Override
        public void bind(Bundle extras, int position) {
            super.bind(extras, position);
            // Each footer bind requests more data without forcing; the loader's state then picks
            // what shows: progress while loading, the load-more button after an error, otherwise
            // the footer is hidden.
            mLoader.loadMore(false);
            if (mLoader.isLoading()) {
                itemView.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                mLoadMoreButton.setVisibility(View.GONE);
                itemView.setVisibility(View.VISIBLE);
                return;
            }
            if (mLoader.getError() != null) {
                mProgressBar.setVisibility(View.GONE);
                mLoadMoreButton.setVisibility(View.VISIBLE);
                itemView.setVisibility(View.VISIBLE);
                return;
            }
            itemView.setVisibility(View.GONE);
        }
    }

    private interface ViewHolderFactory {
        AlertsViewHolder create(AlertsAdapter adapter, ViewGroup parent);
    }

    private static final class AlertViewHolder extends AlertsViewHolder {
        final ViewGroup mAlertContainer;
        final AlertsLoader mLoader;
        Integer mIndex;

        public AlertViewHolder(ViewGroup parent, AlertsLoader loader) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.alerts_alert_view_container, parent, false));
            mAlertContainer = (ViewGroup) itemView.findViewById(R.id.alert_container);
            mLoader = loader;
            // Tapping opens details only when AppConfig.newNotificationSystem is false; the null
            // check ignores taps before an index has been bound.
            if (!AppConfig.newNotificationSystem) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIndex != null) {
                            mLoader.showAlertDetails(mIndex);
                        }
                    }
                });
            }
        }

        @Override
        public void bind(Bundle extras, int position) {
            super.bind(extras, position);
            // A missing index or missing data hides the row instead of drawing a stale alert.
            AlertData alertData = mIndex == null ? null : mLoader.getAlertData(mIndex);
            if (alertData == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                // Recycled holders still hold the previous alert's view, so the container is
                // cleared before the new one is added.
                mAlertContainer.removeAllViews();
                mAlertContainer.addView(AlertViews.createAlertView(mAlertContainer, alertData));
            }
        }

        public void bindIndex(Integer index, Bundle extras) {
            mIndex = index;
            // The base bind gets -1 because this holder finds its alert through mIndex, not
            // through the position.
            bind(extras, -1);
        }
    }

    enum ItemType {
        /**
         * Each constant holds one stateless factory that takes the adapter as an argument, so one
         * factory serves any adapter instance.
         */
        Promos(createPromosFactory()), Alert(createAlertFactory()), Footer(createFooterFactory());

        public final ViewHolderFactory factory;

        ItemType(ViewHolderFactory factory) {
            this.factory = factory;
        }
    }
}
