/*
 * Builds the ordered list of dashboard cards for a RecyclerView. Each setter keeps the previous
 * card array, stores its data, rebuilds currentState through updateState, and calls notifyChanges
 * for the card kinds it affects. That way the view gets range insert, remove and change events
 * instead of a full refresh; setOrders alone uses notifyDataSetChanged. The view type is the enum
 * ordinal, which onCreateViewHolder maps back to a layout and holder that receives this adapter.
 * There is one Order card per order, matched to its order by getOrderForPosition.
 */
package io.belledex.telematica.dashboard;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.callbacks.OnInsuranceDetailsClickListener;
import io.belledex.telematica.entities.JourneyCollectionMessage;
import io.belledex.telematica.entities.JourneyMessage;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.promos.PromosLoader;
import io.belledex.telematica.utils.CollectionUtil;
import io.belledex.telematica.view.StatefullRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DashboardAdapter extends StatefullRecyclerViewAdapter.Adapter<DashboardViewHolder> {
    final Activity activity;
    TimeZone timeZone = TimeZone.getDefault();

    Integer score;
    ReportsData dayReportsData;
    Order[] orders;
    List<PromosLoader.PromoItem> promos;
    ReportsData reportsData;
    JourneyMessage lastJourney;
    boolean hasInsurance = false;
    JourneyCollectionMessage journeyCollectionMessage;
    OnInsuranceDetailsClickListener insuranceDetailsClickListener;

    /**
     * Null means unknown; only false adds a DevicePowerOff card, so null and true both show none.
     */
    Boolean devicePower;

    /**
     * Ordered card kinds; it starts empty, so the first notifications for each card are inserts.
     */
    private DashboardItem[] currentState = new DashboardItem[0];

    DashboardAdapter(Activity activity, OnInsuranceDetailsClickListener insuranceDetailsClickListener) {
        this.activity = activity;
        this.insuranceDetailsClickListener = insuranceDetailsClickListener;
    }

    /**
     * A trend needs fuel economy for periods 0 and 1 differing by at least 0.1. For example, 7.35
     * against 7.30 gives no card, while 7.4 against 7.2 gives one.
     */
    private static boolean hasFuelEconomyTrend(ReportsData reportsData) {
        if (reportsData == null) return false;

        return reportsData.hasFuelEconomy(0)
                && reportsData.hasFuelEconomy(1)
                && (Math.abs(reportsData.getFuelEconomy(0) - reportsData.getFuelEconomy(1)) >= 0.1);
    }

    /**
     * A trend needs scoring for both periods 0 and 1 and two unequal values.
     */
    private static boolean hasScoringTrend(ReportsData reportsData) {
        if (reportsData == null) return false;

        return reportsData.hasScoring(0)
                && reportsData.hasScoring(1)
                && (reportsData.getScoring(0) != reportsData.getScoring(1));
    }

    /**
     * Compares how many cards of one kind exist before and after, using the first index of that
     * kind in each array. This relies on each kind being contiguous, which updateState keeps by
     * adding every kind in a single place. For example, when a journey arrives, Journey goes from
     * 0 to 1 and is inserted at its new index, while EmptyJourney goes from 1 to 0 and is removed
     * at its old index. When a kind is absent from both arrays, nothing is sent.
     */
    private void notifyChanges(DashboardItem[] oldState, DashboardItem item) {
        int oldIdx = CollectionUtil.indexOf(oldState, item);
        int newIdx = CollectionUtil.indexOf(currentState, item);

        if (newIdx >= 0 || oldIdx >= 0) {
            int oldCount = CollectionUtil.countOf(oldState, item);
            int newCount = CollectionUtil.countOf(currentState, item);

            if (newCount > oldCount) {
                notifyItemRangeInserted(newIdx, newCount - oldCount);
            } else if (newCount < oldCount) {
                notifyItemRangeRemoved(oldIdx, oldCount - newCount);
            }

            if (newCount > 0 && oldCount > 0) {
                notifyItemRangeChanged(newIdx, Math.min(newCount, oldCount));
            }
        }
    }

    /**
     * Fixed order: Score, Statistics, Promos (only when the config flag is set and the list is
     * non-empty), one Order per element, TrendScore, TrendEconomy, DevicePowerOff, and finally
     * exactly one of Journey or EmptyJourney, so the list is never empty.
     */
    private void updateState() {
        List<DashboardItem> items = new ArrayList<>();

        if (score != null) {
            items.add(DashboardItem.Score);
        }

        if (dayReportsData != null) {
            items.add(DashboardItem.Statistics);
        }

        if (AppConfig.isShowPromos && promos != null && !promos.isEmpty()) {
            items.add(DashboardItem.Promos);
        }

        if (orders != null) {
            for (Order order : orders) {
                items.add(DashboardItem.Order);
            }
        }

        if (reportsData != null) {
            if (hasScoringTrend(reportsData)) {
                items.add(DashboardItem.TrendScore);
            }

            if (hasFuelEconomyTrend(reportsData)) {
                items.add(DashboardItem.TrendEconomy);
            }
        }

        if (devicePower != null) {
            if (devicePower == false) {
                items.add(DashboardItem.DevicePowerOff);
            }
        }

        items.add((lastJourney != null) ? DashboardItem.Journey : DashboardItem.EmptyJourney);

        currentState = items.toArray(new DashboardItem[items.size()]);
    }

    @Override
    public int getItemCount() {
        return currentState.length;
    }

    @Override
    public int getItemViewType(int position) {
        return currentState[position].ordinal();
    }

    /**
     * j counts the Order cards passed so far and indexes orders. For [Score, Order, Order,
     * Journey], position 2 finds j at 1 and returns orders[1]. A position that is not an Order
     * card throws.
     */
    Order getOrderForPosition(int position) {
        for (int i = 0, j = 0; i < currentState.length; i++) {
            if (currentState[i] == DashboardItem.Order) {
                if (i == position) {
                    return orders[j];
                }

                j++;

                // Stops once every order has been counted; this relies on the number of Order
                // cards equalling orders.length.
                if (j >= orders.length) {
                    break;
                }
            }
        }

        throw new IllegalArgumentException("No order at position " + position);
    }

    void setDayReportsData(ReportsData reportsData) {
        DashboardItem[] oldState = currentState;

        dayReportsData = reportsData;

        updateState();
        notifyChanges(oldState, DashboardItem.Statistics);
    }

    void setDevicePower(Boolean devicePower) {
        // A null-to-null or equal-value update is ignored, so no notifications are sent for it.
        if (this.devicePower == null && devicePower == null) {
            return;
        }

        if (this.devicePower != null && devicePower != null && this.devicePower.equals(devicePower)) {
            return;
        }

        DashboardItem[] oldState = currentState;

        this.devicePower = devicePower;

        updateState();
        notifyChanges(oldState, DashboardItem.DevicePowerOff);
    }

    /**
     * isHas is unboxed into the primitive field, so null throws. hasInsurance does not change the
     * card list, so only the Score card is refreshed.
     */
    void setHasInsurance(Boolean isHas) {
        DashboardItem[] oldState = currentState;
        this.hasInsurance = isHas;
        updateState();
        notifyChanges(oldState, DashboardItem.Score);
    }

    void setLastJourney(JourneyMessage journey, JourneyCollectionMessage journeyCollectionMessage) {
        // A journey with the same id is ignored, along with its collection message. Both kinds are
        // notified because switching between them removes one card and inserts the other.
        if (journey == null || lastJourney == null || journey.journeyId != lastJourney.journeyId) {
            DashboardItem[] oldState = currentState;

            lastJourney = journey;
            this.journeyCollectionMessage = journeyCollectionMessage;

            updateState();

            notifyChanges(oldState, DashboardItem.Journey);
            notifyChanges(oldState, DashboardItem.EmptyJourney);
        }
    }

    void setOrders(Order[] orders) {
        // Going from null to an empty array, or the reverse, changes no cards and is skipped.
        int currCount = (this.orders != null) ? this.orders.length : 0;
        int inCount = (orders != null) ? orders.length : 0;

        if (currCount == 0 && inCount == 0) return;

        this.orders = orders;
        updateState();
        notifyDataSetChanged();
    }

    void setPromos(List<PromosLoader.PromoItem> promos) {
        DashboardItem[] oldState = currentState;
        this.promos = promos;
        updateState();
        notifyChanges(oldState, DashboardItem.Promos);
    }

    void setReportsData(ReportsData reportsData) {
        DashboardItem[] oldState = currentState;
        this.reportsData = reportsData;
        updateState();
        notifyChanges(oldState, DashboardItem.TrendScore);
        notifyChanges(oldState, DashboardItem.TrendEconomy);
    }

    void setScore(Integer score) {
        DashboardItem[] oldState = currentState;
        this.score = score;
        updateState();
        notifyChanges(oldState, DashboardItem.Score);
    }

    void setTimeZone(TimeZone timeZone) {
        DashboardItem[] oldState = currentState;
        this.timeZone = timeZone;
        // The card list is unchanged, so this only issues a change for an existing Journey card.
        notifyChanges(oldState, DashboardItem.Journey);
    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType, so values()[viewType] recovers the card
        // kind.
        DashboardItem item = DashboardItem.values()[viewType];

        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.itemResource, parent, false);

        if (item == DashboardItem.Score) {
            return new DashboardScoreViewHolder(item, itemView, this);
        } else if (item == DashboardItem.Statistics) {
            return new DashboardChartsViewHolder(item, itemView, this);
        } else if (item == DashboardItem.Promos) {
            return new DashboardPromosViewHolder(item, itemView, this);
        } else if (item == DashboardItem.TrendScore) {
            // Both trend kinds share one layout and holder class.
            return new DashboardTrendViewHolder(item, item, itemView, this);
        } else if (item == DashboardItem.TrendEconomy) {
            return new DashboardTrendViewHolder(item, item, itemView, this);
        } else if (item == DashboardItem.Journey) {
            return new DashboardJourneyViewHolder(item, itemView, this);
        } else if (item == DashboardItem.EmptyJourney) {
            return new DashboardEmptyJourneyViewHolder(item, itemView, this);
        } else if (item == DashboardItem.Order) {
            return new DashboardOrderViewHolder(item, itemView, this);
        } else if (item == DashboardItem.DevicePowerOff) {
            return new DashboardViewHolder(item, itemView, this);
        } else {
            return new DashboardViewHolder(null, itemView, this);
        }
    }

    /**
     * The constant order fixes the view-type numbers, and each constant carries the layout
     * inflated for its card.
     */
    enum DashboardItem {
        Score(R.layout.dashboard_score_item),
        Statistics(R.layout.dashboard_statistics_item),
        Promos(R.layout.dashboard_promos_item),
        TrendScore(R.layout.dashboard_trend_item),
        TrendEconomy(R.layout.dashboard_trend_item),
        Journey(R.layout.dashboard_journey_item),
        EmptyJourney(R.layout.dashboard_empty_journey_item),
        Order(R.layout.dashboard_order_item),
        DevicePowerOff(R.layout.dashboard_device_power_off_item);

        final int itemResource;

        DashboardItem(int itemResource) {
            this.itemResource = itemResource;
        }
    }
}
