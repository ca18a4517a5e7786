/*
 * Shows one journey on a map: a route line with speeding stretches in separate colours, one marker
 * per card event, and a pager of event cards kept in step with the camera and a highlighted
 * marker. onCreate loads the journey from JourneyOverviewData, wraps each event with the device
 * time zone, and calls setupMap, which fills the pager and starts address lookup before asking the
 * map view for its map asynchronously. Once the map arrives, the polylines, markers, per-gap route
 * ranges and the selection marker are set up, and then two pager listeners are attached. The pager
 * index, the card list, mMarkers and the geocoded addresses all share one order: the card order
 * from EventUtil.makeCardEvents. The map view's lifecycle calls are forwarded from the activity's
 * own.
 */
package io.belledex.telematica.journeys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.UiSettings;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.databinding.ActivityJourneyMapBinding;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.entities.JourneyMessage;
import io.belledex.telematica.geocoder.Geocoder;
import io.belledex.telematica.geocoder.GeocoderFactory;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.EventUtil;
import io.belledex.telematica.view.MapboxMapView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.functions.Action0;

public class JourneyMapActivity extends BaseActivity {
    private static final String TAG = "JourneyMapActivity"; //$NON-NLS-1$
    private long journeyId;
    /**
     * Zoom level applied to the first camera position only when the activity starts without saved
     * state.
     */
    private static final int EventZoom = 13;

    /**
     * Event coordinates are integers scaled by 1E7, so the average of the two raw values is
     * divided back to degrees; for example lat 523456780 and 523456800 give 52.345679.
     */
    private static LatLng latLng(Event ev1, Event ev2) {
        return new LatLng((ev1.lat + ev2.lat) / 2.0 / 1E07, (ev1.lon + ev2.lon) / 2.0 / 1E07);
    }

    /**
     * Unwraps JourneyEvent objects back to their Event; a null input gives null, not an empty
     * array.
     */
    private static Event[] eventsToEvents(JourneyEvent[] events) {
        Event[] newEvents = null;
        if (events != null) {
            newEvents = new Event[events.length];
            for (int i = 0; i != events.length; ++i)
                newEvents[i] = events[i].event;
        }

        return newEvents;
    }

    /**
     * Card events count as the same when type and both indices match; a null on either side is
     * never the same, so a marker view with no tag always counts as different.
     */
    private static boolean areSame(CardEvent cev1, CardEvent cev2) {
        return cev1 != null
            && cev2 != null
            && cev1.cardEventType == cev2.cardEventType
            && cev1.beginIndex == cev2.beginIndex
            && cev1.endIndex == cev2.endIndex;
    }

    private JourneyEvent[] mJourneyEvents;
    /**
     * One PositionCalculator per gap between consecutive cards, keyed by the pager position of the
     * card where the gap starts.
     */
    private SparseArray<PositionCalculator> mEventRanges;
    /**
     * Addresses in card order; stays null until the geocoder answers, and holds null entries for
     * failed lookups.
     */
    private String[] mAddresses;
    private com.mapbox.mapboxsdk.maps.MapboxMap mMapboxMap;
    private MapboxMapView mMapView;
    private ActivityJourneyMapBinding mBinding;
    private Geocoder mGeocoder;
    private Geocoder.Task mGeocoderCall;

    /**
     * Overlay view drawn above the map that shows the selected card's enlarged marker; its tag
     * holds the CardEvent it currently shows.
     */
    private View mCurrentMarkerView;
    /**
     * Map markers in the same order as the cards, so a marker's index is also its pager position.
     */
    private List<com.mapbox.mapboxsdk.annotations.Marker> mMarkers;

    /**
     * A null zoom leaves the zoom unset in the builder, so only the target is given.
     */
    private static CameraPosition buildCameraPosition(LatLng latLng, Integer zoom) {
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(latLng);
        if (zoom != null) {
            builder.zoom(zoom);
        }
        return builder.build();
    }

    @NonNull
    private CameraPosition buildCameraPosition(CardEvent cardEvent) {
        return buildCameraPosition(cardEvent, null);
    }

    @NonNull
    private CameraPosition buildCameraPosition(CardEvent cardEvent, Integer zoom) {
        return buildCameraPosition(latLng(mJourneyEvents[cardEvent.beginIndex].event, mJourneyEvents[cardEvent.endIndex].event), zoom);
    }

    private void addViewPagerListener(final com.mapbox.mapboxsdk.maps.MapboxMap map,
                                      final List<CardEvent> cardEvents) {
        // First listener: scales the selection marker with the swipe and swaps it to the new card
        // once the pager settles.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private static final float MIN_MARKER_SCALE = 0.7f;
            private static final int MARKER_SCALE_DURATION = 200;
            // Cleared while the settle animation runs, so that onPageScrolled does not fight the
            // scale animation.
            private boolean mAdjustScaleToScroll = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!mAdjustScaleToScroll)
                    return;

                // The pager reports the left page as position, so a drag away from the current
                // item gives offset 1 - positionOffset; for example positionOffset 0.2 gives scale
                // 0.8, and 0.5 is held at the 0.7 floor.
                final float offset = position == mBinding.viewPager.getCurrentItem() ? 1 - positionOffset : positionOffset;
                final float scale = Math.max(offset, MIN_MARKER_SCALE);
                mCurrentMarkerView.setScaleX(scale);
                mCurrentMarkerView.setScaleY(scale);
            }

            @Override
            public void onPageSelected(int position) {
                map.easeCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(cardEvents.get(position))));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    mAdjustScaleToScroll = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    mAdjustScaleToScroll = true;
                    mCurrentMarkerView.clearAnimation();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    // When settling, the current item is already the page the pager is heading to.
                    final CardEvent ce = cardEvents.get(mBinding.viewPager.getCurrentItem());
                    // If it settles back on the card the marker already shows, scaling keeps
                    // following the scroll; otherwise the marker switches card and grows from the
                    // minimum scale to full size over 200 ms.
                    mAdjustScaleToScroll = areSame(ce, (CardEvent) mCurrentMarkerView.getTag());
                    if (mAdjustScaleToScroll) {
                        mCurrentMarkerView.clearAnimation();
                    } else {
                        updateSelectionMarker(ce);

                        mCurrentMarkerView.clearAnimation();
                        mCurrentMarkerView.setScaleX(MIN_MARKER_SCALE);
                        mCurrentMarkerView.setScaleY(MIN_MARKER_SCALE);
                        mCurrentMarkerView.animate().scaleX(1).scaleY(1).setDuration(MARKER_SCALE_DURATION).start();
                    }
                    break;
                }
            }
        });
        // Second listener: pans the camera along the route while the user drags, then eases to the
        // target card when the pager settles.
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

                @Override
                public void onPageScrollStateChanged(int state) {
                    mScrollState = state;
                    switch (state) {
                        case ViewPager.SCROLL_STATE_SETTLING:
                            map.easeCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(cardEvents.get(mBinding.viewPager.getCurrentItem()))));
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Only a finger drag moves the camera here; settling is handled by the state
                    // change above.
                    if (mScrollState != ViewPager.SCROLL_STATE_DRAGGING)
                        return;
                    if (positionOffset == 0)
                        return;

                    // The range between card position and position + 1, which is the pair of cards
                    // the swipe lies between.
                    final PositionCalculator c = mEventRanges.get(position);

                    final float mapBoxSize = 0.9f;
                    // The camera reaches the next event after 90% of the swipe; for example
                    // dragging forward with offset 0.45 gives coverage 0.5, and dragging back
                    // (position one below the current item) with offset 0.55 gives 1 - 0.45/0.9 =
                    // 0.5, and the result is clamped to 0..1.
                    final float coverage = position == (mBinding.viewPager.getCurrentItem()) ? positionOffset / mapBoxSize : 1 - (1 - positionOffset) / mapBoxSize;
                    final LatLng latLng = c.calcPositionByPartOfLength((Math.max(0, Math.min(coverage, 1))));
                    // A 5 ms ease makes the camera follow the finger almost at once.
                    map.easeCamera(CameraUpdateFactory.newCameraPosition(buildCameraPosition(latLng, null)), 5);
                }
            });
    }

    /**
     * Runs on each camera move, because the overlay view is placed in screen pixels and must
     * follow the map.
     */
    private void adjustSelectedMarkerPosition() {
        final Drawable drawable = mCurrentMarkerView.getBackground();
        final CardEvent cardEvent = (CardEvent) mCurrentMarkerView.getTag();
        // With no drawable or no card yet, the marker is hidden rather than placed at a stale
        // spot.
        if (drawable == null || cardEvent == null) {
            mCurrentMarkerView.setVisibility(View.GONE);
            return;
        }

        mCurrentMarkerView.setVisibility(View.VISIBLE);
        final android.graphics.PointF screenPosition = convertToScreenPosition(
                latLng(mJourneyEvents[cardEvent.beginIndex].event, mJourneyEvents[cardEvent.endIndex].event));
        // Subtracts half the drawable size so the marker image is centred on the card's midpoint.
        mCurrentMarkerView.setX(screenPosition.x - drawable.getIntrinsicWidth() / 2);
        mCurrentMarkerView.setY(screenPosition.y - drawable.getIntrinsicHeight() / 2);
    }

    public Action0 onSuccesAction;

    /**
     * Stores the callback in the public field, replaces any fragment already tagged "dialog", and
     * adds the transaction to the back stack so Back dismisses the sheet; the resize input mode
     * keeps the sheet visible above the keyboard.
     */
    public void showBottomSheet(String title, String message, String hint, long eventId, int minimumValue, Action0 onSuccesAction) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        JourneyMapActivity.this
            .onSuccesAction = onSuccesAction;
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        final Fragment prev = fm.findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        JourneyMapBottomSheetFragment.newInstance(title, message, hint, eventId, journeyId)
            .show(ft, "dialog");
    }

    private PointF convertToScreenPosition(LatLng latLng) {
        return mMapboxMap.getProjection().toScreenLocation(latLng);
    }

    /**
     * Builds the map icon from the event type's normal drawable, using the application context.
     */
    private com.mapbox.mapboxsdk.annotations.Icon createEventIcon(CardEvent.CardEventType cardEventType) {
        final Context c = mMapView.getContext().getApplicationContext();
        return com.mapbox.mapboxsdk.annotations.IconFactory.getInstance(c).fromBitmap(drawableToBitmap(cardEventType.eventDrawable.call(c)));
    }

    /**
     * Reuses a BitmapDrawable's own bitmap; any other drawable is rendered into a new ARGB_8888
     * bitmap of its intrinsic size.
     */
    private Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables with no intrinsic size, which report -1, are drawn into a 1x1 bitmap so
        // createBitmap gets valid dimensions.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Pairs every event with the single device time zone; a null input gives null.
     */
    private static JourneyEvent[] eventsToEvents(Event[] events, TimeZone timeZone) {
        JourneyEvent[] newEvents = null;
        if (events != null) {
            newEvents = new JourneyEvent[events.length];
            for (int i = 0; i != events.length; ++i) {
                newEvents[i] = new JourneyEvent();
                newEvents[i].event = events[i];
                newEvents[i].timeZone = timeZone;
            }
        }

        return newEvents;
    }

    /**
     * Intent extra carrying the ordinal of the card type to open first.
     */
    static final String PreferredEventType = "PreferredEventType"; //$NON-NLS-1$

    private static LatLng latLng(Event event) {
        return new LatLng(event.lat / 1E07, event.lon / 1E07);
    }

    /**
     * Returns the first card whose type matches the intent's type ordinal; the default is Start,
     * and an out-of-range ordinal or no match gives position 0.
     */
    private int getPreferredEventPosition() {
        final Intent intent = getIntent();
        int value = intent.getIntExtra(PreferredEventType, CardEvent.CardEventType.Start.ordinal());
        final CardEvent.CardEventType[] values = CardEvent.CardEventType.values();
        if (value >= 0 && value < values.length) {
            final CardEvent.CardEventType preferredEventType = values[value];
            // The card list is rebuilt from the events here, so it matches the order setupMap
            // used.
            final Event[] events = eventsToEvents(mJourneyEvents);
            final List<CardEvent> cardEvents = EventUtil.makeCardEvents(events);
            for (int i = 0, s = cardEvents.size(); i != s; ++i) {
                if (cardEvents.get(i).cardEventType == preferredEventType)
                    return i;
            }
        }

        return 0;
    }

    /**
     * Does nothing for a journey without events, so the pager gets no adapter and the map is left
     * empty.
     */
    private void setupMap(boolean useMapbox, boolean zoomToEvent) {
        if (this.mJourneyEvents.length <= 0)
            return;

        final Event[] events = eventsToEvents(mJourneyEvents);
        final List<CardEvent> cardEvents = EventUtil.makeCardEvents(events);

        // The pager is filled before the map is ready, so cards show while the map loads.
        setupViewPager(cardEvents);

        mMapView.getMapAsync(mapboxMap -> {
            mMapboxMap = mapboxMap;
            // The style callback only adjusts logo, attribution and gestures; route, markers and
            // listeners are added without waiting for it.
            mapboxMap.setStyle(getString(useMapbox
                    ? R.string.mapbox_map_style_mapbox
                    : R.string.mapbox_map_style_sdl),
                style -> {
                    UiSettings settings = mapboxMap.getUiSettings();
                    if (useMapbox) {
                        settings.setAttributionEnabled(true);
                        settings.setAttributionGravity(Gravity.TOP);
                        settings.setLogoEnabled(true);
                        settings.setLogoGravity(Gravity.TOP);
                    } else {
                        settings.setAttributionEnabled(false);
                        settings.setLogoEnabled(false);
                    }
                    settings.setRotateGesturesEnabled(false);
                    settings.setTiltGesturesEnabled(false);
                });
            setupPolyline(mapboxMap);
            setupMapEvents(mapboxMap, cardEvents);
            // Needs mMapboxMap, which is set just above, because the length calculator projects
            // points to the screen.
            setupEventRanges(mMapView, cardEvents);

            // Shows the selection marker for whichever card the pager shows when the map arrives.
            updateSelectionMarker(cardEvents.get(mBinding.viewPager.getCurrentItem()));
            addViewPagerListener(mapboxMap, cardEvents);

            mapboxMap.addOnCameraMoveListener(() -> adjustSelectedMarkerPosition());
            // Tapping a marker turns the pager to its card, which in turn moves the camera; clicks
            // on other markers are left to the map.
            mapboxMap.setOnMarkerClickListener(marker -> {
                int index = mMarkers.indexOf(marker);
                if (index >= 0) {
                    mBinding.viewPager.setCurrentItem(index);
                    return true;
                }
                return false;
            });

            // Only on a fresh start, so a recreated activity does not reset the camera to the
            // event.
            if (zoomToEvent) {
                mapboxMap.setCameraPosition(buildCameraPosition(cardEvents.get(mBinding.viewPager.getCurrentItem()), EventZoom));
            }
        });
    }

    /**
     * Splits the route into one point list per gap between consecutive cards' begin indices; for
     * begin indices 0, 4 and 9 it builds ranges of events 0..4 and 4..9, stored under keys 0 and
     * 1.
     */
    private void setupEventRanges(MapboxMapView mapView, List<CardEvent> cardEvents) {
        if (cardEvents.size() < 2)
            throw new IllegalArgumentException("Events count should be >= 2");

        mEventRanges = new SparseArray<>(cardEvents.size() - 1);
        int beginIndex = cardEvents.get(0).beginIndex;
        // Length is measured in screen pixels through the map's current projection, not in metres.
        final PositionCalculator.LengthCalculator calculator = (from, to) -> {
            final android.graphics.PointF pfrom = convertToScreenPosition(from);
            final android.graphics.PointF pto = convertToScreenPosition(to);
            final float dx = pto.x - pfrom.x;
            final float dy = pto.y - pfrom.y;
            return (float) Math.sqrt(dx * dx + dy * dy);
        };

        for (int i = 1, s = cardEvents.size(); i != s; ++i) {
            final int nextIndex = cardEvents.get(i).beginIndex;
            // Card begin indices must not decrease, or a range would run backwards.
            if (nextIndex < beginIndex)
                throw new IllegalArgumentException("Bad alertEvent index.");

            final List<LatLng> latLngs = new ArrayList<>(nextIndex - beginIndex + 1);
            for (; beginIndex <= nextIndex; ++beginIndex) {
                latLngs.add(latLng(mJourneyEvents[beginIndex].event));
            }

            mEventRanges.append(mEventRanges.size(), new PositionCalculator(latLngs, calculator));
            // Adjacent ranges share their boundary point
            beginIndex = nextIndex;
        }
    }

    /**
     * Creates each type's icon once, caching it by ordinal, and places one marker per card at its
     * midpoint, recording markers in card order.
     */
    private void setupMapEvents(com.mapbox.mapboxsdk.maps.MapboxMap map, List<CardEvent> cardEvents) {
        final com.mapbox.mapboxsdk.annotations.Icon[] icons = new com.mapbox.mapboxsdk.annotations.Icon[CardEvent.CardEventType.values().length];

        mMarkers = new ArrayList<>(cardEvents.size());
        for (CardEvent cardEvent : cardEvents) {
            final CardEvent.CardEventType cardType = cardEvent.cardEventType;
            final int i = cardType.ordinal();
            if (icons[i] == null) {
                icons[i] = createEventIcon(cardType);
            }

            final Event event1 = mJourneyEvents[cardEvent.beginIndex].event;
            final Event event2 = mJourneyEvents[cardEvent.endIndex].event;
            Marker marker = map.addMarker(new MarkerOptions()
                .position(latLng(event1, event2))
                .icon(icons[i]));
            mMarkers.add(marker);
        }
    }

    /**
     * Draws the route twice: first the wide border pass, then the narrower fill pass on top, with
     * ci and color both moving from 0 to 1 together.
     */
    private void setupPolyline(com.mapbox.mapboxsdk.maps.MapboxMap map) {
        final Resources resources = mMapView.getResources();
        final Context context = mMapView.getContext();

        final int[] lineWidths = {R.dimen.map_path_width_px, R.dimen.map_path_fill_width_px};
        final int[] primaryColors = {R.color.mapPathBorderColor, R.color.mapPathFillColor};
        final int[] speedingColors = {R.color.mapPathSpeedingBorderColor, R.color.mapPathSpeedingColor};

        for (int ci = 0, color = 0; color != lineWidths.length; ++color) {
            final List<PolylineOptions> polylines = new ArrayList<>();

            // The base line holds every point; speeding stretches are added as extra lines on top
            // of it.
            final PolylineOptions basePolyline = new PolylineOptions()
                .width(resources.getDimension(lineWidths[color]))
                .color(androidx.core.content.ContextCompat.getColor(context, primaryColors[ci]));

            polylines.add(basePolyline);
            Event pref = null;
            PolylineOptions speedingPolyline = null;
            for (JourneyEvent e : mJourneyEvents) {
                // Passing the same event twice gives that event's own position.
                final LatLng latLng = latLng(e.event, e.event);
                basePolyline.add(latLng);
                if (EventUtil.hasSpeedingPenalty(e.event)) {
                    if (speedingPolyline == null) {
                        speedingPolyline = new PolylineOptions()
                            .width(resources.getDimension(lineWidths[color]))
                            .color(androidx.core.content.ContextCompat.getColor(context, speedingColors[ci]));
                        // A speeding stretch begins at the previous point so it joins the route
                        // without a gap.
                        if (pref != null)
                            speedingPolyline.add(latLng(pref));
                    }

                    speedingPolyline.add(latLng);
                } else if (speedingPolyline != null) {
                    polylines.add(speedingPolyline);
                    speedingPolyline = null;
                }

                pref = e.event;
            }

            if (speedingPolyline != null)
                polylines.add(speedingPolyline);

            map.addPolylines(polylines);

            ++ci;
        }
    }

    private void setupToolbar() {
        setSupportActionBar(mBinding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
        }
    }

    /**
     * Also starts address lookup, since the cards show the addresses.
     */
    private void setupViewPager(final List<CardEvent> cardEvents) {
        // Start geocoder
        startGeocoder(cardEvents);

        // Setup bindings
        final Resources resources = mMapView.getResources();

        mBinding.viewPager.setPageMargin(resources.getDimensionPixelSize(R.dimen.map_view_pager_margin));
        mBinding.viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getItemPosition(Object object) {
                    // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, so
                    // cards pick up addresses that arrive later.
                    return -2; // POSITION_NONE
                }

                @Override
                public Fragment getItem(int i) {
                    // Address is null until geocoding is done, and an empty string for a card
                    // whose lookup failed.
                    String address = null;
                    if (mAddresses != null)
                        address = mAddresses[i] != null ? mAddresses[i] : ""; //$NON-NLS-1$
                    final CardEvent cardEvent = cardEvents.get(i);
                    final Device device = TelematicaApplication.instance.getDataStorage().mCurrentDevice;
                    return JourneyEventFragment.newInstance(cardEvent, address, mJourneyEvents[cardEvent.endIndex], device != null ? device.isOwner : false);
                }

                @Override
                public int getCount() {
                    return cardEvents.size();
                }
            });
    }

    private void showError(final Throwable error) {
        final ViewGroup parentView = findViewById(android.R.id.content);
        ErrorMessage.show(this, parentView, error);
    }

    /**
     * Looks up one address per card at the card's midpoint, cancelling any lookup still running so
     * only the latest answers are stored.
     */
    private void startGeocoder(final List<CardEvent> cardEvents) {
        final Geocoder.Location[] locations = new Geocoder.Location[cardEvents.size()];
        int i = 0;

        for (CardEvent cardEvent : cardEvents) {
            final LatLng latlng = latLng(mJourneyEvents[cardEvent.beginIndex].event, mJourneyEvents[cardEvent.endIndex].event);
            locations[i++] = new Geocoder.Location(latlng.getLatitude(), latlng.getLongitude());
        }

        mGeocoderCall = Geocoder.cancel(mGeocoderCall);
        mGeocoderCall = mGeocoder.getAddressByLocation(locations, new Geocoder.Callback<Geocoder.Result<Geocoder.Address>[]>() {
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

                    // Results are kept in card order, so index i stays the pager position.
                    mAddresses = new String[results.length];
                    for (int i = 0; i < results.length; ++i) {
                        Geocoder.Result<Geocoder.Address> result = results[i];
                        mAddresses[i] = result.data == null ? null : result.data.text;
                    }

                    // Only the first failed result is shown as an error.
                    showIfError(results);
                    mBinding.viewPager.getAdapter().notifyDataSetChanged();
                }
            });
    }

    /**
     * Sizes the overlay view to the selected drawable, or to zero when there is none, so its
     * background is not stretched; then places it on the map.
     */
    private void updateSelectionMarker(CardEvent cardEvent) {
        mCurrentMarkerView.setTag(cardEvent);
        final Drawable drawable = cardEvent.cardEventType.selectedEventDrawable.call(getApplicationContext());
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mCurrentMarkerView.getLayoutParams();
        lp.width = drawable == null ? 0 : drawable.getIntrinsicWidth();
        lp.height = drawable == null ? 0 : drawable.getIntrinsicHeight();
        mCurrentMarkerView.requestLayout();
        mCurrentMarkerView.setBackground(drawable);

        adjustSelectedMarkerPosition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configure data
        Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN");
        // Map telemetry is switched off for this screen.
        Mapbox.getTelemetry().setUserTelemetryRequestState(false);

        // Setup MapMapView
        mBinding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_journey_map);
        // The setting picks both the map layout and the map style used later in setupMap.
        final boolean useMapbox = Settings.doUseMapbox(getApplicationContext());

        final int layoutId = useMapbox
            ? R.layout.journeymap_mapbox
            : R.layout.journeymap_sdl;

        final ViewGroup contentView = (ViewGroup) mBinding.getRoot();
        mMapView = (MapboxMapView) LayoutInflater.from(this).inflate(layoutId, contentView, false);
        // Inserted at index 0 so the map lies beneath the other children of the frame layout.
        mBinding.frameLayout.addView(mMapView, 0);
        // The map view must receive onCreate before any other lifecycle call forwarded below.
        mMapView.onCreate(savedInstanceState);

        mGeocoder = GeocoderFactory.create(getApplicationContext());

        // Create currentMarker view
        mCurrentMarkerView = new View(getApplicationContext());
        mCurrentMarkerView.setVisibility(View.INVISIBLE);
        // The selection marker is drawn in software mode.
        mCurrentMarkerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // Disable hw acceleration
        {
            // Add the markers view to the mapview layout
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            final FrameLayout frameLayout = new FrameLayout(getApplicationContext());
            frameLayout.addView(mCurrentMarkerView, lp);
            // The full-size overlay lets the marker view be placed anywhere over the map with setX
            // and setY.
            mMapView.addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // Obtain data
        JourneyMessage journeyMessage = JourneyOverviewData.INSTANCE.getJourneyMessage();
        // Without journey data there is nothing to show, so the activity closes.
        if (journeyMessage == null) {
            finish();
            return;
        }
        journeyId = (int) journeyMessage.journeyId;
        TimeZone deviceTimeZone = new TimeZones().getDeviceTimeZone(journeyMessage.journey.deviceID);
        mJourneyEvents = eventsToEvents(journeyMessage.journey.events, deviceTimeZone);

        // Setup map
        setupMap(useMapbox, savedInstanceState == null);
        // Setup toolbar
        mBinding.toolbar.setTitle(DateUtil.relativeDayTimeString(getApplicationContext(), deviceTimeZone, journeyMessage.journey.stat.startTime));
        setupToolbar();

        // Adjust views
        if (savedInstanceState == null) {
            // Runs after the adapter is set in setupMap, so the position applies to the filled
            // pager.
            mBinding.viewPager.setCurrentItem(getPreferredEventPosition());
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending address lookup before the views go away.
        mGeocoderCall = Geocoder.cancel(mGeocoderCall);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    protected void onPause() {
        // Map view is paused and stopped before the activity, and started and resumed after it,
        // mirroring the activity order.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view save its own state with the activity's bundle.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
    }
}
