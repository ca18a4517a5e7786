/*
 * Draws a circular score gauge as a single dashed-circle data item whose color comes from a
 * position-dependent gradient. setType picks a 0–100 or 0–1000 scale and must run before setScore,
 * because maxSore starts at 0 and setScore clamps to it, so every score would become 0. setScore
 * clamps the score, sets the grade text and its color, then chooses a gradient band by score.
 * ScoreColor maps a position along the arc, given as a fraction of its maxScore, to an
 * interpolated color up to the score and to the scratch color beyond it. A color from the
 * ScoreView styled attribute replaces all bands with one flat color.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.charts.DashedCircleChartView;
import io.belledex.telematica.utils.Colors;
import io.belledex.telematica.utils.Formatter;

import java.util.ArrayList;
import java.util.List;

public class ScoreView extends DashedCircleChartView {
    private static final int MIN_SCORE = 0;
    private static final int MAX_SCORE = 100;
    /**
     * Scale used when type is true; grade lookup and band thresholds are then multiplied by 10.
     */
    private static final int MAX_SCORE_2 = 1000;

    public ScoreView (Context context) {
        this (context, null);
    }

    public ScoreView (Context context, AttributeSet attrs) {
        super (context, attrs);
        maxSore = 0;
        TypedArray a = getContext ().getTheme ().obtainStyledAttributes (attrs, R.styleable.ScoreView, 0, 0);
        try {
            // Opaque white is the "not set" default, so a white attribute value is treated as no
            // single color.
            singleScoreColor = a.getColor (0, 0xFFFFFFFF);
            isSingleColorSet = singleScoreColor != 0xFFFFFFFF;
        } finally {
            a.recycle ();
        }
    }

    /**
     * Each constructor builds mColor, and get just delegates to it, so gradients can be nested as
     * inputs to the split constructor.
     */
    private static final class ScoreColor implements io.belledex.telematica.dashboard.statistics.charts.DashedCircleChartView.DataItem.Color {
        // Two linear gradients (first -> middle, middle -> last) split at first_part
        public ScoreColor (final int score, final int maxScore, int first_color, int middle_color, int last_color, float first_part, final int scratchColor) {
            // Both halves are built with score equal to maxScore so each spans its full gradient,
            // then are joined by the split constructor at first_part.
            this (score, maxScore, new ScoreColor (maxScore, maxScore, first_color, middle_color, scratchColor),
                    new ScoreColor (maxScore, maxScore, middle_color, last_color, scratchColor), first_part, scratchColor);
        }

        public ScoreColor (final int score, final int maxScore, final int color1, int color2, final int scratchColor) {
            // Channel spreads are scaled by score/maxScore, e.g. score 30 with maxScore 40 gives
            // three quarters of each color difference; positions then add spread times value to
            // color1.
            final float diffA = ((float)score) / maxScore * (android.graphics.Color.alpha (color2) - android.graphics.Color.alpha (color1));
            final float diffR = ((float)score) / maxScore * (android.graphics.Color.red (color2) - android.graphics.Color.red (color1));
            final float diffG = ((float)score) / maxScore * (android.graphics.Color.green (color2) - android.graphics.Color.green (color1));
            final float diffB = ((float)score) / maxScore * (android.graphics.Color.blue (color2) - android.graphics.Color.blue (color1));

            mColor = new DataItem.Color () {
                @Override
                public int get (float value) {
                    float real_value = value * maxScore;

                    // A position past the score, or a non-positive score, gets the scratch color;
                    // with score 30 and maxScore 40, value 0.8 gives 32 > 30 and so scratch.
                    if (score <= MIN_SCORE || real_value > score) {
                        return scratchColor;
                    }

                    value = real_value / maxScore;

                    // The int casts truncate fractional channel steps toward zero.
                    int red = android.graphics.Color.red (color1) + (int)(diffR * value);
                    int green = android.graphics.Color.green (color1) + (int)(diffG * value);
                    int blue = android.graphics.Color.blue (color1) + (int)(diffB * value);
                    int alpha = android.graphics.Color.alpha (color1) + (int)(diffA * value);

                    return android.graphics.Color.argb (alpha, red, green, blue);
                }
            };
        }

        /**
         * Positions below first_part are rescaled into color1's full range and the rest into
         * color2's, e.g. first_part 0.35 and value 0.5 gives (0.5 − 0.35) / 0.65 ≈ 0.23 into
         * color2.
         */
        public ScoreColor (final int score, final int maxScore, final DataItem.Color color1, final DataItem.Color color2, final float first_part, final int scratchColor){
            this.mColor = new DataItem.Color () {
                @Override
                public int get (float value) {
                    float real_value = value * maxScore;

                    if (score <= 0 || real_value > score) {
                        return scratchColor;
                    }

                    value = real_value / maxScore;

                    if (value < first_part) {
                        value /= first_part;
                        return color1.get (value);
                    } else {
                        value -= first_part;
                        value /= (1f - first_part);
                        return color2.get (value);
                    }
                }
            };
        }

        @Override
        public int get (float value) {
            return mColor.get (value);
        }

        final DataItem.Color mColor;
    }

    public void setType(boolean is2ScoreType){
        type = is2ScoreType;
        maxSore = is2ScoreType ? MAX_SCORE_2 : MAX_SCORE;
    }

    public void setScore (int score) {
        // Clamps into [0, maxSore], e.g. 150 on the 100 scale becomes 100 and −5 becomes 0.
        score = Math.max (MIN_SCORE, Math.min (maxSore, score));
        // Grades use the 100 scale, so 1000-scale scores are integer-divided by 10 (755 grades as
        // 75).
        setDescription (Formatter.formatScoreGrade (getContext (), type ? score / 10 : score).toUpperCase ());
        setDescriptionColor (isSingleColorSet ? singleScoreColor :Colors.scoreColor (getContext (), score));

        int scratchColor = getResources ().getColor (R.color.score_view_scratch_color);
        List<DataItem> data = new ArrayList<> (1);
        // A zero score draws one item in the scratch color, with no gradient.
        if(score <= MIN_SCORE){
            data.add (new DataItem (score, scratchColor));
        } else if(isSingleColorSet){
            ScoreColor ds = new ScoreColor(score, maxSore, singleScoreColor, singleScoreColor, scratchColor);
            data.add (new DataItem (score, ds));
        }else if (score < (type ? 200 : 20)) {
            int max = type ? 400 : 40;
            ScoreColor ds = new ScoreColor (score, max, 0xFFFC250E, 0xFFFF792A, scratchColor);
            data.add (new DataItem (score, ds));
        } else if (score < (type ? 400 : 40)) {
            int max = type ? 400 : 40;
            ScoreColor ds = new ScoreColor (score, max, 0xFFFC250E, 0xFFFF792A, scratchColor);
            data.add (new DataItem (score, ds));
        } else if (score < (type ? 600 : 60)) {
            int max = type ? 600 : 60;
            ScoreColor ds = new ScoreColor (score, max, 0xFFFC8834, 0xFFEED21A, scratchColor);
            data.add (new DataItem (score, ds));
        } else if (score < (type ? 800 : 80)) {
            int max = type ? 800 : 80;
            ScoreColor ys_vs = new ScoreColor (maxSore, maxSore, 0xFFEBE529, 0xFFE8E429, 0xFF8AD719, 0.5f, scratchColor);
            ScoreColor vs_bs = new ScoreColor (maxSore, maxSore, 0xFF8AD719, 0xFF9FDE36, scratchColor);
            ScoreColor ds = new ScoreColor (score, max, ys_vs, vs_bs, 0.5f, scratchColor);
            data.add (new DataItem (score, ds));
        } else {
            ScoreColor ys_gs = new ScoreColor (maxSore, maxSore, 0xFF00EC7D, 0xFF00EF75, 0xFF00EF88, 0.5f, scratchColor);
            ScoreColor gs_rs = new ScoreColor (maxSore, maxSore, 0xFF00EF88, 0xFF00DBAA, 0xFF00DCAD, 0.3f, scratchColor);
            ScoreColor rs_bs = new ScoreColor (maxSore, maxSore, 0xFF00DCAD, 0xFF00DF9D, 0xFF00EC7D, 0.7f, scratchColor);
            ScoreColor bs_ys = new ScoreColor (maxSore, maxSore, gs_rs, rs_bs, 0.5f, scratchColor);
            ScoreColor ds = new ScoreColor (score, maxSore, ys_gs, bs_ys, 0.35f, scratchColor);
            data.add (new DataItem (score, ds));
        }

        setData (data);
    }

    @Override
    public String textForSum () {
        if (mDataItems.isEmpty ()) {
            return mNoData;
        }
        return Formatter.scoreTextDisplayFormat(DashedCircleChartView.getValuesSum (mDataItems));
    }
    boolean isSingleColorSet;
    int singleScoreColor;
    private int maxSore;
    /**
     * True selects the 0–1000 scale, set by setType.
     */
    boolean type;
}
