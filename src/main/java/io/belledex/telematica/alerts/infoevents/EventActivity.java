/*
 * Shows one alert or info event as a detail screen. onCreate reads the event wrapper from the
 * launching intent and fills the collapsing header, the map, the coordinate, address and date
 * rows, and at most one action button chosen by the event's kindOfButton. A network request for
 * recent info events can supply a missing title or text, and the geocoder fills the address row
 * between onStart and onStop; the resolved address survives recreation through the saved instance
 * state. While resumed, the activity follows device state updates to decide whether the engine
 * start slider is shown, and the CarStateRequestPerformerGUI inner class sends engine start
 * feedback back to the activity's toasts and button refresh. Colors come from getStyle, which
 * subclasses override.
 */
package io.belledex.telematica.alerts.infoevents;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import permissions.PermissionCheckService;
import io.belledex.telematica.R;
import io.belledex.telematica.alerts.AlertEvent;
import io.belledex.telematica.alerts.AlertEventWrapper;
import io.belledex.telematica.alerts.AlertExtraHelper;
import io.belledex.telematica.alerts.AlertStyle;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.carstate.CarStateRequestPerformer;
import io.belledex.telematica.carstate.CarStateRequestPerformerGUIInterface;
import io.belledex.telematica.carstate.DeviceController;
import io.belledex.telematica.carstate.DeviceStateObserver;
import io.belledex.telematica.carstate.map.CarMarkerView;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.entities.InfoEventsCollection;
import io.belledex.telematica.geocoder.Geocoder;
import io.belledex.telematica.geocoder.GeocoderFactory;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.DeviceHelper;
import io.belledex.telematica.utils.PhoneUtility;
import io.belledex.telematica.utils.SlideButton;
import io.belledex.telematica.view.map.CarStateMapLayer;
import io.belledex.telematica.view.map.StaticMapView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class EventActivity
        extends BaseActivity
{
    /**
     * Holds the helper created by the latest call button press; onRequestPermissionsResult hands
     * results to it, so a newer press replaces the older request's handler.
     */
    @Nullable
    private PermissionCheckService mPermissionCheckService;

    /**
     * Reads the style from the launching intent's extras, while subclasses return a fixed palette
     * instead; callers check the result for null before using it.
     */
    protected AlertStyle getStyle() {
        Intent intent = getIntent();
        return AlertExtraHelper.getStyle(intent);
    }

    /**
     * Inflates one icon, name and value row with attachToRoot false, so it gets the parent's
     * layout params but is not added yet; fillInfoEventView adds all rows at the end.
     */
    @NonNull
    private View createInfoEventLine(ViewGroup parent,
                                     @DrawableRes int iconRes,
                                     @StringRes int nameResID,
                                     String value)
    {
        View fieldView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.alerts_infoevent_infoevent_line_with_icon_view, parent, false);

        ((ImageView) fieldView.findViewById(R.id.icon)).setImageResource(iconRes);
        ((TextView) fieldView.findViewById(R.id.name)).setText(nameResID);
        ((TextView) fieldView.findViewById(R.id.value)).setText(value);

        return fieldView;
    }

    /**
     * Same inflation pattern for a row holding only free text, used for the body of promo events.
     */
    @NonNull
    private View createTextLine(ViewGroup parent, String text)
    {
        View fieldView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.alerts_infoevent_infoevent_text_view, parent, false);

        ((TextView) fieldView.findViewById(R.id.value)).setText(text);
        return fieldView;
    }

    /**
     * Starts a reverse geocode for the event position unless one is already running or an address
     * is known, showing the row's progress bar meanwhile. It runs from onStart, after onCreate has
     * built the rows. It returns early when both coordinates are zero; in every other case
     * formatEventCoords is non-null, so fillInfoEventView has added the tagged address row that
     * getAddressLineView finds.
     */
    private void ensureAddressLoaded() {
        AlertEvent alertEvent = mAlertEventWrapper.alertEvent;
        if (alertEvent == null) {
            return;
        }
        if (alertEvent.lat == 0 && alertEvent.lon == 0) {
            return;
        }

        final View addressLineView = getAddressLineView();
        final TextView addressView = (TextView) addressLineView.findViewById(R.id.value);
        final View progressView = addressLineView.findViewById(R.id.progressBar);

        // A lookup is still in flight: keep the spinner visible and let its callback fill the row.
        if (mGeocodeCall != null) {
            progressView.setVisibility(View.VISIBLE);
            return;
        }

        // The address is already known, for example restored from saved state, so only the spinner
        // is hidden.
        if (!TextUtils.isEmpty(mAlertEventWrapper.alertEvent.address)) {
            progressView.setVisibility(View.INVISIBLE);
            return;
        }

        // Coordinates are stored as integers scaled by ten million; 10e6 equals 10,000,000, the
        // divisor formatEventCoords uses, so 557558000 becomes 55.7558.
        Geocoder.Location location =
                new Geocoder.Location(
                        mAlertEventWrapper.alertEvent.lat / 10e6,
                        mAlertEventWrapper.alertEvent.lon / 10e6);

        mGeocodeCall = mGeocoder.getAddressByLocation(location,
                new Geocoder.Callback<Geocoder.Result<Geocoder.Address>>() {
                    @Override
                    public void onDone(@NonNull Geocoder.Result<Geocoder.Address> result) {
                        // The handle is cleared so a later onStart can start a new lookup; a
                        // missing result stores null, which shows the warning badge and empty text
                        // and is what onSaveInstanceState then saves.
                        String address = result.data == null ? null : result.data.text;
                        mGeocodeCall = null;
                        mAlertEventWrapper.alertEvent.address = address;
                        progressView.setVisibility(View.INVISIBLE);
                        addressView.setCompoundDrawablesWithIntrinsicBounds(
                                address == null ? R.drawable.ic_alerts_badge_warning : 0, 0, 0, 0);
                        addressView.setText(address);
                    }
                });
    }

    /**
     * Without an alert event only the wrapper's plain text is shown. Otherwise it sets up the map
     * and car marker, then collects rows in order (coordinates, address, date and time, and promo
     * text for promo events) and adds them to firstLinesContainer.
     */
    private void fillInfoEventView() {
        ViewGroup infoEventView = (ViewGroup) findViewById(R.id.eventDetailsContainer);
        TextView eventTextView = (TextView) findViewById(R.id.eventText);

        if (mAlertEventWrapper.alertEvent == null) {
            infoEventView.setVisibility(View.GONE);
            eventTextView.setText(mAlertEventWrapper.text);
            eventTextView.setVisibility(View.VISIBLE);
            return;
        }

        eventTextView.setVisibility(View.GONE);

        StaticMapView staticMapView = (StaticMapView) infoEventView.findViewById(R.id.staticMapView);
        CarStateMapLayer carStateMapLayer = new CarStateMapLayer(staticMapView);

        // The map is hidden when either coordinate is zero, while the rows below drop the
        // coordinates only when both are zero.
        if (mAlertEventWrapper.alertEvent == null ||
            mAlertEventWrapper.alertEvent.lat == 0 || mAlertEventWrapper.alertEvent.lon == 0)
        {
            staticMapView.setVisibility(View.GONE);
            View carMarkerView = findViewById(R.id.carMarker);
            carMarkerView.setVisibility(View.GONE);
        } else {
            staticMapView.setMapLayer(carStateMapLayer);
            carStateMapLayer.setCenter(
                    mAlertEventWrapper.alertEvent.lat,
                    mAlertEventWrapper.alertEvent.lon);
        }

        // The marker is rotated by the event azimuth, and its rings take the style's primary color
        // when a style exists.
        CarMarkerView carMarkerView = (CarMarkerView) infoEventView.findViewById(R.id.carMarker);
        carMarkerView.setAnimated(false, true);
        carMarkerView.setCarAngle(mAlertEventWrapper.alertEvent.azimuth);
        AlertStyle style = getStyle();
        if (style != null) {
            carMarkerView.setAnimatedRingsColor(style.colorPrimary);
        }

        ViewGroup firstLinesContainer = (ViewGroup) infoEventView.findViewById(R.id.firstLinesContainer);
        ArrayList<View> lines = new ArrayList<>();

        String address = mAlertEventWrapper.alertEvent.address;
        String coords = formatEventCoords();
        String dateTime = formatEventDateTime();

        // With coordinates the address row is added even when the address is null or empty,
        // because ensureAddressLoaded fills it in later; without coordinates it appears only when
        // an address is already known. Both rows carry the markAddressLine tag.
        if (coords != null && !coords.isEmpty()) {
            lines.add(createInfoEventLine(firstLinesContainer,
                    R.drawable.ic_infoevent_coords,
                    R.string.alerts_infoevent_coords, coords));
            lines.add(markAddressLine(createInfoEventLine(firstLinesContainer,
                    R.drawable.ic_infoevent_address,
                   R.string.alerts_infoevent_address, address)));
        } else
        if (address != null && !address.isEmpty()) {
            lines.add(markAddressLine(createInfoEventLine(firstLinesContainer,
                    R.drawable.ic_infoevent_address,
                    R.string.alerts_infoevent_address, address)));
        }

        if (dateTime != null && !dateTime.isEmpty()) {
            lines.add(createInfoEventLine(firstLinesContainer,
                    R.drawable.ic_infoevent_datetime,
                    R.string.alerts_infoevent_datetime, dateTime));
        }

        // Promo text is shown as a body row; onCreate leaves the header text empty for promo
        // events so it does not appear twice.
        if (mAlertEventWrapper.alertEvent.type == InfoEvent.InfoEventType.ETPromo) {
            lines.add(createTextLine(firstLinesContainer, mAlertEventWrapper.text));
        }


        // Only firstLinesContainer receives rows here, so the separator between line containers is
        // hidden.
        infoEventView.findViewById(R.id.lineContainersSeparator).setVisibility(View.GONE);
        for (View line : lines) {
            firstLinesContainer.addView(line);
        }
    }

    /**
     * For lat 557558000 and lon 376173000 this gives "55.755800°N,  37.617300°E"; negative values
     * print their absolute value with S or W. Returns null when there is no event or both
     * coordinates are zero.
     */
    @Nullable
    private String formatEventCoords() {
        if (mAlertEventWrapper.alertEvent == null ||
            mAlertEventWrapper.alertEvent.lat == 0 && mAlertEventWrapper.alertEvent.lon == 0)
        {
            return null;
        }

        final double lat = mAlertEventWrapper.alertEvent.lat / 10000000d;
        final double lon = mAlertEventWrapper.alertEvent.lon / 10000000d;

        // Commas are turned into dots before the "_" placeholder becomes the separator, so locales
        // that print decimal commas get dots while the separating comma survives; swapping the two
        // replace calls would turn the separator into a dot as well.
        return String.format(Locale.getDefault(), "%.6f°%s_%.6f°%s",
                Math.abs(lat), lat >= 0 ? "N" : "S",
                Math.abs(lon), lon >= 0 ? "E" : "W"
        ).replace(",", ".").replace("_", ",  ");
    }

    /**
     * Null when there is no event or dateSecs is zero; the same string feeds both the date row and
     * the header dateText.
     */
    @Nullable
    private String formatEventDateTime() {
        return mAlertEventWrapper.alertEvent == null ||
                mAlertEventWrapper.alertEvent.dateSecs == 0 ? null :
                DateUtil.relativeDateTimeString(getApplicationContext(),
                        mAlertEventWrapper.alertEvent.dateSecs).toString();
    }

    /**
     * Both this method and markAddressLine build the tag from the runtime class name, so they
     * agree in subclasses; the result is null when no address row was added.
     */
    private View getAddressLineView() {
        ViewGroup infoEventView = (ViewGroup) findViewById(R.id.infoEventView);
        return infoEventView.findViewWithTag(getClass().getSimpleName() + ".addressLine");
    }

    /**
     * Asks for info events of the wrapper's device from its timeFrom up to now, in the Alarm,
     * Technical and Information groups passed as enum ordinals. The first returned item fills the
     * header title and text only where the wrapper left them empty; failures and empty responses
     * leave the header unchanged. The callback writes to animatedTitle and animatedText, so they
     * must be assigned before this runs.
     */
    private void getInfoNotifEvent() {
        Calendar calendarFrom = GregorianCalendar.getInstance();
        String to = DateUtil.stringFromDate(calendarFrom.getTime());
        String from = DateUtil.stringFromDate(new Date(mAlertEventWrapper.getTimeFrom()));
        int[] category = new int[]{InfoEvent.InfoEventGroup.Alarm.ordinal(),
                InfoEvent.InfoEventGroup.Technical.ordinal(),
                InfoEvent.InfoEventGroup.Information.ordinal()};
        mHeadCall = new DetachableCall<>(ApiRequests.instance.getInfoEvents(
                                                mAlertEventWrapper.getDeviceId(), from, to, category,
                                                0,1,"-Created"));
        mHeadCall.enqueue(new Callback<InfoEventsCollection>() {
            @Override
            public void onResponse(Call<InfoEventsCollection> call, Response<InfoEventsCollection> response) {
                mHeadCall = null;
                if (!response.isSuccessful()) return;

                final InfoEventsCollection collection = response.body();
                if (collection == null || (collection.data == null || collection.data.length == 0)) return;

                if (TextUtils.isEmpty(mAlertEventWrapper.title)) {
                    ((TextView) findViewById(R.id.fixedTitle)).setText(collection.data[0].header);
                    animatedTitle.setText(collection.data[0].header);
                }
                if (TextUtils.isEmpty(mAlertEventWrapper.text)) {
                    animatedText.setText(collection.data[0].text);
                }
            }

            @Override
            public void onFailure(Call<InfoEventsCollection> call, Throwable t) {

            }
        });
    }

    /**
     * Returns the same view so the tagging can wrap the row creation inline.
     */
    private View markAddressLine(View view) {
        view.setTag(getClass().getSimpleName() + ".addressLine");
        return view;
    }

    /**
     * In-flight header request from getInfoNotifEvent; cleared when a response arrives.
     */
    private DetachableCall<InfoEventsCollection> mHeadCall;
    private Geocoder mGeocoder;
    /**
     * Pending reverse geocode, non-null while one runs; ensureAddressLoaded uses it to avoid a
     * second request, and onStop cancels it.
     */
    private Geocoder.Task mGeocodeCall;

    /**
     * Bundle key under which the resolved address survives recreation.
     */
    private static final String STATE_ADDRESS = "STATE_ADDRESS";

    private AlertEventWrapper mAlertEventWrapper;
    private TextView animatedTitle;
    private TextView animatedText;

    /**
     * Requests CALL_PHONE when missing; the retry action re-runs this method, which then finds the
     * permission granted and dials the dispatcher. Each call replaces mPermissionCheckService.
     */
    private void onCallDispetcher() {
        mPermissionCheckService = new PermissionCheckService(this, new String[]{Manifest.permission.CALL_PHONE});
        mPermissionCheckService.shouldShowRationale = false;
        mPermissionCheckService.retryAction = new Runnable() {
            @Override
            public void run() {
                onCallDispetcher();
            }
        };
        if (!mPermissionCheckService.isGranted()) {
            mPermissionCheckService.requestPermission();
        } else {
            PhoneUtility.callDispatcher(this);
        }
    }

    /**
     * Same permission flow as onCallDispetcher, but dials the service number.
     */
    private void onCallService() {
        mPermissionCheckService = new PermissionCheckService(this, new String[]{Manifest.permission.CALL_PHONE});
        mPermissionCheckService.shouldShowRationale = false;
        mPermissionCheckService.retryAction = new Runnable() {
            @Override
            public void run() {
                onCallService();
            }
        };
        if (!mPermissionCheckService.isGranted()) {
            mPermissionCheckService.requestPermission();
        } else {
            PhoneUtility.callService(this);
        }
    }

    private void onPlanTO() { }

    /**
     * Latest state from DeviceStateObserver, null until the first update after subscribing; read
     * by the GUI adapter and by updateUI.
     */
    DeviceState lastDeviceState = null;
    CarStateRequestPerformerGUIInterface gui = new CarStateRequestPerformerGUI();

    /**
     * Hands the start request to CarStateRequestPerformer with the GUI adapter; when it reports
     * back, the engine button is recomputed from the last known state whatever the Boolean result.
     */
    private void onEngineStart() {
        CarStateRequestPerformer.startEngine(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                updateEngineButton(lastDeviceState);
            }
        }, gui);
    }

    private View engineStart;
    /**
     * Device state subscription, held only between onResume and onPause.
     */
    private Subscription mSubscription;

    /**
     * Lets CarStateRequestPerformer drive this activity: toasts and UI refresh go to the
     * activity's methods, the current state is lastDeviceState, and the device is the
     * application's current device whatever the primary flag.
     */
    public class CarStateRequestPerformerGUI implements CarStateRequestPerformerGUIInterface {

        @Override
        public void showErrorToast(int messageResId) {
            EventActivity.this.showErrorToast(messageResId);
        }

        @Override
        public void showProgressToast(int messageResId) {
            EventActivity.this.showProgressToast(messageResId);
        }

        @Override
        public void updateUI() {
            EventActivity.this.updateUI();
        }

        @Override
        public void setStartingHeating(boolean startingHeating) {
        }

        @Override
        public DeviceState getCurrentDeviceState() { return lastDeviceState; }

        @Override
        public Device getCurrentDevice(boolean primary) {
            return TelematicaApplication.instance.getDataStorage().mCurrentDevice;
        }

    }

    private void showErrorToast(@StringRes int stringId) {
        String message = getResources().getString(stringId);
        showToast(message, DeviceController.ToastType.Error, Toast.LENGTH_SHORT);
    }

    private void showProgressToast(@StringRes int stringId) {
        String message = getResources().getString(stringId);
        showToast(message, DeviceController.ToastType.Progress, Toast.LENGTH_LONG);
    }

    /**
     * Builds a custom toast near the top of the screen, offset by carstate_toast_offset: errors
     * get the red background and all other types the black one, and the spinner shows only for
     * Progress. Error toasts are short and progress toasts long.
     */
    private void showToast(String message, DeviceController.ToastType type, int duration) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.carcontrol_toast, null);
        layout.setBackgroundResource(type == DeviceController.ToastType.Error ?
                R.drawable.carcontrol_red_toast_bg : R.drawable.carcontrol_black_toast_bg);

        TextView toastTextView = (TextView) layout.findViewById(R.id.text);
        toastTextView.setText(message);

        layout.findViewById(R.id.progressBar).setVisibility(
                type == DeviceController.ToastType.Progress ? View.VISIBLE : View.GONE);

        Toast toast = new Toast(this);
        toast.setDuration(duration);
        toast.setGravity(Gravity.TOP, 0,
                getResources().getDimensionPixelOffset(R.dimen.carstate_toast_offset));
        toast.setView(layout);
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The geocoder is created here, before ensureAddressLoaded can use it in onStart.
        mGeocoder = GeocoderFactory.create(getApplicationContext());

        mAlertEventWrapper = AlertExtraHelper.getInfoEvent(getIntent());
        // The address from the intent is always replaced: recreation restores the saved one, while
        // a fresh launch sets null, so onStart geocodes again when coordinates exist.
        if (mAlertEventWrapper.alertEvent != null) {
            mAlertEventWrapper.alertEvent.address = savedInstanceState != null ?
                    savedInstanceState.getString(EventActivity.STATE_ADDRESS, null) : null;
        }

        setContentView(R.layout.activity_alerts_event);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private final View mFixedTitle = findViewById(R.id.fixedTitle);
            private final View mAnimatedTitle = findViewById(R.id.animatedTitle);
            private final View dateText = findViewById(R.id.dateText);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // offsetRel runs from 0 when expanded to 1 when collapsed. Multiplying by
                // reboundPointRel (3 with an alert event, 1.5 without) ends the crossfade early:
                // with an event at offsetRel 0.2 the fixed title has alpha 0.6 while the large
                // title and date have 0.4, and the swap completes at one third of the scroll
                // range, two thirds without an event.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                float offsetRel = (float) Math.abs(i) / (float) totalScrollRange;
                float reboundPointRel = 3f / (mAlertEventWrapper.alertEvent != null ? 1 : 2);
                mFixedTitle.setSelected(offsetRel == 1f);
                mFixedTitle.setAlpha(Math.min(offsetRel * reboundPointRel, 1f));
                mAnimatedTitle.setAlpha(Math.max(0, 1f - offsetRel * reboundPointRel));
                dateText.setAlpha(Math.max(0, 1f - offsetRel * reboundPointRel));
            }
        });

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_clear_material);
        }

        final TextView fixedTitle = (TextView) findViewById(R.id.fixedTitle);
        // The header starts expanded, so the fixed title starts invisible and the offset listener
        // fades it in.
        fixedTitle.setAlpha(0);
        animatedTitle = (TextView) findViewById(R.id.animatedTitle);
        animatedText = (TextView) findViewById(R.id.animatedText);
        final ImageView alertIcon = (ImageView) findViewById(R.id.alertIcon);
        TextView dateText = (TextView) findViewById(R.id.dateText);
        View infoEventView = findViewById(R.id.infoEventView);
        View callService = findViewById(R.id.callService);
        View planTO = findViewById(R.id.planTO);
        View callDispetcher = findViewById(R.id.callDispetcher);
        engineStart = findViewById(R.id.engineStart);

        fixedTitle.setText(mAlertEventWrapper.title);
        animatedTitle.setText(mAlertEventWrapper.title);
        // Promo events keep the header text empty because fillInfoEventView shows their text as a
        // row.
        animatedText.setText(mAlertEventWrapper.alertEvent != null
                && mAlertEventWrapper.alertEvent.type == InfoEvent.InfoEventType.ETPromo ? "" : mAlertEventWrapper.text);

        // Placed after animatedTitle and animatedText are assigned, since its callback writes to
        // them.
        getInfoNotifEvent();

        AlertStyle style = getStyle();
        if (style != null) {
            fixedTitle.setTextColor(style.colorControlNormal);
            animatedTitle.setTextColor(style.colorControlNormal);
            animatedText.setTextColor(style.colorControlNormal);
            findViewById(R.id.toolbar).setBackgroundColor(style.colorPrimary);
            // The gradient runs from the primary color to the same RGB with alpha cleared by the
            // 0x00FFFFFF mask, so the separator fades out below the toolbar.
            findViewById(R.id.toolbarSeparator).setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{style.colorPrimary, style.colorPrimary & 0x00FFFFFF}
            ));
        }

        // Runs after setContentView and before onStart, so the tagged address row exists when
        // ensureAddressLoaded looks for it.
        fillInfoEventView();

        // Marks the wrapper and event ids as read through ReadStorage; an id of zero is skipped.
        if (mAlertEventWrapper.id != 0) {
            ReadStorage.addInfoEvent(getApplicationContext(), mAlertEventWrapper.id);
        }

        if (mAlertEventWrapper.alertEvent != null && mAlertEventWrapper.alertEvent.id != 0) {
            ReadStorage.addNotification(getApplicationContext(), mAlertEventWrapper.alertEvent.id);
        }

        if (alertIcon != null && mAlertEventWrapper.alertEvent != null) {
            alertIcon.setImageResource(mAlertEventWrapper.alertEvent.imageResID);
            alertIcon.setSelected(true);
        }
        if (dateText != null) {
            dateText.setText(formatEventDateTime());
        }
        if (infoEventView != null) {
            infoEventView.setVisibility(View.VISIBLE);
        }

        callService.setClickable(true);
        callService.setVisibility(View.GONE);
        callService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallService();
            }
        });

        planTO.setClickable(true);
        planTO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlanTO();
            }
        });

        callDispetcher.setClickable(true);
        callDispetcher.setVisibility(View.GONE);
        callDispetcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCallDispetcher();
            }
        });

        SlideButton carStart = (SlideButton) findViewById(R.id.engineStartSlideButton);
        carStart.setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void handleSlide() {
                onEngineStart();
            }
        });

        // Each of the four action buttons starts hidden and at most one is shown, chosen by
        // kindOfButton; the two call buttons also need AppConfig.showSupportCall. Engine start
        // visibility is recomputed by updateEngineButton on each resume.
        callService.setVisibility(View.GONE);
        callDispetcher.setVisibility(View.GONE);
        engineStart.setVisibility(View.GONE);
        planTO.setVisibility(View.GONE);

        if(mAlertEventWrapper.alertEvent != null)
            switch(mAlertEventWrapper.alertEvent.kindOfButton){
                case CALL_SERVICE:
                    if(AppConfig.showSupportCall) {
                        callService.setVisibility(View.VISIBLE);
                    }
                    break;
                case CALL_DISPATCHER:
                    if(AppConfig.showSupportCall) {
                        callDispetcher.setVisibility(View.VISIBLE);
                    }
                    break;
                case START_ENGINE:
                    engineStart.setVisibility(View.VISIBLE);
                    break;
               case PLAN_TO:
                    planTO.setVisibility(View.VISIBLE);
                    break;
          }
    }

    @Override
    public void onPause() {
        // Stops device state updates while paused; onResume subscribes again.
        unsubscribeFromDeviceState();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The latest permission helper sees the result first; only results it does not handle
        // reach the superclass.
        if (mPermissionCheckService != null &&
                mPermissionCheckService.handleRequestPermissionsResult(requestCode, permissions, grantResults)) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes first, then updateEngineButton(null) hides the engine container until a
        // device state arrives through the subscription.
        subscribeToDeviceState();
        updateEngineButton(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the address is saved; with no alert event nothing is stored and onCreate has
        // nothing to restore.
        if (mAlertEventWrapper.alertEvent != null) {
            outState.putString(STATE_ADDRESS, mAlertEventWrapper.alertEvent.address);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Geocoding starts here so that it pairs with the cancel in onStop.
        ensureAddressLoaded();
    }

    @Override
    protected void onStop() {
        // Cancels a pending lookup so its callback does not update views while stopped; the
        // returned value replaces the handle that ensureAddressLoaded checks on the next onStart.
        mGeocodeCall = Geocoder.cancel(mGeocodeCall);
        super.onStop();
    }

    /**
     * Drops any previous subscription first so repeated resumes never leave two listeners; each
     * update stores the state and refreshes the engine button.
     */
    private void subscribeToDeviceState() {
        unsubscribeFromDeviceState();
        mSubscription = DeviceStateObserver.instance.subscribe(new Action1<DeviceState>() {
            @Override
            public void call(DeviceState deviceState) {
                lastDeviceState = deviceState;
                updateEngineButton(deviceState);
            }
        });
    }

    private void unsubscribeFromDeviceState() {
        if (mSubscription != null) {
            DeviceStateObserver.instance.unsubscribe(mSubscription);
            mSubscription = null;
        }
    }

    /**
     * Called with null from onResume, with each observed state, and with lastDeviceState after an
     * engine start or updateUI; it needs the engineStart field that onCreate assigns.
     */
    private void updateEngineButton(@Nullable DeviceState deviceState) {
        View engineStartSlideButton = findViewById(R.id.engineStartSlideButton);

        if (mAlertEventWrapper.alertEvent == null) {
            engineStart.setVisibility(View.GONE);
            return;
        }

        // The container is shown only for engine start alerts with a known device state;
        // the slide button inside it is shown only if the engine can be started
        if (mAlertEventWrapper.alertEvent.kindOfButton == AlertEvent.KindOfButton.START_ENGINE && deviceState != null) {
            engineStart.setVisibility(View.VISIBLE);
        } else {
            engineStart.setVisibility(View.GONE);
        }

        // The slide button's visibility comes from DeviceHelper for the current device and is set
        // apart from the container's.
        Device device = TelematicaApplication.instance.getDataStorage().mCurrentDevice;
        boolean canStart = DeviceHelper.canStartEngine(device, deviceState);
        engineStartSlideButton.setVisibility(canStart ? View.VISIBLE : View.GONE);
    }

    /**
     * Reached through the GUI adapter when CarStateRequestPerformer asks for a refresh.
     */
    private void updateUI() {
        updateEngineButton(lastDeviceState);
    }

}
