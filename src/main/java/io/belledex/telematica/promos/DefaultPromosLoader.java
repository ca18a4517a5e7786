/*
 * Supplies no promos: it inherits EmptyPromosLoader and ignores the context.
 */
package io.belledex.telematica.promos;

import android.content.Context;

public final class DefaultPromosLoader extends EmptyPromosLoader {

    public DefaultPromosLoader(Context context) {
    }

}
