/*
 * Robolectric tests walk registration against the in-process backend: package activation reached
 * from login, the offer agreement with registration and first login, the personal-data wizard,
 * device activation polling, and branches where sections already exist or the server rejects
 * input. openPackageActivation, openAgreement and accept chain the screens so each test starts at
 * its own point. Backend state is seeded with OkHttp calls straight to its /api/ endpoints using
 * the app's stored token. Screens are driven by finding shown TextViews by text and typing into
 * TextInputLayouts, and outcomes are read from field errors, started intents and the recorded
 * calls, matched by method and path suffix.
 */
package io.belledex.telematica;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import backend.BackendServer;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.auth.AuthAuthorizeActivity;
import io.belledex.telematica.auth.AuthContainerActivity;
import io.belledex.telematica.auth.AuthIntroActivity;
import io.belledex.telematica.auth.AuthOfferAgreementActivity;
import io.belledex.telematica.auth.AuthPackageActivationActivity;
import io.belledex.telematica.auth.DeviceActivationActivity;
import io.belledex.telematica.auth.personaldata.AuthDataStepFragment;
import io.belledex.telematica.entities.auth.AuthStep;
import io.belledex.telematica.main.MainActivity;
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

/** Package activation, the personal-data wizard, the intro, the agreement, device activation. */
public class RegistrationJobsTest extends AppTestBase {

    private static final String NEW_PHONE = "12025550123"; // +1 (the locale's country) 202 555-01-23
    /**
     * Fifteen digits; dropping the first gives the 14-digit value the length check rejects.
     */
    private static final String IMEI = "356938035643809";

    // ---- package activation (from "Register" on login) ----

    @Test
    public void packageActivationChecksImeiLengthThenOpensAgreement() {
        AuthPackageActivationActivity activation = openPackageActivation();
        fill(activation, R.id.editPackageLayout, "2");
        fill(activation, R.id.editImeiLayout, IMEI.substring(1)); // 14 digits: imei_check_length is 15
        // With the short IMEI, Next only sets the field error and starts nothing, which the peek
        // below confirms.
        next(activation);
        assertEquals(activation.getString(R.string.wrong_imei), error(activation, R.id.editImeiLayout));
        assertNull(shadowOf(app).peekNextStartedActivity());
        fill(activation, R.id.editImeiLayout, IMEI);
        // Idling lets the screen react to the new text, which clears the IMEI error before the
        // next tap.
        idle();
        assertNull(error(activation, R.id.editImeiLayout));
        next(activation);
        assertTrue(assertStarted(AuthOfferAgreementActivity.class).getBooleanExtra("FROM_REGISTRATION_KEY", false));
    }

    // ---- offer / agreement, then login with the new phone ----

    @Test
    public void agreementNeedsBothBoxesThenRegistersAndLogsIn() {
        // openAgreement passes package 2 and IMEI, which the register body check below expects.
        AuthOfferAgreementActivity offer = openAgreement();
        // The contract row's button opens the EULA URL through an ACTION_VIEW intent.
        offer.findViewById(R.id.agreementContract).findViewById(R.id.btn).performClick();
        assertEquals(offer.getString(R.string.auth_eula_url), assertStarted(Intent.ACTION_VIEW).getDataString());
        tick(offer, R.id.agreementContract);
        // One ticked box is not enough: Next stays disabled until the personal-data box is ticked
        // too, which accept does.
        assertFalse(agreementNext(offer).isEnabled());
        accept(offer);
        String body = waitForRequest("v2/Register").body;
        // The phone goes as a JSON number, e.g. "phone":12025550123, while login below sends it as
        // the string "+12025550123".
        assertTrue(body, body.contains("\"packageId\":2") && body.contains("\"imei\":\"" + IMEI + "\"") && body.contains("\"phone\":" + NEW_PHONE));
        AuthAuthorizeActivity login = startNext(AuthAuthorizeActivity.class);
        assertTrue(login.findViewById(R.id.editCodeNumber).isShown());
        fill(login, R.id.editCodeNumberLayout, BackendServer.TEST_CODE);
        assertTrue(waitForRequest("sms/Login").body.contains("\"phone\":\"+" + NEW_PHONE + "\""));
        waitUntil("login done", login::isFinishing);
        assertStarted(MainActivity.class);
    }

    // ---- personal-data wizard, reached through RegisterQuest after the first login ----

    @Test
    public void wizardSavesEachStepThenPutsContractForRegisteredPackage() throws Exception {
        accept(openAgreement());
        assertStarted(AuthAuthorizeActivity.class);
        // Logging in with the phone registered above leads main to open the wizard, which the next
        // line waits for.
        loginAs(NEW_PHONE);
        start(MainActivity.class);
        AuthContainerActivity wizard = startNext(AuthContainerActivity.class);
        View page = page(wizard, 0);
        fill(page, R.id.auth_data_step_1_last_name_field, "Smith");
        fill(page, R.id.auth_data_step_1_first_name_field, "John");
        fill(page, R.id.auth_data_step_1_driving_experience_field, "2005");
        fill(page, R.id.auth_data_step_1_email_field, "john@example.com");
        ((TextInputLayout) page.findViewById(R.id.auth_data_step_1_year_of_birth_field)).getEditText().performClick();
        idle();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        birth.updateDate(1940, 4, 10);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // click idles before looking up the button, so the typed fields are applied before Next is
        // tapped.
        click(page, wizard.getString(R.string.next));
        String profile = request("PUT", "v2/Profile").body;
        assertTrue(profile, profile.contains("\"firstName\":\"John\"") && profile.contains("\"year\":1940"));
        // Page 1 appears only after the profile step is saved; the passport number field takes
        // series and number together, and the PUT is checked for seria "4510".
        page = page(wizard, 1);
        fill(page, R.id.textInputLayout0, "4510 654321");
        page.findViewById(R.id.dateEdit).performClick();
        idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        fill(page, R.id.textInputLayout3, "OVD Tverskoy");
        click(page, wizard.getString(R.string.next));
        assertTrue(request("PUT", "v2/Passport").body.contains("\"seria\":\"4510\""));
        page = page(wizard, 2);
        fill(page, R.id.textInputLayout0, "Moscow");
        fill(page, R.id.textInputLayout1, "Moscow");
        fill(page, R.id.textInputLayout7, "125009");
        fill(page, R.id.textInputLayout2, "Tverskaya");
        fill(page, R.id.textInputLayout3, "1");
        ((CheckBox) page.findViewById(R.id.chb_equal)).setChecked(true); // same postal address: its step is skipped
        click(page, wizard.getString(R.string.next));
        // The postcode is sent as a JSON number, 125009.
        assertTrue(request("PUT", "v2/Passport/Address").body.contains("\"postCode\":125009"));
        // Step 4 follows step 2 directly because the ticked chb_equal skipped the postal-address
        // step 3.
        page = page(wizard, 4);
        // The brand catalogue must be loaded before typing, otherwise "LADA" has nothing to match.
        waitForRequest("CarBrands");
        fill(page, R.id.textInputLayout1, "LADA"); // an exact catalogue match picks the brand and loads its models
        // The match on LADA triggers the model request for brand id 1.
        waitForRequest("CarModels/ByCarBrandId/1");
        idle();
        fill(page, R.id.textInputLayout2, "Vesta");
        fill(page, R.id.textInputLayout0, "XTAGFL120GY001924");
        fill(page, R.id.textInputLayout3, "2019");
        fill(page, R.id.textInputLayout5, "White");
        ((CheckBox) page.findViewById(R.id.have_not_reg_number)).setChecked(true);
        click(page, wizard.getString(R.string.next));
        String vehicle = request("PUT", "v2/Vehicles").body;
        assertTrue(vehicle, vehicle.contains("\"number\":\"x999xx99\"") && vehicle.contains("\"model\":\"Vesta\""));
        // The contract uses the package entered at activation, 2, and is followed by device
        // activation.
        assertTrue(request("PUT", "v2/Contracts").body.contains("\"packageId\":2"));
        assertStarted(DeviceActivationActivity.class);
        // The skipped postal step must not have sent anything to v2/Address.
        assertNull(backend.lastRequest("v2/Address"));
    }

    // ---- waiting for the device ----

    @Test
    public void deviceActivationPollsDevicesUntilOneAppearsThenOpensMain() throws Exception {
        backend.addUser(NEW_PHONE);
        loginAs(NEW_PHONE);
        start(DeviceActivationActivity.class);
        // each call shows twice: refused without the token, then sent again with it
        waitUntil("first poll", () -> devicesCalls() == 2);
        idle();
        // While the user has no device, the polls start nothing.
        assertNull(shadowOf(app).peekNextStartedActivity());
        backend.addDevice(NEW_PHONE);
        assertStarted(MainActivity.class); // the next poll, 5 s later, then one ring animation
        // At least two polls ran, at two recorded calls each.
        assertTrue(devicesCalls() >= 4);
        // After the device appears the app posts UpdateSettings, and its push_events list is
        // checked to begin with 32.
        assertTrue(waitForRequest("UpdateSettings").body.contains("\"push_events\":[32,"));
    }

    // ---- registration intro (own intent) ----

    @Test
    public void introNextWalksRegisterQuestOnceToTheFirstMissingStep() throws Exception {
        backend.addUser(NEW_PHONE);
        loginAs(NEW_PHONE);
        AuthIntroActivity intro = start(AuthIntroActivity.class);
        next(intro);
        next(intro); // ignored while the first tap is still going
        // StartStep Name means the wizard opens at the first missing section, the profile, since
        // nothing was saved.
        assertEquals(AuthStep.Name, assertStarted(AuthContainerActivity.class).getSerializableExtra("StartStep"));
        // The second Next tap started no second screen.
        assertNull(shadowOf(app).peekNextStartedActivity());
        // one GET: refused without the token, then sent again with it
        assertEquals(2, backend.requests().stream().filter(c -> c.path.endsWith("v2/Profile")).count());
    }

    // ---- branches ----

    @Test
    public void registerQuestOpensWizardAtMissingStepAndSavedStepsArePosted() throws Exception {
        backend.addUser(NEW_PHONE);
        loginAs(NEW_PHONE);
        // Profile, passport and passport address are saved up front, so the postal address is the
        // first missing section.
        save("v2/Profile", "{\"firstName\":\"John\",\"lastName\":\"Smith\",\"email\":\"john@example.com\"}");
        save("v2/Passport", "{\"seria\":\"4510\",\"number\":\"654321\",\"emitent\":\"OVD\",\"issueDate\":{\"day\":10,\"month\":7,\"year\":2010}}");
        save("v2/Passport/Address", "{\"subject\":\"Moscow\",\"cityName\":\"Moscow\",\"streetName\":\"Tverskaya; 7\",\"building\":\"1\",\"postCode\":125009}");
        AuthContainerActivity wizard = wizardFromIntro();
        View page = page(wizard, AuthContainerActivity.POSTAL_ADDRESS_STEP); // GET v2/Address answered 404
        // The saved street "Tverskaya; 7" shows in the postal field as "Tverskaya".
        assertEquals("Tverskaya", text(page, R.id.textInputLayout2)); // prefilled from the passport address
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick(); // back (navigation icon)
        }
        page = page(wizard, AuthContainerActivity.PASSPORT_ADDRESS_STEP);
        // Next on an already saved section is checked to send POST with the saved street, whereas
        // the still-missing postal address below is sent with PUT.
        click(page, wizard.getString(R.string.next));
        assertTrue(request("POST", "v2/Passport/Address").body.contains("\"streetName\":\"Tverskaya; 7\""));
        page = page(wizard, AuthContainerActivity.POSTAL_ADDRESS_STEP);
        click(page, wizard.getString(R.string.next));
        assertTrue(request("PUT", "v2/Address").body.contains("\"postCode\":125009"));
        // Once the postal address is saved, the wizard moves on to the vehicle step.
        page(wizard, AuthContainerActivity.VEHICLE_STEP);
    }

    @Test
    public void personalStepNeedsRequiredFieldsAndRejectsEmailWithoutAtAndDigitsInNames() throws Exception {
        backend.addUser(NEW_PHONE);
        loginAs(NEW_PHONE);
        AuthContainerActivity wizard = wizardFromIntro();
        View page = page(wizard, AuthContainerActivity.PERSONAL_STEP);
        // Next's text colour shows whether the step counts as filled in: menu_item_gray_color
        // while a required field is empty, menu_item_select_color once all are set.
        TextView next = (TextView) find(page, wizard.getString(R.string.next));
        fill(page, R.id.auth_data_step_1_last_name_field, "Smith");
        fill(page, R.id.auth_data_step_1_email_field, "john.example.com");
        idle();
        assertEquals(wizard.getColor(R.color.menu_item_gray_color), next.getCurrentTextColor());
        // With the first name missing, a tap changes nothing, not even the email error.
        next.performClick();
        idle();
        assertNull(((TextInputLayout) page.findViewById(R.id.auth_data_step_1_email_field)).getError());
        // The zero in "J0hn" is the digit that incorrect_first_name rejects.
        fill(page, R.id.auth_data_step_1_first_name_field, "J0hn");
        idle();
        assertEquals(wizard.getColor(R.color.menu_item_select_color), next.getCurrentTextColor());
        next.performClick();
        idle();
        // Both bad fields get their own error at once while the valid last name gets none, and the
        // profile is never sent.
        assertEquals(wizard.getString(R.string.incorrect_email), error(page, R.id.auth_data_step_1_email_field));
        assertEquals(wizard.getString(R.string.incorrect_first_name), error(page, R.id.auth_data_step_1_first_name_field));
        assertNull(error(page, R.id.auth_data_step_1_last_name_field));
        assertNull(find("PUT", "v2/Profile"));
    }

    @Test
    public void serverFieldErrorHighlightsItsField() throws Exception {
        backend.addUser(NEW_PHONE);
        loginAs(NEW_PHONE);
        AuthContainerActivity wizard = wizardFromIntro();
        View page = page(wizard, AuthContainerActivity.PERSONAL_STEP);
        fill(page, R.id.auth_data_step_1_last_name_field, "Smith");
        fill(page, R.id.auth_data_step_1_first_name_field, "John");
        fill(page, R.id.auth_data_step_1_driving_experience_field, "2999"); // 400 {"DrivingLicenceDate.Year": [..]}
        fill(page, R.id.auth_data_step_1_email_field, "john@example.com");
        click(page, wizard.getString(R.string.next));
        request("PUT", "v2/Profile");
        // The field error arrives only after the 400 response is handled, hence the wait after the
        // request is seen.
        waitUntil("field error", () -> error(page, R.id.auth_data_step_1_driving_experience_field) != null);
        assertEquals(wizard.getString(R.string.wrong_format), error(page, R.id.auth_data_step_1_driving_experience_field));
        // After the rejection the pager stays on the personal step.
        assertEquals(AuthContainerActivity.PERSONAL_STEP, ((ViewPager) wizard.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void registerQuestWithoutPackageAsksOnlyForPackageThenPutsContract() throws Exception {
        backend.addUser(NEW_PHONE);
        loginAs(NEW_PHONE);
        // Every section except the package is saved, so intro Next goes straight to package
        // activation.
        save("v2/Profile", "{\"firstName\":\"John\",\"lastName\":\"Smith\",\"email\":\"john@example.com\"}");
        save("v2/Passport", "{\"seria\":\"4510\",\"number\":\"654321\",\"emitent\":\"OVD\"}");
        save("v2/Passport/Address", "{\"subject\":\"Moscow\",\"cityName\":\"Moscow\",\"streetName\":\"Tverskaya\",\"building\":\"1\",\"postCode\":125009}");
        save("v2/Address", "{\"subject\":\"Moscow\",\"cityName\":\"Moscow\",\"streetName\":\"Tverskaya\",\"building\":\"1\",\"postCode\":125009}");
        save("v2/Vehicles", "{\"number\":\"A123BC77\",\"make\":\"LADA\",\"model\":\"Vesta\",\"color\":\"White\",\"vin\":\"XTAGFL120GY001924\",\"issueYear\":2019}");
        AuthIntroActivity intro = start(AuthIntroActivity.class);
        next(intro);
        AuthPackageActivationActivity activation = startNext(AuthPackageActivationActivity.class);
        // In this mode the IMEI field is hidden; only the package is asked for.
        assertFalse(activation.findViewById(R.id.editImeiLayout).isShown());
        fill(activation, R.id.editPackageLayout, "0");
        next(activation);
        // Package "0" is refused with wrong_package_id before anything is sent.
        assertEquals(activation.getString(R.string.wrong_package_id), error(activation, R.id.editPackageLayout));
        fill(activation, R.id.editPackageLayout, "3");
        next(activation);
        // The contract carries the newly entered package, 3, not the 2 used elsewhere.
        assertTrue(request("PUT", "v2/Contracts").body.contains("\"packageId\":3"));
        assertStarted(DeviceActivationActivity.class);
    }

    @Test
    public void registerErrorsGoBackToPackageActivationOrLogin() throws Exception {
        post("v2/Register", "{\"phone\":79031112233,\"imei\":\"" + IMEI + "\",\"packageId\":1}"); // the device is taken
        accept(openAgreement());
        // The taken IMEI makes registration fail with a wrong_imei dialog; its OK reopens package
        // activation with the same error on the IMEI field.
        okInDialog(app.getString(R.string.wrong_imei));
        AuthPackageActivationActivity activation = startNext(AuthPackageActivationActivity.class);
        assertEquals(activation.getString(R.string.wrong_imei), error(activation, R.id.editImeiLayout));
        // A different IMEI passes and leads back to the agreement.
        fill(activation, R.id.editImeiLayout, "356938035643810");
        next(activation);
        backend.addUser(NEW_PHONE); // the phone got registered meanwhile
        accept(startNext(AuthOfferAgreementActivity.class));
        // The phone error's OK sends the user to login with CLEAR_PHONE_KEY set.
        okInDialog(app.getString(R.string.wrong_phone_number));
        assertTrue(assertStarted(AuthAuthorizeActivity.class).getBooleanExtra("CLEAR_PHONE_KEY", false));
    }

    // ---- helpers ----

    private AuthContainerActivity wizardFromIntro() {
        // The intro's Next leads to the wizard, which the caller then drives page by page.
        next(start(AuthIntroActivity.class));
        return startNext(AuthContainerActivity.class);
    }

    /** Writes a registration section of the logged-in user straight to the backend. */
    private void save(String path, String json) throws Exception {
        // PUT to the backend's /api/ path with the app's stored access token as a bearer header,
        // so the section belongs to the logged-in user.
        send(new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/api/" + path)
                .header("Authorization", "bearer " + Settings.loadAccessToken(app))
                .put(RequestBody.create(json, MediaType.parse("application/json"))));
    }

    /**
     * POST without any Authorization header, used for v2/Register.
     */
    private void post(String path, String json) throws Exception {
        send(new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/api/" + path)
                .post(RequestBody.create(json, MediaType.parse("application/json"))));
    }

    private static void send(Request.Builder request) throws Exception {
        // try-with-resources closes the response; any non-2xx status fails the test with the
        // response text.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
        }
    }

    /**
     * Waits until the latest dialog is showing and contains the message, then taps its positive
     * button and idles so the resulting screen change happens.
     */
    private static void okInDialog(String message) {
        waitUntil("dialog " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(View root, int layout) {
        // Reads the text typed into the EditText inside the given TextInputLayout.
        return ((TextInputLayout) root.findViewById(layout)).getEditText().getText().toString();
    }

    private long devicesCalls() {
        // Counts only calls whose path ends with lowercase "v2/devices", so v2/DevicesStates is
        // not counted.
        return backend.requests().stream().filter(c -> c.path.endsWith("v2/devices")).count();
    }

    /** Waits for a request with this method whose path ends with pathEnd. */
    private BackendServer.Call request(String method, String pathEnd) {
        waitUntil(method + " " + pathEnd, () -> find(method, pathEnd) != null);
        return find(method, pathEnd);
    }

    private BackendServer.Call find(String method, String pathEnd) {
        // Scans the recorded calls from the oldest and returns null when none match.
        for (BackendServer.Call c : backend.requests()) if (c.method.equals(method) && c.path.endsWith(pathEnd)) return c;
        return null;
    }

    /** The view of the wizard page shown, checked to be the given step. */
    private static View page(AuthContainerActivity wizard, int step) {
        // Waits until the pager shows the step, then returns the view of the AuthDataStepFragment
        // for that step, failing if none has a view.
        waitUntil("page " + step, () -> ((ViewPager) wizard.findViewById(R.id.viewPager)).getCurrentItem() == step);
        for (Fragment f : wizard.getSupportFragmentManager().getFragments()) {
            if (f instanceof AuthDataStepFragment && ((AuthDataStepFragment<?, ?>) f).getStep() == step && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page " + step);
    }

    /** Login with a phone the backend does not know, then "Register". */
    private AuthPackageActivationActivity openPackageActivation() {
        AuthAuthorizeActivity login = start(AuthAuthorizeActivity.class);
        ((EditText) login.findViewById(R.id.editPhoneNumber)).setText(NEW_PHONE.substring(1));
        // Typing starts a DoesUserExist check; waiting for it and idling lets the screen offer
        // auth_register for the unknown phone.
        waitForRequest("sms/DoesUserExist");
        idle();
        click(login, login.getString(R.string.auth_register));
        return startNext(AuthPackageActivationActivity.class);
    }

    private AuthOfferAgreementActivity openAgreement() {
        AuthPackageActivationActivity activation = openPackageActivation();
        fill(activation, R.id.editPackageLayout, "2");
        fill(activation, R.id.editImeiLayout, IMEI);
        next(activation);
        return startNext(AuthOfferAgreementActivity.class);
    }

    /** The agreement's toolbar Next (the action bar's menu). */
    private static MenuItem agreementNext(AuthOfferAgreementActivity offer) {
        // Next is the first item of the menu of the toolbar that serves as action bar.
        return ((Toolbar) offer.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().getItem(0);
    }

    /** Ticks both boxes, then taps the toolbar Next. */
    private static void accept(AuthOfferAgreementActivity offer) {
        tick(offer, R.id.agreementContract);
        tick(offer, R.id.agreementPersonalData);
        assertTrue(agreementNext(offer).isEnabled());
        ((Toolbar) offer.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(agreementNext(offer).getItemId(), 0);
        idle();
    }

    private static void tick(Activity screen, int item) {
        ((CheckBox) screen.findViewById(item).findViewById(R.id.agreementCheckBox)).setChecked(true);
        idle();
    }

    /** Types into a field; the screen catches up at the next idle (click idles first). */
    private static void fill(View root, int layout, String text) {
        ((TextInputLayout) root.findViewById(layout)).getEditText().setText(text);
    }

    private static void fill(Activity screen, int layout, String text) {
        fill(screen.getWindow().getDecorView(), layout, text);
    }

    private static String error(Activity screen, int layout) {
        return error(screen.getWindow().getDecorView(), layout);
    }

    private static String error(View root, int layout) {
        CharSequence error = ((TextInputLayout) root.findViewById(layout)).getError();
        // Returns null when the layout shows no error, so assertNull checks a cleared field.
        return error == null ? null : error.toString();
    }

    private static void next(Activity screen) {
        // Taps the shown view whose text matches the screen's "next" string.
        click(screen, screen.getString(R.string.next));
    }

    private static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        // Idling before the lookup applies pending text changes; failing with every text on screen
        // makes a missing button easy to spot.
        idle();
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text + " in " + texts(root));
        v.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Hidden views and all their children are skipped, so only what the user could tap can
        // match.
        if (!view.isShown()) return null;
        // Depth-first, children in order, exact text ignoring case; the first match wins.
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent assertStarted(String action) {
        // The predicate compares the started intent's action, and the action also serves as the
        // label for a failure.
        return assertStarted(next -> action.equals(next.getAction()), action);
    }
}
