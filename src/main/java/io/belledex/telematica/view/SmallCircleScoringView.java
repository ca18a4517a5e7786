/*
 * Combines a ScoringImageView, a background image and a score label, inflated from a layout, into
 * one FrameLayout. setScore writes the same score to the label through the app's formatter and to
 * the pie-slice image.
 */
package io.belledex.telematica.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.AttrUtil;
import io.belledex.telematica.utils.Formatter;

/**
 * Small circle scoring view.
 * Shows current value of scoring (in %%) to circle.
 * Scoring color is default.
 *
 * XML-attributes:
 * @attr textColor
 */
public class SmallCircleScoringView extends FrameLayout {
    private final ScoringImageView mImageView;
    private final ImageView mBkgnImageView;
    private final TextView mTextView;

    public SmallCircleScoringView(Context context) {
        this(context, null);
    }

    public SmallCircleScoringView(Context context, AttributeSet attr) {
        super(context, attr);

        // Inflated against this view to get layout params but not attached, then added explicitly
        // as the single child.
        ViewGroup root = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.small_circle_scoring_view, this, false);
        addView(root);
        mImageView = root.findViewById(R.id.ivScore);
        mBkgnImageView = root.findViewById(R.id.ivBackground);
        mTextView = root.findViewById(R.id.tvScore);

        // Reads text color from attributes directly.
        mTextView.setTextColor(AttrUtil.ColorGetter.get(
                context,
                attr,
                android.R.attr.textColor,
                mTextView.getCurrentTextColor()
        ));
    }

    public void setScore(int score) {
        mTextView.setText(Formatter.scoreTextDisplayFormat(score));
        mImageView.setScore(score);
    }

    public void setScoreBackgroundDrawableRes(int resId) {
        // Replaces only the image behind the score slice; the score text and slice are unaffected.
        mBkgnImageView.setImageResource(resId);
    }
}
