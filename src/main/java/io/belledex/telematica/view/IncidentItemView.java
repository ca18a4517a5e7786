/*
 * One incident row with an icon, a title and a number, inflated into this layout and found by
 * tags. XML attributes from the Scoring styleable can replace the icon, title and value color.
 * setValue shows the number, or DataFormats' null text, and dims the whole row for null or zero.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.utils.AttrUtil;

public class IncidentItemView extends LinearLayout {

    /**
     * The indices passed to the AttrUtil getters below select entries of this array.
     */
    private static final int[] ATTRS = R.styleable.Scoring;

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mValueView;

    public IncidentItemView(Context context) {
        this(context, null);
    }

    public IncidentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.incidents_report_item_view, this);

        // findViewWithTag returns null when no child carries the tag, so the inflated layout must
        // tag all three children.
        mIconView = this.findViewWithTag("score_icon");
        mTitleView = this.findViewWithTag("score_title");
        mValueView = this.findViewWithTag("score_value");

        if (attrs != null) {
            AttrUtil.Getter<Drawable> drawableGetter = AttrUtil.DrawableGetter;
            // The last argument is what the layout already shows, passed to the getter.
            mIconView.setImageDrawable(drawableGetter.get(getContext(), attrs, ATTRS, 4, mIconView.getDrawable()));
            setTitle(AttrUtil.StringGetter.get(getContext(), attrs, ATTRS, 5, mTitleView.getText().toString()));
            setValueColor(AttrUtil.ColorGetter.get(getContext(), attrs, ATTRS, 2, Integer.valueOf(mValueView.getCurrentTextColor())).intValue());
        }

        // The row starts without data: placeholder text at 0.25 alpha.
        setValue(null);
    }

    @ColorInt
    public final int getValueColor() {
        return mValueView.getCurrentTextColor();
    }

    public final void setIcon(@DrawableRes int res) {
        mIconView.setImageResource(res);
    }

    public final void setTitle(String title) {
        mTitleView.setText(title);
    }

    public final void setTitleResource(@StringRes  int res) {
        mTitleView.setText(res);
    }

    public final void setValue(Integer value) {
        // Null is checked first, so the unboxing in value == 0 never sees null; a value of 0 gives
        // alpha 0.25, a value of 3 gives 1.
        setAlpha(value == null || value == 0 ? 0.25f : 1);
        mValueView.setText(value == null ? DataFormats.getNullValueText() : String.valueOf(value));
    }

    public final void setValueColor(@ColorInt int color) {
        mValueView.setTextColor(color);
    }
}
