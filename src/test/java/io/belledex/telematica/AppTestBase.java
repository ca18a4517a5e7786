package io.belledex.telematica;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.BackendServer;
import io.belledex.telematica.app.Settings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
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

    /**
     * Closes the screens a test started, last first, so that none of them keeps polling or listening
     * (EventBus) in the next test, and lets the main looper run what their closing queued.
     */
    @After
    public void closeStarted() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        idle();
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
        return launch(cls, intent).get();
    }

    /** Starts the activity (created, started, resumed, visible); it is closed after the test. */
    protected <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        controllers.add(controller);
        bringUp(controller);
        idle();
        return controller;
    }

    /** As on Android, an activity that finishes in onCreate is destroyed at once, without being started or resumed. */
    static <T extends Activity> T bringUp(ActivityController<T> controller) {
        if (controller.create().get().isFinishing()) controller.destroy();
        else controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        return controller.get();
    }

    /** Waits until the app starts an activity of this class (starts of others are skipped) and starts it. */
    protected <T extends Activity> T startNext(Class<T> cls) {
        return start(cls, assertStarted(cls));
    }

    /** Waits until the app starts an activity of this class (starts of others are skipped) and returns its intent. */
    protected Intent assertStarted(Class<?> cls) {
        return assertStarted(next -> next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName()), cls.getSimpleName());
    }

    protected Intent assertStarted(Predicate<Intent> wanted, String what) {
        Intent[] found = new Intent[1];
        waitUntil(what + " started", () -> {
            for (Intent next; found[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (wanted.test(next)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper until the condition holds (background HTTP calls post back to it). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** Lets background calls and the main looper run for about half a second of real time. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            idle();
            Thread.sleep(10);
        }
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

    // ---- Compose: the merged semantics trees of the Compose views under a root and in the shown dialogs ----

    protected static List<SemanticsNode> composeNodes(View root) {
        List<View> roots = new ArrayList<>(List.of(root));
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        List<SemanticsNode> out = new ArrayList<>();
        for (View view : roots) collectCompose(view, out);
        return out;
    }

    private static void collectCompose(View view, List<SemanticsNode> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewRootForTest) addNodes(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectCompose(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void addNodes(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) addNodes(child, out);
    }

    /** Each text shown by the Compose views under root and in the shown dialogs. */
    protected static List<String> composeTexts(View root) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : composeNodes(root)) out.addAll(composeText(node));
        return out;
    }

    private static List<String> composeText(SemanticsNode node) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        List<String> out = new ArrayList<>();
        if (text != null) for (AnnotatedString s : text) out.add(s.getText());
        return out;
    }

    /** The first enabled clickable node showing the text itself or in a direct child (a row around a field). */
    protected static SemanticsNode clickable(View root, String text) {
        for (SemanticsNode node : composeNodes(root)) {
            List<String> shown = new ArrayList<>(composeText(node));
            for (SemanticsNode child : node.getChildren()) shown.addAll(composeText(child));
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())
                    && !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())
                    && shown.stream().anyMatch(s -> s.contains(text))) {
                return node;
            }
        }
        return null;
    }

    /** Waits until something clickable shows the text, then clicks it. */
    @SuppressWarnings("unchecked")
    protected static void composeClick(View root, String text) {
        waitUntil("clickable " + text, () -> clickable(root, text) != null);
        ((Function0<Boolean>) clickable(root, text).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        idle();
    }

    /** Types into the text field labelled with the given text. */
    @SuppressWarnings("unchecked")
    protected static void composeSetText(View root, String label, String value) {
        for (SemanticsNode node : composeNodes(root)) {
            if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())
                    && composeText(node).stream().anyMatch(s -> s.contains(label))) {
                ((Function1<AnnotatedString, Boolean>) node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                        .invoke(new AnnotatedString(value, new ArrayList<>(), new ArrayList<>()));
                idle();
                return;
            }
        }
        throw new AssertionError("no text field " + label);
    }
}
