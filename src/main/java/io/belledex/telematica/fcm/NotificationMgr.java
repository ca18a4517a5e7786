/*
 * Talks to the notifications service for the current device and manages the push token. Each call
 * reads the stored access token and current device id, then hands off to the application's
 * notifications client; when that client is null, the settings calls return null and the token
 * update does nothing. registerForNotifications sends the stored push token together with the
 * access token. unregisterForNotifications sends it with a null access token, then asks Firebase
 * to delete and reissue the token, saving the new one before running the caller's callback.
 */
package io.belledex.telematica.fcm;

import com.google.firebase.messaging.FirebaseMessaging;

import io.belledex.telematica.app.Settings;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.notifications.NotificationsServiceClient;
import io.belledex.telematica.notifications.http.PlatformType;

import rx.functions.Action0;
import rx.functions.Action1;

public class NotificationMgr {
    /**
     * Shared instance with no fields of its own, so every call reads tokens and the device id from
     * storage afresh.
     */
    public static final NotificationMgr instance = new NotificationMgr();

    public NotificationsServiceClient.Cancellable updateSettings(final NotificationsServiceClient.Settings settings,
                                                                 Action0 onNext, Action1<Throwable> onError) {
        final String accessToken = Settings.loadAccessToken(TelematicaApplication.instance);
        final DevicePreferences preferences = new DevicePreferences(TelematicaApplication.instance);
        final int deviceId = preferences.getCurrentDeviceId();

        final NotificationsServiceClient notificationsServiceClient = TelematicaApplication.instance.getNotificationsServiceClient();
        // A null return means no request was made and neither callback will fire, so callers must
        // handle a null Cancellable.
        if (notificationsServiceClient != null)
            return notificationsServiceClient.updateSettings(deviceId, accessToken, settings, onNext, onError);
        else
            return null;
    }

    public NotificationsServiceClient.Cancellable getSettings(final Action1<NotificationsServiceClient.Settings> onNext,
                                                              final Action1<Throwable> onError) {
        final String accessToken = Settings.loadAccessToken(TelematicaApplication.instance);
        final DevicePreferences preferences = new DevicePreferences(TelematicaApplication.instance);
        // deviceId is captured here so the reply can be checked against the device that is current
        // when it arrives.
        final int deviceId = preferences.getCurrentDeviceId();

        final NotificationsServiceClient notificationsServiceClient = TelematicaApplication.instance.getNotificationsServiceClient();
        if (notificationsServiceClient == null)
            return null;

        // In the stale-device case onError is called with null, so error handlers must accept a
        // null Throwable.
        return notificationsServiceClient.getSettings(deviceId, accessToken, settings -> {
            // Settings of a device that is no longer current are reported as an error
            if (deviceId == preferences.getCurrentDeviceId())
                onNext.call(settings);
            else
                onError.call(null);
        }, onError);
    }

    private void updatePushToken(String token, String accessToken) {
        final PlatformType PLATFORM_TYPE = PlatformType.FIREBASE_CLOUD_MESSAGING;
        NotificationsServiceClient notificationsServiceClient = TelematicaApplication.instance.getNotificationsServiceClient();
        if (notificationsServiceClient != null)
            notificationsServiceClient.updatePushToken(token, accessToken, PLATFORM_TYPE);
    }

    public void registerForNotifications() {
        final String pushToken = Settings.loadPushToken(TelematicaApplication.instance);
        final String accessToken = Settings.loadAccessToken(TelematicaApplication.instance);
        // Both tokens must be stored; for example, if no access token is saved yet, registration
        // is silently skipped and nothing is sent.
        if (pushToken != null && accessToken != null) {
            updatePushToken(pushToken, accessToken);
        }
    }

    public void unregisterForNotifications(final Runnable onFinish) {
        final String pushToken = Settings.loadPushToken(TelematicaApplication.instance);
        if (pushToken != null) {
            // Sends the old token with a null access token, the counterpart of
            // registerForNotifications sending it with one.
            updatePushToken(pushToken, null);
        }

        // After the old token is dropped, fetch and store a fresh one
        final FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.deleteToken().addOnCompleteListener(task -> {
            // getToken is requested whether or not deleteToken succeeded, because this listener
            // fires on any completion.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(t -> {
                // A failed getToken leaves the previously saved token in place.
                final String p = t.isSuccessful() ? t.getResult() : null;
                if (p != null)
                    Settings.savePushToken(TelematicaApplication.instance, p);
                // Runs after every completion of getToken, success or failure, so the caller
                // always gets onFinish once both steps finish.
                onFinish.run();
            });
        });

    }
}
