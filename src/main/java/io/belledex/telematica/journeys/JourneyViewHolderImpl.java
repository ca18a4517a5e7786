/*
 * Fills one journey row of the list from a JourneyMessage. The constructor looks up the row's
 * views once and attaches a JourneyMapLayer to the static map view. bind then pushes the journey's
 * event track, finish time, score colour and circle, incident count, distance and duration, and
 * fuel cost into those views. A missing journey, stat or scoring object falls back to empty text,
 * a score of 0 or zero incidents instead of failing. bind also re-registers the click handler each
 * time, so a recycled row opens the journey it currently shows.
 */
package io.belledex.telematica.journeys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.entities.JourneyMessage;
import io.belledex.telematica.entities.PenaltyTypeTotal;
import io.belledex.telematica.utils.Colors;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.Formatter;
import io.belledex.telematica.utils.TransitionUtil;
import io.belledex.telematica.view.SmallCircleScoringView;
import io.belledex.telematica.view.map.JourneyMapLayer;
import io.belledex.telematica.view.map.StaticMapView;

import java.util.TimeZone;

public class JourneyViewHolderImpl {
    private final JourneyMapLayer mMapLayer;
    private final StaticMapView mMapView;
    private final TextView mTvTime;
    private final TextView mTvIncidents;
    private final SmallCircleScoringView mScoringView;
    private final View mItemView;
    private final TextView mTvDistanceDuration;
    private final TextView mTvCost;
    private final Activity mActivity;

    public JourneyViewHolderImpl(View itemView, Activity activity) {
        mActivity = activity;

        mItemView = itemView;
        mMapView = itemView.findViewById(R.id.mapView);
        // The layer is created once per holder and reused; bind only swaps its events, so
        // rebinding a recycled row does not build a new layer.
        mMapLayer = new JourneyMapLayer(mMapView, false);
        mMapView.setMapLayer(mMapLayer);

        mTvTime = itemView.findViewById(R.id.tvTime);
        mTvIncidents = itemView.findViewById(R.id.tvIncidents);
        mScoringView = itemView.findViewById(R.id.score);
        mTvDistanceDuration = itemView.findViewById(R.id.tvDistanceDuration);
        mTvCost = itemView.findViewById(R.id.tvCost);
    }

    /**
     * Sums eventsCount over the four penalty categories and skips null categories; with no scoring
     * the result is 0. Example: 2 accelerations, null brakings, 1 cornering and 0 speedings give
     * 3.
     */
    private static int incidentCount(JourneyMessage journey) {
        int count = 0;
        if (journey.scoring != null) {
            PenaltyTypeTotal[] totals = {
                    journey.scoring.accelerations,
                    journey.scoring.brakings,
                    journey.scoring.cornerings,
                    journey.scoring.speedings
            };

            for (PenaltyTypeTotal total : totals) {
                if (total != null)
                    count += total.eventsCount;
            }
        }
        return count;
    }

    public void bind(final JourneyMessage journey, TimeZone timeZone) {
        final Context context = mMapView.getContext();

        // Passing null when there are no events clears the track a recycled row showed for its
        // previous journey.
        if (journey.journey != null &&
                journey.journey.events != null &&
                journey.journey.events.length > 0) {
            mMapLayer.setEvents(journey.journey.events);
        } else {
            mMapLayer.setEvents(null);
        }
        setupClickAction(journey, mActivity);


        // Stays "" without stat, so a recycled row never keeps another journey's time.
        CharSequence date = "";
        if (journey.journey != null && journey.journey.stat != null) {
            date = DateUtil.relativeDateTimeString(context, journey.journey.stat.finishTime, timeZone);
        }
        mTvTime.setText(date);


        int incidents;
        if (journey.scoring != null) {
            // This value drives the colour and the circle; the text below shows the event count
            // instead. NaN maps to 100 and other floats are truncated toward zero, then clamped to
            // 0..100. Examples: 87.9 becomes 87, 120.0 becomes 100, and -3.5 becomes -3 and then
            // 0.
            incidents = Float.isNaN(journey.scoring.score) ? 100 : (int) journey.scoring.score;
        } else {
            incidents = 0;
        }
        incidents = Math.min(100, Math.max(0, incidents));
        mTvIncidents.setTextColor(Colors.scoreColor(context, incidents));
        mTvIncidents.setText(
                Formatter.formatQuantity(
                        context,
                        R.string.ideal_journey,
                        R.plurals.incidents_number,
                        incidentCount(journey)));
        mScoringView.setScore(incidents);

        CharSequence distanceDuration = "";
        if(journey.journey != null && journey.journey.stat != null) {
            String distance = Formatter.formatDistance(context,journey.journey.stat.distance);

            String duration = Formatter.formatTimeInterval(context, journey.journey.stat.duration);
            String distanceDurationString = context.getString(R.string.distance_duration_fmt, distance, duration);
            // The span runs from the end of the distance to the start of the duration, so it
            // colours only the text between them when the format puts distance first and duration
            // last. Example: "12 km" and "30 min" formatted as "12 km · 30 min" give d = 5 and e =
            // 14 - 6 = 8, which covers " · ".
            int d = distance.length();
            int e = distanceDurationString.length() - duration.length();
            SpannableString spannable = new SpannableString(distanceDurationString);
            distanceDuration = spannable;
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.distance_duration_span_color)),d,e,0);
        }

        mTvDistanceDuration.setText(distanceDuration);

        String costString = "";
        if (journey.journey != null && journey.journey.stat != null) {
            DataFormats.CostFormat format = new DataFormats.CostFormat(journey.journey.stat.fuelCostCurrencyCode);
            // The stored fuel cost is divided by 100 before the currency formatter sees it.
            costString = format.format(journey.journey.stat.fuelCost / 100);
        }
        mTvCost.setText(costString);
    }

    /**
     * Each call replaces the row's previous listener. On click the journey goes into the
     * JourneyOverviewData singleton rather than into intent extras. JourneyOverviewActivity is
     * then started for a result, with a scene transition anchored on the map view. The click
     * view's context is cast to Activity, so the row must be inflated from an Activity context.
     */
    void setupClickAction(JourneyMessage journey, final Activity activity) {
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                Intent i = new Intent(context, JourneyOverviewActivity.class);
                // This must be set before the overview activity starts, because that screen reads
                // the journey from this shared singleton.
                JourneyOverviewData.INSTANCE.setJourneyMessage(journey);
                Bundle transition = TransitionUtil.makeSceneTransition(activity, mMapView);
                ((Activity) context).startActivityForResult(i,
                        JourneysActivity.RESULT_CODE_JOURNEY,
                        transition);
            }
        });
    }
}
