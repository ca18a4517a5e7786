/*
 * Provides the shared frame for statistics screens. A static starter stores a device id in the
 * caller's intent, and onCreate reads it back and sets up the common layout, toolbar and
 * swipe-to-refresh. It then calls two empty hooks so subclasses can fill the toolbar and main
 * content roots. The refresh methods toggle the spinner. The time zone and calendar helpers
 * resolve through the stored device id.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.TimeZones;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class BaseStatisticsActivity extends BaseActivity {
    /**
     * Prefixing the key with the class name keeps it from colliding with other extras on the same
     * intent.
     */
    private static final String EXTRA_DEVICE_ID = BaseStatisticsActivity.class.getName () + ".deviceId";

    public static void startAnimated (Context context, int device_id, Intent intent) {
        intent.putExtra (EXTRA_DEVICE_ID, device_id);
        // A null options bundle is passed, so no transition options are applied here.
        context.startActivity (intent, null);
    }

    protected void setupToolbarContent (ViewGroup root) {
    }

    protected void setupMainContent (ViewGroup root) {
    }

    /**
     * The flag goes straight to setEnabled: true keeps the swipe gesture enabled, false turns it
     * off.
     */
    protected void disableSwipeRefresh (boolean disable) {
        refreshLayout.setEnabled (disable);
    }

    /**
     * Also registered as the swipe listener in onCreate; it shows the spinner, which onRefreshed
     * hides again.
     */
    protected void onRefresh() {
        refreshLayout.setRefreshing (true);
    }

    protected void onRefreshed() {
        refreshLayout.setRefreshing (false);
    }

    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);

        Intent intent = getIntent ();

        // Falls back to device id 0 when the intent carries no id.
        mDeviceId = intent.getIntExtra (EXTRA_DEVICE_ID, 0);

        setContentView (R.layout.activity_statistics_base);
        setSupportActionBar ((Toolbar)findViewById (R.id.toolbar));

        // Show the Up button in the action bar.
        ActionBar action_bar = getSupportActionBar ();
        if (action_bar != null) {
            action_bar.setDisplayHomeAsUpEnabled (true);
            action_bar.setHomeAsUpIndicator (R.drawable.ic_close_statistic);
        }

        // Assigned before the setup hooks run, so they can already use the refresh methods;
        // calling those before onCreate would hit a null refreshLayout.
        refreshLayout = (SwipeRefreshLayout)findViewById (R.id.statistics_swipe_refresh_layout);

        refreshLayout.setOnRefreshListener (this::onRefresh);

        setupToolbarContent ((ViewGroup)findViewById (R.id.toolbar_content_root));

        setupMainContent ((ViewGroup)findViewById (R.id.main_content_root));
    }

    protected final int getCarDeviceId () {
        return mDeviceId;
    }

    protected final TimeZone getDeviceTimeZone () {
        // A fresh TimeZones lookup runs on every call, keyed by the stored device id.
        return new TimeZones ().getDeviceTimeZone (getCarDeviceId ());
    }

    protected final Calendar getDeviceCalendar () {
        // The calendar starts at the current time in the device's time zone rather than the
        // phone's.
        return GregorianCalendar.getInstance (getDeviceTimeZone ());
    }

    private int mDeviceId;
}
