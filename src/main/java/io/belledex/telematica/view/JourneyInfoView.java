/*
 * A title and value pair inflated from journey_info_view and found by tags. The title can come
 * from the Scoring attribute; the value is an already formatted string and starts as DataFormats'
 * null text. Unlike IncidentItemView, nothing is dimmed.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.utils.AttrUtil;

public class JourneyInfoView extends LinearLayout {

    private static final int[] ATTRS = R.styleable.Scoring;

    private final TextView mTitleView;
    private final TextView mValueView;

    public JourneyInfoView(Context context) {
        this(context, null);
    }

    public JourneyInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.journey_info_view, this);

        // A missing tag makes the lookup return null.
        mTitleView = this.findViewWithTag("score_title");
        mValueView = this.findViewWithTag("score_value");

        // With no attributes, as from the one-argument constructor, the layout's title stays.
        if (attrs != null) {
            setTitle(AttrUtil.StringGetter.get(getContext(), attrs, ATTRS, 5, mTitleView.getText().toString()));
        }

        setValue(null);
    }


    public final void setTitle(String title) {
        mTitleView.setText(title);
    }

    public final void setTitleResource(@StringRes  int res) {
        mTitleView.setText(res);
    }

    /**
     * Null shows the same placeholder text as the initial state.
     */
    public final void setValue(String value) {
        mValueView.setText(value == null ? DataFormats.getNullValueText() : value);
    }

}
