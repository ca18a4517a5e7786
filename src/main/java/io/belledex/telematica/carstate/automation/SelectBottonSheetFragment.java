/*
 * Shows a bottom sheet of automation cards and turns a tap on a card into a new task on the
 * server. Creating the view starts loading the service list. A tap builds a default, disabled
 * SetTaskRequest; createTask looks up the service id for the card's service code and posts the
 * task, and on success openFragment shows the matching editor sheet with the returned task. Which
 * cards are visible comes from the arguments written by newInstance. The sheet closes itself when
 * it collapses, is dragged almost out of view, is hidden or a request fails, and onDestroyView
 * cancels both subscriptions.
 */
package io.belledex.telematica.carstate.automation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.FragmentAutomationSelectBinding;
import io.belledex.telematica.entities.automation.AutomationServiceResponce;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.SetTaskRequest;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.restclient.AutomationRequest;
import io.belledex.telematica.utils.AnalyticManager;
import io.belledex.telematica.view.bottomsheet.AnchorBottomSheetDialogFragment;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectBottonSheetFragment extends BottomSheetDialogFragment {
    private static final String DEVICE_ID_TAG = "DEVICE_ID_TAG";
    private static final String TIME_ZONE_OFFSET_TAG = "TIME_ZONE_OFFSET_TAG";
    private static final String CAN_AUTOSTART_TAG = "CAN_AUTOSTART_TAG";
    private static final String CAN_HEATER_TAG = "CAN_HEATER_TAG";
    private static final String IS_TEMPERATURE_SET_TAG = "IS_TEMPERATURE_SET_TAG";
    private static final String IS_LOW_VOLTAGE_SET_TAG = "IS_LOW_VOLTAGE_SET_TAG";

    /**
     * Marks that no service matched the code; createTask sends nothing while the id keeps this
     * value.
     */
    private static final int INVALID_ID = -1;
    /**
     * Height in pixels below which onSlide treats the sheet as gone and dismisses it.
     */
    private static final float HIDDEN_HEIGHT = 20;

    FragmentAutomationSelectBinding mBinding;
    BottomSheetBehavior behaviour;
    /**
     * Copied into utcOffSetInMinutes of every request the card listeners build.
     */
    private int timeZoneOffset;

    /**
     * Kept so onDestroyView can cancel a pending task request; each new tap overwrites it with the
     * latest request.
     */
    Subscription taskSubscribtion;
    Subscription serviceSubscribtion;
    private int deviceId;

    private List<AutomationServiceResponce> services;

    /**
     * Until this list arrives, createTask ignores card taps. On failure the sheet closes. Each
     * call runs on the shared io scheduler.
     */
    private void getServices() {
        // Results arrive on the main thread, so services is written on the same thread where the
        // click listeners read it.
        serviceSubscribtion = AutomationRequest.instance.getServices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(automationServiceResponces -> {
                    services = automationServiceResponces;
                }, throwable -> {
                    Log.e("error", throwable.toString());
                    dismiss();
                });
    }

    /**
     * True only when the state is expanded or collapsed and the parent of the root view also has a
     * top of 0; the reported state and the layout position must both agree.
     */
    private Boolean isStateExpanded(int state) {
        return (state == BottomSheetBehavior.STATE_EXPANDED
                || state == BottomSheetBehavior.STATE_COLLAPSED)
                && ((View) mBinding.getRoot().getParent()).getTop() == 0;
    }

    /**
     * All flags go into the arguments Bundle, so they are restored if the framework recreates the
     * fragment; canSetTime is stored under the autostart key, which onCreateView uses to show or
     * hide the engine, temperature and battery cards.
     */
    public static SelectBottonSheetFragment newInstance(int deviceId,
                                                        int timeZoneOffset,
                                                        boolean canSetTime,
                                                        boolean canSetHeater,
                                                        boolean isTemperatureSet,
                                                        boolean isLowVoltageSet) {
        SelectBottonSheetFragment fragment = new SelectBottonSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DEVICE_ID_TAG, deviceId);
        bundle.putInt(TIME_ZONE_OFFSET_TAG, timeZoneOffset);
        bundle.putBoolean(CAN_AUTOSTART_TAG, canSetTime);
        bundle.putBoolean(CAN_HEATER_TAG, canSetHeater);
        bundle.putBoolean(IS_TEMPERATURE_SET_TAG, isTemperatureSet);
        bundle.putBoolean(IS_LOW_VOLTAGE_SET_TAG, isLowVoltageSet);


        fragment.setArguments(bundle);
        return fragment;
    }

    private void openFragment(AnchorBottomSheetDialogFragment fragment) {
        // The activity's fragment manager is used, not this fragment's child manager, so the
        // editor that opens is not tied to this sheet's lifetime.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Remove any existing fragment with the same identifier
        Fragment existingFragment = fragmentManager.findFragmentByTag("dialog");
        if (existingFragment != null) {
            ft.remove(existingFragment);
        }

        // show commits the transaction, so the removal above and the new dialog take effect
        // together under the single "dialog" tag.
        fragment.show(ft, "dialog");
    }

    /**
     * On success action receives the created task on the main thread; on failure the sheet closes,
     * but only if the fragment still has a context.
     */
    public void createTask(Action1<AutomationTask> action, SetTaskRequest request, AutomationServiceResponce.ServiceCode serviceCode) {
        if (services != null) {
            int serviceId = INVALID_ID;
            // The whole list is scanned, so if two services share a code the id of the last one is
            // used; with no match serviceId stays -1 and no request goes out.
            for (AutomationServiceResponce service : services) {
                if (service.serviceCode == serviceCode) {
                    serviceId = service.serviceId;
                }
            }
            request.serviceId = serviceId;

            if (serviceId != INVALID_ID) {
                taskSubscribtion = AutomationRequest.instance.setTask(deviceId, request)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(action, throwable -> {
                            // getContext() is null once the fragment is detached, and the check
                            // keeps dismiss from running in that case.
                            if (getContext() != null)
                                dismiss();
                        });
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bottom-sheet theme must be set here, before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The sheet view only exists once the dialog is shown, so the behaviour is configured in
        // the show listener.
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog1;
            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                behaviour = BottomSheetBehavior.from(bottomSheet);
                // With a peek height of 0 the collapsed state shows nothing, which is why the
                // callback below treats collapsing as closing.
                behaviour.setPeekHeight(0);
                behaviour.setHideable(true);
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                behaviour.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // The product (offset + 1) × root height shrinks toward zero as the offset
                        // nears -1, the hidden end of the range; with a 600 px root an offset of
                        // -0.97 gives 18, below HIDDEN_HEIGHT, so the sheet is dismissed.
                        if ((slideOffset + 1) * mBinding.getRoot().getHeight() < HIDDEN_HEIGHT) {
                            dismiss();
                        }
                    }

                });
            }
        });
        // With no dim and a transparent window background only the inflated layout is drawn; the
        // window animation comes from DialogAnimation.
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_automation_select, container, false);
        Bundle arguments = getArguments();
        // Loading starts on every view creation, and onDestroyView cancels it, so a recreated view
        // loads the list again.
        getServices();
        deviceId = arguments.getInt(DEVICE_ID_TAG);
        timeZoneOffset = arguments.getInt(TIME_ZONE_OFFSET_TAG);
        mBinding.temperature.setOnClickListener(v -> {
            SetTaskRequest request = new SetTaskRequest();
            request.isEnabled = false;
            // The new temperature task is created disabled, with a 2 × 60 = 120 minute cooldown
            // and a threshold of 0, before its editor opens.
            request.cooldownTimeInMinutes = 2 * 60;
            request.temperatureThreshold = 0f;
            request.utcOffSetInMinutes = timeZoneOffset;
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.AUTOMATION_CARD_TEMP);
            createTask(automationTask -> openFragment(TemperatureBottomSheetFragment.newInstance(automationTask)), request, AutomationServiceResponce.ServiceCode.LOW_TEMPERATURE);

        });
        mBinding.timeEngine.setOnClickListener(v -> {
            SetTaskRequest request = new SetTaskRequest();
            request.isEnabled = false;
            // Schedule tasks start disabled with weekDays "0" and time "0:0"; the engine card and
            // the heater card differ only in service code, analytics event and editor.
            request.weekDays = "0";
            request.scheduleTime = "0:0";
            request.utcOffSetInMinutes = timeZoneOffset;
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.AUTOMATION_CARD_ENGINE);
            createTask(automationTask -> openFragment(TimeBottomSheetEngineFragment.newInstance(automationTask)), request, AutomationServiceResponce.ServiceCode.SCHEDULE_ENGINE);

        });
        mBinding.timeHeather.setOnClickListener(v -> {
            SetTaskRequest request = new SetTaskRequest();
            request.isEnabled = false;
            request.weekDays = "0";
            request.scheduleTime = "0:0";
            request.utcOffSetInMinutes = timeZoneOffset;
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.AUTOMATION_CARD_HEATER);
            createTask(automationTask -> openFragment(TimeBottomSheetHeaterFragment.newInstance(automationTask)), request, AutomationServiceResponce.ServiceCode.SCHEDULE_WEBASTO);

        });
        mBinding.battery.setOnClickListener(v -> {
            SetTaskRequest request = new SetTaskRequest();
            request.isEnabled = false;
            request.cooldownTimeInMinutes = 2 * 60;
            // Same defaults as the temperature card, with a voltage threshold of 12 in place of
            // the temperature.
            request.abVoltageThreshold = 12f;
            request.utcOffSetInMinutes = timeZoneOffset;
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.AUTOMATION_CARD_BATTERY);
            createTask(automationTask -> openFragment(BatteryBottomSheetFragment.newInstance(automationTask)), request, AutomationServiceResponce.ServiceCode.LOW_VOLTAGE);

        });
        // The engine card depends only on the autostart flag; the heater card also needs
        // AppConfig.heatingEnable.
        mBinding.timeEngine.setVisibility(arguments.getBoolean(CAN_AUTOSTART_TAG, false) ? View.VISIBLE : View.GONE);
        mBinding.timeHeather.setVisibility(arguments.getBoolean(CAN_HEATER_TAG, false) &&
                AppConfig.heatingEnable ? View.VISIBLE : View.GONE);
        // The temperature and battery cards need autostart and are hidden when their IS_..._SET
        // flag is true.
        mBinding.temperature.setVisibility(arguments.getBoolean(CAN_AUTOSTART_TAG, false)
                && !arguments.getBoolean(IS_TEMPERATURE_SET_TAG, false)
                ? View.VISIBLE : View.GONE);
        mBinding.battery.setVisibility(arguments.getBoolean(CAN_AUTOSTART_TAG, false)
                && !arguments.getBoolean(IS_LOW_VOLTAGE_SET_TAG, false)
                ? View.VISIBLE : View.GONE);
        return mBinding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // Cancelling before super keeps late results from writing services or calling dismiss or
        // action after the view is gone.
        if (serviceSubscribtion != null) serviceSubscribtion.unsubscribe();
        if (taskSubscribtion != null) taskSubscribtion.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Once hidden, the selector is dismissed rather than kept.
        if (hidden) {
            dismiss();
        }
    }

}
