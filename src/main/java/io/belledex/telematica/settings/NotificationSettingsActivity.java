/*
 * Lets the user switch push notifications on or off per group of notification types, reading and
 * writing the settings through NotificationMgr. setupItems builds one row per group from
 * SettingsNotificationTypes. showData copies the last server settings (serverDatas) into per-row
 * Data and the switches. Each switch change updates its Data and calls saveData, which sends the
 * whole set. Only one load and one save are tracked at a time: a save cancels both, and a load is
 * skipped while either is pending. The SMS switch is hidden, but its Data value is still kept and
 * sent.
 */
package io.belledex.telematica.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.gms.common.GoogleApiAvailability;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.notifevents.NotificationType;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.fcm.NotificationMgr;
import io.belledex.telematica.notifications.NotificationsServiceClient;
import io.belledex.telematica.utils.ErrorMessage;

import java.util.concurrent.CancellationException;

import rx.functions.Action0;
import rx.functions.Action1;

public class NotificationSettingsActivity extends BaseActivity {
    /**
     * Intent extra key for whether the device can autorun; it decides whether autostart
     * notification types get rows.
     */
    private static final String DeviceCanAutostart = "DeviceCanAutostart";

    /**
     * The per-row choice for one group; notificationType holds the group's first type.
     */
    private static class Data {
        final NotificationType notificationType;

        boolean push;
        boolean sms;

        public Data(final NotificationType notificationType, final boolean push, final boolean sms) {
            this.notificationType = notificationType;
            this.push = push;
            this.sms = sms;
        }
    }

    private static class ViewHolder {
        final TextView tvTitle;
        final SwitchCompat chbSms;
        final SwitchCompat chbPush;

        public ViewHolder(final View view) {
            tvTitle = (TextView)view.findViewById(R.id.tvTitle);

            chbSms = (SwitchCompat)view.findViewById(R.id.chbSms);
            chbSms.setVisibility(View.GONE);        // SMS are disabled
            chbPush = (SwitchCompat)view.findViewById(R.id.chbPush);
        }
    }

    private ContentLoadingProgressBar progressBar;
    private LinearLayout llContainer;

    private NotificationType[][] settingsNotificationTypes;
    private ViewHolder[] viewHolders;
    /**
     * The last settings received from the server or successfully sent to it. showData rebuilds the
     * switches from this value, so it is the state a failed save falls back to.
     */
    private NotificationsServiceClient.Settings serverDatas;
    /**
     * Starts empty so that calling showData before the first load hides the container instead of
     * indexing into null.
     */
    private Data[] viewDatas = new Data[0];

    private NotificationsServiceClient.Cancellable saveSettingsCall;
    private NotificationsServiceClient.Cancellable getSettingsCall;

    /**
     * Cancels the call if there is one and always returns null, so callers can clear their field
     * in the same assignment.
     */
    private static NotificationsServiceClient.Cancellable cancel(final NotificationsServiceClient.Cancellable cancellable) {
        if (cancellable != null) {
            cancellable.cancel();
        }
        return null;
    }

    private void cancelGetSettings() {
        getSettingsCall = cancel(getSettingsCall);
    }

    private void cancelSaveSettings() {
        saveSettingsCall = cancel(saveSettingsCall);
    }

    /**
     * doneAction runs when the load finishes, when it fails with a non-cancellation error, or at
     * once if no load is started; onCreate uses it to hide the progress bar. Skipping while a save
     * is pending keeps an older server state from overwriting switches the user has just changed.
     */
    private void loadSettings(final Runnable doneAction) {
        if (getSettingsCall != null || saveSettingsCall != null) {
            doneAction.run();
            return;
        }

        getSettingsCall = NotificationMgr.instance.getSettings((settings) -> {
                    getSettingsCall = null;
                    doneAction.run();
                    // serverDatas has to be set before showData reads it.
                    serverDatas = settings;
                    showData();
                },
                (e) -> {
                    // A CancellationException produces no message and does not run doneAction.
                    if (!(e instanceof CancellationException)) {
                        getSettingsCall = null;
                        doneAction.run();
                        final Throwable e2;
                        // Below API 21, with the gRPC client type configured, the failure is
                        // wrapped in a message meant for old Android versions. Otherwise the
                        // underlying cause is shown when there is one.
                        if (Build.VERSION.SDK_INT < 21 && getString(R.string.notifications_client_type_grpc).equals(getString(R.string.notifications_client_type))) {
                            e2 = new RuntimeException(getString(R.string.notifications_old_android_error), e);
                        } else if (e.getCause() != null) {
                            e2 = e.getCause();
                        } else {
                            e2 = e;
                        }
                        ErrorMessage.show(this, findViewById(android.R.id.content), e2);
                    }
                });
        // A null handle from getSettings counts as a request that never started, so doneAction
        // still runs and the progress bar gets hidden.
        if (getSettingsCall == null) {
            doneAction.run();
        }
    }

    private void saveData() {
        // Cancelling both keeps only the newest save in flight and stops a pending load from
        // overwriting the user's edit.
        cancelGetSettings();
        cancelSaveSettings();

        final NotificationsServiceClient.Settings settings = new NotificationsServiceClient.Settings();

        // settingsNotificationTypes and viewDatas are parallel arrays, with index i describing the
        // same row. Every type in a group takes that row's push and SMS values.
        for (int i = 0, ci = settingsNotificationTypes.length; i < ci; ++i) {
            final NotificationType[] nts = settingsNotificationTypes[i];
            final Data d = viewDatas[i];

            for (final NotificationType nt : nts) {
                // A null event is skipped. The intrusion flags of all types are OR-ed into one
                // bitmask per channel.
                final Integer pushEvent = nt.event(d.push);
                if (pushEvent != null) {
                    settings.pushEvents.add(pushEvent);
                }
                settings.pushIntrusionFlags |= nt.intrusionFlag(d.push);

                final Integer smsEvent = nt.event(d.sms);
                if (smsEvent != null) {
                    settings.smsEvents.add(smsEvent);
                }
                settings.smsIntrusionFlags |= nt.intrusionFlag(d.sms);
            }
        }

        progressBar.show();
        saveSettingsCall = NotificationMgr.instance.updateSettings(settings,
                new Action0() {
                    @Override
                    public void call() {
                        saveSettingsCall = null;
                        progressBar.hide();
                        // The sent settings become the new baseline without a fresh load.
                        serverDatas = settings;
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        if (!(e instanceof CancellationException)) {
                            saveSettingsCall = null;
                            progressBar.hide();
                            // On failure the switches are redrawn from serverDatas, which undoes
                            // the user's change.
                            showData();
                        }
                    }
                });
        // The same revert happens when updateSettings returns no handle.
        if (saveSettingsCall == null) {
            progressBar.hide();
            showData();
        }
    }

    static void start(final Context context, final Device device) {
        final Intent intent = new Intent(context, NotificationSettingsActivity.class);
        // device.canAutorun travels as an extra and is read back in setupItems.
        intent.putExtra(DeviceCanAutostart, device.canAutorun);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_settings);

        llContainer = (LinearLayout)findViewById(R.id.llContainer);
        progressBar = (ContentLoadingProgressBar)findViewById(R.id.progressBar);

        setupToolbar();
        setupButtons();
        // setupItems has to run before showData, which indexes viewHolders by row.
        setupItems();
        showData();

        progressBar.show();
        loadSettings(() -> progressBar.hide());

        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
    }

    @Override
    protected void onDestroy() {
        cancelGetSettings();
        cancelSaveSettings();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns; the empty done action leaves the progress bar
        // alone.
        loadSettings(() -> {});
    }

    private void setupToolbar() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupButtons() {
        // Every switch that actually changes fires its listener. Select all or unselect all can
        // therefore send several saves in a row, each one cancelling the one before.
        findViewById(R.id.unselectAll).setOnClickListener(v -> {
            for (final ViewHolder vh : viewHolders) {
                vh.chbPush.setChecked(false);
            }
        });

        findViewById(R.id.selectAll).setOnClickListener(v -> {
            for (final ViewHolder vh : viewHolders) {
                vh.chbPush.setChecked(true);
            }
        });
    }

    private void setupItems() {
        final boolean canAutostart = getIntent().getBooleanExtra(DeviceCanAutostart, false);

        settingsNotificationTypes = new SettingsNotificationTypes(canAutostart).items;

        viewHolders = new ViewHolder[settingsNotificationTypes.length];
        final LayoutInflater layoutInflater = LayoutInflater.from(this);

        int i = 0;
        for (final NotificationType[] nts : settingsNotificationTypes) {

            final View settingItemView = layoutInflater.inflate(R.layout.settings_notification_item, llContainer, false);

            final ViewHolder vh = new ViewHolder(settingItemView);
            viewHolders[i++] = vh;

            vh.tvTitle.setText(nts[0].settingsTitleRes());
            llContainer.addView(settingItemView);
        }
    }

    private void showData() {
        if (serverDatas != null) {
            // Each row's state is read through its group's first type only.
            viewDatas = new Data[settingsNotificationTypes.length];
            int i = 0;
            for (final NotificationType[] nts : settingsNotificationTypes) {
                final boolean pushIsSet = nts[0].isSet(serverDatas.pushEvents, serverDatas.pushIntrusionFlags);
                final boolean smsIsSet = nts[0].isSet(serverDatas.smsEvents, serverDatas.smsIntrusionFlags);
                viewDatas[i++] = new Data(nts[0], pushIsSet, smsIsSet);
            }
        }

        llContainer.setVisibility(viewDatas.length > 0 ? View.VISIBLE : View.GONE);

        if (viewDatas.length > 0) {
            int i = 0;
            for (final Data d : viewDatas) {
                final SwitchCompat chbPush = viewHolders[i].chbPush;
                // k is a final copy of the row index for use inside the listeners.
                final int k = i;
                // The listener is removed before setChecked so that restoring a value does not
                // call saveData and loop back here.
                chbPush.setOnCheckedChangeListener(null);
                chbPush.setChecked(d.push);
                chbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        viewDatas[k].push = isChecked;
                        saveData();
                    }
                });

                final SwitchCompat chbSms = viewHolders[i].chbSms;
                chbSms.setOnCheckedChangeListener(null);
                chbSms.setChecked(d.sms);
                chbSms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                        viewDatas[k].sms = isChecked;
                        saveData();
                    }
                });

                i += 1;
            }
        }
    }
}
