/*
 * MainActivity is the main screen after sign-in. It sends the user to login or PIN entry when
 * needed, loads the user's devices and unpaid orders from the REST API into the app-wide
 * MainStaticDataStorage, and drives a tabbed pager, a device selector button and the toolbar
 * status icons. Device data arrives by two routes: the direct Retrofit call in loadDevices, and
 * DevicesWrapper values from the view model handled by onReceiveDevicesWrapper. Both routes end in
 * updateDeviceSelector, which picks the current device and hands it to changeDevice, which stores
 * it, saves its id and posts CurrentDeviceChangeEvent. The shared storage holds the device array,
 * current device, orders and pending calls, so every user of it sees the same selection. The
 * device-rename receiver is live only between onResume and onPause.
 */
package io.belledex.telematica.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import kotlin.Unit;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.alerts.AlertsFragment;
import io.belledex.telematica.alerts.infoevents.StartInfoEventActivityUtils;
import io.belledex.telematica.alerts.notifevents.NotifEventsStorage;
import io.belledex.telematica.alerts.notifevents.NotificationEvent;
import io.belledex.telematica.app.MainStaticDataStorage;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.auth.AuthAuthorizeActivity;
import io.belledex.telematica.auth.AuthIntroViewModel;
import io.belledex.telematica.auth.AuthOfferAgreementActivity;
import io.belledex.telematica.auth.LoginHelper;
import io.belledex.telematica.auth.pin.PinAuthActivity;
import io.belledex.telematica.auth.pin.PinCreateEditActivity;
import io.belledex.telematica.broadcast.Broadcast;
import io.belledex.telematica.carstate.DeviceStateObserver;
import io.belledex.telematica.carstate.panel.StatusState;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.databinding.ActivityMainBinding;
import io.belledex.telematica.databinding.DialogStatusDetailsBinding;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceCollectionMessage;
import io.belledex.telematica.entities.DevicesWrapper;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.entities.OrdersCollectionMessage;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.events.CurrentDeviceChangeEvent;
import io.belledex.telematica.fcm.NotificationMgr;
import io.belledex.telematica.payments.OrdersHeaderViewKt;
import io.belledex.telematica.payments.OrdersViewKt;
import io.belledex.telematica.payments.PaymentUtils;
import io.belledex.telematica.restclient.ApiHttpClient;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.troublebubble.TroubleBubbleActivity;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.IntentExtKt;
import io.belledex.telematica.view.SplashView;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the view model's event listener, as MainActivityInterface (current device, toolbar
 * icons, errors, overlays) and as the unread listener that alert fragments are given in
 * onAttachFragment.
 */
public class MainActivity
        extends MvvmBaseActivity<ActivityMainBinding, AuthIntroViewModel>
        implements AuthIntroViewModel.EventListener, MainActivityInterface, AlertsFragment.OnUpdateUnreadListener {

    /**
     * loadDevices' onFailure compares error.getMessage() with this exact text, and on a match
     * shows no error, so a canceled request stays silent.
     */
    private static final String CANCEL_ERROR = "Canceled";
    private Button mBtnSelectCar;
    /**
     * Inflated once in onCreate with no parent. Its root is reused by every showDialog call, and
     * setToolbarDrawable writes into its views even while no dialog is open.
     */
    private DialogStatusDetailsBinding mDialogBinding;
    private PagesController mPagesController;
    private SplashView.Controller mSplashController;
    private ContentLoadingProgressBar mToolbarProgressBar;
    /**
     * The last wrapper seen by onReceiveDevicesWrapper, including null. The next call compares it
     * with the new wrapper to detect a change of loading state.
     */
    private DevicesWrapper previousDevicesWrapper;
    /**
     * Holds at most one network retry dialog. It is dismissed before a replacement is shown, and
     * again in onDestroy.
     */
    private AlertDialog networkAlertDialog;
    private Preferences preferences;
    /**
     * The devices request this instance started. It is compared with the shared pending call to
     * tell whether a request is already in flight, and it is canceled in onDestroy.
     */
    private Call<DeviceCollectionMessage> mOwnLoadDevicesCall;
    /**
     * Same role as mOwnLoadDevicesCall, for the orders request.
     */
    private Call<OrdersCollectionMessage> mOwnLoadOrdersCall;

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Renames the device that a DeviceNameChanged broadcast names, both in the shared array and in
     * the current device. Only a rename of the current device refreshes the selector label.
     */
    private final BroadcastReceiver mDeviceNameChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MainStaticDataStorage dataStorage = TelematicaApplication.instance.getDataStorage();

            // Assumes the broadcast carries extras. A missing "id" reads as 0 through
            // Bundle.getInt.
            int id = intent.getExtras().getInt("id");
            String newName = intent.getExtras().getString("newName");

            if (dataStorage.mDevices != null) {
                // There is no break, so every array entry with this id is renamed.
                for (Device device : dataStorage.mDevices) {
                    if (device.id == id) {
                        device.name = newName;
                    }
                }
            }

            // The current device is checked separately because it may be an object not held in the
            // array. This is the only branch that updates the button text.
            if (dataStorage.mCurrentDevice != null && dataStorage.mCurrentDevice.id == id) {
                dataStorage.mCurrentDevice.name = newName;
                updateDeviceSelector();
            }
        }
    };

    DevicePreferences mDevicePreferences;

    NotificationManager mNotificationManager;

    /**
     * Opens the offer agreement screen only when it has not been accepted and the default locale's
     * country code is "RU"; with any other country nothing happens. It runs after a successful
     * devices load.
     */
    private void checkAgreementOffer() {
        boolean accepted = preferences.getOfferAgreementState();
        Locale locale = Locale.getDefault();
        if (!accepted && locale.getCountry().equals("RU")) {
            AuthOfferAgreementActivity.startFromAppLaunch(this);
        }
    }

    /**
     * These four exception types count as connectivity failures and lead to the retry dialog; any
     * other failure takes the generic error path.
     */
    private boolean checkIsNetworkException(Throwable error) {
        boolean isInstance = error instanceof SocketTimeoutException
                || error instanceof TimeoutException
                || error instanceof ConnectException
                || error instanceof UnknownHostException;
        return isInstance;
    }

    /**
     * The view model fetches trouble bubbles and calls back with them, and the callback opens
     * TroubleBubbleActivity. The lambda returns Unit.INSTANCE because the callback is a Kotlin
     * function type returning Unit.
     */
    private void checkTroubleBubbles() {
        MainViewModel viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        viewModel.getTroubleBubblesJava(getApplicationContext(), troubleBubbles -> {
            TroubleBubbleActivity.Companion.start(this, troubleBubbles);
            return Unit.INSTANCE;
        });
    }

    /**
     * Showing rebuilds the splash controller through setupSplash, which restarts the splash only
     * when savedInstanceState is null. Hiding closes the existing controller, so setupSplash must
     * have run at least once before.
     */
    private void displaySplashProgress(boolean show, Bundle savedInstanceState) {
        if (show) {
            setupSplash(savedInstanceState);
            mToolbarProgressBar.show();
        } else {
            mSplashController.close();
            mToolbarProgressBar.hide();
        }
    }

    @Deprecated
    private void loadDevices() {
        final MainStaticDataStorage data = TelematicaApplication.instance.getDataStorage();
        // The pending call is kept in the app-wide data storage and acts as a guard: while one
        // request started by this instance is in flight, further calls return at once.
        if (data.mLoadDevicesCall != null && data.mLoadDevicesCall == mOwnLoadDevicesCall) {
            return;
        }
        // The new call is stored both here and in shared storage; the guard above matches only
        // when the two are the same object.
        mOwnLoadDevicesCall = ApiRequests.instance.getDevices();
        data.mLoadDevicesCall = mOwnLoadDevicesCall;
        mToolbarProgressBar.show();

        final MainActivity context = this;

        data.mLoadDevicesCall.enqueue(new Callback<DeviceCollectionMessage>() {
            @Override
            public void onResponse(Call<DeviceCollectionMessage> call, Response<DeviceCollectionMessage> response) {
                // The pending slot is cleared first, so any return path below leaves room for a
                // new request.
                data.mLoadDevicesCall = null;

                if (!response.isSuccessful()) {
                    mSplashController.close();
                    mToolbarProgressBar.hide();

                    // HTTP auth failures show no message here; every other unsuccessful status
                    // shows the generic error.
                    if (!ApiHttpClient.isAuthError(response.code())) {
                        showError(null);
                    }
                    return;
                }

                // A successful response is assumed to have a body.
                DeviceCollectionMessage message = response.body();
                data.mDevices = message.data;

                // With no devices the flow goes to the view model's next step and stops here,
                // before the splash is closed or the PIN check runs.
                if (data.mDevices == null || data.mDevices.length == 0) {
                    mViewModel.onNextClick();
                    return;
                }

                // PIN protection is on but no PIN is stored, so the user is sent to create one and
                // this screen closes.
                if (preferences.loadPinStatus() != PinStatus.DISABLED && preferences.loadPin() == null) {
                    PinCreateEditActivity.startCreate(context);
                    MainActivity.this.finish();
                    return;
                }

                mSplashController.close();
                mToolbarProgressBar.hide();

                if (data.mDevices != null) {
                    TimeZones timeZones = new TimeZones();

                    for (Device device : data.mDevices) {
                        // Converts the offset from minutes to milliseconds. For example, 180
                        // minutes becomes 180 * 60 * 1000 = 10,800,000 ms.
                        timeZones.setDeviceTimeZone(device.id, device.utcTimeOffsetInMinutes * 60 * 1000);
                    }
                }

                updateDeviceSelector();
                NotificationMgr.instance.registerForNotifications();
                data.mLoadDevicesCall = null;
                checkAgreementOffer();
            }

            @Override
            public void onFailure(Call<DeviceCollectionMessage> call, Throwable error) {
                // Clearing the shared slot lets the retry below start a fresh request.
                TelematicaApplication.instance.getDataStorage().mLoadDevicesCall = null;
                mSplashController.close();
                mToolbarProgressBar.hide();

                if (checkIsNetworkException(error)) {
                    if (!isFinishing()) {
                        // Any earlier retry dialog is dismissed, so only one is on screen.
                        if (networkAlertDialog != null) {
                            networkAlertDialog.dismiss();
                            networkAlertDialog = null;
                        }

                        // The retry button reloads both devices and orders.
                        networkAlertDialog = ErrorMessage.getNetworkErrorSnackbar(MainActivity.this, (d, i) -> {
                            loadDevices();
                            loadOrders();
                        }).create();
                        networkAlertDialog.show();
                    }
                } else {
                    // Non-network failures are shown, except a failure whose message equals
                    // CANCEL_ERROR.
                    if (!CANCEL_ERROR.equals(error.getMessage())) {
                        showError(error);
                    }
                }
            }
        });
    }

    /**
     * Uses the same in-flight guard as loadDevices but shows no progress bar, and it drops
     * failures silently. It keeps only unpaid orders: for example, 3 orders with 1 paid leave a
     * list of 2. The result replaces data.mOrders, and updateOrderView hides the header when the
     * list is empty. It runs on every onResume.
     */
    private void loadOrders() {
        MainStaticDataStorage data = TelematicaApplication.instance.getDataStorage();
        if (data.mLoadOrdersCall != null && data.mLoadOrdersCall == mOwnLoadOrdersCall) {
            return;
        }

        mOwnLoadOrdersCall = ApiRequests.instance.getOrders();
        data.mLoadOrdersCall = mOwnLoadOrdersCall;

        data.mLoadOrdersCall.enqueue(new Callback<OrdersCollectionMessage>() {
            @Override
            public void onResponse(Call<OrdersCollectionMessage> call, Response<OrdersCollectionMessage> response) {
                data.mLoadOrdersCall = null;

                if (!response.isSuccessful()) return;

                OrdersCollectionMessage message = response.body();
                // A null body or null data yields an empty list, not an error.
                Order[] orders = message == null ? null : message.data;

                List<Order> activeOrders = new ArrayList<>();

                if (orders != null) {
                    for (Order order : orders) {
                        if (!PaymentUtils.isPaid(order)) {
                            activeOrders.add(order);
                        }
                    }
                }

                data.mOrders = activeOrders;
                updateOrderView();
            }

            @Override
            public void onFailure(Call<OrdersCollectionMessage> call, Throwable t) {
                data.mLoadOrdersCall = null;
            }
        });
    }

    /**
     * Drives the splash from loading-state changes between the previous and the new wrapper. A
     * first wrapper that is loading shows the splash. A change from not loading to loading hides
     * it and registers for notifications. A change from loading to not loading shows it, and the
     * block below hides it again in the same call because the new wrapper is no longer loading.
     */
    private void onReceiveDevicesWrapper(DevicesWrapper devicesWrapper, Bundle savedInstanceState) {
        if (previousDevicesWrapper == null) {
            if (devicesWrapper == null) {
                return;
            }

            if (devicesWrapper.isLoading()) {
                displaySplashProgress(true, savedInstanceState);
            }
        } else if (devicesWrapper != null) {

            if (!previousDevicesWrapper.isLoading() && devicesWrapper.isLoading()) {
                displaySplashProgress(false, savedInstanceState);
                NotificationMgr.instance.registerForNotifications();
            }

            if (previousDevicesWrapper.isLoading() && !devicesWrapper.isLoading()) {
                displaySplashProgress(true, savedInstanceState);
            }

        }

        // Once loaded, an empty list goes to the view model's next step and a non-empty list sets
        // per-device time zones. Both cases then pass the PIN check, store the list as the shared
        // array and rebind the select button.
        if (devicesWrapper != null && !devicesWrapper.isLoading()) {
            displaySplashProgress(false, savedInstanceState);
            if (devicesWrapper.getDeviceList().isEmpty()) {
                mViewModel.onNextClick();
            } else {
                TimeZones timeZones = new TimeZones();

                for (Device device : devicesWrapper.getDeviceList()) {
                    timeZones.setDeviceTimeZone(device.id, device.utcTimeOffsetInMinutes * 60 * 1000);
                }
            }

            if (preferences.loadPinStatus() != PinStatus.DISABLED && preferences.loadPin() == null) {
                PinCreateEditActivity.startCreate(this);
                finish();
                return;
            }

            TelematicaApplication.instance
                    .getDataStorage()
                    .mDevices = devicesWrapper.getDeviceList().toArray(new Device[0]);
            updateSelectCarButton(devicesWrapper);
        }
        previousDevicesWrapper = devicesWrapper;
    }

    /**
     * Only the notification-event action is handled; any other action is ignored. It is called
     * from onCreate and onNewIntent.
     */
    private void processIntent(Intent intent) {
        if (getString(R.string.notif_event_action).equals(intent.getAction())) {
            processNotifEventActionIntent(intent);
        }
    }

    /**
     * If devices are already loaded, the event's device becomes current at once. Otherwise its id
     * is saved in preferences, and updateDeviceSelector picks that device after loading. In both
     * cases the event's info screen opens.
     */
    private void processNotifEventActionIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) return;

        NotificationEvent event = NotifEventsStorage.read(bundle);
        if (event == null) return;

        if (TelematicaApplication.instance.getDataStorage().mDevices != null) {
            changeDevice(event.deviceId);
        } else {
            mDevicePreferences.setCurrentDeviceId(event.deviceId);
        }

        StartInfoEventActivityUtils.start(getApplicationContext(), event);
    }

    /**
     * The service text view is always hidden. The toolbar shows the service pill, the guard pill
     * or neither, depending on statusText. A null status hides only the dialog row and leaves the
     * pills as they were.
     */
    private void setGuardStatusImage(StatusState status) {
        ((ActivityMainBinding) mBinding).statusIcons.tvService.setVisibility(View.GONE);
        if (status != null) {
            final TextView guardModePill =
                    ((ActivityMainBinding) mBinding).statusIcons.guardModePill;
            final TextView serviceModePill =
                    ((ActivityMainBinding) mBinding).statusIcons.serviceModePill;

            if (status.statusText == R.string.status_service_on) {
                serviceModePill.setVisibility(View.VISIBLE);
                guardModePill.setVisibility(View.GONE);
            } else if (status.statusText == R.string.status_guard_on) {
                serviceModePill.setVisibility(View.GONE);
                guardModePill.setVisibility(View.VISIBLE);
            } else {
                serviceModePill.setVisibility(View.GONE);
                guardModePill.setVisibility(View.GONE);
            }

            mDialogBinding.service.setVisibility(View.VISIBLE);
            mDialogBinding.service.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(status.bigIcon), null, null, null);
            mDialogBinding.service.setText(status.statusText);
        } else {
            mDialogBinding.service.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the toolbar icon view is null. When the icon is present, the dialog label
     * is assumed to be present too.
     */
    private void setStatusImage(StatusState status, ImageView statusIcon, TextView statusLabel) {
        if (statusIcon != null) {
            if (status != null) {
                statusIcon.setImageResource(status.statusIcon);
                statusIcon.setVisibility(View.VISIBLE);
                statusLabel.setVisibility(View.VISIBLE);
                statusLabel.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(status.bigIcon), null, null, null);
                statusLabel.setText(status.statusText);
            } else {
                statusIcon.setVisibility(View.GONE);
                statusLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A click opens DevicesDialogFragment with the shared array and the index of the current
     * device. The index is found by reference identity and is -1 when the current device is not
     * one of the array's objects.
     */
    private void setupDeviceSelector() {
        final MainStaticDataStorage dataStorage = TelematicaApplication.instance.getDataStorage();
        mBtnSelectCar = findViewById(R.id.btnSelectCar);
        mBtnSelectCar.setOnClickListener(v -> {
            if (dataStorage.mDevices != null) {
                int selectedIndex = -1;
                for (int i = 0, e = dataStorage.mDevices.length; i < e; i++) {
                    if (dataStorage.mDevices[i] == dataStorage.mCurrentDevice) {
                        selectedIndex = i;
                        break;
                    }
                }
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // The "dialog" tag keeps a second picker from opening while one is already shown.
                Fragment prev = fm.findFragmentByTag("dialog");
                if (prev == null) {
                    ft.addToBackStack(null);
                    DevicesDialogFragment newFragment = DevicesDialogFragment.newInstance(dataStorage.mDevices, selectedIndex, mBinding.getRoot().getHeight());
                    newFragment.show(ft, "dialog");
                }
                return;
            }
        });

        updateDeviceSelector();
    }

    /**
     * Each change of the splash re-runs updateOverlays, so the demo-mode label hides while the
     * splash is visible. The splash starts only on a fresh create, so a restored activity does not
     * replay it.
     */
    private void setupSplash(Bundle savedInstanceState) {
        mSplashController = new SplashView.Controller((SplashView) findViewById(R.id.splash));
        mSplashController.setChangesListener(new SplashView.Controller.ChangesListener() {
            @Override
            public void onChanges() {
                updateOverlays();
            }
        });
        if (savedInstanceState == null) {
            mSplashController.start();
        }
    }

    /**
     * Must run before setupDeviceSelector, because changeDevice calls mPagesController for any
     * non-null device. Page changes re-run updateOverlays to refresh the read-all button.
     */
    private void setupToolbar() {
        mToolbarProgressBar = findViewById(R.id.toolbarProgressBar);

        viewPager = findViewById(R.id.mainViewPager);
        tabLayout = findViewById(R.id.tabLayout);
        mPagesController = new PagesController(getSupportFragmentManager(), tabLayout, viewPager);
        mPagesController.updateTabs();

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateOverlays();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        ((ActivityMainBinding) mBinding).statusIcons.getRoot().setOnClickListener((v) -> showDialog());
    }

    /**
     * The shared dialog root may still hang on an earlier parent, and Android throws when a view
     * that already has a parent is added again, so it is detached first.
     */
    private void showDialog() {
        // Don't forget to manage detach view logic
        ViewParent parent = mDialogBinding.getRoot().getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mDialogBinding.getRoot());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Custom dialog");
        builder.setView(mDialogBinding.getRoot());
        // The dialog cannot be canceled by back or an outside tap; only the OK button closes it.
        builder.setCancelable(false);

        Dialog dialog = builder.create();
        dialog.setTitle(null);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        mDialogBinding.okButton.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        // Detaching on dismiss frees the root for the next showDialog call.
        dialog.setOnDismissListener((v) -> {
            ((ViewGroup) mDialogBinding.getRoot().getParent()).removeView(mDialogBinding.getRoot());
        });
        dialog.show();
    }

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * When sourceIntent is given, it is passed to IntentExtKt.copyFrom on the new intent. The
     * clear-task and new-task flags make this activity the sole one in a fresh task.
     */
    public static void start(Context context, Intent sourceIntent) {
        Intent intent = new Intent(context, MainActivity.class);
        if (sourceIntent != null) {
            IntentExtKt.copyFrom(intent, sourceIntent);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Picks the device whose id matches the saved preference, falls back to the first device, and
     * uses null when there are none. The button is clickable and shows a dropdown arrow only for
     * more than one device; with exactly 1 device it is neither. changeDevice then runs even with
     * null.
     */
    private void updateDeviceSelector() {
        MainStaticDataStorage dataStorage = TelematicaApplication.instance.getDataStorage();
        Device currentDevice = null;

        if (dataStorage.mDevices != null) {
            int currentDeviceId = mDevicePreferences.getCurrentDeviceId();
            for (Device device : dataStorage.mDevices) {
                if (device.id == currentDeviceId) {
                    currentDevice = device;
                    break;
                }
            }

            if (currentDevice == null && dataStorage.mDevices.length > 0) {
                currentDevice = dataStorage.mDevices[0];
            }
        }

        boolean selectCarButtonVisible = dataStorage.mDevices != null && dataStorage.mDevices.length > 1;
        mBtnSelectCar.setClickable(selectCarButtonVisible);

        // API 17 and later place the arrow at the end side, which respects right-to-left layouts.
        // Older versions set it on the right with explicit bounds, and mutate() keeps the shared
        // drawable's state untouched.
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            mBtnSelectCar.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    selectCarButtonVisible ? R.drawable.device_item_dropdown : 0,
                    0);
        } else {
            Drawable dropDownIcon = null;

            if (selectCarButtonVisible) {
                dropDownIcon = ContextCompat.getDrawable(getApplicationContext(), R.drawable.device_item_dropdown).mutate();
                dropDownIcon.setBounds(0, 0, dropDownIcon.getIntrinsicWidth(), dropDownIcon.getIntrinsicHeight());
            }
            mBtnSelectCar.setCompoundDrawables(null, null, dropDownIcon, null);
        }

        changeDevice(currentDevice);
    }

    /**
     * The header is shown only for a non-empty order list. Tapping it opens a bottom sheet, and
     * choosing an order there starts payment with the profile's email, or an empty string when
     * there is no profile.
     */
    private void updateOrderView() {
        List<Order> orders = TelematicaApplication.instance.getDataStorage().mOrders;
        boolean needToShowView = orders != null && orders.size() > 0;

        ((ActivityMainBinding) mBinding).order.setVisibility(needToShowView ? View.VISIBLE : View.GONE);
        if (needToShowView) OrdersHeaderViewKt.initView(((ActivityMainBinding) mBinding).order, () -> {
            OrdersViewKt.showBottomSheet(MainActivity.this, orders, (Order order) -> {
                Profile profile = TelematicaApplication.instance.getDataStorage().mProfile;
                PaymentUtils.startPayment(MainActivity.this, order, profile != null ? profile.email : "");
                return null;
            });
            return null;
        });
    }

    /**
     * Replaces the click listener set in setupDeviceSelector with one that reads the wrapper's
     * list and its current index. Clicks are ignored while that list is empty.
     */
    private void updateSelectCarButton(DevicesWrapper devicesWrapper) {

        mBtnSelectCar.setOnClickListener(v -> {
            if (devicesWrapper.getDeviceList().isEmpty()) {
                return;
            }
            Device[] deviceList = devicesWrapper.getDeviceList().toArray(new Device[0]);
            int currentDevice = devicesWrapper.getCurrentDeviceIndex();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("dialog");
            if (prev == null) {
                ft.addToBackStack(null);
                DevicesDialogFragment newFragment = DevicesDialogFragment.newInstance(deviceList, currentDevice, mBinding.getRoot().getHeight());
                newFragment.show(ft, "dialog");
            }
            return;
        });

        updateDeviceSelector();
    }

    /**
     * Lazily takes the first shared device as current. With no devices it starts loadDevices and
     * returns null, so callers must handle null and may trigger a network request.
     */
    @Override
    public Device getCurrentDevice() {
        MainStaticDataStorage data = TelematicaApplication.instance.getDataStorage();
        if (data.mCurrentDevice == null) {
            if (data.mDevices != null && data.mDevices.length != 0) {
                data.mCurrentDevice = data.mDevices[0];
            } else {
                loadDevices();
            }
        }
        return data.mCurrentDevice;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PaymentUtils sees every result first; only results it does not handle reach the
        // superclass.
        boolean handled = PaymentUtils.tryHandleRequestResult(getApplicationContext(), requestCode, resultCode, data);
        if (!handled) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Each attached alerts fragment gets this activity as its unread listener, including
        // fragments restored after recreation.
        if (fragment instanceof AlertsFragment) {
            ((AlertsFragment) fragment).setOnUpdateUnreadListener(this);
        }
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Dependencies are injected and the MvvmBaseActivity fields are filled in before
        // super.onCreate runs.
        Injector
                .getAppComponent()
                .inject(this);

        mViewModelVariableId = BR.viewModel;
        layoutId = R.layout.activity_main;
        viewModelFactory = Injector
                .getAppComponent()
                .autorizationSubcomponent(new AuthorizationModule())
                .provideAuthIntroPresenter();
        viewModelClass = AuthIntroViewModel.class;

        super.onCreate(savedInstanceState);


        preferences = new Preferences(this);
        // Without an access token the login screen opens with no transition animation, and this
        // activity finishes before any layout is set.
        if (preferences.loadAccessToken() == null) {
            AuthAuthorizeActivity.startWithLogin(this);
            overridePendingTransition(0, 0);
            finish();
            return;
        }

        if (preferences.loadPinStatus() != PinStatus.DISABLED) {
            String pin = preferences.loadPin();
            MainStaticDataStorage data = TelematicaApplication.instance.getDataStorage();
            // A stored PIN that has not been entered in this process sends the user to PIN entry,
            // passing along the launching intent.
            if (pin != null && !data.pinAuthorized) {
                PinAuthActivity.start(this, getIntent());
                overridePendingTransition(0, 0);
                finish();
                return;
            }
        }

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Inflated with a null parent; the root gets a parent only while showDialog's dialog is
        // attached.
        mDialogBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.dialog_status_details,
                null,
                false);

        // Order matters: the splash controller, progress bar, pager controller and select button
        // must all exist before the loads below, whose callbacks use them.
        setupSplash(savedInstanceState);

        setupToolbar();
        setupDeviceSelector();

        // Devices are requested through the view model and also directly through loadDevices.
        mViewModel.loadDevices();
        loadDevices();
        updateOrderView();

        processIntent(getIntent());

        updateOverlays();

        if (AppConfig.newNotificationSystem) {
            mNotificationManager.getSavedNotifications();
        }

        mViewModel.getDevicesWrapperLiveData()
                .observe(this, devicesWrapper -> {
                });

        NotificationMgr.instance.registerForNotifications();

        // Trouble bubbles are checked only on a fresh start, not when the activity is recreated.
        if (savedInstanceState == null) {
            checkTroubleBubbles();
        }
    }

    @Override
    protected void onDestroy() {
        // Canceling makes loadDevices' onFailure see the CANCEL_ERROR message and stay silent.
        CallUtil.cancel(mOwnLoadDevicesCall);
        if (networkAlertDialog != null) {
            networkAlertDialog.dismiss();
            networkAlertDialog = null;
        }
        CallUtil.cancel(mOwnLoadOrdersCall);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        processIntent(intent);
    }

    @Override
    protected void onPause() {
        mPagesController.stop();

        super.onPause();

        // Pairs with the registration in onResume.
        unregisterReceiver(mDeviceNameChangedReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPagesController.start();

        // The receiver is not exported, so broadcasts from other apps are not delivered to it.
        registerReceiver(mDeviceNameChangedReceiver,
                new IntentFilter(Broadcast.DeviceNameChanged), Context.RECEIVER_NOT_EXPORTED);
        // Orders reload on every resume, so the header reflects payments made on other screens.
        loadOrders();
    }

    @Override
    public void setToolbarDrawable(StatusState engine, StatusState webasto, StatusState doors, StatusState service, StatusState signal) {
        Device mCurrentDevice = getCurrentDevice();
        setStatusImage(engine, ((ActivityMainBinding) mBinding).statusIcons.tvEngineIcon, mDialogBinding.engine);
        // The heater icon is hidden unless a current device exists, supports the heater, and
        // AppConfig.heatingEnable is on.
        setStatusImage(mCurrentDevice == null || !mCurrentDevice.canWebasto || !AppConfig.heatingEnable ? null : webasto, ((ActivityMainBinding) mBinding).statusIcons.tvWebasto, mDialogBinding.heather);
        setStatusImage(doors, ((ActivityMainBinding) mBinding).statusIcons.tvDoors, mDialogBinding.doors);
        setGuardStatusImage(service);
        setStatusImage(signal, ((ActivityMainBinding) mBinding).statusIcons.tvToolbarIcon, mDialogBinding.signal);
    }


    @Override
    public void showError(Throwable error) {
        // The loadDevices callbacks pass null here for unsuccessful HTTP responses.
        ErrorMessage.show(this, findViewById(android.R.id.content), error);
    }

    void startFakePayment() {
        Order order = new Order();
    }

    /**
     * The demo label is shown only in demo mode while the splash is hidden. When hidden, the label
     * keeps its space (INVISIBLE) while the compensators collapse (GONE). The read-all button is
     * visible only on the Alerts page when that page has unread alerts. The method returns early
     * while the pager has no adapter.
     */
    @Override
    public void updateOverlays() {
        boolean showDemoModeLabel = !mSplashController.isVisible() && AppConfig.demoMode;
        findViewById(R.id.demoModeWarningText).setVisibility(showDemoModeLabel ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.demoModeHeightCompensator1).setVisibility(showDemoModeLabel ? View.VISIBLE : View.GONE);
        findViewById(R.id.demoModeHeightCompensator2).setVisibility(showDemoModeLabel ? View.VISIBLE : View.GONE);
        findViewById(R.id.demoModeExitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.startLoginActivity(MainActivity.this);
            }
        });

        ImageButton readAllButton = findViewById(R.id.readAllButton);
        PagesController.ViewPagerAdapter adapter = (PagesController.ViewPagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            return;
        }

        List<Pages> pages = adapter.getPages();
        // The Alerts page is assumed to be present in the adapter's page list.
        final AlertsFragment alertsFragment = (AlertsFragment) adapter.getItem(pages.indexOf(Pages.Alerts));
        if (viewPager.getCurrentItem() == pages.indexOf(Pages.Alerts)) {
            if (alertsFragment.haveUnreadAlerts()) {
                readAllButton.setVisibility(View.VISIBLE);
            } else {
                readAllButton.setVisibility(View.INVISIBLE);
            }
            if (AppConfig.newNotificationSystem) {
                ((AlertsFragment) adapter.getItem(pages.indexOf(Pages.Alerts)))
                        .refreshData();
            }
        } else {
            readAllButton.setVisibility(View.INVISIBLE);
        }

        // The listener is re-bound on every call, so it always targets the fragment found in this
        // call.
        readAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertsFragment.onReadAllButton();
            }
        });

    }

    /**
     * Stores the device as current in shared storage. A beacon device switches the pager into
     * beacon mode and makes the status icons INVISIBLE, keeping their space. A null device still
     * posts an event with id 0 and canView false, and the button text is set to null.
     */
    private void changeDevice(final Device device) {
        TelematicaApplication.instance.getDataStorage().mCurrentDevice = device;
        final boolean showMainMenu = device == null || device.unitClassId != Device.UnitClass.Beacon;

        @Nullable
        String deviceName = null;
        if (device != null) {
            deviceName = device.name;
            // The saved id persists, and updateDeviceSelector uses it to reselect this device
            // later.
            mDevicePreferences.setCurrentDeviceId(device.id);
            mPagesController.setIsBeacon(!showMainMenu);
            ((ActivityMainBinding) mBinding).statusIcons.getRoot().setVisibility(showMainMenu ? View.VISIBLE : View.INVISIBLE);
        }
        mBtnSelectCar.setText(deviceName);

        int id = (device != null) ? device.id : 0;
        boolean value = (device != null) && device.canView;
        EventBus.getDefault().post(new CurrentDeviceChangeEvent(id, value));
        DeviceStateObserver.instance.setCurrentDevice(device);
    }

    /**
     * The view model is told first. If no shared device has this id, nothing else changes. The
     * shared array must be non-null, which processNotifEventActionIntent checks before calling.
     */
    void changeDevice(int deviceId) {
        mViewModel.changeDevice(deviceId);

        for (Device device : TelematicaApplication.instance.getDataStorage().mDevices) {
            if (device.id == deviceId) {
                changeDevice(device);
                break;
            }
        }
    }
}
