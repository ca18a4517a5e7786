/*
 * Builds the settings screen for the device that the hosting activity has currently selected, with
 * rows for profile, service package, vehicle, insurance, notifications, help and logout.
 * onCreatePreferences inflates the preference tree and wires the click handlers once. onCreateView
 * and each CurrentDeviceChangeEvent start the same loads: device state, profile, vehicle, a
 * Firebase contract listener and the contracts list. Each callback stores its result in a field or
 * in the app's data storage and redraws through showData, showContacts, showVehicleInfo or
 * showInsurance. Insurance statistics are requested only after the Firebase snapshot supplies an
 * insurance block, because the statistics range comes from its start and end times. onDestroyView
 * cancels all five Retrofit calls, removes the Firebase listener and, through closeDialog, ends
 * the Rx request shared by the two edit dialogs.
 */
package io.belledex.telematica.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.ValueEventListener;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.auth.LoginHelper;
import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.databinding.DialogEmailEditBinding;
import io.belledex.telematica.entities.ContractResponse;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.DeviceStatesCollectionMessage;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.entities.Statistic;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.entities.VehiclesCollection;
import io.belledex.telematica.events.CurrentDeviceChangeEvent;
import io.belledex.telematica.main.MainActivityInterface;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersActivity;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.settings.models.ContractModel;
import io.belledex.telematica.settings.pin.PinSettingsActivity;
import io.belledex.telematica.settings.timezone.TimeZoneSelectActivity;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.Formatter;
import io.belledex.telematica.utils.PdfViewerActivity;
import io.belledex.telematica.utils.PreferenceUtility;
import io.belledex.telematica.utils.Typefaces;
import io.belledex.telematica.view.preference.AboutPreference;
import io.belledex.telematica.view.preference.SDLListPreference;
import io.belledex.telematica.view.preference.SDLPreference;
import io.belledex.telematica.view.preference.SDLPreferenceCategory;
import io.belledex.telematica.view.preference.SDLPreferenceEdit;
import io.belledex.telematica.view.preference.SDLProgressBarPreference;
import io.belledex.telematica.view.preference.ShadowPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Expects a host activity implementing MainActivityInterface; without one getCurrentDevice returns
 * null, and the vehicle, notification, insurance and mileage rows stay hidden.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    private static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Text size given to setTextSize for the large name rows: device name, profile name and
     * insurance name.
     */
    private static int TITLE_SIZE = 26;
    /**
     * End padding applied only to the profile name row.
     */
    private static int END_PADDING = 80;
    /**
     * Holds 20 until onCreateView reads the settings_title_padding dimension; the call-service row
     * is styled earlier, in onCreatePreferences, so it receives this default value.
     */
    private int titlePadding = 20;
    /**
     * Contract for the current device as delivered by the Firebase listener; null when the
     * snapshot is missing, belongs to another device or the listener was cancelled. Its insurance
     * block drives the insurance section, the statistics request and the connect dialog.
     */
    private ContractModel contractModel;

    /**
     * First state returned for the current device, or null; showData and showVehicleInfo read its
     * canOdometer value for the total-mileage row.
     */
    private DeviceState deviceState;
    /**
     * Distance statistics over the insurance period, used for the kilometre-limit row; null until
     * loaded, after a failure, or when the device changed while the request ran.
     */
    private Statistic currentStatistic;

    private ShadowPreference preferenceProfileShadow;
    private SDLPreferenceCategory preferenceInsurance;
    private SDLPreference preferenceInsuranceInfo;
    private SDLProgressBarPreference preferenceInsuranceLimit;
    private SDLPreference preferenceInsuranceConnect;
    private ShadowPreference preferenceInsuranceShadow;
    private SDLPreference preferenceInsuranceContract;
    private SDLPreferenceCategory preferenceCategoryVehicle;
    private SDLPreference preferenceNotification;
    private Preference preferenceTotalMileage;
    private SDLPreferenceCategory preferenceSdl;
    private SDLListPreference mapPreference;
    private SDLListPreference timeZonePreference;

    /**
     * Node named after the current device id; it is kept so the listener can be detached before
     * another device's node is attached and again in onDestroyView.
     */
    private com.google.firebase.database.DatabaseReference firebaseReference;
    /**
     * In-flight requests are held so that a new load or onDestroyView can cancel them; each
     * callback sets its own field back to null when it finishes.
     */
    private DetachableCall<DeviceStatesCollectionMessage> deviceStatesCall;
    private DetachableCall<Profile> profileDetachableCall;
    private DetachableCall<VehiclesCollection> mGetVehicleCall;
    private Call<ContractResponse> getContractsCall;

    /**
     * Injected in onCreate before super.onCreate, because super.onCreate runs onCreatePreferences,
     * which reads this repository through fillTimeZones.
     */
    @Inject
    TimeZonesRepository mTimeZonesManager;
    private DetachableCall<Statistic> loadStatisticsCall;

    private Typeface robotoRegualr;
    private Typeface robotoBold;
    private Typeface robotoMedium;

    private SDLPreferenceEdit emailPreference;
    private SDLPreferenceEdit licensePlatePreference;

    /**
     * One dialog and one subscription are shared by the email and licence-plate editors, so
     * opening an editor replaces whatever the previous one stored here.
     */
    private Dialog dialog;
    private Subscription subscription;
    /**
     * Product name of the first contract from getContracts; showProfile shows the pack row only
     * while this is non-null.
     */
    private String contractProductName;

    /**
     * A single listener instance, so the same object can be passed to removeEventListener;
     * attaching it to a new reference without removing it from the old one would leave both nodes
     * feeding this fragment.
     */
    private ValueEventListener firebaseListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError error) {
            // A cancelled listener clears the contract, so the redraw below hides the whole
            // insurance section.
            contractModel = null;

            DatabaseException databaseError = error.toException();
            Log.e(TAG, "onCancelled", databaseError);
            showError(databaseError);
            showContacts();
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

            Device currentDevice = getCurrentDevice();
            // Rejects stale snapshots: if the node for device 12 still delivers after the user
            // switched to device 15, the key "12" does not match 15 and the contract is cleared
            // instead of shown.
            if (!dataSnapshot.exists() || currentDevice == null || Integer.valueOf(dataSnapshot.getKey()) != currentDevice.id) {
                contractModel = null;
            } else {
                contractModel = dataSnapshot.getValue(ContractModel.class);
                // Statistics are needed only for the kilometre-limit row, which exists only when
                // an insurance block is present.
                if (contractModel != null && contractModel.insurance != null) {
                    loadStatistics();
                }
            }
            // Redraws profile and insurance in every branch, so a cleared contract also hides the
            // insurance rows.
            showContacts();
        }
    };


    @Override
    public void onCreate(Bundle inState) {
        Injector.getAppComponent().inject(this);

        super.onCreate(inState);

        // The observer is bound to the fragment's lifecycle; timeZonePreference already exists
        // here because super.onCreate has run onCreatePreferences.
        mTimeZonesManager.getSelectedTimeZoneLiveData().observe(this, timeZone -> {
            if (timeZone == null) {
                return;
            }

            String value = timeZonePreference.getValue();
            String timeZoneId = timeZone.getID();
            // Updates the row only when the selection really changed, for example after
            // TimeZoneSelectActivity returns with a new zone; fillTimeZones has already set the
            // initial value.
            if (!value.equals(timeZoneId)) {
                timeZonePreference.setValue(timeZoneId);
            }
        });
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Typefaces must be loaded first, because later steps in this method pass them to
        // setTypeface.
        initTypefaces();

        addPreferencesFromResource(R.xml.settings);

        preferenceSdl = findPreference(getString(R.string.preference_sdl));
        preferenceProfileShadow = findPreference(getString(R.string.preference_profile_shadow));
        preferenceInsurance = (SDLPreferenceCategory) findPreference(getString(R.string.preference_insurance));
        preferenceInsuranceShadow = findPreference(getString(R.string.preference_insurance_shadow));
        preferenceInsurance.setDividerAllowedAbove(true);
        preferenceInsuranceInfo = (SDLPreference) findPreference(getString(R.string.preference_insurance_info));
        preferenceInsuranceLimit = (SDLProgressBarPreference) findPreference(getString(R.string.preference_insurance_km_limit));

        preferenceInsuranceLimit.setDividerAllowedAbove(false);
        preferenceInsuranceLimit.setDividerAllowedBelow(false);

        preferenceInsuranceConnect = (SDLPreference) findPreference(getString(R.string.preference_insurance_connect));
        preferenceInsuranceContract = (SDLPreference) findPreference(getString(R.string.preference_insurance_contract));
        preferenceInsuranceConnect.setDividerAllowedBelow(true);

        mapPreference = (SDLListPreference) findPreference(getString(R.string.preference_maps));
        timeZonePreference = (SDLListPreference) findPreference(getString(R.string.preference_time_zones));
        // Needs timeZonePreference and the typefaces, so it must stay after both are set.
        fillTimeZones();

        // The dialog reads contractModel.insurance; the row is visible only when showInsurance
        // found that block.
        preferenceInsuranceConnect.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                showConnectInsurance();
                return true;
            }
        });

        preferenceCategoryVehicle = (SDLPreferenceCategory) findPreference(getString(R.string.preference_vehicle));
        preferenceCategoryVehicle.setDividerAllowedAbove(true);

        // The dimension resource serves as a switch: any value that casts to a non-zero int turns
        // on the coloured title spans.
        if ((int) getResources().getDimension(R.dimen.useCustomColorsForPreferences) != 0) {
            if (preferenceCategoryVehicle.getTitle() != null)
                preferenceCategoryVehicle.setTitle(PreferenceUtility.spannableByString(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_text_color2), preferenceCategoryVehicle.getTitle().toString()));
        }

        preferenceTotalMileage = findPreference(getString(R.string.preference_total_mileage));

        Preference settingsPrefCategory = findPreference(getString(R.string.preference_category_settings));
        settingsPrefCategory.setIconSpaceReserved(false);

        Preference helpPrefCategory = findPreference(getString(R.string.preference_category_help));
        helpPrefCategory.setIconSpaceReserved(false);


        preferenceNotification = (SDLPreference) findPreference(getString(R.string.preference_notifications));
        preferenceNotification.setTypeface(robotoRegualr, 16);
        preferenceNotification.setDividerAllowedAbove(true);

        preferenceNotification.setOnPreferenceClickListener(clicked -> {
            showNotificationSettings();
            return true;
        });

        SDLPreference historyOrdersPreference = findPreference(getString(R.string.preference_history_orders));
        if (historyOrdersPreference != null) {
            // Hidden when the is_my_mit bool resource is true; the FAQ, help-service and
            // confidants rows follow the same rule.
            historyOrdersPreference.setVisible(!isMyMIT());
            historyOrdersPreference.setTypeface(robotoRegualr, 16);
            historyOrdersPreference.setOnPreferenceClickListener(clicked -> {
                showHistoryOrders();
                return true;
            });
        }

        SDLPreference preferenceConfidants = (SDLPreference) findPreference(getString(R.string.preference_confidants));

        preferenceConfidants.setVisible(!isMyMIT());
        preferenceConfidants.setOnPreferenceClickListener(clicked -> {
            showConfidantsSettings();
            return true;
        });

        preferenceConfidants.setTypeface(robotoRegualr, 16);

        SDLPreference pinPreference = findPreference(getString(R.string.preference_pin));
        if (pinPreference != null) {
            pinPreference.setOnPreferenceClickListener(clicked -> {
                showPinSettings();
                return true;
            });
            pinPreference.setTypeface(robotoRegualr, 16);
        }

        mapPreference.setTypeface(robotoMedium, 16);
        mapPreference.setMessageTypeface(robotoRegualr);
        mapPreference.setIconSpaceReserved(false);

        // Autostart, pin and history rows are optional in the XML, so their listeners are attached
        // only when findPreference finds them.
        Preference autostartPreference = (SDLPreference) findPreference(getString(R.string.preference_autostart_instruction));
        if (autostartPreference != null) {
            autostartPreference.setOnPreferenceClickListener(clicked -> {
                showAutostartInstruction();
                return true;
            });
        }
        SDLPreferenceCategory preferenceCategoryLogout = (SDLPreferenceCategory) findPreference(getString(R.string.preference_category_logout));
        preferenceCategoryLogout.setDividerAllowedAbove(true);

        SDLPreference preferenceLogout = (SDLPreference) findPreference(getString(R.string.preference_logout));
        preferenceLogout.setTitleColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.settings_red_color));
        preferenceLogout.setTypeface(robotoMedium, 14);
        preferenceLogout.setCenterAligment(true);
        // Logout only opens the login screen through LoginHelper; this handler clears no state
        // itself.
        preferenceLogout.setOnPreferenceClickListener(clicked -> {

            LoginHelper.startLoginActivity(getActivity());

            return true;
        });

        // Also styles the call-service row with titlePadding, which still holds its default here.
        fillAboutPreference();

        // Rows whose values can be copied: company, mail, VIN, brand, production date, licence
        // plate and colour.
        int[] copyingPreferenceIds = new int[]{
                R.string.preference_profile_comp,
                R.string.preference_profile_mail,
                R.string.preference_car_info_vin,
                R.string.preference_car_info_brand,
                R.string.preference_car_info_production_date,
                R.string.preference_car_info_license_plate,
                R.string.preference_car_info_color};

        // Each listed key must exist in the settings XML; a missing one makes findPreference
        // return null here.
        for (int copyingPreferenceId : copyingPreferenceIds) {
            findPreference(getString(copyingPreferenceId)).setCopyingEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView creates the RecyclerView that setupListView styles, so it has to run
        // first.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        titlePadding = getResources().getDimensionPixelSize(R.dimen.settings_title_padding);
        setupListView();

        // The loads run asynchronously and independently; showData right after them draws with
        // whatever state is already held, and each callback redraws when its data arrives.
        loadDeviceState();
        loadProfile();
        loadVehicle();
        loadContract();
        showData();
        getContracts();
        return view;
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, when the fragment is
     * registered with EventBus.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentDeviceChanged(CurrentDeviceChangeEvent event) {
        loadDeviceState();
        loadProfile();
        // прогрузим сначала пустую инфу, пока не получим с сервера
        showVehicleInfo(null, getCurrentDevice());
        // The vehicle request then replaces the emptied rows once it succeeds with at least one
        // vehicle.
        loadVehicle();
        loadContract();
        showData();
        getContracts();
    }

    @Override
    public void onDestroyView() {
        // Detaching first stops snapshots from reaching a fragment whose preference views are
        // gone.
        if (firebaseReference != null) {
            firebaseReference.removeEventListener(firebaseListener);
        }

        // Each field takes whatever CallUtil.cancel returns, so a later load starts from that
        // value.
        loadStatisticsCall = CallUtil.cancel(loadStatisticsCall);
        deviceStatesCall = CallUtil.cancel(deviceStatesCall);
        profileDetachableCall = CallUtil.cancel(profileDetachableCall);
        mGetVehicleCall = CallUtil.cancel(mGetVehicleCall);
        getContractsCall = CallUtil.cancel(getContractsCall);

        // Dismisses an open edit dialog and unsubscribes its request, so the success handler
        // cannot update emailPreference or licensePlatePreference after the view is destroyed.
        closeDialog();

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Recomputes visibility from the current device and deviceState, and redraws the profile and
     * insurance parts through showContacts.
     */
    private void showData() {
        showContacts();
        preferenceCategoryVehicle.setVisible(checkOptionAvailable());
        // Beacon devices never show notification settings, even when viewable.
        preferenceNotification.setVisible(checkOptionAvailable() && !isBeacon());

        boolean canCANOdometer = false;
        Device currentDevice = getCurrentDevice();
        // Example: a device with canCANOdometer whose state arrived shows the formatted
        // canOdometer value; if deviceState is still null, the row stays hidden.
        if (deviceState != null && currentDevice != null && currentDevice.canCANOdometer) {
            canCANOdometer = true;
        }
        preferenceTotalMileage.setVisible(canCANOdometer);
        if (canCANOdometer) {
            setPropertyValue(R.string.preference_total_mileage, Formatter.formatDistanceWithoutFloatingPoint(getActivity().getApplicationContext(), deviceState.canOdometer));
        }
    }

    private void loadDeviceState() {
        Device currentDevice = getCurrentDevice();

        // With no current device nothing is requested, and the previous deviceState stays in
        // place.
        if (currentDevice != null) {
            // Cancels the previous device's request, so a late answer cannot overwrite the state
            // of the newly selected device.
            deviceStatesCall = CallUtil.cancel(deviceStatesCall);

            // Devices that cannot be viewed get no state request; the state is cleared and the
            // rows are redrawn at once.
            if (currentDevice.canView == false) {
                deviceState = null;
                showData();
                return;
            }

            deviceStatesCall = new DetachableCall<>(ApiRequests.instance.getDevicesStates(new int[]{currentDevice.id}, false));
            deviceStatesCall.enqueue(new Callback<DeviceStatesCollectionMessage>() {
                @Override
                public void onFailure(Call<DeviceStatesCollectionMessage> call, Throwable t) {
                    deviceStatesCall = null;
                    deviceState = null;
                    showError(t);
                    showData();
                }

                @Override
                public void onResponse(Call<DeviceStatesCollectionMessage> call, Response<DeviceStatesCollectionMessage> response) {
                    deviceStatesCall = null;
                    // Cleared before reading, so an empty data array leaves deviceState null and
                    // the mileage row hidden.
                    deviceState = null;
                    if (response != null && response.isSuccessful()) {
                        DeviceState[] states = response.body().data;
                        if (states.length > 0) {
                            // Only one id was requested, so only the first returned state is used.
                            deviceState = states[0];
                        }
                    } else {
                        // Passes no throwable, so ErrorMessage shows its message without a cause.
                        showError(null);
                    }

                    showData();
                }
            });
        }
    }

    /**
     * Unlike the other loads, this one does not cancel a previous profile request before starting
     * a new one.
     */
    private void loadProfile() {

        profileDetachableCall = new DetachableCall<>(ApiRequests.instance.getProfile());
        profileDetachableCall.enqueue(new Callback<Profile>() {
            @Override
            public void onFailure(Call<Profile> call, Throwable t) {
                profileDetachableCall = null;
                showError(t);
                showData();
            }

            @Override
            public void onResponse(Call<Profile> call, Response<Profile> response) {
                profileDetachableCall = null;
                if (response != null && response.isSuccessful()) {
                    TelematicaApplication app = TelematicaApplication.instance;
                    // The profile goes into app-wide storage, where showProfile, writeEmailSupport
                    // and showEditEmailDialog read it.
                    app.getDataStorage().mProfile = response.body();
                }
                showData();
            }
        });
    }

    private void loadContract() {
        Device currentDevice = getCurrentDevice();
        if (currentDevice != null) {
            // Any exception while getting or attaching the reference is swallowed, and
            // contractModel keeps the value it had.
            try {
                if (firebaseReference != null) {
                    firebaseReference.removeEventListener(firebaseListener);
                }
                String devideIdAsString = Integer.toString(currentDevice.id);
                // The node is a direct child of the database root, keyed by the decimal device id;
                // onDataChange parses that key back to compare it.
                firebaseReference = com.google.firebase.database.FirebaseDatabase.getInstance().getReference().child(devideIdAsString);
                firebaseReference.addValueEventListener(firebaseListener);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Not requested when is_my_mit is set, so the pack row then stays hidden.
     */
    private void getContracts() {
        if (!isMyMIT()) {
            getContractsCall = ApiRequests.instance.getContractsNew();
            getContractsCall.enqueue(new Callback<ContractResponse>() {

                @Override
                public void onResponse(Call<ContractResponse> call, Response<ContractResponse> response) {
                    getContractsCall = null;

                    // The getContext check skips the update when the fragment has been detached
                    // before the response arrived.
                    if (response.isSuccessful() && getContext() != null) {
                        ContractResponse contractResponse = response.body();
                        if (contractResponse != null && contractResponse.getContract() != null && contractResponse.getContract().size() > 0) {

                            // Only the first contract's snapshot is used; later contracts in the
                            // list are ignored.
                            ContractResponse.Contract firstContract = contractResponse.getContract().get(0);
                            if (firstContract.getContractSnapshot() != null) {
                                ContractResponse.Contract.ContractSnapshot contractSnapshot = firstContract.getContractSnapshot();

                                contractProductName = contractSnapshot.getProductName();
                                // setPropertyValue makes the row visible; showProfile keeps it
                                // visible from now on because contractProductName is set.
                                setPropertyValue(R.string.preference_profile_pack, contractProductName);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<ContractResponse> call, Throwable t) {

                    getContractsCall = null;
                }
            });
        }
    }

    /**
     * Runs only from onDataChange after contractModel.insurance was checked, so the insurance
     * fields read below are present.
     */
    private void loadStatistics() {
        loadStatisticsCall = CallUtil.cancel(loadStatisticsCall);

        Device currentDevice = getCurrentDevice();

        if (currentDevice != null) {
            // The contract stores seconds, while Date takes milliseconds; 1000 seconds becomes
            // 1,000,000 ms. The 1000L literal makes the multiplication use long arithmetic.
            Date startDate = new Date(contractModel.insurance.startTimeSeconds * 1000L);
            Date endDate = new Date(contractModel.insurance.endTimeSeconds * 1000L);

            String startDateStr = DateUtil.stringFromDate(startDate);
            String endDateStr = DateUtil.stringFromDate(endDate);

            loadStatisticsCall = new DetachableCall<>(ApiRequests.instance.getStatisticsForDevice(currentDevice.id, startDateStr,
                    endDateStr, true, false, false));

            loadStatisticsCall.enqueue(new Callback<Statistic>() {
                @Override
                public void onFailure(Call<Statistic> call, Throwable t) {
                    loadStatisticsCall = null;
                    currentStatistic = null;

                    showInsurance();
                }

                @Override
                public void onResponse(Call<Statistic> call, Response<Statistic> response) {
                    loadStatisticsCall = null;
                    currentStatistic = null;
                    if (response.isSuccessful()) {
                        Device device = getCurrentDevice();
                        // currentDevice is the device captured when the request started; if the
                        // user switched devices meanwhile, the ids differ and the result is
                        // dropped.
                        if (device != null && device.id == currentDevice.id) {
                            currentStatistic = response.body();
                        }
                    }

                    // Redraws even on failure, so the limit row hides when currentStatistic is
                    // null.
                    showInsurance();
                }
            });

        }
    }

    /**
     * The device is captured as final so that both callbacks fill the rows of the device that was
     * requested.
     */
    private void loadVehicle() {
        final Device device = getCurrentDevice();

        if (device != null) {

            mGetVehicleCall = CallUtil.cancel(mGetVehicleCall);

            mGetVehicleCall = new DetachableCall<>(ApiRequests.instance.getVehicleByDeviceId(new ApiRequests.DeviceId(device.id)));
            mGetVehicleCall.enqueue(new Callback<VehiclesCollection>() {
                @Override
                public void onFailure(Call<VehiclesCollection> call, Throwable t) {
                    mGetVehicleCall = null;
                    showError(t);
                    // On failure the rows are cleared through the null vehicle; a non-success
                    // response or an empty list leaves the rows as they were.
                    showVehicleInfo(null, device);
                }

                @Override
                public void onResponse(Call<VehiclesCollection> call, Response<VehiclesCollection> response) {
                    mGetVehicleCall = null;
                    if (response.isSuccessful()) {
                        VehiclesCollection vehiclesCollection = response.body();

                        if (vehiclesCollection != null) {
                            Vehicle[] vehicles = vehiclesCollection.vehicles;
                            if (vehicles != null && vehicles.length > 0) {
                                // Only the first vehicle returned for the device is shown.
                                showVehicleInfo(vehicles[0], device);
                            }
                        }

                    }
                }
            });
        }
    }

    private void showHistoryOrders() {
        Intent intent = new Intent(requireContext(), HistoryOrdersActivity.class);
        startActivity(intent);
    }

    private void showNotificationSettings() {
        // Ignored when there is no viewable device, which matches the row being hidden in
        // showData.
        if (checkOptionAvailable()) {
            Device device = getCurrentDevice();
            Context context = getActivity();
            NotificationSettingsActivity.start(context, device);
        }
    }

    private void showAutostartInstruction() {
        Intent i = new Intent(getActivity(), PdfViewerActivity.class);
        getActivity().startActivity(i);
    }

    /**
     * Returns null when the fragment is detached or the host does not implement
     * MainActivityInterface; most methods treat null as "nothing to show".
     */
    private Device getCurrentDevice() {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof MainActivityInterface) {
            return ((MainActivityInterface) activity).getCurrentDevice();
        }
        return null;
    }

    private boolean isBeacon() {
        Device device = getCurrentDevice();
        return device != null && device.unitClassId == Device.UnitClass.Beacon;
    }

    private boolean checkOptionAvailable() {
        Device device = getCurrentDevice();
        return (device != null) && device.canView;
    }

    /**
     * Skips keys that are missing from the XML instead of failing.
     */
    private void setPreferenceClickListener(int preferenceStringId, Preference.OnPreferenceClickListener clickListener) {
        Preference preference = findPreference(getString(preferenceStringId));
        if (preference != null) {
            preference.setOnPreferenceClickListener(clickListener);
        }
    }

    /**
     * Styles a row as a grey title with no dividers, using the SansSerifMedium typeface at the
     * given size.
     */
    private void setPropertyTitle(int preferenceStringId, String title, float textSize) {

        SDLPreference preference = (SDLPreference) findPreference(getString(preferenceStringId));
        preference.setDividerAllowedAbove(false);
        preference.setDividerAllowedBelow(false);
        preference.setTitleColor(getResources().getColor(R.color.settings_gray_title));
        preference.setTypeface(Typefaces.SansSerifMedium_Normal, textSize);
        preference.setTitle(title);
    }

    /**
     * Shows value as the row's summary, styled as a black title over grey text without dividers.
     */
    private void setPropertyValue(int preferenceStringId, String value) {
        if (value != null) {
            // Replaces each pair of spaces with one: "Make  Model" becomes "Make Model", and three
            // spaces become two.
            value = value.replace("  ", " ");
        }

        SDLPreference preference = (SDLPreference) findPreference(getString(preferenceStringId));
        // A null value hides the row, which is how missing vehicle or profile fields disappear.
        preference.setVisible(value != null);
        preference.setDividerAllowedAbove(false);
        preference.setDividerAllowedBelow(false);
        preference.setTitleColor(getResources().getColor(R.color.settings_black_text));
        preference.setSummaryColor(getResources().getColor(R.color.settings_gray_text));
        preference.setTypeface(robotoRegualr, 14);
        preference.setTypeface(robotoMedium, 16);
        preference.setSummary(value);
    }

    /**
     * Null vehicle is allowed and blanks every vehicle row; a null device leaves the screen
     * untouched.
     */
    private void showVehicleInfo(Vehicle vehicle, Device device) {
        if (device == null) {
            return;
        }
        // Stored in a field because the edit dialog's success handler updates this row's summary
        // later.
        licensePlatePreference = (SDLPreferenceEdit) findPreference(getString(R.string.preference_car_info_license_plate));
        SDLPreference name = (SDLPreference) findPreference(getString(R.string.preference_car_info_name));
        name.setSummary(device.name);
        name.setTextSize(TITLE_SIZE);
        name.setTitlePadding(titlePadding);
        name.setTitleColor(getResources().getColor(R.color.settings_gray_title));
        name.setMessageTypeface(robotoBold);
        name.setTypeface(robotoMedium, 14);

        // Same mileage rule as in showData, applied to the device passed in rather than a new
        // lookup.
        boolean canCANOdometer = false;
        if (deviceState != null && device.canCANOdometer) {
            canCANOdometer = true;
        }
        preferenceTotalMileage.setVisible(canCANOdometer);
        if (canCANOdometer) {
            setPropertyValue(R.string.preference_total_mileage, Formatter.formatDistanceWithoutFloatingPoint(getActivity().getApplicationContext(), deviceState.canOdometer));
        }

        setPropertyValue(R.string.preference_car_info_vin, vehicle != null ? vehicle.vin : null);
        setPropertyValue(R.string.preference_car_info_brand, vehicle == null ? null : vehicle.make + " " + vehicle.model);
        // A year of 0 counts as unknown and hides the row.
        setPropertyValue(R.string.preference_car_info_production_date, (vehicle == null || vehicle.issueYear == 0) ? null : Integer.toString(vehicle.issueYear));
        setPropertyValue(R.string.preference_car_info_license_plate, vehicle == null ? null : Formatter.getCarNumber(vehicle.number));
        setPropertyValue(R.string.preference_car_info_color, vehicle != null ? vehicle.color : null);

        licensePlatePreference.setOwner(device.isOwner);
        // The lambda captures this vehicle, so editing works only after a vehicle loaded, and only
        // for the device's owner.
        licensePlatePreference.setOnClickListener(value -> {
            if (vehicle != null && device.isOwner) {
                showEditLicensePlateDialog(vehicle);
            }
        });
    }

    /**
     * Reuses the email edit layout, retitled for the licence plate and pre-filled with the stored
     * number.
     */
    private void showEditLicensePlateDialog(Vehicle vehicle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Custom dialog");

        DialogEmailEditBinding emailDialogViewBinding = androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_email_edit, null, false);

        emailDialogViewBinding.title.setText(R.string.carinfo_license_plate);
        emailDialogViewBinding.comment.setHint(R.string.carinfo_license_plate);
        emailDialogViewBinding.progressBar.setVisibility(View.INVISIBLE);

        emailDialogViewBinding.comment.setText(vehicle.number);

        builder.setView(emailDialogViewBinding.getRoot());
        dialog = builder.create();

        emailDialogViewBinding.closeBtn.setOnClickListener(view -> closeDialog());

        emailDialogViewBinding.okButton.setOnClickListener(view -> {
            Editable emailEditable = emailDialogViewBinding.comment.getText();

            // A null Editable leaves the dialog open with no request sent.
            if (emailEditable != null) {

                emailDialogViewBinding.progressBar.setVisibility(View.VISIBLE);
                emailDialogViewBinding.text.setVisibility(View.INVISIBLE);

                // The number is written into the Vehicle before posting, because postVehicleRx
                // sends this whole object.
                vehicle.number = emailEditable.toString();
                // The request runs on the io scheduler. Results come back on the main
                // thread, where the summary and dialog are touched.
                subscription = ApiRequests.instance
                        .postVehicleRx(vehicle.id, vehicle)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    licensePlatePreference.setSummary(vehicle.number);
                                    closeDialog();
                                },
                                e -> {
                                    showError(e);
                                    closeDialog();
                                });
            }
        });

        // Clears the builder's placeholder title and makes the window background transparent, so
        // only the inflated layout's own look shows.
        dialog.setTitle(null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Profile rows first, then the insurance section; both read state that any of the loads may
     * have changed.
     */
    private void showContacts() {
        showProfile();
        showInsurance();
    }

    private void showProfile() {
        // Without a context the getString and getResources calls below would fail, so a detached
        // fragment draws nothing.
        if (getContext() == null) {
            return;
        }

        TelematicaApplication app = TelematicaApplication.instance;
        Profile profile = app.getDataStorage().mProfile;

        boolean isProfile = profile != null;
        // Profile-dependent rows (shadow, mail, phone) are visible only once a profile is in the
        // app storage.
        preferenceProfileShadow.setVisible(isProfile);

        Preference profileContract = findPreference(getString(R.string.preference_profile_pack));

        // The pack row stays hidden until getContracts has filled it and shown it.
        profileContract.setVisible(contractProductName != null);

        emailPreference = (SDLPreferenceEdit) findPreference(getString(R.string.preference_profile_mail));
        emailPreference.setVisible(isProfile);
        findPreference(getString(R.string.preference_profile_phone)).setVisible(isProfile);

        SDLPreference profileName = (SDLPreference) findPreference(getString(R.string.preference_profile_name));
        profileName.setTextSize(TITLE_SIZE);
        profileName.setTitlePadding(titlePadding);
        profileName.setEndPadding(END_PADDING);
        profileName.setTitleColor(getResources().getColor(R.color.settings_gray_title));
        profileName.setMessageTypeface(robotoBold);
        profileName.setTypeface(robotoMedium, 14);

        if (isProfile) {
            // Joins the first, middle and last names through Formatter.nameOrEmpty, which handles
            // missing parts.
            profileName.setSummary(Formatter.nameOrEmpty(profile.firstName) + Formatter.nameOrEmpty(profile.middleName) + Formatter.nameOrEmpty(profile.lastName));


            setPropertyValue(R.string.preference_profile_mail, profile.email);

            Device device = getCurrentDevice();

            // Only owners get the editable email; the click handler checks ownership again at
            // click time.
            boolean isOwner = device != null && device.isOwner;

            emailPreference.setOwner(isOwner);
            emailPreference.setOnClickListener(value -> {
                if (getCurrentDevice().isOwner) {
                    showEditEmailDialog(value);
                }
            });

            setPropertyValue(R.string.preference_profile_phone, profile.phone);
        }

        // The package row depends only on the device, so it is drawn even when no profile is
        // loaded yet.
        if (getCurrentDevice() != null) {

            setPropertyValue(R.string.preference_profile_comp, Formatter.getComplect(getCurrentDevice().packageId));
        }
    }

    private void showInsurance() {
        final Device device = getCurrentDevice();
        // The section needs a contract with an insurance block and a current device; otherwise
        // every insurance row is hidden.
        boolean isInsurance = contractModel != null && contractModel.insurance != null && device != null;

        preferenceInsurance.setVisible(isInsurance);
        preferenceInsuranceInfo.setVisible(isInsurance);
        // The limit row additionally needs loaded statistics.
        preferenceInsuranceLimit.setVisible(isInsurance && currentStatistic != null);
        preferenceInsuranceConnect.setVisible(isInsurance);
        preferenceInsuranceContract.setVisible(isInsurance);
        preferenceInsuranceShadow.setVisible(isInsurance);

        if (isInsurance) {
            preferenceInsuranceConnect.setTypeface(robotoMedium, 14);
            preferenceInsuranceConnect.setCenterAligment(true);

            preferenceInsuranceInfo.setSummary(contractModel.insurance.name);

            preferenceInsuranceInfo.setTextSize(TITLE_SIZE);
            preferenceInsuranceInfo.setTitlePadding(titlePadding);
            preferenceInsuranceInfo.setTitleColor(getResources().getColor(R.color.settings_gray_title));
            preferenceInsuranceInfo.setMessageTypeface(robotoBold);
            preferenceInsuranceInfo.setTypeface(robotoMedium, 14);

            if (currentStatistic != null) {
                // remaining kilometers of the insurance limit
                int traveledV = (int) Math.max(contractModel.insurance.kilometersLimit - (currentStatistic.distance / 1000), 0);
                // A limit of 0 or less yields progress 0 instead of dividing by zero.
                int progress = contractModel.insurance.kilometersLimit > 0
                        ? (int) (traveledV * 100 / contractModel.insurance.kilometersLimit)
                        : 0;
                String traveledStr = getString(R.string.insurance_limit_fmt, traveledV, contractModel.insurance.kilometersLimit);

                preferenceInsuranceLimit.setSummary(traveledStr);
                preferenceInsuranceLimit.setProgress(progress);
            }

            setPropertyValue(R.string.preference_insurance_contract, getString(R.string.insurance_contract, contractModel.insurance.contract));

            // Same dimension switch as in onCreatePreferences; each title or summary is re-wrapped
            // in a coloured span only when present.
            if ((int) getResources().getDimension(R.dimen.useCustomColorsForPreferences) != 0) {
                if (preferenceInsurance.getTitle() != null)
                    preferenceInsurance.setTitle(PreferenceUtility.spannableByString(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_text_color2), preferenceInsurance.getTitle().toString()));
                if (preferenceInsuranceInfo.getTitle() != null)
                    preferenceInsuranceInfo.setTitle(PreferenceUtility.spannableByString(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_text_color), preferenceInsuranceInfo.getTitle().toString()));
                if (preferenceInsuranceInfo.getSummary() != null)
                    preferenceInsuranceInfo.setSummary(PreferenceUtility.spannableByString(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_text_color), preferenceInsuranceInfo.getSummary().toString()));
                if (preferenceInsuranceLimit.getTitle() != null)
                    preferenceInsuranceLimit.setTitle(PreferenceUtility.spannableByString(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_text_color), preferenceInsuranceLimit.getTitle().toString()));
            }

        }
    }

    /**
     * ErrorMessage receives the activity and view, either of which may be null when the fragment
     * is detached.
     */
    private void showError(Throwable t) {
        ErrorMessage.show(getActivity(), getView(), t);
    }

    private void startUrl(int resourceId) {
        try {
            Context context = getContext();
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable exc) {
        }

        // The URL comes from a string resource; the ACTION_VIEW intent lets the system pick an app
        // to open it.
        Uri uri = Uri.parse(getString(resourceId));
        uri = uri.buildUpon().build();
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);

    }

    private void callService() {
        startActivity(callIntent(getString(R.string.support_param_phone)));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private Intent callIntent(String phone) {
        return new Intent(
                Intent.ACTION_DIAL,
                Uri.fromParts("tel", phone, null));
    }

    /**
     * Does nothing without a loaded profile or current device, because both feed the message body.
     */
    private void writeEmailSupport() {

        TelematicaApplication app = TelematicaApplication.instance;
        Profile profile = app.getDataStorage().mProfile;

        if (profile == null) {
            return;
        }

        Device device = getCurrentDevice();
        if (device == null) {
            return;
        }

        Intent i = emailIntent(getString(R.string.support_email));

        String userName = Formatter.nameOrEmpty(profile.firstName) + Formatter.nameOrEmpty(profile.middleName) + Formatter.nameOrEmpty(profile.lastName);

        // Day, full month name in the default locale, year and 24-hour time.
        String format = "dd MMMM yyyy, HH:mm";
        Locale locale = Locale.getDefault();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, locale);
        Date currentDate = new Date();

        // The body lists the user name, service package, Android release, current time, app
        // version and device maker and model, one per line.
        i.putExtra(android.content.Intent.EXTRA_TEXT, userName + "\n" + Formatter.getComplect(device.packageId) + "\n" + "Android: " + Build.VERSION.RELEASE + "\n" + dateFormat.format(currentDate) + "\n" + "Version: 1.45.4500002 2022-11-10" + "\n" + "Device model: " + Build.MANUFACTURER + " " + Build.MODEL + "\n");
        // An exception from startActivity, such as when no app can handle mailto, is ignored.
        try {
            startActivity(i);
        } catch (Exception ignored) {
        }

    }

    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps.
     */
    private Intent emailIntent(String email) {
        return new Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null));
    }

    private void showPinSettings() {
        PinSettingsActivity.start(requireContext());
    }

    private void showConfidantsSettings() {
        // Requires a viewable device, so the fallback id of 0 is used only if the device
        // disappears between the two lookups.
        if (!checkOptionAvailable()) {
            return;
        }
        Device device = getCurrentDevice();

        int deviceId = device == null ? 0 : device.id;
        Context context = getActivity();
        ConfidantsActivity.start(context, deviceId);
    }

    private void showCarInfo() {
        if (!checkOptionAvailable()) {
            return;
        }

        Device device = getCurrentDevice();

        int deviceId = device == null ? 0 : device.id;
        String deviceName = device == null ? null : device.name;

        // Passes the VIN from the device state when that state has loaded, otherwise null.
        CarInfoActivity.start(
                getActivity().getApplicationContext(),
                deviceId,
                deviceName,
                deviceState != null ? deviceState.vin : null);
    }

    /**
     * Same layout and dialog handling as the licence-plate editor, here pre-filled with the
     * current email.
     */
    private void showEditEmailDialog(String email) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Custom dialog");

        DialogEmailEditBinding emailDialogViewBinding = androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_email_edit, null, false);

        emailDialogViewBinding.title.setText(R.string.mail);
        emailDialogViewBinding.comment.setHint(R.string.mail);
        emailDialogViewBinding.progressBar.setVisibility(View.INVISIBLE);

        emailDialogViewBinding.comment.setText(email);

        builder.setView(emailDialogViewBinding.getRoot());
        dialog = builder.create();

        emailDialogViewBinding.closeBtn.setOnClickListener(view -> closeDialog());

        emailDialogViewBinding.okButton.setOnClickListener(view -> {
            emailDialogViewBinding.progressBar.setVisibility(View.VISIBLE);
            emailDialogViewBinding.text.setVisibility(View.INVISIBLE);
            TelematicaApplication app = TelematicaApplication.instance;
            // A new Profile is built from the stored one so that only the email differs in the
            // request.
            final Profile newProfile = new Profile(app.getDataStorage().mProfile);
            newProfile.email = emailDialogViewBinding.comment.getText().toString();
            subscription = ApiRequests.instance
                    .setProfile(newProfile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseBody>() {
                                   @Override
                                   public void call(ResponseBody response) {
                                       // The summary shows the new email once the server accepted
                                       // it.
                                       emailPreference.setSummary(newProfile.email);
                                       closeDialog();
                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable e) {
                                    showError(e);
                                    closeDialog();
                                }
                            });
        });

        dialog.setTitle(null);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Fonts come from the app's assets; all three must load before any row is styled.
     */
    private void initTypefaces() {
        robotoRegualr = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_regular.ttf");
        robotoBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_bold.ttf");
        robotoMedium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/roboto_medium.ttf");
    }

    private void fillAboutPreference() {
        // Keeps only the first 12 characters of the build string for the about text.
        String version = "1.45.4500002 2022-11-10".substring(0, 12);
        String date = DateUtil.parseFromDayDate(" 2022-11-10");
        String info = getString(R.string.app_name) + ' ' + version + "" + "" + "\n";
        // The date line is added only when DateUtil could parse the date.
        if (date != null) {
            info += String.format(getString(R.string.app_version_date), date);
        }
        AboutPreference aboutPreference = findPreference(getString(R.string.preference_about));

        aboutPreference.setInfo(info);
        setPreferenceClickListener(R.string.preference_faq, clicked -> {
            startUrl(R.string.settings_faq_url);
            return true;
        });
        setPreferenceClickListener(R.string.preference_help_service, clicked -> {
            writeEmailSupport();
            return true;
        });
        setPreferenceClickListener(R.string.preference_call_service, clicked -> {
            // With is_my_mit set, a confirmation dialog appears before the dialer; otherwise the
            // dialer opens directly.
            if (isMyMIT()) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.call_service_alert)
                        .setPositiveButton(R.string.call_service_call, (d, i) -> callService())
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()
                        .show();
            } else {
                callService();
            }
            return true;
        });

        SDLPreference preference = findPreference(getString(R.string.preference_faq));
        preference.setTypeface(robotoRegualr, 16);
        preference.setVisible(!isMyMIT());

        SDLPreference help_service = findPreference(getString(R.string.preference_help_service));

        // The divider below the help row is enabled only when that row is visible.
        if (!isMyMIT()) {
            help_service.setDividerAllowedBelow(true);
        }
        help_service.setTypeface(robotoRegualr, 16);
        help_service.setVisible(!isMyMIT());

        SDLPreference call_service = findPreference(getString(R.string.preference_call_service));
        call_service.setTypeface(robotoMedium, 14);
        call_service.setDividerAllowedAbove(true);
        call_service.setTitlePadding(titlePadding);

        // The driver-note row is wired only when the has_driver_note bool resource is true; its
        // click opens a fixed web page.
        if (getResources().getBoolean(R.bool.has_driver_note)) {
            SDLPreference drivePreference = findPreference(getString(R.string.preference_driver_note));
            drivePreference.setTypeface(robotoRegualr, 16);
            setPreferenceClickListener(R.string.preference_driver_note, c -> {
                startActivity(viewIntent(Uri.parse("https://partner.example/drive-cars/")));
                return true;
            });
        }
    }

    /**
     * Read from a bool resource, so its value is fixed for each build variant.
     */
    private boolean isMyMIT() {
        return getResources().getBoolean(R.bool.is_my_mit);
    }

    private Intent viewIntent(Uri uri) {
        return new Intent(
                Intent.ACTION_VIEW,
                uri);
    }

    /**
     * Both insurance intents assume contractModel.insurance exists; they are reached only from the
     * connect dialog, whose row shows only in that case.
     */
    private Intent callInsurance() {
        return callIntent(contractModel.insurance.phone);
    }

    private Intent emailInsurance() {
        return emailIntent(contractModel.insurance.email);
    }

    private void showConnectInsurance() {
        String title = getString(R.string.insurance_connect);
        // Capitalises the first letter and lowercases the rest: "CONNECT INSURER" becomes "Connect
        // insurer".
        title = title.substring(0, 1).toUpperCase() + title.substring(1).toLowerCase();
        final CharSequence phone = getString(R.string.insurance_call_fmt, contractModel.insurance.phone);
        final CharSequence email = getString(R.string.insurance_email_fmt, contractModel.insurance.email);

        androidx.appcompat.app.AlertDialog adb = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.ConnectInsuranceAlertDialog)
                .setTitle(title)
                .setItems(new CharSequence[]{phone, email}, (d, i) -> {
                    // Item 0 is the phone line and item 1 the email line, matching the order of
                    // the array above.
                    startActivity(i == 0 ? callInsurance() : emailInsurance());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // The button is recoloured after show(), since AlertDialog creates its buttons only when
        // shown.
        adb.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(androidx.core.content.ContextCompat.getColor(getContext().getApplicationContext(), R.color.colorAccentBlue));

    }

    /**
     * Both parts are optional: either can be absent depending on whether an editor was opened or a
     * request sent.
     */
    private void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Runs after super.onCreateView, when getListView returns the created RecyclerView.
     */
    private void setupListView() {
        RecyclerView v = getListView();
        v.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_background_color3));
        v.addItemDecoration(new SettingsItemDecoration(getActivity().getApplicationContext()));
    }

    private void fillTimeZones() {

        List<String> entries = mTimeZonesManager.getTimeZoneNames();
        List<String> entryValues = mTimeZonesManager.getTimeZoneIds();

        // ListPreference pairs entries and entryValues by index, so the names and ids lists must
        // have the same order and length.
        CharSequence[] items = entries.toArray(new String[0]);
        CharSequence[] values = entryValues.toArray(new String[0]);

        timeZonePreference.setEntries(items);
        timeZonePreference.setEntryValues(values);

        // Starts the row on the repository's current zone; later changes arrive through the
        // observer set up in onCreate.
        TimeZone timeZone = mTimeZonesManager.getSelectedTimeZone();
        String timeZoneId = timeZone.getID();
        timeZonePreference.setValue(timeZoneId);

        timeZonePreference.setTypeface(robotoMedium, 16);
        timeZonePreference.setMessageTypeface(robotoRegualr);
        timeZonePreference.setIconSpaceReserved(false);

        timeZonePreference.setDiplayDefaultSelector(false);

        // Selection happens in TimeZoneSelectActivity; returning false lets the preference
        // manager's normal click handling continue.
        timeZonePreference.setOnPreferenceClickListener(o -> {
            TimeZoneSelectActivity.Companion.start(requireContext());
            return false;
        });
    }
}
