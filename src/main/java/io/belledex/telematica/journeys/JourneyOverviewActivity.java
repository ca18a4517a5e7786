/*
 * Displays one journey read from JourneyOverviewData: map, speed chart, start and finish
 * addresses, driving figures, average speed, incident counts and score. onCreate fills the screen
 * through showJourney and finishes at once if the message, its journey or its stat is missing.
 * Pull to refresh reruns showJourney against the same shared holder. A tap on the map or on an
 * incident type opens JourneyMapActivity, with the type's ordinal in the second case. Only one
 * geocoder lookup is tracked, in mGeocoderCall, and it is cancelled before each new lookup and on
 * destroy. The hide button asks for confirmation, then records the journey id as deleted in
 * ReadStorage.
 */
package io.belledex.telematica.journeys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.TilesProviderHolder;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.dashboard.statistics.charts.SpeedChartView;
import io.belledex.telematica.databinding.ActivityJourneyOverviewBinding;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.entities.Journey;
import io.belledex.telematica.entities.JourneyMessage;
import io.belledex.telematica.entities.JourneyStat;
import io.belledex.telematica.entities.PenaltyTypeTotal;
import io.belledex.telematica.entities.Scoring;
import io.belledex.telematica.geocoder.Geocoder;
import io.belledex.telematica.geocoder.GeocoderFactory;
import io.belledex.telematica.utils.AnalyticManager;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.TransitionUtil;
import io.belledex.telematica.view.DrivingReportGridView;
import io.belledex.telematica.view.IncidentsReportView;
import io.belledex.telematica.view.SmallCircleScoringView;
import io.belledex.telematica.view.map.JourneyMapLayer;
import io.belledex.telematica.view.map.StaticMapView;

import java.util.TimeZone;

import rx.functions.Func1;

public class JourneyOverviewActivity extends BaseActivity {
    private static final String TAG = "JourneyOverviewActivity";

    /**
     * Largest finger movement in pixels, on either axis, for a touch on the map to still count as
     * a tap.
     */
    private static final float CLICK_POSITION_BORDER = 200;
    /**
     * Longest press in milliseconds, measured as event time minus down time, that still counts as
     * a tap.
     */
    private static final long CLICK_TIME_BORDER = 200;

    private Geocoder mGeocoder;
    private JourneyMessage mJourney;
    /**
     * Set once the global layout listener has given the map layer a height from laid-out views, so
     * that correction runs only once.
     */
    private boolean mapInit = false;
    /**
     * Handle of the pending address lookup; onDone sets it back to null.
     */
    private Geocoder.Task mGeocoderCall;
    private JourneyMapLayer mapLayer;
    private ActivityJourneyOverviewBinding mBinding;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TransitionUtil.requestTranstionsFeature(this);

        final TilesProviderHolder mapProviderHolder = TilesProviderHolder.getInstance(getApplicationContext());
        mapProviderHolder.clearCache();

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_journey_overview);
        ((SmallCircleScoringView) findViewById(R.id.score)).setScoreBackgroundDrawableRes(R.drawable.journey_score_background_dark);
        Button journey_overview_btn_hide = findViewById(R.id.journey_overview_btn_hide);
        SwipeRefreshLayout swipeRefresh = findViewById(R.id.journey_overview_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this::onRefresh);

        journey_overview_btn_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JourneyOverviewActivity.this.showAlertDialog();
            }
        });

        mGeocoder = GeocoderFactory.create(getApplicationContext());

        // showJourney returns early when the holder is empty, and the check below then finishes
        // the activity. The return also keeps the toolbar code from dereferencing a missing stat.
        showJourney();
        if (mJourney == null || mJourney.journey == null || mJourney.journey.stat == null) {
            finish();
            return;
        }
        // The title shows the journey's start time in the time zone looked up for the journey's
        // device.
        TimeZone tz = (new TimeZones()).getDeviceTimeZone(mJourney.journey.deviceID);
        mBinding.toolbar.setTitle(DateUtil.relativeDayTimeString(getApplicationContext(),
                tz,
                mJourney.journey.stat.startTime));
        setupToolbar();
        setupIncidentsReportClicks();

        // showMap sizes the map from view heights that can still be 0 before the first layout.
        // This listener applies the height once emptyView has been measured; for example an
        // emptyView of 1200 px and an app bar of 200 px give a map of 1000 px.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mapLayer != null && mBinding.emptyView.getHeight() != 0 && !mapInit) {
                mapLayer.setHeight(mBinding.emptyView.getHeight() - mBinding.appbar.getHeight());
                mapInit = true;
            }
        });

        AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.JOURNEY);
    }

    // called as callback on pull to refresh
    private void onRefresh() {
        // showJourney runs synchronously, so the spinner is switched on and off within this call;
        // the address lookup it starts shows its own progress bar.
        mBinding.journeyOverviewSwipeRefresh.setRefreshing(true);
        showJourney();
        mBinding.journeyOverviewSwipeRefresh.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending address lookup and keeps the handle Geocoder.cancel returns.
        mGeocoderCall = Geocoder.cancel(mGeocoderCall);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Items that TransitionUtil handles are consumed here; the rest fall through to the
        // default handling.
        if (TransitionUtil.onOptionsItemSelected(this, item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.hide_journey_title);
        builder.setMessage(R.string.hide_journey_message);
        // Not cancelable, so only the OK or cancel button closes the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.HIDE_JOURNEY);
            ReadStorage.addDeletedJourney(getApplicationContext(), mJourney.journeyId);
            JourneyOverviewActivity.this.finish();
        });
        builder.setNegativeButton(R.string.journey_challenge_cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupIncidentsReportClicks() {
        // Builds one listener per incident type; each one opens the map screen with that type as
        // the preferred event.
        Func1<CardEvent.CardEventType, View.OnClickListener> createClickListener = (type) -> new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JourneyOverviewActivity.this.gotoJourneyMapActivity(type);
            }
        };

        IncidentsReportView incidentsReportView = findViewById(R.id.incidentsReport);
        incidentsReportView.setOnSpeedingClickListener(createClickListener.call(CardEvent.CardEventType.Speeding));
        incidentsReportView.setOnCorneringClickListener(createClickListener.call(CardEvent.CardEventType.Cornering));
        incidentsReportView.setOnAcceleratingClickListener(createClickListener.call(CardEvent.CardEventType.Acceleration));
        incidentsReportView.setOnBrakingClickListener(createClickListener.call(CardEvent.CardEventType.Braking));
    }

    private void gotoJourneyMapActivity(CardEvent.CardEventType preferredEventType) {
        Intent intent = new Intent(this, JourneyMapActivity.class);
        if (preferredEventType != null) {
            // The type is passed as its enum ordinal, so the receiver decodes it by the same
            // order, and reordering CardEventType changes which type arrives. A null type adds no
            // extra.
            intent.putExtra("PreferredEventType", preferredEventType.ordinal());
        }
        startActivity(intent, null);
    }

    private void showAddresses(JourneyStat stat) {
        TextView tvStart = findViewById(R.id.tvStart);
        TextView tvFinish = findViewById(R.id.tvFinish);
        ContentLoadingProgressBar progressBar = findViewById(R.id.progressBar);

        tvStart.setText("");
        tvFinish.setText("");
        progressBar.show();

        // The previous lookup is cancelled first, so a refresh does not leave two callbacks
        // writing into the same text views.
        mGeocoderCall = Geocoder.cancel(mGeocoderCall);

        Geocoder.Location[] locations = new Geocoder.Location[2];

        // Coordinates are stored as integers in units of 1e-7 degree; for example startLat
        // 515074000 becomes 51.5074.
        locations[0] = new Geocoder.Location(
                stat.startLat / 10000000.0,
                stat.startLon / 10000000.0
        );

        locations[1] = new Geocoder.Location(
                stat.finishLat / 10000000.0,
                stat.finishLon / 10000000.0
        );

        // onDone reads index 0 as the start address and index 1 as the finish address, matching
        // the order of locations.
        mGeocoderCall = mGeocoder.getAddressByLocation(locations, new Geocoder.Callback<Geocoder.Result<Geocoder.Address>[]>() {
            // Only the first error found is shown, so a failure of both lookups produces a single
            // message.
            private void showIfError(Geocoder.Result<Geocoder.Address>[] results) {
                for (Geocoder.Result<Geocoder.Address> result : results) {
                    if (result.error != null) {
                        showError(result.error);
                        break;
                    }
                }
            }

            @Override
            public void onDone(Geocoder.Result<Geocoder.Address>[] results) {
                mGeocoderCall = null;
                progressBar.hide();

                showIfError(results);

                // Each address is filled on its own; a failed lookup leaves its field blank.
                if (results[0].data != null) {
                    tvStart.setText(results[0].data.text);
                }
                if (results[1].data != null) {
                    tvFinish.setText(results[1].data.text);
                }
            }
        });
    }

    private void showDiagram(Event[] events) {
        final SpeedChartView chart = findViewById(R.id.speedChartView);
        chart.setData(SpeedChartView.getSpeedFromEvents(events));
    }

    private void showError(Throwable error) {
        ErrorMessage.show(this, findViewById(android.R.id.content), error);
    }

    private void showEvents(Scoring scoring) {
        final IncidentsReportView view = (IncidentsReportView) findViewById(R.id.incidentsReport);
        // A null scoring passes null report data to the view.
        IncidentsReportView.ReportData inc_data = null;

        if (scoring != null) {
            inc_data = new IncidentsReportView.ReportData();
            // Each count is null when its category is absent from the scoring.
            inc_data.speeding = (scoring.speedings == null) ? null : scoring.speedings.eventsCount;
            inc_data.cornering = (scoring.cornerings == null) ? null : scoring.cornerings.eventsCount;
            inc_data.accelerating = (scoring.accelerations == null) ? null : scoring.accelerations.eventsCount;
            inc_data.braking = (scoring.brakings == null) ? null : scoring.brakings.eventsCount;
        }

        view.setReportData(inc_data);
        // The ideal journey item stays visible only when the score is exactly 100.
        view.hideIdealJourneyItem(scoring == null || scoring.score != 100.0f);
    }

    private void showInfo(JourneyStat stat) {
        DrivingReportGridView reportGridView = findViewById(R.id.drivingReport);

        DrivingReportGridView.ReportData info = new DrivingReportGridView.ReportData();
        info.drivingDuration = (double) stat.duration;
        info.mileage = (double) stat.distance;
        // Fuel cost and consumption are divided by 100, so for example a fuelCost of 1250 is shown
        // as 12.5.
        info.fuelCost = (stat.fuelCost / 100.0);
        info.fuelUsage = stat.fuelConsumption / 100.0;

        reportGridView.setReportData(info);
    }

    private void showJourney() {
        // The shared holder is read again on every call, so a refresh shows whatever message was
        // set last.
        mJourney = JourneyOverviewData.INSTANCE.getJourneyMessage();

        if (mJourney == null)
            return;

        // Each section is drawn only when its data exists: map and chart need events; addresses,
        // figures and average speed need stat; incidents and score need scoring. Sections without
        // data keep their previous contents.
        if (mJourney.journey != null) {
            if (mJourney.journey.events != null) {
                showMap(mJourney.journey.events);
                showDiagram(mJourney.journey.events);
            }

            if (mJourney.journey.stat != null) {
                showAddresses(mJourney.journey.stat);
                showInfo(mJourney.journey.stat);
                ((TextView) findViewById(R.id.avarageSpeedValue)).setText(
                        String.format(getString(R.string.journey_speeding_fmt),
                                mJourney.journey.stat.avgSpeed)
                );
            }
        }

        if (mJourney.scoring != null) {
            showEvents(mJourney.scoring);
            showScoring(mJourney.scoring);
        }
    }

    private void showMap(Event[] events) {
        StaticMapView mapView = findViewById(R.id.mapView);
        // Every call replaces the map layer. Its height is taken from the current view heights,
        // which the global layout listener corrects after the first layout.
        mapLayer = new JourneyMapLayer(mapView, true);
        mapView.setMapLayer(mapLayer);
        mapLayer.setHeight(mBinding.emptyView.getHeight() - mBinding.appbar.getHeight());
        mapLayer.setEvents(events);

        // The empty view lies over the map. Touches in the top strip as tall as the app bar are
        // passed to the toolbar so it stays usable. Every touch is consumed.
        mBinding.emptyView.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getY() < mBinding.appbar.getHeight()) {
                    mBinding.toolbar.dispatchTouchEvent(event);
                    return true;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                }

                // Example: down at (100, 300) and up at (150, 320) after 120 ms moves 50 and 20
                // px, both under 200, in under 200 ms, so the map screen opens with no preferred
                // type.
                if (event.getAction() == MotionEvent.ACTION_UP &&
                        Math.abs(event.getX() - startX) < CLICK_POSITION_BORDER &&
                        Math.abs(event.getY() - startY) < CLICK_POSITION_BORDER &&
                        event.getEventTime() - event.getDownTime() < CLICK_TIME_BORDER) {
                    gotoJourneyMapActivity(null);
                }

                return true;
            }
        });
    }

    private void showScoring(Scoring scoring) {
        final SmallCircleScoringView view = findViewById(R.id.score);
        // The cast truncates the score, so 87.9 shows as 87.
        view.setScore((int) scoring.score);
    }
}
