/*
 * Drives the car-state tab of the main screen under Robolectric and checks both its views and the
 * requests that the test backend recorded. Each test opens the tab through openCarState, which
 * logs in, switches the PIN off, selects the device, pages to the tab and waits until the panel
 * and the sheet are bound. Remote commands go out through press, which holds a button's touch
 * area. Tests that send commands end with commandsAnswered, so no call is still pending when the
 * screen closes. The static AppConfig switches and the main field are shared between tests, which
 * is why the switches are reset after each one.
 */
package io.belledex.telematica;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import backend.BackendServer;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.carstate.AutostartSettingsActivity;
import io.belledex.telematica.carstate.CarStateFragment;
import io.belledex.telematica.carstate.CarStateRequestPerformer;
import io.belledex.telematica.carstate.DtcCodesActivity;
import io.belledex.telematica.carstate.automation.SelectBottonSheetFragment;
import io.belledex.telematica.carstate.automation.TemperatureBottomSheetFragment;
import io.belledex.telematica.carstate.map.CarMapActivity;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.main.Pages;
import io.belledex.telematica.view.AnchorSheetBehavior;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car state tab, its commands, rows, DTC codes, autostart duration, automation and the car map. */
public class CarStateJobsTest extends AppTestBase {

    /**
     * Device id selected when demo mode is off; request paths, queries and bodies below embed it.
     */
    private static final int DEVICE = 100001;

    /**
     * Set by openCarState; showNewAutomation and fragment read it, so they only work after the tab
     * has been opened.
     */
    private MainActivity main;

    /**
     * The AppConfig switches are static and outlive a test, so without this reset demo mode or the
     * new controls API would carry into the next test.
     */
    @After
    public void restoreSwitches() {
        AppConfig.demoMode = false;
        AppConfig.useNewApiForControls = false;
    }

    // ---- state polling and remote commands ----

    @Test
    public void panelSendsEachCommandAndNextPollShowsTheNewState() throws Exception {
        // The sound button stays hidden without the CanUseHorn flag (buttonsNeedTheirOwnFlag
        // expects it GONE), so the flag is set before the tab opens.
        backend.updateDevice(DEVICE, false, json("{flags:{CanUseHorn:true}}"));
        View root = openCarState();

        press(root.findViewById(R.id.doorsButtonRoot));
        // The doors start locked, so the press sends the JSON string "false" (unlock); the label
        // only flips to the close text once a later poll returns the new state.
        assertEquals("\"false\"", waitForRequest("/LockDoor").body);
        waitUntil("progress toast", () -> app.getString(R.string.opening_doors).equals(toast(root)));
        waitUntil("unlocked doors polled", () -> label(root.findViewById(R.id.doorsButtonRoot)).equals(app.getString(R.string.close_doors_btn)));

        press(root.findViewById(R.id.heaterButtonRoot));
        assertEquals("{\"duration\":0,\"on\":true}", waitForRequest("/Webasto").body);
        press(root.findViewById(R.id.trunkButtonRoot));
        assertEquals("\"false\"", waitForRequest("/LockTrunk").body);
        press(root.findViewById(R.id.soundButtonRoot));
        waitForRequest("/" + DEVICE + "/Horn");
        press(lightsButton(root));
        // A backlight command asks for a fixed 40 seconds.
        assertEquals("{\"on\":true,\"seconds\":40}", waitForRequest("/Backlight").body);
        press(root.findViewById(R.id.startButtonRoot));
        waitForRequest("/" + DEVICE + "/Run");
        // Sending Run does not change the button by itself; it reads as stop only after a poll
        // reports the running engine, and only then does the second press send RunStop.
        waitUntil("running engine polled", () -> label(root.findViewById(R.id.startButtonRoot)).equals(app.getString(R.string.stop_engine_btn)));
        press(root.findViewById(R.id.startButtonRoot));
        waitForRequest("/RunStop");
        // Checked on the backend's own device state, because the stop shows up in the UI only
        // after a later poll.
        waitUntil("engine stopped", () -> !backend.deviceState(DEVICE).get("ignitionOn").getAsBoolean());
        commandsAnswered();
    }

    @Test
    public void sheetRowsShowTheStateAndSwitchGuardAndServiceMode() throws Exception {
        View root = openCarState();
        assertEquals(AnchorSheetBehavior.STATE_ANCHORED, AnchorSheetBehavior.from(root.findViewById(R.id.bottom_sheet)).getState());
        List<String> rows = texts(root.findViewById(R.id.recyclerView));
        // Values are matched in their formatted form, such as "100% (12.6 V)" and the durations in
        // minutes, so a change in formatting fails here.
        assertTrue(rows.toString(), rows.containsAll(List.of(app.getString(R.string.engine_status_ok), "100% (12.6 V)",
                "21 °C inside", app.getString(R.string.autostart), "10 min", app.getString(R.string.preheater), "15 min", "Hands free")));

        // Switches are found in layout order: the first is guard mode and the last two are hands
        // free and service mode. Counting from the end keeps the test valid when rows are added in
        // between.
        List<View> switches = all(root, R.id.sw);
        switches.get(0).performClick();
        assertEquals("\"false\"", waitForRequest("/SetGuardMode").body);
        switches.get(switches.size() - 2).performClick();
        assertEquals("\"true\"", waitForRequest("/HandsFree").body);
        switches.get(switches.size() - 1).performClick();
        // Unlike the other switches, service mode sends a bare JSON boolean, not a quoted string.
        assertEquals("true", waitForRequest("/SetServiceMode").body);
        root.findViewById(R.id.refresh_button).performClick();
        assertEquals("DeviceId=" + DEVICE, waitForRequest("sound/ForceUpdate").query);
        // With service mode on, the next poll hides the doors button; that is the sign the refresh
        // brought the new state.
        waitUntil("service mode polled", () -> root.findViewById(R.id.doorsButtonRoot).getVisibility() == View.GONE);
        commandsAnswered();
    }

    @Test
    public void newApiSendsEngineAndGuardThroughControls() throws Exception {
        // With this switch, engine start goes to controls/ForceAutoRun and the guard switch goes
        // to controls/GuardOff; the old /Run path must stay unused.
        AppConfig.useNewApiForControls = true;
        View root = openCarState();
        press(root.findViewById(R.id.startButtonRoot));
        assertEquals("DeviceId=" + DEVICE, waitForRequest("controls/ForceAutoRun").query);
        all(root, R.id.sw).get(0).performClick();
        waitForRequest("controls/GuardOff");
        assertNull(backend.lastRequest("/Run"));
        commandsAnswered();
    }

    @Test
    public void buttonsNeedTheirOwnFlag() throws Exception {
        backend.setDeviceField(DEVICE, "canLockDoors", false);
        // The wait is on the trunk button because the doors button never becomes visible here, and
        // waiting on it would time out.
        View root = openCarState(R.id.trunkButtonRoot, View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.doorsButtonRoot).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.soundButtonRoot).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.trunkButtonRoot).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void withoutCanManageNoCommandIsOffered() throws Exception {
        backend.setDeviceField(DEVICE, "canManage", false);
        // Without canManage, every command button hides, trunk included, so the wait is on the
        // trunk becoming GONE.
        View viewer = openCarState(R.id.trunkButtonRoot, View.GONE);
        for (int id : new int[] {R.id.startButtonRoot, R.id.heaterButtonRoot, R.id.soundButtonRoot}) {
            assertEquals(View.GONE, viewer.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, lightsButton(viewer).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.imageView).getVisibility());
        // The autostart row is also dropped from the sheet when the device cannot be managed.
        assertFalse(texts(viewer.findViewById(R.id.recyclerView)).contains(app.getString(R.string.autostart)));
    }

    @Test
    public void serviceModeIsRefusedWhileTheEngineRunsButGuardModeIsNot() throws Exception {
        backend.updateDevice(DEVICE, true, json("{ignitionOn:true,autoStartOn:true}"));
        // With the ignition on, the doors panel may differ, so the tab is treated as ready once
        // the start button shows.
        View root = openCarState(R.id.startButtonRoot, View.VISIBLE);
        View service = all(root, R.id.sw).get(all(root, R.id.sw).size() - 1);
        service.performClick();
        idle();
        assertEquals(app.getString(R.string.toast_service_mode_enable_engine_error), toast(root));
        // The refused switch must fall back to unchecked, and no request may leave.
        assertFalse(((Checkable) service).isChecked());
        assertNull(backend.lastRequest("/SetServiceMode"));
        // the guard switch is not held by the service-mode rule
        all(root, R.id.sw).get(0).performClick();
        assertEquals("\"false\"", waitForRequest("/SetGuardMode").body);
        commandsAnswered();
    }

    @Test
    public void demoModeAnswersCommandsLocally() throws Exception {
        AppConfig.demoMode = true;
        // Demo mode makes openCarState pick the demo device id instead of DEVICE.
        View root = openCarState(R.id.doorsButtonRoot, View.VISIBLE);
        View doors = root.findViewById(R.id.doorsButtonRoot);
        // the demo car's state lives as long as the process, so it may have been changed before
        String before = label(doors);
        // Expected toast follows from the current label. If it offers to open, the doors are
        // locked and the press must show the opening toast; otherwise it shows the closing one.
        boolean locked = before.equals(app.getString(R.string.open_doors_btn));
        press(doors);
        waitUntil("progress toast", () -> app.getString(locked ? R.string.opening_doors : R.string.closing_doors).equals(toast(root)));
        waitUntil("demo state polled", () -> !label(doors).equals(before));
        // Demo commands are answered in-process, so the backend never sees the door command.
        assertNull(backend.lastRequest("/LockDoor"));
        commandsAnswered();
    }

    // ---- DTC codes ----

    @Test
    public void engineRowListsTheDtcCodes() throws Exception {
        // A check-engine flag with two codes turns the engine row into its error text; the codes
        // screen must list them in the order given.
        backend.updateDevice(DEVICE, true, json("{checkEngine:true,dtcCodes:['P0300','P0171']}"));
        View root = openCarState();
        assertTrue(texts(root).contains(app.getString(R.string.engine_status_error)));
        root.findViewById(R.id.clickableArea).performClick();
        DtcCodesActivity codes = startNext(DtcCodesActivity.class);
        assertEquals(List.of("P0300", "P0171"), texts(codes.findViewById(R.id.dtcCodesList)));
    }

    // ---- autostart / preheater duration ----

    @Test
    public void autostartRowSetsTheDurationInFiveMinuteSteps() throws Exception {
        View root = openCarState();
        // The first vTouch area belongs to the autostart row, which shows "10 min" by default.
        all(root, R.id.vTouch).get(0).performClick();
        AutostartSettingsActivity settings = startNext(AutostartSettingsActivity.class);
        // The selected item is at index 1. With index 3 meaning 1200 s below, item i stands for (i
        // + 1) × 5 minutes, so index 1 is 10 minutes.
        assertEquals(1, selectedDuration(settings));
        View strip = settings.findViewById(R.id.svDuration);
        int itemWidth = app.getResources().getDimensionPixelSize(R.dimen.autostart_duration_item_width);
        // Scrolling three item widths centres index 3, which is 4 × 5 = 20 minutes, sent as delay
        // 1200 seconds with on false.
        strip.scrollTo(3 * itemWidth, 0);
        // Robolectric draws no frames, so the scroll listener has to be fired by hand before the
        // activity notices the new position.
        scrolled(settings);
        assertEquals("{\"on\":false,\"delay\":1200}", waitForRequest("/autorunEngineDelayInSeconds").body);
    }

    @Test
    public void storedDurationOutsideTheRangeIsClamped() throws Exception {
        // 3600 s is 60 minutes, beyond the strip, so the screen must show the highest item, index
        // 5 (30 minutes by the same steps).
        backend.updateDevice(DEVICE, false, json("{autorunEngineDelayInSeconds:3600}"));
        View root = openCarState();
        all(root, R.id.vTouch).get(0).performClick();
        AutostartSettingsActivity settings = startNext(AutostartSettingsActivity.class);
        assertEquals(5, selectedDuration(settings));
        // Clamping only changes the display; opening the screen must not write the clamped value
        // back.
        assertNull(backend.lastRequest("/autorunEngineDelayInSeconds"));
    }

    // ---- automation tasks ----

    @Test
    public void automationTasksAreListedAddedSwitchedAndDeleted() throws Exception {
        // Logs in first because seedTask needs the access token for its direct request.
        loginAsTestUser();
        int engineTask = seedTask("{serviceId:3,isEnabled:true,weekDays:'1',scheduleTime:'07:30:00'}");
        View root = openCarState();
        // The task list shares the recyclerView id with the sheet, so it is reached through the
        // grandparent of the add button instead of a search from root.
        View tasks = ((View) root.findViewById(R.id.imageView).getParent().getParent()).findViewById(R.id.recyclerView);
        waitUntil("listed task", () -> texts(tasks).toString().contains("07:30"));

        DialogFragment select = showNewAutomation(root);
        // The services list loads asynchronously; the temperature card is clicked only once the
        // field holds it.
        waitUntil("services", () -> ReflectionHelpers.getField(select, "services") != null);
        select.getView().findViewById(R.id.temperature).performClick();
        waitUntil("editor", () -> fragment("dialog") instanceof TemperatureBottomSheetFragment);
        // Opening the editor already posts the new task, disabled.
        assertTrue(lastPost("tasks/device/" + DEVICE).contains("\"isEnabled\":false"));
        ((DialogFragment) fragment("dialog")).getDialog().onBackPressed();
        // Backing out of the editor saves the task again; a later POST whose body carries an id
        // marks that save.
        waitUntil("saved", () -> lastPost("tasks/device/" + DEVICE).contains("\"id\""));
        JsonObject saved = JsonParser.parseString(lastPost("tasks/device/" + DEVICE)).getAsJsonObject();
        assertEquals(180, saved.get("cooldownTimeInMinutes").getAsInt());
        int tempTask = saved.get("id").getAsInt();
        // The seeded task and the saved one give two rows, so the index-based clicks below hit the
        // seeded task first.
        waitUntil("added row", () -> all(tasks, R.id.switchView).size() == 2);

        ((ViewGroup) all(tasks, R.id.switchView).get(0)).getChildAt(0).performClick();
        waitForRequest("tasks/disable" + engineTask);
        ((ViewGroup) all(tasks, R.id.switchView).get(1)).getChildAt(0).performClick();
        waitForRequest("tasks/enable/" + tempTask);

        // The second row's card menu opens a popup whose item 1 deletes the task, sent as DELETE
        // and followed by the row leaving the list.
        all(tasks, R.id.card_menu).get(1).performClick();
        idle();
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        assertEquals("DELETE", waitForRequest("tasks/" + tempTask).method);
        waitUntil("row removed", () -> all(tasks, R.id.switchView).size() == 1);
    }

    @Test
    public void automationCardIgnoredUntilServicesLoad() throws Exception {
        View root = openCarState();
        DialogFragment select = showNewAutomation(root);
        // A card clicked before the services answer arrives is ignored: nothing is posted and the
        // sheet stays open.
        select.getView().findViewById(R.id.battery).performClick();
        waitForRequest("tasks/services");
        idle();
        assertEquals(0, posts("tasks/device/" + DEVICE));
        assertTrue(select.isAdded());
    }

    // ---- car on map, share location, live link ----

    @Test
    public void carMapSharesLocationAndLiveLink() throws Exception {
        View root = openCarState();
        // A tap on the background frame opens the car map.
        tap(root.findViewById(R.id.backgroundFrame));
        CarMapActivity map = startNext(CarMapActivity.class);

        map.findViewById(R.id.share_location_button).performClick();
        // Sharing the location first asks v2/Vehicles for the device, then puts a text with the
        // vehicle and a map query on the clipboard.
        assertEquals("{\"deviceId\":" + DEVICE + "}", waitForRequest("v2/Vehicles").body);
        waitUntil("shared text", () -> clip().contains("LADA Vesta A123BC77"));
        assertTrue(clip(), clip().contains("https://www.google.com/maps/search/?api=1&query=55.7558%2C%2037.6173"));

        map.findViewById(R.id.broadcast_location).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("{\"deviceId\":" + DEVICE + ",\"duration\":600}", waitForRequest("sharing/ref/monitoring").body);
        TextView url = map.findViewById(R.id.broadcastUrl);
        waitUntil("live link", () -> url.getText().toString().contains("/share/ref"));
        map.findViewById(R.id.broadcast_location).performClick();
        // A second press on the same button cancels sharing; the cancel body must carry the token,
        // which is the last path segment of the shown link.
        assertTrue(waitForRequest("sharing/ref/cancel").body.contains(url.getText().toString().substring(url.getText().toString().lastIndexOf('/') + 1)));
    }

    @Test
    public void carMapOpensOnlyOnceTheDeviceHasAState() throws Exception {
        // While the device does not report, the state answers are empty.
        backend.setReporting(DEVICE, false);
        View root = openCarState(R.id.doorsButtonRoot, View.GONE);
        // Two or more polls guarantee that at least one empty answer has been handled before the
        // tap, so the missing map proves the tap was refused.
        waitUntil("empty state answer", () -> backend.requests().stream().filter(c -> c.path.endsWith("v2/DevicesStates")).count() >= 2);
        idle();
        tap(root.findViewById(R.id.backgroundFrame));
        assertNull(shadowOf(app).getNextStartedActivity());

        backend.setReporting(DEVICE, true);
        // Once the device reports, the doors button shows up; only then does a tap open the map.
        waitUntil("state", () -> root.findViewById(R.id.doorsButtonRoot).getVisibility() == View.VISIBLE);
        tap(root.findViewById(R.id.backgroundFrame));
        assertEquals(CarMapActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers ----

    private View openCarState() throws Exception {
        return openCarState(R.id.doorsButtonRoot, View.VISIBLE);
    }

    /** Logged in with the PIN off and the device chosen before; opens the car tab and waits for a view's visibility. */
    private View openCarState(int id, int visibility) throws Exception {
        // Logs in again even when the test did so already; the PIN is switched off so the main
        // screen opens straight away.
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        new DevicePreferences(app).setCurrentDeviceId(AppConfig.demoMode ? 100035 : DEVICE);
        main = start(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(Pages.CarState.ordinal());
        View root = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CarStateFragment) root = f.getView();
        }
        // Copied into a final local because the wait lambda cannot capture the reassigned root.
        View found = root;
        RecyclerView sheet = root.findViewById(R.id.recyclerView);
        // the panel is bound at once, the sheet rows on the recycler's next layout
        waitUntil("car state", () -> found.findViewById(id).getVisibility() == visibility
                && !sheet.hasPendingAdapterUpdates() && !sheet.isLayoutRequested());
        return root;
    }

    /** Press and hold a panel button until its command goes out (a 250 ms wait and a 3 s ring), then release. */
    private void press(View buttonRoot) {
        View area = buttonRoot.findViewById(R.id.clickAbleArea);
        long t = SystemClock.uptimeMillis();
        area.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 0; i < 25; i++) idle();
        area.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    /** Waits for the app to get the answers of its commands (a screen closed while one is pending cancels it). */
    private static void commandsAnswered() {
        waitUntil("commands answered", () -> Stream.of("mRunCall", "mHeatingCall", "mLockDoorCall", "mLockTrunkCall", "mBacklightCall",
                "mHornCall", "mServiceModeCall", "mGuardModeCall", "mHandsFreeModeCall").allMatch(f -> ReflectionHelpers.getStaticField(CarStateRequestPerformer.class, f) == null));
    }

    /**
     * A 50 ms tap at (100, 50), short enough that it is not taken for the hold used by press.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    private static String label(View buttonRoot) {
        return ((TextView) buttonRoot.findViewById(R.id.textView)).getText().toString();
    }

    /**
     * The lights button has no id of its own; it is the last child of the buttons line.
     */
    private static View lightsButton(View root) {
        ViewGroup line = root.findViewById(R.id.buttonsLine);
        return line.getChildAt(line.getChildCount() - 1);
    }

    /**
     * Returns null while the notification is hidden, so a wait comparing a string to it stays
     * false until the toast shows.
     */
    private static String toast(View root) {
        View toast = root.findViewById(R.id.notificationLayout);
        return toast.getVisibility() == View.VISIBLE ? ((TextView) toast.findViewById(R.id.text)).getText().toString() : null;
    }

    /**
     * Clicking the add button shows the selection sheet tagged "dialog".
     */
    private DialogFragment showNewAutomation(View root) {
        root.findViewById(R.id.imageView).performClick();
        // the sheet is created here, before the looper can deliver the services answer
        main.getSupportFragmentManager().executePendingTransactions();
        return (SelectBottonSheetFragment) fragment("dialog");
    }

    private Fragment fragment(String tag) {
        FragmentManager fm = main.getSupportFragmentManager();
        return fm.findFragmentByTag(tag);
    }

    /**
     * Scans from the newest call and returns an empty string when nothing matches, so the contains
     * checks fail instead of throwing.
     */
    private String lastPost(String pathEnd) {
        List<BackendServer.Call> calls = backend.requests();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).method.equals("POST") && calls.get(i).path.endsWith(pathEnd)) return calls.get(i).body;
        }
        return "";
    }

    /** A task created on the stand-in through its own API, as if set up earlier on another phone. */
    private int seedTask(String task) throws Exception {
        // Posts straight to the backend's port with the stored bearer token and returns the id in
        // the answer; the app learns of the task only through its own loading.
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/automation/tasks/device/" + DEVICE)
                .header("Authorization", "bearer " + new Preferences(app).loadAccessToken())
                .post(RequestBody.create(json(task).toString(), MediaType.parse("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("id").getAsInt();
        }
    }

    /**
     * Counts every POST to the path, for checks that nothing was sent.
     */
    private long posts(String pathEnd) {
        return backend.requests().stream().filter(c -> c.method.equals("POST") && c.path.endsWith(pathEnd)).count();
    }

    /** What a frame drawn on a device does after a scroll (Robolectric draws none). */
    private static void scrolled(AutostartSettingsActivity settings) {
        // Calls the hidden dispatchOnScrollChanged by reflection so that scroll listeners run.
        ReflectionHelpers.callInstanceMethod(settings.getWindow().getDecorView().getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /**
     * The selected duration is the caption painted in the accent colour; it returns -1 when none
     * is.
     */
    private int selectedDuration(AutostartSettingsActivity settings) {
        scrolled(settings);
        int accent = app.getColor(R.color.colorAccentBlue);
        List<View> items = all(settings.findViewById(R.id.llDuration), R.id.tvCaption);
        for (int i = 0; i < items.size(); i++) {
            if (((TextView) items.get(i)).getCurrentTextColor() == accent) return i;
        }
        return -1;
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Empty when the clipboard has no clip, so the waits simply keep polling.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Depth-first pre-order walk that includes root itself; the list order follows layout order,
     * which the index-based switch lookups depend on.
     */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }
}
