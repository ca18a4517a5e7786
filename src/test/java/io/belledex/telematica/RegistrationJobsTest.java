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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.auth.AuthAuthorizeActivity;
import io.belledex.telematica.auth.AuthContainerActivity;
import io.belledex.telematica.auth.AuthIntroActivity;
import io.belledex.telematica.auth.AuthOfferAgreementActivity;
import io.belledex.telematica.auth.AuthPackageActivationActivity;
import io.belledex.telematica.auth.DeviceActivationActivity;
import io.belledex.telematica.auth.personaldata.AuthDataStepFragment;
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

/** Jobs 6-10: package activation, the personal-data wizard, the intro, the agreement, device activation. */
public class RegistrationJobsTest extends AppTestBase {

    private static final String NEW_PHONE = "12025550123"; // +1 (the locale's country) 202 555-01-23
    private static final String IMEI = "356938035643809";

    // ---- #6 package activation (from "Register" on login) ----

    @Test
    public void packageActivationChecksImeiLengthThenOpensAgreement() {
        AuthPackageActivationActivity activation = openPackageActivation();
        fill(activation, R.id.editPackageLayout, "2");
        fill(activation, R.id.editImeiLayout, IMEI.substring(1)); // 14 digits: imei_check_length is 15
        next(activation);
        assertEquals(activation.getString(R.string.wrong_imei), error(activation, R.id.editImeiLayout));
        assertNull(shadowOf(app).peekNextStartedActivity());
        fill(activation, R.id.editImeiLayout, IMEI);
        assertNull(error(activation, R.id.editImeiLayout));
        next(activation);
        assertTrue(assertStarted(AuthOfferAgreementActivity.class).getBooleanExtra("FROM_REGISTRATION_KEY", false));
    }

    // ---- #9 offer / agreement, then login with the new phone ----

    @Test
    public void agreementNeedsBothBoxesThenRegistersAndLogsIn() {
        AuthOfferAgreementActivity offer = openAgreement();
        MenuItem next = ((Toolbar) offer.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().getItem(0);
        tick(offer, R.id.agreementContract);
        assertFalse(next.isEnabled());
        tick(offer, R.id.agreementPersonalData);
        next = ((Toolbar) offer.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().getItem(0);
        System.out.println("DBG " + next + " " + next.isEnabled() + " " + ((CheckBox) offer.findViewById(R.id.agreementContract).findViewById(R.id.agreementCheckBox)).isChecked()+ ((CheckBox) offer.findViewById(R.id.agreementPersonalData).findViewById(R.id.agreementCheckBox)).isChecked());
        for (int i = 0; i < 30; i++) idle();
        next = ((Toolbar) offer.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().getItem(0);
        System.out.println("DBG " + next + " " + next.isEnabled());
        assertTrue(next.isEnabled());
        ((Toolbar) offer.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().performIdentifierAction(next.getItemId(), 0);
        String body = waitForRequest("v2/Register").body;
        assertTrue(body, body.contains("\"packageId\":2") && body.contains("\"imei\":\"" + IMEI + "\"") && body.contains("\"phone\":" + NEW_PHONE));
        AuthAuthorizeActivity login = start(AuthAuthorizeActivity.class, assertStarted(AuthAuthorizeActivity.class));
        System.out.println("DBG2 " + texts(login.getWindow().getDecorView()) + login.findViewById(R.id.editCodeNumber).getVisibility() + login.findViewById(R.id.editCodeNumberLayout).getVisibility()+ " " + login.findViewById(R.id.editCodeNumber).isAttachedToWindow());
        assertTrue(login.findViewById(R.id.editCodeNumber).isShown());
        fill(login, R.id.editCodeNumberLayout, BackendServer.TEST_CODE);
        assertTrue(waitForRequest("sms/Login").body.contains("\"phone\":\"+" + NEW_PHONE + "\""));
        waitUntil("login done", login::isFinishing);
        assertStarted(MainActivity.class);
    }

    // ---- helpers ----

    /** Login with a phone the backend does not know, then "Register". */
    private AuthPackageActivationActivity openPackageActivation() {
        start(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AuthAuthorizeActivity login = start(AuthAuthorizeActivity.class, assertStarted(AuthAuthorizeActivity.class));
        ((EditText) login.findViewById(R.id.editPhoneNumber)).setText(NEW_PHONE.substring(1));
        waitForRequest("sms/DoesUserExist");
        idle();
        click(login, login.getString(R.string.auth_register));
        return start(AuthPackageActivationActivity.class, assertStarted(AuthPackageActivationActivity.class));
    }

    private AuthOfferAgreementActivity openAgreement() {
        AuthPackageActivationActivity activation = openPackageActivation();
        fill(activation, R.id.editPackageLayout, "2");
        fill(activation, R.id.editImeiLayout, IMEI);
        next(activation);
        return start(AuthOfferAgreementActivity.class, assertStarted(AuthOfferAgreementActivity.class));
    }

    private static void tick(Activity screen, int item) {
        ((CheckBox) screen.findViewById(item).findViewById(R.id.agreementCheckBox)).setChecked(true);
        idle();
    }

    private static void fill(View root, int layout, String text) {
        ((TextInputLayout) root.findViewById(layout)).getEditText().setText(text);
        idle();
    }

    private static void fill(Activity screen, int layout, String text) {
        fill(screen.getWindow().getDecorView(), layout, text);
    }

    private static String error(Activity screen, int layout) {
        CharSequence error = ((TextInputLayout) screen.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    private static void next(Activity screen) {
        click(screen, screen.getString(R.string.next));
    }

    private static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view with text " + text + " in " + texts(root));
        v.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Intent assertStarted(Class<?> cls) {
        Intent next = nextStarted();
        while (!cls.getName().equals(next.getComponent().getClassName()) && shadowOf(app).peekNextStartedActivity() != null) {
            next = nextStarted();
        }
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }
}
