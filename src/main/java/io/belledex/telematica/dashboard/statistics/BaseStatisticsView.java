/*
 * Inflates the shared statistics card layout and lets subclasses fill its description and content
 * containers through two hooks. The base constructor calls the hooks, so they run before any
 * subclass field initializer. A subclass field set inside a hook must therefore have no
 * initializer, or the initializer would overwrite it.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.belledex.telematica.R;

public class BaseStatisticsView extends LinearLayout {

    public BaseStatisticsView(final Context context) {
        this(context, null);
    }

    public BaseStatisticsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.dashboard_statistics_view, this);
        // The description container is filled before the content container, and both are filled
        // before the subclass constructor body runs.
        addDescriptionView(findViewById(R.id.statistics_description_container));
        addContentView(findViewById(R.id.statistics_content_container));
    }

    protected void addContentView(final ViewGroup contentContainer) {
    }

    protected void addDescriptionView(final ViewGroup descriptionContainer) {
    }

    protected final TextView getTitleView() {
        return (TextView) findViewById(R.id.statistics_title);
    }
}
