/*
 * Walks the sign-in and PIN flows under Robolectric: phone and SMS-code login against the test
 * backend, PIN creation and change, the fingerprint offer, unlocking after a restart or a long
 * absence, PIN restore and the guard that skips a second login screen. Tests read their results
 * from three places: requests the backend recorded, values kept in Settings and Preferences, and
 * the activities the app queued to start. Helpers drive the real widgets, namely the country
 * picker dialog, the phone and code fields and the PIN keypad, idling the main looper after each
 * input so the screen has reacted before the next step.
 */
package io.belledex.telematica;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import backend.BackendServer;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.auth.AuthAuthorizeActivity;
import io.belledex.telematica.auth.LoginHelper;
import io.belledex.telematica.auth.pin.FingerprintInitActivity;
import io.belledex.telematica.auth.pin.PinAuthActivity;
import io.belledex.telematica.auth.pin.PinCreateEditActivity;
import io.belledex.telematica.auth.pin.PinRestoreActivity;
import io.belledex.telematica.databinding.ActivityPinAuthBinding;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, PIN screens, fingerprint, logout, the re-lock and the main shell after the PIN. */
public class LoginPinJobsTest extends AppTestBase {

    // ---- login with phone and SMS code ----

    @Test
    public void loginWithPhoneAndCodeSavesTokensAndOpensMain() {
        AuthAuthorizeActivity login = openLogin();
        typePhone(login, "9161234567");
        // The query holds the country code 7 and the ten digits without a plus; the check goes out
        // once the number has the length the country wants.
        assertEquals("phone=79161234567", waitForRequest("sms/DoesUserExist").query);
        // The code field only appears for a phone the backend knows.
        waitUntil("code field", () -> codeField(login).isShown());
        type(login, R.id.editCodeNumber, BackendServer.TEST_CODE);
        // The login body sends the phone in its +7 form.
        assertTrue(waitForRequest("sms/Login").body.contains("\"phone\":\"+79161234567\""));
        waitUntil("login done", login::isFinishing);
        assertStarted(MainActivity.class);
        // A successful login stores both tokens and a positive user id.
        assertNotNull(Settings.loadAccessToken(app));
        assertNotNull(Settings.loadRefreshToken(app));
        assertTrue(Settings.loadUserId(app) > 0);
    }

    @Test
    public void countryPickerSetsCodeAndLength() {
        AuthAuthorizeActivity login = openLogin();
        // Before a pick, the code shown follows the device locale.
        assertEquals("+1", phoneCodeView(login).getText().toString()); // the locale's country (US)
        pickCountry(login, "Russia");
        assertEquals("+7", phoneCodeView(login).getText().toString());
        // Picking a country also saves its two-letter code as the locale setting.
        assertEquals("RU", Settings.loadLocale(app));
        type(login, R.id.editPhoneNumber, "916123456"); // 9 digits: +7 wants 10, so no check yet
        assertNull(backend.lastRequest("sms/DoesUserExist"));
    }

    @Test
    public void wrongCodeShowsErrorPassword() {
        AuthAuthorizeActivity login = openLogin();
        typePhone(login, "9161234567");
        waitUntil("code field", () -> codeField(login).isShown());
        // Five digits are not enough: the code is only sent at six.
        type(login, R.id.editCodeNumber, "65432"); // 5 digits: not sent
        assertNull(backend.lastRequest("sms/Login"));
        type(login, R.id.editCodeNumber, "654321");
        waitForRequest("sms/Login");
        TextInputLayout layout = login.findViewById(R.id.editCodeNumberLayout);
        // The wrong code is reported through the field layout's hint, not an error label.
        waitUntil("error hint", () -> login.getString(R.string.error_password).contentEquals(layout.getHint()));
        assertFalse(login.isFinishing());
        // A refused code stores no token.
        assertNull(Settings.loadAccessToken(app));
    }

    @Test
    public void unknownPhoneOffersRegistrationInsteadOfCode() {
        AuthAuthorizeActivity login = openLogin();
        // A number the backend does not know.
        typePhone(login, "9990000000");
        assertEquals("phone=79990000000", waitForRequest("sms/DoesUserExist").query);
        String register = login.getString(R.string.auth_register);
        waitUntil("register offered", () -> texts(login.getWindow().getDecorView()).contains(register));
        // The registration offer replaces the code step.
        assertFalse(codeField(login).isShown());
    }

    // ---- create / change PIN, fingerprint opt-in ----

    @Test
    public void pinCreateNeedsMatchingRepeat() throws Exception {
        noBiometrics();
        loginAsTestUser();
        PinCreateEditActivity create = start(PinCreateEditActivity.class);
        // The first four digits switch the prompt to asking for a repeat.
        keys(create, "1234");
        assertEquals(create.getString(R.string.auth_pin_repeat), comment(create));
        // A repeat that does not match shows the error and stores nothing.
        keys(create, "4321");
        assertEquals(create.getString(R.string.auth_pin_repeat_error), comment(create));
        assertNull(new Preferences(app).loadPin());
        // A matching repeat stores the PIN, starts MainActivity and marks the session
        // PIN-authorized.
        keys(create, "1234"); // a digit after the error starts the repeat over
        assertNotNull(new Preferences(app).loadPin());
        assertStarted(MainActivity.class);
        assertTrue(TelematicaApplication.instance.getDataStorage().pinAuthorized);
    }

    @Test
    public void editPinChecksOldPinFirst() throws Exception {
        noBiometrics();
        loginAsTestUser();
        PinCreateEditActivity first = createPin("1234");
        String stored = new Preferences(app).loadPin();
        PinCreateEditActivity.startEditFromSettings(first, 1);
        PinCreateEditActivity edit = startNext(PinCreateEditActivity.class);
        assertEquals(edit.getString(R.string.settings_change_pin_code_message), comment(edit));
        // Editing asks for the old PIN first; a wrong one shows the same mismatch error as
        // creation.
        keys(edit, "9999");
        assertEquals(edit.getString(R.string.auth_pin_repeat_error), comment(edit));
        // Once the old PIN is accepted the prompt asks for a new one.
        keys(edit, "1234"); // the first digit after the error starts a new try
        assertEquals(edit.getString(R.string.registration_pincode_create_pincode_type_pincode), comment(edit));
        // The new PIN typed twice finishes the screen and replaces the stored value.
        keys(edit, "5678");
        keys(edit, "5678");
        assertTrue(edit.isFinishing());
        assertFalse(stored.equals(new Preferences(app).loadPin()));
        assertUnlocksWith("5678");
    }

    @Test
    public void fingerprintOfferedAfterPinWhenBiometricsExist() throws Exception {
        loginAsTestUser(); // Robolectric's device has biometrics
        createPin("1234");
        FingerprintInitActivity offer = startNext(FingerprintInitActivity.class);
        // Turning fingerprint on stores FINGERPRINT_ENABLED and goes on to MainActivity.
        offer.findViewById(R.id.turnOn).performClick();
        assertEquals(PinStatus.FINGERPRINT_ENABLED, new Preferences(app).loadPinStatus());
        assertStarted(MainActivity.class);
    }

    // ---- PIN unlock, re-lock, main shell after the PIN ----

    @Test
    public void restartAsksForPinWrongPinClearsRightPinOpensMain() throws Exception {
        noBiometrics();
        loginAsTestUser();
        createPin("1234");
        // Dropping the queued starts leaves only what the restart queues for the checks below.
        shadowOf(app).clearNextStartedActivities();
        TelematicaApplication.instance.clearaDataStorage(); // a new process: not yet PIN-authorized
        // Without PIN authorization MainActivity finishes at once and queues the unlock screen.
        MainActivity main = start(MainActivity.class);
        assertTrue(main.isFinishing());
        PinAuthActivity unlock = startNext(PinAuthActivity.class);
        keys(unlock, "1111");
        ActivityPinAuthBinding screen = DataBindingUtil.findBinding(unlock.findViewById(R.id.points));
        // A wrong PIN empties the entered value, shakes the dots and starts nothing.
        assertEquals("", screen.getPresenter().pin.getValue());
        assertNotNull(unlock.findViewById(R.id.points).getAnimation()); // the shake
        assertNull(shadowOf(app).peekNextStartedActivity());
        keys(unlock, "1234");
        assertStarted(MainActivity.class);
        assertTrue(TelematicaApplication.instance.getDataStorage().pinAuthorized);
    }

    @Test
    public void mainShowsFourTabsAndStatusDetailsAfterPin() throws Exception {
        noBiometrics();
        loginAsTestUser();
        createPin("1234");
        MainActivity main = startNext(MainActivity.class);
        // Main waits for the device list; idling after it lets the screen settle before checking
        // it stayed open.
        waitForRequest("v2/devices");
        idle();
        assertFalse(main.isFinishing());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        int[] names = {R.string.tab_dashboard, R.string.tab_control, R.string.tab_alerts, R.string.tab_settings};
        // Tabs are checked by their content descriptions, in this order.
        for (int i = 0; i < 4; i++) assertEquals(main.getString(names[i]), tabs.getTabAt(i).getContentDescription());
        ((View) main.findViewById(R.id.tvEngineIcon).getParent()).performClick();
        idle();
        Dialog status = ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        status.findViewById(R.id.ok_button).performClick();
        idle();
        assertFalse(status.isShowing());
    }

    @Test
    public void returnAfterThreeMinutesAsksForPinAgain() throws Exception {
        loginAsTestUser();
        createPin("1234");
        shadowOf(app).clearNextStartedActivities();
        // FingerprintInitActivity serves as a foreground screen on which the re-lock check runs at
        // resume.
        ActivityController<FingerprintInitActivity> screen = launch(FingerprintInitActivity.class, new Intent(app, FingerprintInitActivity.class));
        screen.pause();
        screen.resume(); // just paused: no lock
        assertNull(shadowOf(app).peekNextStartedActivity());
        screen.pause();
        // The foreground time is moved 3 × 60 × 1000 + 1000 = 181 000 ms back, just past three
        // minutes, so the next resume queues the unlock screen.
        new Preferences(app).saveForegroundTime(new Date().getTime() - 3 * 60 * 1000 - 1000);
        screen.resume();
        assertStarted(PinAuthActivity.class);
    }

    // ---- PIN restore ----

    @Test
    public void forgotPinLogsInAgainAndDropsPin() throws Exception {
        loginAsTestUser();
        createPin("1234");
        PinAuthActivity unlock = start(PinAuthActivity.class);
        // Forgotten PIN leads to PinRestoreActivity, which runs the phone and code login again.
        unlock.findViewById(R.id.forgottenPin).performClick();
        idle();
        PinRestoreActivity restore = startNext(PinRestoreActivity.class);
        pickCountry(restore, "Russia");
        type(restore, R.id.editPhoneNumber, "9161234567");
        waitForRequest("sms/DoesUserExist");
        waitUntil("code field", () -> codeField(restore).isShown());
        Settings.saveAccessToken(app, null); // so that the new login's token shows
        type(restore, R.id.editCodeNumber, BackendServer.TEST_CODE);
        waitUntil("login done", restore::isFinishing);
        assertStarted(MainActivity.class);
        // Logging in again through restore removes the stored PIN.
        assertNull(new Preferences(app).loadPin());
        assertNotNull(Settings.loadAccessToken(app));
    }

    // ---- logout ----

    @Test
    public void logoutSkippedWhenLoginIsAlreadyOnTop() throws Exception {
        loginAsTestUser();
        // A fake task list reports the login screen on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, AuthAuthorizeActivity.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(top));
        // With login already on top, the call neither clears the token nor starts another login
        // screen.
        LoginHelper.startLoginActivity(app);
        idle();
        assertNotNull(Settings.loadAccessToken(app));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    // ---- helpers ----

    /** The launcher without a token opens login; starts it with the test phone's country (+7) picked. */
    private AuthAuthorizeActivity openLogin() {
        // The launcher intent with no stored token makes MainActivity finish and queue the login
        // screen; no country is picked here.
        MainActivity main = start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(main.isFinishing());
        return startNext(AuthAuthorizeActivity.class);
    }

    private static void noBiometrics() {
        // With biometrics off, creating a PIN goes straight to MainActivity instead of the
        // fingerprint offer.
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
    }

    private void typePhone(Activity screen, String digits) {
        // The country is picked first so the digits are checked against the +7 length.
        pickCountry(screen, "Russia");
        type(screen, R.id.editPhoneNumber, digits);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        idle();
    }

    private static TextView phoneCodeView(Activity screen) {
        // The phone code view is the first child of the phone field's parent.
        return (TextView) ((ViewGroup) screen.findViewById(R.id.editPhoneNumber).getParent()).getChildAt(0);
    }

    private static View codeField(Activity screen) {
        return screen.findViewById(R.id.editCodeNumber);
    }

    /** Opens the country picker from the phone code and picks the row with this name. */
    private static void pickCountry(Activity screen, String country) {
        phoneCodeView(screen).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Each row is scrolled into view and laid out before reading it, since
        // findViewHolderForAdapterPosition only finds bound rows.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(row).contains(country)) {
                // Clicking the row selects it; the pick button then confirms and closes the
                // picker.
                row.performClick();
                picker.findViewById(R.id.pick_button).performClick();
                idle();
                return;
            }
        }
        // Reached only when no row contains the name.
        throw new AssertionError("no country " + country);
    }

    /** Presses digits on a PIN keypad (positions 0-8 are 1-9, position 10 is 0). */
    private static void keys(Activity screen, String digits) {
        RecyclerView pad = screen.findViewById(R.id.pin_input);
        for (char c : digits.toCharArray()) {
            // Each character's digit value picks the cell: 1 to 9 go to positions 0 to 8, 0 goes
            // to position 10; for example "7" presses position 6.
            int digit = c - '0';
            View cell = pad.findViewHolderForAdapterPosition(digit == 0 ? 10 : digit - 1).itemView;
            ((ViewGroup) cell).getChildAt(0).performClick();
            idle();
        }
    }

    private static String comment(Activity screen) {
        return ((TextView) screen.findViewById(R.id.comment)).getText().toString();
    }

    /** Creates a PIN the way the app asks for it after login, and returns the finished screen. */
    private PinCreateEditActivity createPin(String pin) {
        PinCreateEditActivity create = start(PinCreateEditActivity.class);
        keys(create, pin);
        keys(create, pin);
        // Two identical entries must have stored a PIN; otherwise the helper fails the test here.
        assertNotNull("PIN saved", new Preferences(app).loadPin());
        return create;
    }

    private void assertUnlocksWith(String pin) {
        // Clearing queued starts ensures the MainActivity checked next comes from this unlock.
        shadowOf(app).clearNextStartedActivities();
        PinAuthActivity unlock = start(PinAuthActivity.class);
        keys(unlock, pin);
        assertStarted(MainActivity.class);
    }
}
