/*
 * Checks the start of the app. Without a login the launcher MainActivity finishes at once and
 * opens AuthAuthorizeActivity. After loginAsTestUser it requests the device list and the new
 * orders from the backend and then opens PinCreateEditActivity.
 */
package io.belledex.telematica;

import android.content.Intent;

import org.junit.Test;

import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.auth.AuthAuthorizeActivity;
import io.belledex.telematica.auth.pin.PinCreateEditActivity;
import io.belledex.telematica.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The application start and the main shell. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void launcherWithoutTokenOpensLogin() {
        assertNotNull(TelematicaApplication.instance);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Starting from the manifest's own launch intent keeps this test on the same entry point a
        // device launcher uses.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, launch);
        assertTrue(main.isFinishing());
        assertEquals(AuthAuthorizeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInMainLoadsDevicesAndAsksForPin() throws Exception {
        loginAsTestUser();
        start(MainActivity.class);
        // Both backend paths must be seen before the PIN screen is checked.
        waitForRequest("v2/devices");
        waitForRequest("v2/Orders/New");
        assertStarted(PinCreateEditActivity.class);
    }
}
