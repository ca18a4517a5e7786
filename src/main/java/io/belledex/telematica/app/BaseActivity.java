/*
 * Base activity that injects dependencies, may lock portrait orientation and asks for the PIN
 * again after a long absence. onPause stores the current time and onResume compares it with now;
 * when a PIN is saved and more than three minutes have passed, PinAuthActivity starts with this
 * activity's intent.
 */
package io.belledex.telematica.app;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.pin.PinAuthActivity;
import io.belledex.telematica.thirdparty.dagger.Injector;

import java.util.Date;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Three minutes in milliseconds, 180000.
     */
    private static final long BACKGROUND_TIME = 3 * 60 * 1000;

    protected Preferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Injector.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        preferences = new Preferences(this);

        // Portrait is never forced on API 26, even when portrait_only is true.
        if (Build.VERSION.SDK_INT != 26
                && getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        preferences.saveForegroundTime(new Date().getTime());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped for PinAuthActivity so the PIN screen does not start itself again.
        if (!(this instanceof PinAuthActivity)) {
            String pin = preferences.loadPin();
            if (pin != null) {
                Long foregroundTime = preferences.loadForegroundTime();
                // 0 means no time was saved, so the check is skipped. Example: paused at 1000000
                // and resumed at 1200000 gives 200000 > 180000, so the PIN is asked.
                if (foregroundTime != 0) {
                    if (new Date().getTime() - foregroundTime > BACKGROUND_TIME) {
                        PinAuthActivity.start(this, getIntent());
                    }
                }
            }
        }

    }

}
