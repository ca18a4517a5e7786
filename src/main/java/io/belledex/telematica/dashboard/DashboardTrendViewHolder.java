/*
 * Shows one trend card, either scoring or fuel economy, chosen once in the constructor and
 * replayed on every bind. Both variants compare the adapter's report values at index 1 and index
 * 0, then set caption, amount, color, arrow and description from the sign of the difference. The
 * colors are mirrored: a rising scoring figure is green while a rising fuel-economy figure is red.
 * A near-zero difference throws, so the adapter must only create these cards when a trend exists.
 */
package io.belledex.telematica.dashboard;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.utils.Formatter;

import java.util.Locale;

public class DashboardTrendViewHolder extends DashboardViewHolder {

    private final TextView tvCaption;
    private final TextView tvTrend;
    private final TextView tvDescription;
    private final TextView tvTrendPeriod;
    private final Runnable bindMethod;

    public DashboardTrendViewHolder(Object tag, DashboardAdapter.DashboardItem dashboardItem,
                                    View itemView, DashboardAdapter adapter) {
        super(tag, itemView, adapter);
        tvCaption = (TextView) itemView.findViewById(R.id.tvCaption);
        tvTrend = (TextView) itemView.findViewById(R.id.tvTrend);
        tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
        tvTrendPeriod = (TextView) itemView.findViewById(R.id.trend_tv_period);

        bindMethod = makeBindMethod(dashboardItem);
    }

    private void bindFuelEconomy() {
        final double currentFuelEconomy = adapter.reportsData.getFuelEconomy(0);
        final double lastDayFuelEconomy = adapter.reportsData.getFuelEconomy(1);

        // Index 1 minus index 0, e.g. 10.0 and 8.0 give 2.0; as a share of the index 0 value that
        // is 2.0 * 100 / 8.0 = 25, shown as "25%" in red with an up arrow.
        final double diffFuelEconomy = lastDayFuelEconomy - currentFuelEconomy;
        // Differences under 0.1 in either direction count as no trend and are rejected with an
        // exception rather than drawn.
        if (Math.abs(diffFuelEconomy) < 0.1) {
            throw new IllegalStateException("fuel economy trend about 0");
        }
        final Context context = itemView.getContext();
        final Resources resources = itemView.getResources();
        final boolean isUp = diffFuelEconomy * 100d / currentFuelEconomy > 0;
        tvCaption.setText(resources.getString(isUp ? R.string.fuel_trend_up : R.string.fuel_trend_down));
        // The cast truncates toward zero, so 12.9 percent shows as "12%".
        tvTrend.setText(String.format(Locale.getDefault(), "%d%%", (int) Math.abs(diffFuelEconomy * 100d / currentFuelEconomy)));
        tvTrend.setTextColor(ContextCompat.getColor(context, isUp ? R.color.trend_red : R.color.trend_green));
        tvTrendPeriod.setTextColor(ContextCompat.getColor(context, isUp ? R.color.trend_red : R.color.trend_green));
        tvTrend.setCompoundDrawablesWithIntrinsicBounds(isUp ? R.drawable.trend_red_up : R.drawable.trend_green_down, 0, 0, 0);
        tvDescription.setText(resources.getString(isUp ? R.string.fuel_trend_up_description : R.string.fuel_trend_down_description));
    }

    private void bindScoring() {
        // Positive when the index 1 score is higher, e.g. 72 and 65 give 7, shown green with an up
        // arrow; 65 and 72 give -7, shown as 7 in red with a down arrow.
        final int scoringTrend = adapter.reportsData.getScoring(1) - adapter.reportsData.getScoring(0);
        if (scoringTrend == 0) {
            throw new IllegalStateException("scoring trend = 0");
        }
        final Context context = itemView.getContext();
        final Resources resources = itemView.getResources();
        final boolean isUp = scoringTrend > 0;
        tvCaption.setText(resources.getString(isUp ? R.string.scoring_trend_up : R.string.scoring_trend_down));
        tvTrend.setText(Formatter.scoreTextDisplayFormat(Math.abs(scoringTrend)));
        tvTrend.setTextColor(ContextCompat.getColor(context, isUp ? R.color.trend_green : R.color.trend_red));
        tvTrendPeriod.setTextColor(ContextCompat.getColor(context, isUp ? R.color.trend_green : R.color.trend_red));
        tvTrend.setCompoundDrawablesWithIntrinsicBounds(isUp ? R.drawable.trend_green_up : R.drawable.trend_red_down, 0, 0, 0);
        tvDescription.setText(resources.getString(isUp ? R.string.scoring_trend_up_description : R.string.scoring_trend_down_description));
    }

    private Runnable makeBindMethod(DashboardAdapter.DashboardItem dashboardItem) {
        if (dashboardItem == DashboardAdapter.DashboardItem.TrendScore) {
            return new Runnable() {
                @Override
                public void run() {
                    bindScoring();
                }
            };
        }
        if (dashboardItem == DashboardAdapter.DashboardItem.TrendEconomy) {
            return new Runnable() {
                @Override
                public void run() {
                    bindFuelEconomy();
                }
            };
        }
        // Any other item kind fails at construction, before any bind can run.
        throw new IllegalArgumentException("Unexpected dashboardItem: " + dashboardItem);
    }

    @Override
    public void bind(Bundle savedState, int position) {
        super.bind(savedState, position);
        bindMethod.run();
    }
}
