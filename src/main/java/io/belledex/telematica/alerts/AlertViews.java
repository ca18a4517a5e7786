/*
 * Builds list row views for alerts and chooses icons and action buttons for an InfoEvent.
 * createAlertView inflates the default row layout and fills it through setupIconView,
 * setupTitleView and setupDateView. Each of these looks its target up by id and does nothing if
 * the view is absent or of another type. Icon, HR drawable and button choice share one order: a
 * few specific event types are checked first, then the event group decides. The two typefaces are
 * created once when the class loads and shared by every row.
 */
package io.belledex.telematica.alerts;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.StartInfoEventActivityUtils;
import io.belledex.telematica.carstate.map.CarMarkerView;
import io.belledex.telematica.entities.Event;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.view.map.CarStateMapLayer;
import io.belledex.telematica.view.map.StaticMapView;

/**
 * A helper class for returning view objects that show an alert
 */
public final class AlertViews {

    /**
     * Only static members; the private constructor prevents instances.
     */
    private AlertViews() {
    }

    private static final Typeface UNREAD_ALERT_TITLE_FONT = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    private static final Typeface READ_ALERT_TITLE_FONT = Typeface.create("sans-serif-regular", Typeface.NORMAL);

    /**
     * Every alert gets the default layout here, whatever its type.
     */
    public static View createAlertView(final ViewGroup parent, AlertsAdapter.AlertData alertData) {
        return createDefaultAlertView(parent, alertData);
    }

    /**
     * @return an alert view that shows standard information about an alert (such as
     * the icon, the title of the alert, the time when it was created etc.)
     */
    private static View createDefaultAlertView(final ViewGroup listView, AlertsAdapter.AlertData alertData) {
        LayoutInflater layoutInflater = LayoutInflater.from(listView.getContext());
        View convertView = layoutInflater.inflate(R.layout.alerts_alert_view, listView, false);

        setupIconView(convertView, alertData);
        setupTitleView(convertView, alertData);
        setupDateView(convertView, alertData);
        // Unlike setupIconView, this lookup has no type or null check, so the layout must contain
        // an ImageView with id alertIcon.
        ImageView alertIcon = convertView.findViewById(R.id.alertIcon);
        int imageResID = getImageResource(alertData);
        alertIcon.setImageResource(imageResID);

        return convertView;
    }

    /**
     * @return an alert view that shows a map with the position of an alert.
     */
    private static View createGeoAlarmAlertView(final ViewGroup listView, AlertsAdapter.AlertData alertData) {
        LayoutInflater layoutInflater = LayoutInflater.from(listView.getContext());
        View convertView = layoutInflater.inflate(R.layout.alerts_intrusion_alert_view, listView, false);

        setupTitleView(convertView, alertData);
        setupDateView(convertView, alertData);

        // The layer is attached to the map view before its center is set. The center comes from
        // the event's lat and lon.
        StaticMapView mapView = convertView.findViewById(R.id.staticMapView);
        CarStateMapLayer mapLayer = new CarStateMapLayer(mapView);
        mapView.setMapLayer(mapLayer);

        // alertData.infoEvent and its event must both be non-null here.
        Event event = alertData.infoEvent.event;
        mapLayer.setCenter(event.lat, event.lon);

        CarMarkerView carMarker = convertView.findViewById(R.id.carMarker);
        carMarker.setFreezedRingsColors(0xE2FF5722, 0x4FFF5722);
        carMarker.setAnimated(false, false);
        carMarker.setCarAngle(alertData.infoEvent.event.azimuth);
        carMarker.setCarAngle(alertData.infoEvent.event.azimuth);

        return convertView;
    }


    /**
     * Returns null when the id is absent or names a view of another type, so callers can skip
     * optional parts of a layout.
     */
    private static ImageView findImageView(View view, int id) {
        View view1 = view.findViewById(id);
        //noinspection ConstantConditions
        return view1 instanceof ImageView ? (ImageView) view1 : null;
    }

    /**
     * instanceof also accepts TextView subclasses; a Button with this id, for example, is returned
     * as a TextView.
     */
    private static TextView findTextView(View view, int id) {
        View view1 = view.findViewById(id);
        //noinspection ConstantConditions
        return view1 instanceof TextView ? (TextView) view1 : null;
    }

    /**
     * Null when the alert has no InfoEvent; otherwise DateUtil.dateAgoTimeString gets the device
     * time zone and the event's created time.
     */
    private static String formatDateAgo(Context context, AlertsAdapter.AlertData alertData) {
        InfoEvent infoEvent = alertData.infoEvent;
        if (infoEvent == null) return null;

        return DateUtil.dateAgoTimeString(context, alertData.deviceTimeZone, infoEvent.created);
    }

    /**
     * Same null rule as formatDateAgo, but only the created time is passed, without the device
     * time zone.
     */
    private static CharSequence formatDate(Context context, AlertsAdapter.AlertData alertData) {
        InfoEvent infoEvent = alertData.infoEvent;
        if (infoEvent == null) return null;

        return DateUtil.relativeDateTimeString(context, infoEvent.created);
    }

    /**
     * Header and date share one SpannableString. The trimmed header covers 0 to titleLen, and the
     * space plus date cover titleLen to allLen, with the time color and 0.875 size. E.g. header
     * "Alarm" and date "2 min ago" give titleLen 5 and allLen 15, so the styled span includes the
     * separating space.
     */
    private static void setupTitleView(View convertView, AlertsAdapter.AlertData alertData) {
        TextView titleTextView = findTextView(convertView, R.id.alertTitle);
        if (titleTextView != null) {
            // header is read without a null check, so alertData.infoEvent and its header must be
            // set.
            String titleText = alertData.infoEvent.header.trim();
            String dateText = formatDateAgo(convertView.getContext(), alertData);
            int titleLen = titleText.length();
            SpannableString title_date = new SpannableString(alertData.infoEvent.header.trim() + " " + dateText);
            int allLen = title_date.length();
            int color = convertView.getContext().getResources().getColor(R.color.dashboard_card_text_time_color);
            title_date.setSpan(new ForegroundColorSpan(color), titleLen, allLen, 0);
            title_date.setSpan(new RelativeSizeSpan(0.875f), titleLen, allLen, 0);
            // set title text, title style: bold/not bold
            if (!alertData.isRead) {
                // Only unread alerts get a bold header; read ones keep the plain typeface set
                // below.
                title_date.setSpan(new StyleSpan(Typeface.BOLD), 0, titleLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            titleTextView.setText(title_date);
            titleTextView.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.main_text_color));
            titleTextView.setTypeface(READ_ALERT_TITLE_FONT);
        }
    }

    private static void setupDateView(View convertView, AlertsAdapter.AlertData alertData) {
        TextView dateTextView = findTextView(convertView, R.id.alertDate);
        if (dateTextView != null) {
            dateTextView.setText(formatDateAgo(convertView.getContext(), alertData));
        }
    }

    private static void setupIconView(View convertView, AlertsAdapter.AlertData alertData) {
        ImageView iconView = findImageView(convertView, R.id.alertIcon);
        if (iconView != null) {
            iconView.setImageResource(getImageResource(alertData));
            // Selected state is true exactly when the alert is unread.
            iconView.setSelected(!alertData.isRead);
        }
    }

    /**
     * Hands the context and event to StartInfoEventActivityUtils.start.
     */
    public static void showAlertViewDetails(Context context, InfoEvent alert) {
        StartInfoEventActivityUtils.start(context, alert);
    }

    /**
     * info.type and info.group must be non-null, since a switch on a null enum throws
     * NullPointerException. Type wins over group: ETCarBatteryDischarged gives START_ENGINE
     * whatever its group. An event of an unlisted type in the Alarm group gives CALL_DISPATCHER.
     * Any group not named gives NONE.
     */
    public static AlertEvent.KindOfButton getButtonKind(InfoEvent info) {
        switch (info.type) {
            case ETPowerOff:
                return AlertEvent.KindOfButton.CALL_SERVICE;
            case ETCarBatteryDischarged:
                return AlertEvent.KindOfButton.START_ENGINE;
            case CheckEngineLightUp:
                return AlertEvent.KindOfButton.PLAN_TO;
        }
        switch (info.group) {
            case Alarm:
                return AlertEvent.KindOfButton.CALL_DISPATCHER;
            case Technical:
                return AlertEvent.KindOfButton.PLAN_TO;
            case Information:
                return AlertEvent.KindOfButton.NONE;
            default:
                return AlertEvent.KindOfButton.NONE;
        }
    }

    /**
     * A missing InfoEvent falls back to the info badge instead of throwing.
     */
    public static int getImageResource(AlertsAdapter.AlertData alertData) {
        InfoEvent infoEvent = alertData.infoEvent;
        if (infoEvent == null) return R.drawable.ic_alerts_badge_info;
        return getImageResource(infoEvent);
    }

    /**
     * Same type-then-group order as getButtonKind. Information and every other unnamed group get
     * the info badge.
     */
    public static int getImageResource(InfoEvent info) {
        switch (info.type) {
            case ETPowerOff:
                return R.drawable.ic_alerts_badge_power_off;
            case ETCarBatteryDischarged:
                return R.drawable.ic_alerts_badge_battery_discharged;
            case CheckEngineLightUp:
                return R.drawable.ic_alerts_badge_check_engine;
        }
        switch (info.group) {
            case Alarm:
                return R.drawable.ic_alerts_badge_warning;
            case Technical:
                return R.drawable.ic_alerts_badge_tech;
            default:
                return R.drawable.ic_alerts_badge_info;
        }
    }

    /**
     * Follows getImageResource case for case, but returns the _hr drawables.
     */
    public static int getImageResourceHR(InfoEvent info) {
        switch (info.type) {
            case ETPowerOff:
                return R.drawable.alerts_device_off_unread_hr;
            case ETCarBatteryDischarged:
                return R.drawable.alerts_battery_low_unread_hr;
            case CheckEngineLightUp:
                return R.drawable.alerts_engine_error_unread_hr;
        }
        switch (info.group) {
            case Alarm:
                return R.drawable.alerts_security_unread_hr;
            case Technical:
                return R.drawable.alerts_engine_misfunction_unread_hr;
            default:
                return R.drawable.alerts_info_unread_hr;
        }
    }


}
