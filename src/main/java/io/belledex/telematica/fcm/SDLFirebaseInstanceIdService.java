/*
 * On a Firebase token refresh, reads the new instance token, logs it, saves it to settings and
 * re-registers with the notifications service. Saving must come first because
 * registerForNotifications reads the push token back from settings.
 */
package io.belledex.telematica.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import io.belledex.telematica.app.Settings;

public class SDLFirebaseInstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = SDLFirebaseInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        Settings.savePushToken(getApplicationContext(), refreshedToken);
        NotificationMgr.instance.registerForNotifications();
    }
}
