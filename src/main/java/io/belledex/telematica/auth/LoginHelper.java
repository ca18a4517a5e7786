/*
 * Signs the user out and sends them to the authorization screen, unless that screen is already on
 * top. It clears the demo flag, the stored tokens and the current device id right away, then
 * unregisters from push notifications; only when that finishes does it wipe read storage, open the
 * login screen and reset the app data and the current device.
 */
package io.belledex.telematica.auth;

import android.app.ActivityManager;
import android.content.Context;

import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.carstate.DeviceStateObserver;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.fcm.NotificationMgr;
import io.belledex.telematica.main.AppConfig;

import java.util.List;

public final class LoginHelper {

    private static boolean isAlreadyHere(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the front task; comparing its top activity with AuthAuthorizeActivity
        // makes repeated calls while the login screen is showing do nothing.
        List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(1);

        return taskInfos.size() > 0 && taskInfos.get(0).topActivity.getClassName().equals(AuthAuthorizeActivity.class.getName());
    }

    public static void startLoginActivity(Context context) {
        if (!isAlreadyHere(context)) {
            AppConfig.demoMode = false;
            Settings.saveAccessToken(context, null);
            Settings.saveRefreshToken(context, null);
            new DevicePreferences(context).removeCurrentDeviceId();

            // The screen switch and the remaining cleanup wait for this callback, so they always
            // run after the tokens are already gone.
            NotificationMgr.instance.unregisterForNotifications(() -> {
                ReadStorage.removeAll(context);
                AuthAuthorizeActivity.startWithLogin(context);
                TelematicaApplication.instance.clearaDataStorage();
                DeviceStateObserver.instance.setCurrentDevice(null);
            });
        }
    }

}
