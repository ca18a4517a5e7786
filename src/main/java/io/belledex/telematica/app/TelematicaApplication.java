/*
 * Sets up process-wide services when the application starts. onCreate first stores the static
 * instance, then checks whether it runs in the package's main process. Only there, or when that
 * check cannot decide, it starts Firebase analytics, map settings, the notifications client and
 * demo constants. Every process then logs device and package details, builds the Dagger component,
 * initialises analytics and Stetho and sends the start event. Other code reaches the notifications
 * client and the data storage through the instance getters.
 */
package io.belledex.telematica.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.LocaleList;

import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

import okhttp3.OkHttpClient;

import io.belledex.telematica.R;
import io.belledex.telematica.democlient.DemoStubJsons;
import io.belledex.telematica.notifications.NotificationsServiceClient;
import io.belledex.telematica.notifications.http.NotificationHttp;
import io.belledex.telematica.restclient.LanguageHttpClient;
import io.belledex.telematica.thirdparty.dagger.DaggerAppComponent;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule;
import io.belledex.telematica.utils.AnalyticManager;

import java.util.List;
import java.util.Locale;

public class TelematicaApplication extends MultiDexApplication {

    /**
     * Set at the start of onCreate, so it is null until the application has been created.
     */
    public static TelematicaApplication instance;

    /**
     * Replaced as a whole by clearaDataStorage; callers that kept the old reference go on reading
     * the old object.
     */
    private MainStaticDataStorage dataStorage = new MainStaticDataStorage();
    /**
     * Only read and written through the synchronized getter and setter, which share this object's
     * monitor; it stays null in a process that is not the main one.
     */
    private NotificationsServiceClient mNotificationsServiceClient;
    /**
     * Has three states: true for the main process, false for a secondary process, and null when
     * the check could not decide.
     */
    private Boolean mIsMain;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before anything else so that code run by the later steps can already use
        // instance.
        instance = this;

        mIsMain = isMainProcess();

        // Unknown process state is treated as the main process
        if (mIsMain == null || mIsMain) {
            setupFirebase();
            initSettings();
            // Throws if the configured client type is not the HTTP one, which aborts startup in
            // the main process.
            setupNotificationsServiceClient();
            DemoStubJsons.initConstants(this);
        }

        // Runs in every process, after the setup that only the main process does.
        logAppInfo();

        initDagger();
        // This init has to stay ahead of the sendEvent call at the end of onCreate, which uses the
        // same AnalyticManager.
        AnalyticManager.init(this);

        Stetho.initializeWithDefaults(this);

        AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.START);
    }

    /**
     * Builds the Dagger component with this application as its context and hands it to Injector
     * for later injection.
     */
    private void initDagger() {
        Injector.init(DaggerAppComponent.builder()
                .contextModule(new ContextModule(this))
                .build());
    }

    private void initSettings() {
        Settings.initUseMapboxPref(getApplicationContext());
    }

    /**
     * Finds this process's entry among the running processes by pid and compares its name with the
     * package name; secondary processes declared in the manifest are named like package:suffix, so
     * they give false. Returns null when the list is null, the pid is not listed, or the lookup
     * throws.
     */
    private Boolean isMainProcess() {
        try {
            final ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            if (null != procInfos) {
                final int pid = android.os.Process.myPid();
                for (final ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                    if (processInfo.pid == pid) {
                        return getPackageName().equals(processInfo.processName);
                    }
                }
            }
        } catch (Exception e) {
            Timber.d(e, "Failed to check main process.");
        }
        return null;
    }

    private synchronized void setNotificationsServiceClient(NotificationsServiceClient client) {
        this.mNotificationsServiceClient = client;
    }

    private void setupFirebase() {
        FirebaseAnalytics.getInstance(this);
    }

    /**
     * Collects build fields, package details, the Play services status and the current locale into
     * one multi-line string and logs it at info level. Each lookup that can fail has its own try
     * block, so a failure only adds an error line for that section and the rest is still logged.
     */
    private void logAppInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n  Build.PRODUCT: ").append(Build.PRODUCT);
        builder.append("\n  Build.DEVICE: ").append(Build.DEVICE);
        builder.append("\n  Build.BOARD: ").append(Build.BOARD);
        builder.append("\n  Build.MANUFACTURER: ").append(Build.MANUFACTURER);
        builder.append("\n  Build.BRAND: ").append(Build.BRAND);
        builder.append("\n  Build.MODEL: ").append(Build.MODEL);
        builder.append("\n  Build.SERIAL: ").append(Build.SERIAL);
        builder.append("\n  Build.TYPE: ").append(Build.TYPE);
        builder.append("\n  Build.TAGS: ").append(Build.TAGS);
        builder.append("\n  Build.FINGERPRINT: ").append(Build.FINGERPRINT);
        builder.append("\n  Build.VERSION.INCREMENTAL: ").append(Build.VERSION.INCREMENTAL);
        builder.append("\n  Build.VERSION.RELEASE: ").append(Build.VERSION.RELEASE);
        builder.append("\n  Build.VERSION.SDK_INT: ").append(Build.VERSION.SDK_INT);
        // These three Build.VERSION fields only exist from API 23 on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            builder.append("\n  Build.VERSION.BASE_OS: ").append(Build.VERSION.BASE_OS);
            builder.append("\n  Build.VERSION.SECURITY_PATCH: ").append(Build.VERSION.SECURITY_PATCH);
            builder.append("\n  Build.VERSION.PREVIEW_SDK_INT: ").append(Build.VERSION.PREVIEW_SDK_INT);
        }

        try {
            final Context context = getApplicationContext();
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.append("\n  packageInfo.packageName: ").append(packageInfo.packageName);
            builder.append("\n  packageInfo.versionCode: ").append(packageInfo.versionCode);
            builder.append("\n  packageInfo.versionName: ").append(packageInfo.versionName);
            builder.append("\n  packageInfo.firstInstallTime: ").append(packageInfo.firstInstallTime);
            builder.append("\n  packageInfo.lastUpdateTime: ").append(packageInfo.lastUpdateTime);
        } catch (Throwable tr) {
            builder.append("\n  packageInfo error: ").append(tr);
            Timber.d(tr, "Failed to get package info.");
        }

        try {
            final int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
            // Logged as the raw result code, where 0 is ConnectionResult.SUCCESS.
            builder.append("\n  GooglePlayServicesAvailability: ").append(availability);
        } catch (Throwable tr) {
            builder.append("\n  GooglePlayServicesAvailability error: ").append(tr);
            Timber.d(tr, "Failed to get GooglePlayServicesAvailability.");
        }

        try {
            final Locale locale;
            // From API 24 the configuration holds a locale list whose first entry is the primary
            // locale; an empty list leaves locale null, so no locale lines are written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                final LocaleList locales = getResources().getConfiguration().getLocales();
                locale = (locales == null || locales.isEmpty()) ? null : locales.get(0);
            } else {
                locale = getResources().getConfiguration().locale;
            }
            if (locale != null) {
                builder.append("\n  Locale: ").append(locale.toString());
                builder.append("\n  Locale.language: ").append(locale.getLanguage());
                builder.append("\n  Locale.displayLanguage: ").append(locale.getDisplayLanguage());
                builder.append("\n  Locale.country: ").append(locale.getCountry());
                builder.append("\n  Locale.displayCountry: ").append(locale.getDisplayCountry());
            }
        } catch (Throwable tr) {
            builder.append("\n  Locale error: ").append(tr);
            Timber.d(tr, "Failed to get locale.");
        }

        Timber.i("App info:%s", builder);
    }

    /**
     * Picks the client implementation from a string resource. Only the HTTP type is supported,
     * built from the URL resource and an OkHttp client from LanguageHttpClient; any other value
     * throws a RuntimeException out of onCreate.
     */
    private void setupNotificationsServiceClient() {
        final String type = getString(R.string.notifications_client_type);
        if (type.equals(getString(R.string.notifications_client_type_http))) {
            final String httpUrl = getString(R.string.notifications_http_url);
            final OkHttpClient okHttpClient = LanguageHttpClient.buildClient();
            final NotificationsServiceClient client = new NotificationHttp(httpUrl, okHttpClient);
            setNotificationsServiceClient(client);
        } else {
            throw new RuntimeException("Unexpected notifications service client type: " + type);
        }
    }

    /**
     * Drops all stored data by putting a fresh, empty storage object in place of the old one.
     */
    public void clearaDataStorage() {
        dataStorage = new MainStaticDataStorage();
    }

    public MainStaticDataStorage getDataStorage() {
        return dataStorage;
    }

    /**
     * Returns null outside the main process, where the client is never set up.
     */
    public synchronized NotificationsServiceClient getNotificationsServiceClient() {
        return mNotificationsServiceClient;
    }


}
