/*
 * Statistics card whose description area is a fixed layout with a big and a small text line.
 * Subclasses reach those lines through the two getters and fill them with a title-like label and
 * an average.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import io.belledex.telematica.R;

public class DefaultStatisticsView extends BaseStatisticsView {

    public DefaultStatisticsView(final Context context) {
        this(context, null);
    }

    public DefaultStatisticsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view exists once the base constructor has run addDescriptionView, so subclass
     * constructors may call this getter.
     */
    protected final TextView getBigDescriptionView() {
        return findViewById(R.id.statistics_default_description_big);
    }

    protected final TextView getSmallDescriptionView() {
        return findViewById(R.id.statistics_default_description_small);
    }

    @Override
    protected final void addDescriptionView(final ViewGroup descriptionContainer) {
        // The layout is inflated with attachToRoot false and then added, so its layout params come
        // from the container. The method is final, so subclasses cannot change the description
        // area.
        descriptionContainer.addView((ViewGroup)
                LayoutInflater.from(getContext()).inflate(
                        R.layout.dashboard_statistics_default_description_view, descriptionContainer, false));

    }
}
