package io.belledex.telematica.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Only holds nested types. The private constructor prevents instances.
 */
public class StatefullRecyclerViewAdapter {
    private StatefullRecyclerViewAdapter() {

    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        private final Object mKey;

        public ViewHolder(View itemView, Object key) {
            super(itemView);
            mKey = key;
        }

        /** Returns the key of this holder. */
        public final Object getKey() {
            return mKey;
        }

        /**
         * Called to bind data to view. If the holder previously was bound to data with same key,
         * it also provides 'state' parameter with data collected from it, previously bound to this
         * or any other holder; otherwise, the state is null.
         * <p>
         * During the bind action, current view state map is defined by state parameter.
         *
         * @param state Reference data of state map or null, if such data is unknown.
         * @param currentPosition position in adapter, like in {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}.
         * @see #saveState(Bundle)
         */
        public void bind(Bundle state, int currentPosition) {
        }

        /**
         * Saves view's state to target bundle. Here it is necessary to save
         * state of all state-dependent properties that are changed during using
         * of view.
         *
         * @param target Target bundle to save the state to.
         * @see #bind(Bundle, int)
         */
        public void saveState(Bundle target) {
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * Maps each key to its saved state and current holder. Entries are never removed.
         */
        private final Map<Object, StateEntry> mStates = new HashMap<>();

        /**
         * On-bind method to be overridden.
         * Default implementation is to call {@link ViewHolder#bind(Bundle, int)}.
         */
        protected void onBind(VH holder, int pos, Bundle state) {
            holder.bind(state, pos);
        }

        /**
         * This function performs state caching and then calls {@link #onBind(ViewHolder, int, Bundle)}
         *
         * @see #onBind(ViewHolder, int, Bundle)
         */
        @Override
        public final void onBindViewHolder(VH holder, int pos) {
            // Holders without a key bypass state tracking entirely.
            Object key = holder.getKey();

            if (key == null) {
                onBind(holder, pos, null);
                return;
            }

            StateEntry entry = mStates.get(key);
            // On the first bind of a key there is no saved state, and this holder becomes its
            // source.
            if (entry == null) {
                // Create dummy entry.
                entry = new StateEntry();
                entry.source = holder;
                mStates.put(key, entry);

                // And bind without state.
                onBind(holder, pos, null);
                return;
            }

            Bundle state = entry.state;
            // If another holder still shows this key, its live state is taken instead of the
            // stored bundle.
            if (entry.source != null) {
                // Get actual state of the view.
                state = new Bundle();
                entry.source.saveState(state);
            }

            // Rebind the entry to the viewHolder and make the state as it
            // were (or empty).
            entry.source = holder;
            // The stored bundle is dropped because the new source now holds the live state.
            entry.state = null;

            // Call default onBind method with returned state.
            onBind(holder, pos, state);
        }

        @Override
        public final void onViewRecycled(VH holder) {
            Object key = holder.getKey();
            if (key != null) {
                // A key that was never bound still gets an entry, so its state is kept.
                if (!mStates.containsKey(key)) {
                    // Create new state entry.
                    StateEntry entry = new StateEntry();
                    entry.source = holder;
                    mStates.put(key, entry);
                }

                StateEntry entry = mStates.get(key);
                // The state is saved only if this holder is still the key's source. A holder whose
                // key has moved to another holder must not overwrite the newer state.
                if (entry.source == holder) {
                    // Remove from source and save state.
                    entry.source = null;
                    entry.state = new Bundle();
                    holder.saveState(entry.state);
                }
            }

            // This is called for every recycled holder, including those without a key.
            onRecycled(holder);
        }

        /** Event of view recycling. */
        protected void onRecycled(VH holder) {

        }

        private static final class StateEntry {
            /** State of associated view */
            Bundle state;
            /** Current linked view holder or null. */
            ViewHolder source;
        }
    }
}
