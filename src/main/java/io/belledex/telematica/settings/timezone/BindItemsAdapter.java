/*
 * Contract for adapters that take a replacement list whose items are T or any subtype of T.
 */
package io.belledex.telematica.settings.timezone;

import java.util.List;

public interface BindItemsAdapter<T> {

    void setItems(final List<? extends T> items);
}
