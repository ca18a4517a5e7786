/*
 * Turns either a shown InfoEvent or a pushed NotificationEvent into an AlertEvent held by an
 * AlertEventWrapper, and opens the matching detail screen. The two public overloads only copy
 * source fields and always set wrapper.alertEvent, which the private start reads without a null
 * check. The private start then fills in type, button kind, image and the map flag from the
 * InfoEvent, picks the activity from its group and sends the wrapper as an intent extra.
 */
package io.belledex.telematica.alerts.infoevents;

import android.content.Context;
import android.content.Intent;

import io.belledex.telematica.alerts.AlertEvent;
import io.belledex.telematica.alerts.AlertEventWrapper;
import io.belledex.telematica.alerts.AlertExtraHelper;
import io.belledex.telematica.alerts.AlertViews;
import io.belledex.telematica.alerts.notifevents.NotifEventsStorage;
import io.belledex.telematica.alerts.notifevents.NotificationEvent;
import io.belledex.telematica.entities.InfoEvent;

/**
 * Opens the details of an alert: AlarmEventActivity for the alarm group, InfoEventActivity for
 * everything else. The intent carries an AlertEventWrapper that always holds an alertEvent.
 */
public final class StartInfoEventActivityUtils {

    /**
     * Push events of this type are alarms, as for the alarm notification channel.
     */
    private static final int ALARM_NOTIFICATION_TYPE = 32;

    private StartInfoEventActivityUtils() {
    }

    public static void start(Context context, InfoEvent infoEvent) {
        final AlertEvent alertEvent = new AlertEvent();
        // The id comes from the nested event when there is one and falls back to eventId
        // otherwise; the location is copied only from a nested event.
        alertEvent.id = infoEvent.event != null ? infoEvent.event.iD : infoEvent.eventId;
        alertEvent.deviceId = infoEvent.deviceId;
        alertEvent.dateSecs = infoEvent.created;
        if (infoEvent.event != null) {
            alertEvent.lat = infoEvent.event.lat;
            alertEvent.lon = infoEvent.event.lon;
            alertEvent.azimuth = infoEvent.event.azimuth;
        }

        final AlertEventWrapper wrapper = new AlertEventWrapper();
        wrapper.id = infoEvent.id;
        wrapper.title = infoEvent.header;
        wrapper.text = infoEvent.text;
        wrapper.alertEvent = alertEvent;
        start(context, infoEvent, wrapper);
    }

    /**
     * The title is left empty, so the screen takes it from the newest info event of the device.
     */
    public static void start(Context context, NotificationEvent event) {
        final InfoEvent infoEvent = new InfoEvent();
        // The numeric type is written out as text and parsed as an InfoEventType. The group
        // depends only on the constant: type 32 gives Alarm and so AlarmEventActivity, any other
        // type gives Information and InfoEventActivity.
        infoEvent.type = InfoEvent.InfoEventType.parse(Integer.toString(event.type));
        infoEvent.group = event.type == ALARM_NOTIFICATION_TYPE
                ? InfoEvent.InfoEventGroup.Alarm : InfoEvent.InfoEventGroup.Information;

        final AlertEvent alertEvent = new AlertEvent();
        alertEvent.id = event.id;
        alertEvent.deviceId = event.deviceId;
        alertEvent.dateSecs = event.receiveTime;
        alertEvent.lat = event.lat;
        alertEvent.lon = event.lon;
        alertEvent.azimuth = event.azimuth;

        final AlertEventWrapper wrapper = new AlertEventWrapper();
        // Only the text is set here; the wrapper's id and title are left unset.
        wrapper.text = NotifEventsStorage.instance.getDescription(context, event);
        wrapper.alertEvent = alertEvent;
        start(context, infoEvent, wrapper);
    }

    private static void start(Context context, InfoEvent info, AlertEventWrapper wrapper) {
        final AlertEvent alertEvent = wrapper.alertEvent;
        // Deriving type, button kind and image from the InfoEvent here gives both entry points the
        // same look for the same type.
        alertEvent.type = info.type;
        alertEvent.kindOfButton = AlertViews.getButtonKind(info);
        alertEvent.imageResID = AlertViews.getImageResourceHR(info);
        // The map is hidden only when both coordinates are exactly zero: lat 0 with lon 37.6 still
        // shows it, while 0 and 0 counts as no location.
        alertEvent.showMap = alertEvent.lat != 0 || alertEvent.lon != 0;

        final Intent intent = new Intent(context, info.group == InfoEvent.InfoEventGroup.Alarm
                ? AlarmEventActivity.class : InfoEventActivity.class);
        // Callers may pass the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The wrapper travels in the intent through AlertExtraHelper, so the receiving screen
        // reads it back from there.
        AlertExtraHelper.putExtra(intent, wrapper);
        context.startActivity(intent);
    }
}
