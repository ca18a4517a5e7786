package io.belledex.telematica.carstate.automation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Default add, remove and move animations for the automation cards. A changed card keeps its view
 * holder instead of cross-fading, so the switch animation AutomationAdapter runs in the rebind
 * stays visible.
 */
public class AutomationItemAnimator extends DefaultItemAnimator {

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                             @NonNull List<Object> payloads) {
        return true;
    }
}
