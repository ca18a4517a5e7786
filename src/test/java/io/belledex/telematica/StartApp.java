/*
 * Launches the app's launcher activity, or the one named by -Dstart.activity, under Robolectric
 * with native drawing, then follows each activity it hands over to while finishing itself. It
 * prints the visible texts of the screen it ends on and saves a PNG of it, optionally clicks one
 * view by its id name and shows the screen again, and finally prints every further activity start
 * still queued. The main looper only moves forward inside idle(), because frame callbacks are
 * paused first.
 */
package io.belledex.telematica;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in, then the app the way the launcher does, and prints the texts of the shown screen.
 * Run: mvn -B -q test -Dtest=StartApp [-Dstart.activity=<class>] [-Dstart.extras=k=v,..] [-Dstart.tap=<id name>]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.startDefault();
        java.security.Security.addProvider(new keystore.AndroidKeyStoreProvider()); // the host's part: the device key store
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the merged manifest, so a run with no start.activity
        // property goes through the same entry point as a device launch.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String cls = System.getProperty("start.activity");
        if (cls != null && !cls.isEmpty()) {
            intent = new Intent().setClassName(app, cls);
            String extras = System.getProperty("start.extras", "");
            // Each comma-separated entry is split at its first '=' only, so "a=b=c" gives key "a"
            // and value "b=c". Entries without '=' are skipped, including the single empty entry
            // of an unset property, and every value is put as a String extra.
            for (String kv : extras.split(",")) {
                if (kv.contains("=")) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // With the choreographer paused, frame callbacks run only as the main looper's clock is
        // advanced, which idle() does in fixed 16 ms steps.
        ShadowChoreographer.setPaused(true);
        Activity activity = AppTestBase.bringUp(Robolectric.buildActivity(activityClass, intent));
        idle();
        // Follows the app's own hand-over (e.g. the launcher activity opening login and finishing).
        Intent handOver;
        // getNextStartedActivity removes the intent it returns, so each hand-over is followed
        // once. The loop stops at the first activity that stays open or that starts nothing.
        while (activity.isFinishing() && (handOver = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("started: " + handOver.getComponent().getClassName());
            activity = AppTestBase.bringUp(Robolectric.buildActivity(Class.forName(handOver.getComponent().getClassName()).asSubclass(Activity.class), handOver));
            idle();
        }
        show(activity);
        String tap = System.getProperty("start.tap");
        if (tap != null && !tap.isEmpty()) {
            // The id name is looked up among the app package's "id" resources, e.g.
            // -Dstart.tap=login_button.
            View v = activity.findViewById(app.getResources().getIdentifier(tap, "id", app.getPackageName()));
            v.performClick();
            idle();
            show(activity);
        }
        Intent next;
        // This drains what is still queued, including any start caused by the click, printing the
        // component and its extras bundle.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("started: " + next.getComponent() + " " + next.getExtras());
        }
    }

    /**
     * Runs 20 rounds of 16 ms of looper time plus 100 ms of real sleep, about 320 ms of app time
     * and 2 s of wall time. The real sleeps give background threads, such as network callbacks,
     * time to post their results back to the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(100);
        }
    }

    private static void show(Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root);
        try {
            // Bitmap.createBitmap rejects a zero width or height, so a decor view that was never
            // laid out still gets a 1x1 bitmap.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            // The file is named after the activity's simple class name, so a second show() of the
            // same activity, after a click, overwrites the first PNG.
            try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Throwable e) {
            System.out.println("no PNG here: " + e);
        }
    }

    /**
     * The walk is depth first in child order. An INVISIBLE or GONE view hides its whole subtree,
     * and any TextView subclass such as a Button or EditText with non-empty text is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
