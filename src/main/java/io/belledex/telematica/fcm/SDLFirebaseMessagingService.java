/*
 * Receives Firebase push messages and hands their data map to the notification-events storage to
 * build a notification. A new token is only saved here and is not sent on, unlike the refresh path
 * in SDLFirebaseInstanceIdService.
 */
package io.belledex.telematica.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.belledex.telematica.alerts.notifevents.NotifEventsStorage;
import io.belledex.telematica.app.Settings;

import java.util.Map;

public class SDLFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        final Map<String, String> data = message.getData();
        if (data != null)
            NotifEventsStorage.instance.generateNotification(getApplicationContext(), data);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Settings.savePushToken(getApplicationContext(), token);
    }
}
