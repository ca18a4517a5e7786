/*
 * Turns string key-value data from a Map, a Bundle or Intent extras into NotificationEvent
 * objects, posts them as system notifications and keeps them in memory per device. Each source is
 * wrapped in a Func1 lookup and passed to the private read, which fills every field tagged with
 * NotifEventName by reflection; a null result means parsing failed and the caller stops.
 * generateNotification picks an alarm channel with a custom sound for type 32, posts the
 * notification, then rebroadcasts the same data inside the app. mItems is the shared state: save
 * appends and load filters by device, both through synchronized methods.
 */
package io.belledex.telematica.alerts.notifevents;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.core.app.NotificationCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

public class NotifEventsStorage {

    private static final String TAG = NotifEventsStorage.class.getSimpleName();

    /**
     * Events with this type get the alarm channel and the raw alarm sound; every NotificationType
     * constant with type 32 falls in this case whatever its intrusionType.
     */
    private static final int ALARMING_NOTIFICATION_TYPE = 32;

    /**
     * Action of the in-app broadcast sent after each generated notification; its extras are the
     * original string pairs, so receivers can rebuild the event with read(Intent).
     */
    public static final String BROADCAST_NEW_NOTIFICATION_EVENT = TAG + ".BROADCAST_NEW_NOTIFICATION_EVENT";

    /**
     * Shared instance; the public constructor still allows separate instances, each with its own
     * item list.
     */
    public static final NotifEventsStorage instance = new NotifEventsStorage();

    /**
     * Maps (type, intrusionType) to a string resource; android.util.Pair compares both members, so
     * a freshly built pair finds the entry.
     */
    private final Map<Pair<Integer, Integer>, Integer> mDescriptions = new HashMap<>();

    /**
     * Events kept by save in arrival order, only in memory; guarded by this object's lock.
     */
    private List<NotificationEvent> mItems = new ArrayList<>();

    /**
     * One entry per NotificationType constant; a later constant with the same pair would overwrite
     * an earlier one, though every pair listed is distinct.
     */
    public NotifEventsStorage() {
        for (NotificationType type: NotificationType.values()) {
            mDescriptions.put(new Pair<>(type.type, type.intrusionType), type.titleRes);
        }
    }

    private static void NotifyAboutNewNotificationEvent(Context context, Map<String, String> params) {
        Intent intent = new Intent(BROADCAST_NEW_NOTIFICATION_EVENT);
        // Limits delivery to receivers in this app's package.
        intent.setPackage(context.getPackageName());
        for (String key: params.keySet()) {
            intent.putExtra(key, params.get(key));
        }
        context.sendBroadcast(intent);
    }

    private Uri getSoundUri(Context context) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm_sound);
    }

    /**
     * Returns null when the intent has no extras or when any numeric extra fails to parse.
     */
    public static NotificationEvent read(Intent intent) {
        return read(intent.getExtras());
    }

    /**
     * Keys missing from data leave fields at 0 or null, so an event without "id" posts under
     * notification id 0.
     */
    public void generateNotification(Context context, final Map<String, String> data) {
        NotificationEvent event = read(new Func1<String, String>() {
            @Override
            public String call(String s) {
                return data.get(s);
            }
        });
        if (event == null) {
            return;
        }

        // The tap target carries every original pair as a String extra, so MainActivity can
        // rebuild the event with read(Intent).
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(context.getString(R.string.notif_event_action));
        for (String key : data.keySet()) {
            intent.putExtra(key, data.get(key));
        }
        // The request code is the notification id, so FLAG_CANCEL_CURRENT replaces only the
        // PendingIntent of the notification with the same id.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, (int) event.id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String channelId;
        if (event.type == ALARMING_NOTIFICATION_TYPE) {
            channelId = context.getString(R.string.notif_alarm_event_chanel);
        } else {
            channelId = context.getString(R.string.notif_event_chanel);
        }

        // priority 2 is the maximum notification priority
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(getTitle(context, event))
                .setContentText(getDescription(context, event))
                .setSmallIcon(R.drawable.notif_icon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false)
                .setPriority(2)
                .setVisibility(1);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // setSound on the builder takes effect only before Android O; from O on, the channel's
        // sound is used.
        Uri uri = getSoundUri(context);

        if (event.type == ALARMING_NOTIFICATION_TYPE) {
            builder.setSound(uri);
        }

        // Creating a channel whose id already exists does not change its importance or sound, so
        // the sound settings below apply only the first time each channel is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, importance);

            if (event.type == ALARMING_NOTIFICATION_TYPE) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build();
                notificationChannel.setSound(uri, audioAttributes);
            }

            notificationManager.createNotificationChannel(notificationChannel);
            builder.setChannelId(channelId);
        }

        Notification notification = builder.build();
        // The long id is narrowed to its low 32 bits, so 4294967297 becomes 1; a later event with
        // the same int id replaces this notification.
        notificationManager.notify((int)event.id, notification);

        // Sent after the notification is posted, with the raw data map rather than the parsed
        // event.
        NotifyAboutNewNotificationEvent(context, data);
    }

    /**
     * Tries the pair lookup, then the event's own text, then a generic error string. Example: type
     * 32 with intrusionType 4 gives notification_event_32_4; type 99 with text "Door open" returns
     * "Door open"; type 99 with empty text gives notification_event_error.
     */
    public String getDescription(Context context, NotificationEvent event) {
        Integer descrRes = mDescriptions.get(new Pair<>(event.type, event.intrusionType));
        if (descrRes == null) {
            if (event.text == null || event.text.isEmpty()) {
                descrRes = R.string.notification_event_error;
            } else {
                return event.text;
            }
        }
        return context.getString(descrRes);
    }

    /**
     * The title is always the app name; the event is not consulted.
     */
    public String getTitle(Context context, NotificationEvent event) {
        return context.getString(R.string.app_name);
    }

    /**
     * Returns a new list, so callers may change it without touching mItems; empty when no event
     * has that device id.
     */
    public synchronized List<NotificationEvent> load(int deviceId) {
        List<NotificationEvent> res = new ArrayList<>();
        for (NotificationEvent event: mItems) {
            if (event.deviceId == deviceId) {
                res.add(event);
            }
        }
        return res;
    }

    public void save(Bundle params) {
        NotificationEvent event = read(params);
        if (event != null) {
            save(event);
        }
    }

    /**
     * Builds a default event, then for each field tagged with NotifEventName asks loader for the
     * tag's key. int and long fields are parsed, String fields are set as is, other types are
     * logged and left unset, and a null value keeps the default. Any exception, such as "12a" for
     * an int field, discards the whole event and yields null. No setAccessible call is made, which
     * works because the tagged fields are public.
     */
    private static NotificationEvent read(Func1<String, String> loader) {
        try {
            NotificationEvent res = new NotificationEvent();
            for (Field field: NotificationEvent.class.getDeclaredFields()) {
                NotifEventName annot = field.getAnnotation(NotifEventName.class);
                if (annot == null) {
                    continue;
                }
                String value = loader.call(annot.value());
                if (value != null) {
                    // Integer.TYPE and Long.TYPE are the primitive classes, so a boxed Integer or
                    // Long field would fall to the warning branch.
                    Class c = field.getType();
                    if (c == Integer.TYPE) {
                        field.setInt(res, Integer.parseInt(value));
                    } else if (c == Long.TYPE) {
                        field.setLong(res, Long.parseLong(value));
                    } else if (c == String.class) {
                        field.set(res, value);
                    } else {
                        Log.w(TAG, c.getSimpleName() + " is not implemented");
                    }
                }
            }
            return res;
        } catch (Exception e) {
            Log.e(TAG, "read", e);
        }
        return null;
    }

    public void save(final Map<String, String> params) {
        NotificationEvent event = read(new Func1<String, String>() {
            @Override
            public String call(String key) {
                return params.get(key);
            }
        });
        if (event != null) {
            save(event);
        }
    }

    /**
     * Synchronized with load, so concurrent save and load calls do not interleave on the
     * ArrayList.
     */
    private synchronized void save(NotificationEvent event) {
        mItems.add(event);
    }

    /**
     * Bundle.getString returns null for a missing key and for a value stored as another type, so
     * an int extra leaves its field at the default instead of failing.
     */
    public static NotificationEvent read(final Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return read(new Func1<String, String>() {
            @Override
            public String call(String key) {
                return bundle.getString(key);
            }
        });
    }

}
