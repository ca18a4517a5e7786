/*
 * Robolectric tests that drive the alerts tab, event details screens, push notifications, push
 * token upload and demo mode against the test backend, built on AppTestBase's login, start and
 * looper-waiting helpers. Most tests go through startMain, which logs in, starts MainActivity,
 * waits for unread alerts and selects the Alerts tab. The row helpers then read only the laid-out
 * children of the alerts RecyclerView. Static state is reset around each test: the unread group
 * before it, and the AppConfig flags after it. This keeps one test's mode from leaking into the
 * next.
 */
package io.belledex.telematica;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.belledex.telematica.alerts.AlertsFragment;
import io.belledex.telematica.alerts.infoevents.AlarmEventActivity;
import io.belledex.telematica.alerts.infoevents.InfoEventActivity;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.alerts.infoevents.UnreadInfoEvent;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.fcm.SDLFirebaseInstanceIdService;
import io.belledex.telematica.fcm.SDLFirebaseMessagingService;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.main.Pages;
import io.belledex.telematica.restclient.ApiRequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The alerts tab, event details, push notifications, push token, demo client. */
public class AlertsJobsTest extends AppTestBase {
    /**
     * Id of the test user's first device; it is asserted as the current device after login, and
     * queries and seeded events use it.
     */
    private static final int DEVICE = 100001;

    /**
     * Runs before each test, so no unread group left by an earlier test carries over.
     */
    @Before
    public void forgetUnreadGroup() {
        new UnreadInfoEvent().setUnreadEventGroup(null); // shared by every instance, kept across tests
    }

    /**
     * Two tests set these static flags; resetting them after every test returns later tests to the
     * default request paths.
     */
    @After
    public void restoreConfig() {
        AppConfig.demoMode = false;
        AppConfig.newNotificationSystem = false;
    }

    @Test
    public void alertsTabListsEventsNewestFirstAndMarksTheTab() throws Exception {
        MainActivity main = startMain(new Intent());
        BackendServer.Call call = backend.lastRequest("v2/InfoEvents");
        // From is matched loosely. The rest pins the device, groups 0 to 2, the first page of 25
        // and the -Created sort.
        assertTrue(call.query, call.query.matches("Devices=100001&From=.*&Groups=0&Groups=1&Groups=2&Skip=0&Take=25&Sort=-Created"));
        List<String> rows = rowTitles(main);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).startsWith("Intrusion") && rows.get(2).startsWith("Device activated"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.readAllButton).getVisibility());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The Alerts tab's custom view must draw its marker line in the alarm colour while unread
        // alarm events exist.
        assertEquals(app.getColor(R.color.alerts_alarm_event_primary_color), markerColor(tabs.getTabAt(Pages.Alerts.ordinal()).getCustomView()));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // Thirty added plus the three default events make 33. After a first page of 25, only 8
        // remain, which is the growth awaited below.
        for (int i = 0; i < 30; i++) backend.addInfoEvent(DEVICE, "33", "2", "Service mode on " + i);
        MainActivity main = startMain(new Intent());
        RecyclerView list = list(main);
        int firstCount = list.getAdapter().getItemCount();
        list.scrollToPosition(firstCount - 1);
        // Loading the next page is asynchronous, so the count is polled on the main looper rather
        // than read once.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == firstCount + 8);
        assertTrue(backend.lastRequest("v2/InfoEvents").query.contains("Skip=25&Take=25"));
    }

    @Test
    public void newNotificationSystemListsTheDeviceNotes() throws Exception {
        // Set before login and start, because the flag decides which endpoint the alerts list
        // uses.
        AppConfig.newNotificationSystem = true;
        loginAsTestUser();
        // Runs the device before MainActivity starts, so the notes list has a "Run done" entry to
        // show.
        ApiRequests.instance.run(DEVICE).execute();
        MainActivity main = startMain(new Intent());
        assertEquals("LastNoteId=0&DeviceId=100001&Interval=86400", backend.lastRequest("GetNotes").query);
        assertTrue(rowTitles(main).get(0).startsWith("Run done"));
        // In this mode the older InfoEvents endpoint is never called.
        assertNull(backend.lastRequest("v2/InfoEvents"));
    }

    @Test
    public void readAllAfterConfirmationMarksEveryEventRead() throws Exception {
        // Seeds an extra unread event whose id is checked in the read storage after confirming.
        int id = backend.addInfoEvent(DEVICE, "68", "1", "Battery discharged");
        MainActivity main = startMain(new Intent());
        main.findViewById(R.id.readAllButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation's work finishes on the main looper, so it runs before the checks.
        idle();
        assertFalse(alerts(main).haveUnreadAlerts());
        // ReadStorage is closed by try-with-resources once checked.
        try (ReadStorage read = new ReadStorage(app)) {
            assertTrue(read.containsNotifications(id));
        }
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View icon = list.getChildAt(i).findViewById(R.id.alertIcon);
            // Rows without an icon pass; every icon present must be unselected.
            assertTrue(icon == null || !icon.isSelected());
        }
    }

    @Test
    public void withoutDeviceNoAlertsAreLoaded() throws Exception {
        backend.addUser("79160000001");
        loginAs("79160000001");
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        // Started directly, not through startMain, because startMain waits for unread alerts that
        // never come without a device.
        MainActivity main = start(MainActivity.class);
        waitForRequest("v2/Profile");
        // The profile request is awaited and the looper given time, so a wrongly sent InfoEvents
        // request would already be recorded.
        idle();
        assertNull(backend.lastRequest("v2/InfoEvents"));
        assertFalse(alerts(main).haveUnreadAlerts());
    }

    @Test
    public void alarmTapOpensDetailsWithAddressAndCallsTheDispatcher() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(app.getString(R.string.preference_maps), "0").commit();
        MainActivity main = startMain(new Intent());
        rowView(main, "Intrusion").performClick();
        AlarmEventActivity event = startNext(AlarmEventActivity.class);
        // The details screen fetches the single event again with Take=1.
        assertTrue(backend.lastRequest("v2/InfoEvents").query.contains("Skip=0&Take=1"));
        // The address text arrives after a background lookup, so it is polled for.
        waitUntil("address", () -> texts(event.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Moscow, 55.75580")));
        assertTrue(texts(event.getWindow().getDecorView()).contains("55.755800°N,  37.617300°E"));
        event.findViewById(R.id.callDispetcher).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(event).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result must carry the request code of the last request; only then does the activity
        // start the call.
        event.onRequestPermissionsResult(shadowOf(event).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(event).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + AppConfig.supportPhone.trim(), call.getDataString());
    }

    @Test
    public void batteryEventDetailsSlideToStartTheEngine() throws Exception {
        int id = backend.addInfoEvent(DEVICE, "68", "1", "Battery discharged");
        MainActivity main = startMain(new Intent());
        rowView(main, "Battery discharged").performClick();
        InfoEventActivity event = startNext(InfoEventActivity.class);
        try (ReadStorage read = new ReadStorage(app)) {
            // Opening the details is enough to record the event as read.
            assertTrue(read.containsInfoEvent(id));
        }
        View slide = event.findViewById(R.id.engineStartSlideButton);
        // slide() computes touch points from the width, so it must wait until the button is laid
        // out and shown.
        waitUntil("engine state", () -> slide.isShown() && slide.getWidth() > 0);
        slide(slide);
        waitForRequest("/Devices/100001/Run");
        // The run request is only the start; the test waits until the backend reports the ignition
        // on.
        waitUntil("engine on", () -> backend.deviceState(DEVICE).get("ignitionOn").getAsBoolean());
    }

    @Test
    public void pushPostsAlarmNotificationWhoseTapOpensTheEventOnItsDevice() throws Exception {
        // A second device of the same user, so the tap must switch away from the default device.
        int second = backend.addDevice(BackendServer.TEST_PHONE);
        pushService(push("777", "32", second));
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The push's id extra "777" becomes the notification id.
        Notification notification = shadowOf(manager).getNotification(777);
        assertEquals("alarm_events", notification.getChannelId());
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.alarm_sound),
                manager.getNotificationChannel("alarm_events").getSound());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // Opening MainActivity with the tap intent must make the pushed device current and then
        // open the alarm details.
        startMain(tap);
        assertEquals(second, TelematicaApplication.instance.getDataStorage().mCurrentDevice.id);
        AlarmEventActivity event = startNext(AlarmEventActivity.class);
        TextView title = event.findViewById(R.id.animatedTitle);
        waitUntil("header", () -> title.getText().toString().equals("Intrusion"));
        // The details request must name the pushed device, not the default one.
        assertTrue(backend.lastRequest("v2/InfoEvents").query.matches("Devices=" + second + "&.*&Skip=0&Take=1&Sort=-Created"));
    }

    @Test
    public void unparseablePushPostsNothing() {
        // An id that cannot be parsed as a number must not post any notification.
        pushService(push("not-a-number", "32", DEVICE));
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationTapForAnotherDeviceSwitchesTheShownDevice() throws Exception {
        int second = backend.addDevice(BackendServer.TEST_PHONE);
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        // Uses launch to keep the controller, so the tap can be delivered to the already running
        // activity through newIntent.
        ActivityController<MainActivity> main = launch(MainActivity.class, new Intent(app, MainActivity.class));
        waitUntil("first device", () -> TelematicaApplication.instance.getDataStorage().mCurrentDevice != null);
        assertEquals(DEVICE, TelematicaApplication.instance.getDataStorage().mCurrentDevice.id);
        pushService(push("778", "41", second));
        // The notification's saved intent is handed to the running MainActivity as a new intent.
        main.newIntent(shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(778).contentIntent).getSavedIntent());
        idle();
        assertEquals(second, TelematicaApplication.instance.getDataStorage().mCurrentDevice.id);
        assertNotNull(assertStarted(InfoEventActivity.class));
    }

    @Test
    public void newPushTokenIsSavedAndSentOnTheNextStart() throws Exception {
        // Delivered as the messaging service's new-token intent; the token must be stored at once
        // and sent on the next start.
        pushService(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-1"));
        assertEquals("push-token-1", Settings.loadPushToken(app));
        startMain(new Intent());
        assertTrue(waitForRequest("UpdatePushToken").body.contains("\"push_token\":\"push-token-1\""));
    }

    @Test
    public void tokenRefreshSavesTheTokenAndSendsIt() throws Exception {
        loginAsTestUser();
        Robolectric.buildService(SDLFirebaseInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        String token = Settings.loadPushToken(app);
        assertNotNull(token);
        BackendServer.Call call = waitForRequest("UpdatePushToken");
        assertTrue(call.body.contains("\"push_token\":\"" + token + "\""));
        // The upload carries both the new push token and the stored access token.
        assertTrue(call.body.contains("\"auth_token\":\"" + Settings.loadAccessToken(app) + "\""));
    }

    @Test
    public void tokenRefreshWithoutLoginSendsNothing() throws Exception {
        Robolectric.buildService(SDLFirebaseInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertNotNull(Settings.loadPushToken(app));
        // Five seconds of looper time give any upload a chance to be sent before asserting that
        // none was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(backend.lastRequest("UpdatePushToken"));
    }

    @Test
    public void demoClientAnswersAlertsFromTheDemoPayload() throws Exception {
        AppConfig.demoMode = true;
        MainActivity main = startMain(new Intent());
        // In demo mode the current device comes from the demo payload, not from the backend.
        assertEquals(100035, TelematicaApplication.instance.getDataStorage().mCurrentDevice.id);
        List<String> rows = rowTitles(main);
        assertTrue(rows.toString(), rows.get(1).startsWith("Check engine") && rows.get(3).startsWith("Battery low"));
        for (String path : new String[] {"v2/devices", "v2/InfoEvents", "v2/journeys", "v2/reports"}) {
            // None of these backend paths may be requested in demo mode.
            assertNull(path, backend.lastRequest(path));
        }
    }

    /** Logged in with no PIN in use, MainActivity started and its alerts loaded and shown. */
    private MainActivity startMain(Intent intent) throws Exception {
        // No fingerprint PIN is used, so MainActivity goes straight to its content.
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = start(MainActivity.class, intent.setClass(app, MainActivity.class));
        // Tests that call this need at least one unread event; otherwise the wait times out after
        // 30 seconds.
        waitUntil("alerts", () -> alerts(main).haveUnreadAlerts());
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(Pages.Alerts.ordinal()).select();
        // Lets the tab switch lay out its rows before callers read them.
        idle();
        return main;
    }

    private static AlertsFragment alerts(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AlertsFragment) return (AlertsFragment) f;
        }
        // Fails the test if MainActivity has no alerts fragment attached.
        throw new AssertionError("no alerts fragment");
    }

    private static RecyclerView list(MainActivity main) {
        return alerts(main).getView().findViewById(R.id.recyclerView);
    }

    /** The titles of the alert rows on screen, top first. */
    private static List<String> rowTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        // Only the rows RecyclerView has laid out are visited, so off-screen events are not
        // listed.
        for (int i = 0; i < list(main).getChildCount(); i++) {
            TextView title = list(main).getChildAt(i).findViewById(R.id.alertTitle);
            // Rows without a shown title are skipped, so the list holds only visible titles.
            if (title != null && title.isShown()) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static View rowView(MainActivity main, String title) {
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.alertTitle);
            // Returns the first laid-out row whose title starts with the text; a row scrolled out
            // of view is not found.
            if (t != null && t.getText().toString().startsWith(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    private static Intent push(String id, String type, int deviceId) {
        // All extras are strings, as in a messaging payload; receiveTime is in seconds, three days
        // before now (3 × 86400 = 259200 seconds earlier).
        return new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("id", id).putExtra("type", type)
                .putExtra("deviceId", String.valueOf(deviceId)).putExtra("lat", "557558000").putExtra("lon", "376173000")
                .putExtra("receiveTime", String.valueOf(System.currentTimeMillis() / 1000 - 3 * 86400));
    }

    private static void pushService(Intent intent) {
        // Creates the service and sends the intent through onStartCommand with flags 0 and start
        // id 1.
        Robolectric.buildService(SDLFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    /** The colour of the marker line the tab view draws. */
    private static int markerColor(View tabView) {
        // Draws onto a 100×100 bitmap only so the shadow canvas records the lines drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        tabView.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        // Takes the paint of the last recorded line; with no line drawn, the index is -1 and the
        // lookup fails.
        return shadow.getDrawnLine(shadow.getLinePaintHistoryCount() - 1).paint.getColor();
    }

    /** Drags the slide button's thumb from its start to the end of the track and lets go. */
    private static void slide(View button) {
        long t = SystemClock.uptimeMillis();
        int y = button.getHeight() / 2;
        // The press starts one pixel inside the left padding, on the thumb, at half height.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, button.getPaddingLeft() + 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, button.getWidth() / 2f, y, 0));
        // Moves to the last pixel of the width, 50 ms apart, so the thumb reaches the end of the
        // track before release.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, button.getWidth() - 1, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, button.getWidth() - 1, y, 0));
    }
}
