/*
 * Holds the paged journey list for the RecyclerView, plus a progress row while more pages may
 * exist and an empty row when there is nothing to show. Pages arrive through add, which skips
 * repeated and deleted journeys and may displace a single seeded journey. canHaveMore follows
 * whether the last page was full. Binding a row near the end calls the abstract onNearEndBound so
 * the owner can fetch more.
 */
package io.belledex.telematica.journeys;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.databinding.EmptyTripsItemBinding;
import io.belledex.telematica.entities.JourneyMessage;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;

abstract public class JourneysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate the type directly.
     */
    private static final int EMPTY_TYPE = R.layout.empty_trips_item;
    private static final String TAG = JourneysAdapter.class.getSimpleName();
    /**
     * Also the page size the activity requests; a page of exactly this size means more may follow.
     */
    static final int PAGE_SIZE = 20;

    private final List<JourneyMessage> journeys = new ArrayList<>();
    private boolean canHaveMore = true;
    private final Activity activity;
    private Action0 onEmptyClick;

    public JourneysAdapter(JourneyMessage lastJourney,Activity activity, Action0 onEmptyClick) {
        this.activity = activity;
        this.onEmptyClick = onEmptyClick;
        if (lastJourney != null) {
            journeys.add(lastJourney);
        }
    }

    /**
     * Skips an incoming journey whose id equals the current last item's id, and drops ids
     * ReadStorage records as deleted. While the list holds exactly one item, a newer incoming
     * journey removes it. addedItems is then decremented so the insert count matches the net
     * growth. Returns whether that removal happened.
     */
    boolean add(JourneyMessage[] journeyMessages) {
        int filledItemsCount = this.journeys.size();
        boolean removedFirst = false;
        int addedItems = 0;

        for (JourneyMessage journeyMessage : journeyMessages) {
            if (this.journeys.size() != 0 &&
                    journeyMessage.journeyId == this.journeys.get(this.journeys.size() - 1).journeyId) {
                continue;
            }
            if (this.journeys.size() == 1) {
                JourneyMessage lastJourney = this.journeys.get(0);
                if (journeyMessage.journey.stat.startTime > lastJourney.journey.stat.startTime) {
                    this.journeys.remove(0);
                    --addedItems;
                    removedFirst = true;
                }
            }

            if (!ReadStorage.containsDeletedJourney(this.activity.getApplicationContext(), journeyMessage.journeyId)) {
                this.journeys.add(journeyMessage);
                ++addedItems;
            }
        }

        if(removedFirst){
            notifyItemChanged(0);
        }
        // Example: a page of 20 keeps loading on, while a page of 7 ends paging.
        canHaveMore = journeyMessages.length == PAGE_SIZE;
        // A non-empty list gets an insert notice. An empty list is redrawn in full because its
        // single empty or progress row is being replaced.
        if (filledItemsCount != 0) {
            notifyItemRangeInserted(filledItemsCount, addedItems);
        } else {
            notifyDataSetChanged();
        }
        if (!canHaveMore) {
            // The position just past the last journey was the progress row, which disappears when
            // paging ends.
            notifyItemRemoved(this.journeys.size());
        }

        return removedFirst;
    }

    public boolean canHaveMore() {
        return canHaveMore;
    }

    /**
     * Feeds the current items back through add so the deleted-journey filter applies again.
     * canHaveMore is then restored, because add would recompute it from the item count.
     */
    public void checkDeletedJourneys() {
        JourneyMessage[] journeyMessages = new JourneyMessage[journeys.size()];
        journeyMessages = journeys.toArray(journeyMessages);
        boolean hadMore = canHaveMore;
        journeys.clear();
        if (journeyMessages.length != 0) {
            add(journeyMessages);
            canHaveMore = hadMore;
        }
        notifyDataSetChanged();
    }

    void clear() {
        journeys.clear();
        notifyDataSetChanged();
        canHaveMore = true;
    }

    @Override
    public int getItemCount() {
        int dataCount = journeys.size();
        if (canHaveMore) {
            ++dataCount;
        }
        return Math.max(dataCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The progress row takes the last position while canHaveMore, so an empty list that may
        // still load shows progress rather than the empty row.
        if (position == getItemCount() - 1 && canHaveMore) {
            return R.layout.journeys_progress_item;
        }
        if (journeys.size() == 0) {
            return EMPTY_TYPE;
        }
        return R.layout.journeys_item;
    }

    int getJourneysCount() {
        return journeys.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_TYPE) {
            return;
        }

        // The progress row sits past the journeys and is not bound to data.
        if (position < journeys.size()) {
            ((JourneyViewHolder) holder).bind(journeys.get(position));
        }

        // With 20 journeys and a progress row, the count is 21, so binding position 10 or later
        // calls the hook. The hook fires on every such bind, and the activity ignores repeats
        // while a call is pending.
        final int preloadOffset = PAGE_SIZE / 2;
        if (position >= getItemCount() - 1 - preloadOffset) {
            onNearEndBound();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Journey rows and the progress row share JourneyViewHolder, told apart by the boolean
        // flag.
        if (viewType != EMPTY_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext())
                                          .inflate(viewType, parent, false);
            return new JourneyViewHolder(itemView,
                                         viewType == R.layout.journeys_progress_item,
                                         activity);
        } else {
            EmptyTripsItemBinding itemView = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), viewType, parent, false);
            return  new JourneysEmptyViewHolder(itemView, onEmptyClick);
        }
    }

    abstract void onNearEndBound();
}
