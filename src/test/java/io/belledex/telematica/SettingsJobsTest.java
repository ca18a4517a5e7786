/*
 * Robolectric tests that drive the Settings tab of the main screen and the screens it opens,
 * against a test backend and the Firebase database, and check both the requests sent and the
 * resulting views. Most tests start with openSettings, which logs in, switches the pager to the
 * Settings page and blocks until profile and vehicle summaries exist. The tests then act through
 * preferences, bound rows or dialogs. Because loading and saving finish asynchronously, each
 * action is followed by waitForRequest or waitUntil polling rather than an immediate assertion.
 * The DEVICE id ties together the database node, backend overrides, request bodies and the car
 * screens.
 */
package io.belledex.telematica;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

import backend.BackendServer;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.auth.AuthAuthorizeActivity;
import io.belledex.telematica.auth.pin.PinCreateEditActivity;
import io.belledex.telematica.broadcast.Broadcast;
import io.belledex.telematica.data.preferences.SettingsPreferences;
import io.belledex.telematica.deletion.AccountDeletionActivity;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.main.Pages;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersActivity;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersViewModel;
import io.belledex.telematica.settings.CarColorActivity;
import io.belledex.telematica.settings.CarInfoActivity;
import io.belledex.telematica.settings.ConfidantsActivity;
import io.belledex.telematica.settings.NotificationSettingsActivity;
import io.belledex.telematica.settings.SettingsFragment;
import io.belledex.telematica.settings.pin.PinSettingsActivity;
import io.belledex.telematica.settings.timezone.TimeZoneSelectActivity;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.PdfViewerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab and the screens it opens. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * Device id shared by every test: it names the Firebase node written by the insurance test, is
     * the key for backend.setDeviceField, is compared with device_id and deviceId in request
     * bodies, and is passed to the car screens.
     */
    private static final int DEVICE = 100001;

    /** Logs in (PIN off), opens the main screen on the Settings tab and waits for the profile. */
    private SettingsFragment openSettings() throws Exception {
        loginAsTestUser();
        // Written before MainActivity is started, so the status is already stored when the
        // activity is created.
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Waiting for the devices request first means the tab switch happens after device data has
        // been asked for.
        waitForRequest("v2/devices");
        ((ViewPager) main.findViewById(R.id.mainViewPager)).setCurrentItem(Pages.Settings.ordinal());
        idle();
        // Optional.get throws NoSuchElementException if no SettingsFragment is attached yet, which
        // fails the test at this point.
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment).findFirst().get();
        // Returns only once both summaries are non-null, so callers can read profile and vehicle
        // rows without another wait.
        waitUntil("profile and vehicle shown", () -> summary(settings, R.string.preference_profile_phone) != null
                && summary(settings, R.string.preference_car_info_vin) != null);
        return settings;
    }

    private static Preference pref(SettingsFragment settings, int keyRes) {
        // The key is the string value of the resource; findPreference yields null for an unknown
        // key, and every caller dereferences the result.
        return settings.findPreference(settings.getString(keyRes));
    }

    private static String summary(SettingsFragment settings, int keyRes) {
        // Null is passed through rather than turned into text, so a waitUntil condition can treat
        // null as not loaded yet.
        CharSequence s = pref(settings, keyRes).getSummary();
        return s == null ? null : s.toString();
    }

    /** The bound row view of a preference, scrolled into the list. */
    private static View row(SettingsFragment settings, int keyRes) {
        RecyclerView list = settings.getListView();
        // The preference adapter implements PreferencePositionCallback, which maps a Preference to
        // its adapter index, or a negative value while the row is not in the list.
        PreferenceGroup.PreferencePositionCallback rows = (PreferenceGroup.PreferencePositionCallback) list.getAdapter();
        // a hidden row has no position until the data that shows it is back
        waitUntil("row bound", () -> {
            // Re-read on each poll, because the position changes once the row becomes visible.
            int position = rows.getPreferenceAdapterPosition(pref(settings, keyRes));
            // Scrolling makes the RecyclerView bind the row; findViewHolderForAdapterPosition
            // returns null for a position that is not bound.
            if (position >= 0) list.scrollToPosition(position);
            return position >= 0 && list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again after the wait, because a lambda cannot assign the position to an outer
        // local.
        return list.findViewHolderForAdapterPosition(rows.getPreferenceAdapterPosition(pref(settings, keyRes))).itemView;
    }

    /** Clicks a preference and returns the activity it started. */
    private Intent clickStarts(SettingsFragment settings, int keyRes, Class<?> expected) {
        pref(settings, keyRes).performClick();
        idle();
        // Takes the intent of the next started activity, so every call of this helper checks
        // exactly one launch.
        Intent next = nextStarted();
        // Compares class names, since the intent's component holds a name rather than a Class.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with a message instead of a later NullPointerException when no dialog was created.
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** The first view of the given type in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first pre-order search: the view itself is checked before its children, and
        // children from first to last, so the first match in that order wins; null is returned
        // when nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JsonObject json(BackendServer.Call call) {
        // Throws if the request body is not a JSON object, which fails the calling test.
        return JsonParser.parseString(call.body).getAsJsonObject();
    }

    // ---- Settings tab ----

    @Test
    public void settingsTabShowsProfilePackageInsuranceAndVehicle() throws Exception {
        // Seconds since the epoch, the unit of the insurance times below; they are multiplied by
        // 1000 when turned into a Date for the query check.
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> insurance = new HashMap<>();
        insurance.put("name", "Safe Drive Insurance");
        insurance.put("contract", "KASKO-77");
        insurance.put("phone", "+78005550000");
        insurance.put("email", "claims@insurer.example");
        insurance.put("kilometersLimit", 10000L);
        // 30 * 86400 = 2,592,000 seconds, so the contract starts 30 days back and ends 300 days
        // ahead; the L suffix keeps the product in long arithmetic.
        insurance.put("startTime", now - 30 * 86400L);
        insurance.put("endTime", now + 300 * 86400L);
        Map<String, Object> contract = new HashMap<>();
        contract.put("insurance", insurance);
        // The contract is stored under the device's node so the settings screen can read insurance
        // from the database; the finally block removes it again so other tests start without it.
        FirebaseDatabase.getInstance().getReference().child(String.valueOf(DEVICE)).setValue(contract);
        try {
            SettingsFragment settings = openSettings();
            waitUntil("package", () -> "Telematics package 2".equals(summary(settings, R.string.preference_profile_pack)));
            // The statistics query is URL-decoded before matching; its From parameter must equal
            // the insurance start time, now minus 30 days, converted to milliseconds and formatted
            // by DateUtil.
            assertTrue(URLDecoder.decode(waitForRequest("v2/statistics").query, "UTF-8")
                    .contains("From=" + DateUtil.stringFromDate(new Date((now - 30 * 86400L) * 1000))));
            // The limit row is hidden until insurance data arrives, so its visibility is awaited
            // before its summary is read.
            waitUntil("insurance limit", () -> pref(settings, R.string.preference_insurance_km_limit).isVisible());
            // The remaining count is matched as any run of digits; only the limit of 10000 is
            // pinned.
            assertTrue(summary(settings, R.string.preference_insurance_km_limit).matches("\\d+ of 10000 km left"));
            assertEquals("Safe Drive Insurance", summary(settings, R.string.preference_insurance_info));
            assertEquals("Contract KASKO-77", summary(settings, R.string.preference_insurance_contract));
            // Trimmed before comparing, so padding around the name summary does not fail the
            // check.
            assertEquals("Ivan Ivanovich Petrov", summary(settings, R.string.preference_profile_name).trim());
            assertEquals("ivan.petrov@example.com", summary(settings, R.string.preference_profile_mail));
            assertEquals("28672 km", summary(settings, R.string.preference_total_mileage));
            assertEquals("XTAGFL120GY001924", summary(settings, R.string.preference_car_info_vin));
            assertEquals("LADA Vesta", summary(settings, R.string.preference_car_info_brand));
        } finally {
            // Setting null deletes the node.
            FirebaseDatabase.getInstance().getReference().child(String.valueOf(DEVICE)).setValue(null);
        }
    }

    @Test
    public void emailEditPostsProfile() throws Exception {
        SettingsFragment settings = openSettings();
        // The tap goes to the container view inside the bound row, not to Preference.performClick,
        // and the email editor is expected to open as a dialog.
        row(settings, R.string.preference_profile_mail).findViewById(R.id.container).performClick();
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.comment)).setText("new.mail@example.com");
        dialog.findViewById(R.id.ok_button).performClick();
        // The body posted to v2/Profile must carry the new address in its email field.
        assertEquals("new.mail@example.com", json(waitForRequest("v2/Profile")).get("email").getAsString());
        waitUntil("summary", () -> "new.mail@example.com".equals(summary(settings, R.string.preference_profile_mail)));
        // Checked only after the summary changed, by which time the dialog must be closed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emailEditRefusedWhenNotOwner() throws Exception {
        // Set before openSettings, so the device data loads as not owned from the start.
        backend.setDeviceField(DEVICE, "isOwner", false);
        SettingsFragment settings = openSettings();
        View row = row(settings, R.string.preference_profile_mail);
        // For a non-owner, the row's edit button is GONE and a tap on the container shows no
        // dialog.
        assertEquals(View.GONE, row.findViewById(R.id.button).getVisibility());
        row.findViewById(R.id.container).performClick();
        idle();
        // Null from getLatestDialog means no dialog was created at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void licensePlateEditPostsVehicle() throws Exception {
        SettingsFragment settings = openSettings();
        // a device change at start reloads the vehicle, and a tap while it loads opens nothing
        waitUntil("plate editor", () -> {
            row(settings, R.string.preference_car_info_license_plate).findViewById(R.id.container).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.comment)).setText("M777MM77");
        dialog.findViewById(R.id.ok_button).performClick();
        // The path is matched as v2/Vehicles/ followed by any digits, so the vehicle id is not
        // pinned; only the new plate in the body is required.
        waitUntil("plate posted", () -> backend.requests().stream().anyMatch(c -> c.path.matches(".*/v2/Vehicles/\\d+") && c.body.contains("M777MM77")));
        waitUntil("summary", () -> "M777MM77".equals(summary(settings, R.string.preference_car_info_license_plate)));
    }

    @Test
    public void supportRowsOpenMailCallFaqAndDriverNote() throws Exception {
        SettingsFragment settings = openSettings();
        // The help row must open ACTION_SENDTO whose scheme-specific part is the support address,
        // with body text that starts with the profile's full name.
        pref(settings, R.string.preference_help_service).performClick();
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ivan Ivanovich Petrov"));
        pref(settings, R.string.preference_call_service).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dialled number is the support_param_phone string resource.
        assertEquals(app.getString(R.string.support_param_phone), call.getData().getSchemeSpecificPart());
        pref(settings, R.string.preference_faq).performClick();
        // For the FAQ only the data URL is checked, against the settings_faq_url resource.
        assertEquals(app.getString(R.string.settings_faq_url), nextStarted().getData().toString());
        pref(settings, R.string.preference_driver_note).performClick();
        Intent note = nextStarted();
        assertEquals(Intent.ACTION_VIEW, note.getAction());
        // The driver note opens a fixed page with ACTION_VIEW.
        assertEquals("https://partner.example/drive-cars/", note.getData().toString());
    }

    @Test
    public void mapsPreferenceStoresChoice() throws Exception {
        SettingsFragment settings = openSettings();
        // Before any choice the flag reported by Settings is true.
        assertTrue(Settings.doUseMapbox(app));
        ListPreference maps = (ListPreference) pref(settings, R.string.preference_maps);
        maps.performClick();
        idle();
        // A ListPreference shows its entries as a ListView inside a dialog, found here by type.
        ListView items = find(latestDialog().getWindow().getDecorView(), ListView.class);
        // findIndexOfValue maps the stored value "0" to its entry index, which is used as both the
        // child view and the clicked position, so all entries must be laid out as children.
        items.performItemClick(items.getChildAt(maps.findIndexOfValue("0")), maps.findIndexOfValue("0"), 0);
        idle();
        assertEquals("0", maps.getValue());
        // Choosing "0" stores that value and turns the Settings flag false.
        assertFalse(Settings.doUseMapbox(app));
    }

    @Test
    public void logoutClearsTokensDropsPushTokenAndOpensLogin() throws Exception {
        // Saved before login, so logout has a push token to send.
        Settings.savePushToken(app, "push-1");
        SettingsFragment settings = openSettings();
        pref(settings, R.string.preference_logout).performClick();
        // The UpdatePushToken body must hold push-1 but no auth_token field.
        waitUntil("push token sent without the session", () -> backend.requests().stream().anyMatch(c -> c.path.endsWith("UpdatePushToken")
                && c.body.contains("push-1") && !c.body.contains("auth_token")));
        waitUntil("login screen", () -> {
            // peekNextStartedActivity does not consume the intent, so the check can be repeated on
            // each poll.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && AuthAuthorizeActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(Settings.loadAccessToken(app));
        // After logout both the stored access token and the cached profile are null.
        assertNull(TelematicaApplication.instance.getDataStorage().mProfile);
    }

    // ---- notification settings ----

    private NotificationSettingsActivity openNotificationSettings() throws Exception {
        SettingsFragment settings = openSettings();
        Intent intent = clickStarts(settings, R.string.preference_notifications, NotificationSettingsActivity.class);
        NotificationSettingsActivity screen = start(NotificationSettingsActivity.class, intent);
        // GetSettings loads the switch states; the container becomes visible once the rows are
        // built.
        waitForRequest("GetSettings");
        waitUntil("switches", () -> screen.findViewById(R.id.llContainer).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The push switch of the row titled with the given string. */
    private static CompoundButton pushSwitch(Activity screen, int titleRes) {
        LinearLayout rows = screen.findViewById(R.id.llContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Rows are matched by their title text against the string resource.
            if (screen.getString(titleRes).equals(((TextView) row.findViewById(R.id.tvTitle)).getText().toString())) {
                return row.findViewById(R.id.chbPush);
            }
        }
        // A missing row fails the test with the expected title in the message.
        throw new AssertionError("no row " + screen.getString(titleRes));
    }

    @Test
    public void notificationSwitchSavesSettings() throws Exception {
        NotificationSettingsActivity screen = openNotificationSettings();
        CompoundButton push42 = pushSwitch(screen, R.string.notification_event_42);
        // Event 42 starts with push switched off.
        assertFalse(push42.isChecked());
        push42.setChecked(true);
        // The UpdateSettings body holds a requests array; its first entry must name the device and
        // list 42 among push_events.
        JsonObject request = json(waitForRequest("UpdateSettings")).getAsJsonArray("requests").get(0).getAsJsonObject();
        assertEquals(DEVICE, request.get("device_id").getAsInt());
        // The \b anchors stop 142 or 420 from counting as 42.
        assertTrue(request.getAsJsonArray("push_events").toString().matches(".*\\b42\\b.*"));
        // After the save has been handled, the switch must still be on.
        idle();
        assertTrue(push42.isChecked());
    }

    @Test
    public void notificationSwitchRevertsWhenSaveFails() throws Exception {
        NotificationSettingsActivity screen = openNotificationSettings();
        CompoundButton push42 = pushSwitch(screen, R.string.notification_event_42);
        // Replacing the access token after the screen has loaded means only the save runs with it;
        // the save is then expected to fail and the switch to go back to off.
        Settings.saveAccessToken(app, "expired");
        push42.setChecked(true);
        waitForRequest("UpdateSettings");
        waitUntil("switch reverted", () -> !push42.isChecked());
    }

    // ---- confidants ----

    @Test
    public void confidantsListDialsOnTap() throws Exception {
        SettingsFragment settings = openSettings();
        Intent intent = clickStarts(settings, R.string.preference_confidants, ConfidantsActivity.class);
        ConfidantsActivity screen = start(ConfidantsActivity.class, intent);
        // The confidants request is sent with the device id in its deviceId field.
        assertEquals(DEVICE, json(waitForRequest("v2/confidants")).get("deviceId").getAsInt());
        waitUntil("confidant shown", () -> texts(screen.getWindow().getDecorView()).contains("Anna Petrova"));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ViewGroup fields = list.getChildAt(0).findViewById(R.id.fieldsContainer);
        // The second field of the first confidant item is the one tapped to dial.
        fields.getChildAt(1).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Non-digits are stripped so phone formatting does not matter; only the last ten digits
        // are compared.
        assertTrue(dial.getData().getSchemeSpecificPart().replaceAll("\\D", "").endsWith("9161112233"));
    }

    // ---- order history ----

    @Test
    public void orderHistoryListsClosedOrders() throws Exception {
        SettingsFragment settings = openSettings();
        Intent intent = clickStarts(settings, R.string.preference_history_orders, HistoryOrdersActivity.class);
        HistoryOrdersActivity screen = start(HistoryOrdersActivity.class, intent);
        // The query is compared as one whole string, so both statuses and their order are fixed.
        assertEquals("statuses=3&statuses=4", waitForRequest("v3/Orders/All").query);
        RecyclerView list = screen.findViewById(R.id.historyOrdersList);
        // The adapter can be null before the first data, hence the null check; the backend data
        // should yield exactly one order.
        waitUntil("orders listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptyOrderHistoryShowsNoRows() throws Exception {
        // A fresh user with no orders; the history screen is started directly, without the
        // Settings tab.
        backend.addUser("79990000001");
        loginAs("79990000001");
        HistoryOrdersActivity screen = start(HistoryOrdersActivity.class, new Intent(app, HistoryOrdersActivity.class));
        waitForRequest("v3/Orders/All");
        // With the activity as owner, the provider returns the model already stored for that
        // activity if one exists.
        HistoryOrdersViewModel model = new ViewModelProvider(screen).get(HistoryOrdersViewModel.class);
        // Null means not loaded yet; an empty list means the load finished with no orders.
        waitUntil("orders loaded", () -> model.getOrdersLiveData().getValue() != null);
        assertTrue(model.getOrdersLiveData().getValue().isEmpty());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.historyOrdersList)).getAdapter().getItemCount());
    }

    // ---- PIN settings and account deletion ----

    private PinSettingsActivity openPinSettings() throws Exception {
        SettingsFragment settings = openSettings();
        return start(PinSettingsActivity.class, clickStarts(settings, R.string.preference_pin, PinSettingsActivity.class));
    }

    @Test
    public void pinSwitchOnAsksForPinCreation() throws Exception {
        PinSettingsActivity screen = openPinSettings();
        // The first CompoundButton in the tree is taken as the PIN switch.
        CompoundButton pinSwitch = find(screen.getWindow().getDecorView(), CompoundButton.class);
        assertFalse(pinSwitch.isChecked());
        // While the PIN is off, the parent of the change-PIN layout is GONE.
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.changePinLayout).getParent()).getVisibility());
        // Opening the screen leaves the PIN off.
        assertEquals(PinStatus.DISABLED, new Preferences(app).loadPinStatus());
        pinSwitch.performClick();
        idle();
        // Turning the switch on starts PIN creation instead of enabling the PIN in place.
        assertEquals(PinCreateEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** From PIN settings, the deletion row loads the reasons and opens the Compose deletion screen. */
    private AccountDeletionActivity openAccountDeletion() throws Exception {
        PinSettingsActivity screen = openPinSettings();
        View deletion = null;
        // The loop does not break, so the last touchable containing the label wins; if none
        // matches, deletion stays null and the click throws.
        for (View v : screen.getWindow().getDecorView().getTouchables()) {
            if (texts(v).contains(screen.getString(R.string.settings_account_deletion))) deletion = v;
        }
        deletion.performClick();
        // The deletion reasons are requested before the deletion screen is started, and the poll
        // waits for that start.
        waitForRequest("v2/Profile/DeletionReasons");
        waitUntil("deletion screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return start(AccountDeletionActivity.class, nextStarted());
    }

    @Test
    public void accountDeletionSendsReasonAndLogsOut() throws Exception {
        AccountDeletionActivity screen = openAccountDeletion();
        // Pick a reason, press delete, then confirm with OK; each step's text must already be on
        // screen.
        composeClick(screen.getWindow().getDecorView(), "I sold the car");
        composeClick(screen.getWindow().getDecorView(), screen.getString(R.string.delete_user));
        composeClick(screen.getWindow().getDecorView(), screen.getString(android.R.string.ok));
        // The deletion request body carries the chosen reason's id.
        assertEquals(1, json(waitForRequest("v2/Profile/")).get("reasonId").getAsInt());
        waitUntil("login screen", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && AuthAuthorizeActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void failedAccountDeletionStaysOnTheScreen() throws Exception {
        AccountDeletionActivity screen = openAccountDeletion();
        composeClick(screen.getWindow().getDecorView(), "I sold the car");
        composeClick(screen.getWindow().getDecorView(), screen.getString(R.string.delete_user));
        // The token is replaced after choosing but before confirming, so only the deletion request
        // uses it.
        Settings.saveAccessToken(app, "expired");
        composeClick(screen.getWindow().getDecorView(), screen.getString(android.R.string.ok));
        waitForRequest("v2/Profile/");
        // After the remaining work settles, no activity may have been started and the screen must
        // not be finishing.
        settle();
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void customDeletionReasonNeedsText() throws Exception {
        AccountDeletionActivity screen = openAccountDeletion();
        composeClick(screen.getWindow().getDecorView(), "Other");
        composeClick(screen.getWindow().getDecorView(), screen.getString(R.string.delete_user));
        // With the custom reason chosen and no text entered, pressing delete shows no dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The text field is located by the "Other" label.
        composeSetText(screen.getWindow().getDecorView(), "Other", "Moving abroad");
        composeClick(screen.getWindow().getDecorView(), screen.getString(R.string.delete_user));
        composeClick(screen.getWindow().getDecorView(), screen.getString(android.R.string.ok));
        JsonObject body = json(waitForRequest("v2/Profile/"));
        // A custom reason is sent as its own reason id plus the typed text in customReason.
        assertEquals(3, body.get("reasonId").getAsInt());
        assertEquals("Moving abroad", body.get("customReason").getAsString());
    }

    // ---- time zone ----

    @Test
    public void timeZoneSelectStoresDeviceZone() throws Exception {
        SettingsFragment settings = openSettings();
        TimeZoneSelectActivity screen = start(TimeZoneSelectActivity.class,
                clickStarts(settings, R.string.preference_time_zones, TimeZoneSelectActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Two rows are expected, and the second one is tapped as the device zone.
        waitUntil("device zone row", () -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        idle();
        assertTrue(screen.isFinishing());
        String chosen = new SettingsPreferences(app).loadSelectedTimeZoneId();
        // 180 * 60_000 = 10,800,000 ms, a raw offset of three hours ahead of UTC.
        assertEquals(180 * 60_000, TimeZone.getTimeZone(chosen).getRawOffset());
        // The Settings row's value must follow the stored zone id.
        waitUntil("settings row follows", () -> chosen.equals(((ListPreference) pref(settings, R.string.preference_time_zones)).getValue()));
    }

    // ---- car info and colour ----

    private CarInfoActivity openCarInfo() throws Exception {
        loginAsTestUser();
        // The static start queues the screen's intent; nextStarted takes it and the helper
        // launches it.
        CarInfoActivity.start(app, DEVICE, "LADA Vesta", "XTAGFL120GY001924");
        CarInfoActivity screen = start(CarInfoActivity.class, nextStarted());
        // The plate is filled in from the backend vehicle, not from the start arguments, so its
        // value shows loading has finished.
        waitUntil("vehicle", () -> "A123BC77".equals(((EditText) screen.findViewById(R.id.carinfo_license_plate)).getText().toString()));
        return screen;
    }

    private static void rename(CarInfoActivity screen, String name) {
        screen.findViewById(R.id.carinfo_change_name).performClick();
        Dialog dialog = latestDialog();
        // The first EditText in the dialog is the name field.
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void carRenamePostsNameAndBroadcastsIt() throws Exception {
        CarInfoActivity screen = openCarInfo();
        rename(screen, "  My car ");
        // The name is trimmed and sent as a JSON string literal, quotes included.
        assertEquals("\"My car\"", waitForRequest("/" + DEVICE + "/customName").body);
        // A DeviceNameChanged broadcast must carry the trimmed name in its newName extra.
        waitUntil("broadcast", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> Broadcast.DeviceNameChanged.equals(i.getAction()) && "My car".equals(i.getStringExtra("newName"))));
        assertEquals("My car", ((EditText) screen.findViewById(R.id.carinfo_name)).getText().toString());
    }

    @Test
    public void carRenameIgnoresEmptyOrUnchangedName() throws Exception {
        CarInfoActivity screen = openCarInfo();
        // A blank name and the current name come first, then a real change.
        rename(screen, "   ");
        rename(screen, "LADA Vesta");
        rename(screen, "Granta");
        waitForRequest("/customName");
        // After distinct, the only body sent to customName is Granta, so neither the blank nor the
        // unchanged name produced a request.
        assertEquals(List.of("\"Granta\""), backend.requests().stream()
                .filter(c -> c.path.endsWith("/customName")).map(c -> c.body).distinct().collect(Collectors.toList()));
    }

    @Test
    public void carColourIsStoredPerDevice() throws Exception {
        loginAsTestUser();
        CarColorActivity.start(app, DEVICE, "LADA Vesta", null);
        CarColorActivity screen = start(CarColorActivity.class, nextStarted());
        RecyclerView colours = screen.findViewById(R.id.car_colors_list);
        // Four colour rows are expected.
        waitUntil("colours", () -> colours.getChildCount() == 4);
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third row stores id 3 for this device, read straight after the click and before
        // idle.
        assertEquals(3, Settings.getChoosedCarColorId(app, DEVICE));
        idle();
        // After idle the tapped row is shown as selected.
        assertTrue(colours.findViewHolderForAdapterPosition(2).itemView.isSelected());
    }

    // ---- autostart instruction ----

    @Test
    public void autostartInstructionOpensPdf() throws Exception {
        SettingsFragment settings = openSettings();
        PdfViewerActivity screen = start(PdfViewerActivity.class,
                clickStarts(settings, R.string.preference_autostart_instruction, PdfViewerActivity.class));
        // Once loaded, the title is the instruction file name followed by " 1 / " and the page
        // count.
        waitUntil("pdf loaded", () -> String.valueOf(screen.getTitle()).startsWith(PdfViewerActivity.INSTRUCTION_AUTOSTRART_FILE + " 1 / "));
        // The look_pdf button shows the PDF view and hides the instruction header.
        screen.findViewById(R.id.look_pdf).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pdfView).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.instruction_header).getVisibility());
    }
}
