package io.belledex.telematica;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.belledex.telematica.app.Settings;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared setup of the job tests: the backend stand-in, a logged-in user, waiting for the app's background work. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    protected BackendServer backend;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** Closes the screens a test started, so that none of them keeps listening (EventBus) in the next test. */
    @After
    public void closeStarted() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (Throwable finishedEarly) {
                // an activity that finished in onCreate has nothing to close
            }
        }
    }
    protected Application app;

    @Before
    public void startBackend() {
        backend = BackendServer.startDefault();
        backend.reset();
        // The host's part: the device key store (a fresh, empty one for each test).
        java.security.Security.removeProvider("AndroidKeyStore");
        java.security.Security.addProvider(new keystore.AndroidKeyStoreProvider());
        // Frames run only when the clock moves (waitUntil moves it), so endless animations don't spin idle().
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        app = RuntimeEnvironment.getApplication();
    }

    /** Logs the given phone in on the backend and stores the tokens as the login screen does. */
    protected void loginAs(String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("password", BackendServer.TEST_CODE);
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/auth/sms/Login")
                .post(RequestBody.create(body.toString(), MediaType.parse("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject tokens = JsonParser.parseString(response.body().string()).getAsJsonObject();
            Settings.saveAccessToken(app, tokens.get("access_token").getAsString());
            Settings.saveRefreshToken(app, tokens.get("refresh_token").getAsString());
            Settings.saveUserId(app, tokens.getAsJsonObject("profile").get("id").getAsInt());
        }
    }

    protected void loginAsTestUser() throws Exception {
        loginAs(BackendServer.TEST_PHONE);
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Runs the main looper until the condition holds (background HTTP calls post back to it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run for a little while of app time (frames, short delays). */
    protected static void idle() {
        for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Waits until the backend got a request whose path ends with the given text. */
    protected BackendServer.Call waitForRequest(String pathEnd) {
        waitUntil("request " + pathEnd, () -> backend.lastRequest(pathEnd) != null);
        return backend.lastRequest(pathEnd);
    }

    /** The next activity the app started, or fails. */
    protected Intent nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) fail("no activity started");
        return next;
    }

    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
