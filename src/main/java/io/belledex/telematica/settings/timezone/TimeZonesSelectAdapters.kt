package io.belledex.telematica.settings.timezone

import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

object TimeZonesSelectAdapters {

    /**
     * Sets the [list] of items into the adapter of this [recyclerView].
     *
     * @param recyclerView The recyclerView whom adapter we want to set the item list.
     * @param list The list of items to set to the provided recyclerView.
     */
    @JvmStatic
    fun <T> setItems(recyclerView: RecyclerView, list: List<T>?) {
        try {
            // The cast is unchecked. An adapter that is not a BindItemsAdapter is skipped, and a
            // null list clears the adapter.
            val adapter = recyclerView.adapter as? BindItemsAdapter<T> ?: return
            list?.let {
                adapter.setItems(it)
            } ?: run {
                adapter.setItems(emptyList())
            }
        } catch (t: Throwable) {
            // Errors are logged, not rethrown, so a failing bind does not reach the caller.
            Timber.e(t)
        }
    }
}
