/*
 * Runs the car state screen, which shows the current device's state and sends its commands.
 * onCreateView builds the adapter, car position view, controls panel, anchored bottom sheet and
 * order card, and the adapter is the shared holder of the current device and state. State arrives
 * through the view model's events and is shown unless the FREEZE_WITHOUT_ID key is held. Each
 * command goes through CarStateRequestPerformer, whose static call fields drive the progress bar
 * and are cancelled together. A pending command holds a key in a freeze set that the adapter can
 * query, and a three-minute delayed action clears the whole set.
 */
package io.belledex.telematica.carstate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmFragment;
import io.belledex.telematica.carstate.automation.BatteryBottomSheetFragment;
import io.belledex.telematica.carstate.automation.SelectBottonSheetFragment;
import io.belledex.telematica.carstate.automation.TemperatureBottomSheetFragment;
import io.belledex.telematica.carstate.automation.TimeBottomSheetEngineFragment;
import io.belledex.telematica.carstate.automation.TimeBottomSheetHeaterFragment;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.carstate.bottomsheet.CarStateCarControlsViewHolder;
import io.belledex.telematica.carstate.bottomsheet.CarStateCarPositionViewHolder;
import io.belledex.telematica.carstate.map.CarMapActivity;
import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.databinding.FragmentCarstateBinding;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.events.CarColorChangeEvent;
import io.belledex.telematica.events.CurrentDeviceChangeEvent;
import io.belledex.telematica.main.MainActivityInterface;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateModule;
import io.belledex.telematica.utils.DelayedAction;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.utils.ServiceModeException;
import io.belledex.telematica.view.AnchorSheetBehavior;
import io.belledex.telematica.view.GrayscaleSwitcher;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import rx.functions.Action1;

public class CarStateFragment extends MvvmFragment<FragmentCarstateBinding, CarStateViewModel> implements CarStateRequestPerformerGUIInterface, CarStateViewModel.EventsListener {
    /**
     * Used both as the largest finger movement in pixels and as the longest press in milliseconds
     * that still count as a tap on the background.
     */
    private static final int CLICK_ACTION_DIFF = 200;
    /**
     * 1000 * 60 * 3 = 180000 ms, three minutes. It fits in int arithmetic before widening to long.
     */
    private static final long DEVICE_STATE_FREEZING_MILLISECONDS = 1000*60*3;

    private static final String FREEZE_WITHOUT_ID = "FREEZE_WITHOUT_ID";

    /**
     * Toasts requested through the DeviceController are dropped if a toast was shown less than
     * this many milliseconds ago.
     */
    private static final long TOAST_TIME = 2500;
    /**
     * Display time for toasts with length 1. Any other length uses TOAST_SHORT_TIME.
     */
    private static final Long TOAST_LONG_TIME = 3600L;
    private static final Long TOAST_SHORT_TIME = 2100L;

    @Inject
    TimeZonesRepository timeZonesManager;

    /**
     * Set by every shown toast and read by the DeviceController throttle.
     */
    private long mLastToastTime = 0;
    /**
     * Keys of controls whose command awaits confirmation. Being a set, a duplicate key is stored
     * once, so one unfreeze releases it. It is cleared on start, on device change and when the
     * delayed action fires.
     */
    private Set<String> mFreezedButtons = new HashSet();

    private CarStateAdapter mAdapter;
    /**
     * Clears all freezes after DEVICE_STATE_FREEZING_MILLISECONDS. It is scheduled by
     * freezeDeviceState and cancelled when the set empties or on stop.
     */
    private DelayedAction mDelayedDeviceStateUnfreezing;

    private CarStateCarPositionViewHolder mCarPositionViewHolder;

    private GrayscaleSwitcher mGrayscale;

    /**
     * False until the first global layout places the controls. It is reset in onCreateView so a
     * recreated view gets placed again.
     */
    private boolean mIsControlsInit = false;
    private int mControlsSlideHeight = 0;

    public CarStateFragment() {
        // Empty of default constructor, required by Android.
    }

    // region Assets initialization

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills the fields the MvvmFragment base takes (layout, binding variable id, view model
        // class and factory) before handing over to super.onCreate.
        Injector.getAppComponent().inject(this);
        this.mLayoutId = R.layout.fragment_carstate;
        // data binding variable id of the view model
        this.mViewModelVariableId = BR.viewModel;
        this.viewModelClass = CarStateViewModel.class;
        this.viewModelFactory = Injector.getAppComponent().carStateSubcomponent(new CarStateModule()).provideCarStateViewModelFactory();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mBinding and mViewModel are used right after this call, so it must come first.
        super.onCreateView(inflater, container, savedInstanceState);
        mIsControlsInit = false;
        // Height in pixels of the strip of the bottom sheet left above the bottom edge. It sets
        // the anchor offset and where the controls rest.
        mControlsSlideHeight = this.getResources().getDimensionPixelSize(R.dimen.carstate_bottom_sheet_sliding);

        resetFreezeDeviceState();

        // Order matters: the adapter from initRecycler is needed by initCarPosition and
        // initControls. The bottom sheet's layout listener uses the car position holder, so
        // initBottomSheet comes after both.
        initDelayedAction();
        initSwitcher();
        initRecycler();
        initCarPosition(inflater);
        initControls();
        initBackground();
        initBottomSheet();
        initOrders(inflater);

        // Passes this fragment as both arguments, so CarStateViewModel.EventsListener calls such
        // as updateDeviceState reach this screen.
        this.mViewModel.eventsDispatcher.bind(this, this);

        return this.mBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registers for CurrentDeviceChangeEvent and CarColorChangeEvent. onStop unregisters, so
        // events only arrive while the fragment is started.
        EventBus.getDefault().register(this);

        resetFreezeDeviceState();

        this.mViewModel.loadDeviceState();
        this.updateUI();
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

        this.mViewModel.dismissNotifications();
        this.mViewModel.dismissDeviceState();

        // Stops the pending clear of freezes. onStart resets the set anyway.
        mDelayedDeviceStateUnfreezing.cancel();
    }

    @Override
    public void onDestroyView() {
        // Cancels in-flight requests before the view goes away, so their results do not reach a
        // destroyed binding.
        this.cancelAllCalls();

        super.onDestroyView();
    }


    private void initRecycler() {
        // The adapter gets the freeze query, the command controller, callbacks that open
        // automation dialogs, and onError for failures.
        this.mAdapter = new CarStateAdapter(
                createDeviceStateFreeze(),
                createDeviceController(),
                () -> showNewAutomationFragment(),
                automationTask -> showAutomationTask(automationTask),
                this::onError
        );
        // Starts with no device and no state, so the list renders its empty form until a state
        // arrives.
        this.mAdapter.setDeviceState(null, null);
        this.mAdapter.registerAdapterDataObserver(createCarViewHolderUpdater());

        this.mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.mBinding.recyclerView.setAdapter(mAdapter);

        this.mBinding.recyclerView.addOnItemTouchListener(new RecyclerTouchEvent(new RecyclerTouchEvent.ClickListener() {
            @Override
            public void onOutsideClick(MotionEvent e) {
                // Touches reported as outside clicks are redispatched to the controls view so that
                // it still receives them.
                mBinding.controls.dispatchTouchEvent(e);
            }

            @Override
            public void onClick(View view) {
                // NO-OP
            }
        }));
    }

    private void initCarPosition(LayoutInflater inflater) {
        View carItem = inflater.inflate(R.layout.carstate_car_position_item, mBinding.backgroundFrame, false);
        mBinding.backgroundFrame.addView(carItem);
        mCarPositionViewHolder = new CarStateCarPositionViewHolder(carItem, mAdapter);
    }

    private void initControls() {
        this.mBinding.controls.setCarStateAdapter(this.mAdapter);
        this.mBinding.controls.bind();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initBackground() {
        this.mBinding.backgroundFrame.setOnTouchListener(new View.OnTouchListener() {
            private float startX;
            private float startY;

            // A tap is a release within 200 px of the press on both axes. Example: down at
            // (100,100) and up at (150,180) gives differences 50 and 80, so it counts.
            private boolean isAClick(float startX, float endX, float startY, float endY) {
                float differenceX = Math.abs(startX - endX);
                float differenceY = Math.abs(startY - endY);
                if (differenceX > CLICK_ACTION_DIFF || differenceY > CLICK_ACTION_DIFF) {
                    return false;
                }
                return true;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    startY = event.getY();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long upTime = event.getEventTime();
                    long downTime = event.getDownTime();

                    // Also requires the press to last under 200 ms. A slower release opens
                    // nothing.
                    if (upTime - downTime < CLICK_ACTION_DIFF) {
                        if (isAClick(startX, event.getX(), startY, event.getY())) {
                            // The map can only open once both the device and its state have
                            // loaded.
                            if (mAdapter.device != null && mAdapter.deviceState != null) {
                                CarMapActivity.start(v.getContext(), mAdapter.device, mAdapter.deviceState);
                            }
                        }
                    }
                }

                // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this
                // listener, so the matching ACTION_UP is seen.
                return event.getAction() == MotionEvent.ACTION_DOWN;
            }
        });
    }

    private void initSwitcher() {
        this.mGrayscale = new GrayscaleSwitcher(this.mBinding.content);
        // Starts greyed. updateUI lifts it once a device with view permission and its state are
        // known.
        this.mGrayscale.setOn(true);
    }

    private void initOrders(LayoutInflater inflater) {
        this.mViewModel.orders().observe(getViewLifecycleOwner(), orders -> {
            // Looks the order view up by its id, so repeated emissions reuse one view instead of
            // stacking new ones.
            View view = this.mBinding.backgroundFrame.findViewById(R.id.car_control_payment_order);

            // Only the first order is shown. An empty list yields null and removes any shown order
            // view.
            Order order = (!orders.isEmpty()) ? orders.get(0) : null;
            if (order != null) {
                if (view == null) {
                    view = inflater.inflate(R.layout.dashboard_order_item, this.mBinding.backgroundFrame, false);
                }
                view.setId(R.id.car_control_payment_order);

                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    // The holder is created only to bind the order onto the view and is not kept.
                    // Without an activity, the view is added unbound.
                    new CarStateOrderViewHolder(activity, view, order);
                }

                // A view found in the frame already has a parent, so only a newly inflated view is
                // added.
                if (view.getParent() == null) {
                    this.mBinding.backgroundFrame.addView(view);
                }
            } else if (view != null) {
                this.mBinding.backgroundFrame.removeView(view);
            }
        });
    }

    private void initBottomSheet() {
        AnchorSheetBehavior sheetBehavior = AnchorSheetBehavior.from(this.mBinding.bottomSheet);

        int padding = getResources().getDimensionPixelSize(R.dimen.carstate_bottom_sheet_padding);

        // Runs on every layout pass, keeping the adapter's height and the sheet anchor in step
        // with the content size. Example: content height 1600 and slide height 300 give an anchor
        // offset of 1300.
        this.mBinding.content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            mAdapter.setLayoutHeight(mBinding.content.getHeight());
            sheetBehavior.setAnchorOffset(mBinding.content.getHeight() - mControlsSlideHeight);

            // Shifts the car marker up by the strip height so the anchored sheet does not cover
            // it.
            mCarPositionViewHolder.setCarMarkerOffsetY(-mControlsSlideHeight);

            if (!mIsControlsInit) {
                // Placed once, so the controls' bottom edge sits padding px below the anchor line.
                // With content 1600, slide 300, controls 200 and padding 20, y is 1600 - 300 - 200
                // + 20 = 1120. Later moves come from the sheet callbacks.
                mBinding.controls.setY(mBinding.content.getHeight() - mControlsSlideHeight - mBinding.controls.getHeight() + padding);
                mIsControlsInit = true;
            }
        });

        AnchorSheetBehavior.from(this.mBinding.bottomSheet).setAnchorSheetCallback(new AnchorSheetBehavior.AnchorSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Controls follow the sheet only while its top is within the strip height of the
                // frame's bottom. Higher up, they stay where they were.
                if (mBinding.backgroundFrame.getHeight() - bottomSheet.getY() < mControlsSlideHeight) {
                    mBinding.controls.setY(bottomSheet.getY() - CarStateFragment.this.mBinding.controls.getHeight() + padding);
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The larger of the sheet top and the frame height minus the strip is the lower
                // point on screen, so the controls never rise above their anchored spot. With
                // frame 1600, strip 300 and sheet top 500, max is 1300 and the controls sit at
                // 1300 - height + padding.
                CarStateFragment.this.mBinding.controls.setY(Math.max(bottomSheet.getY(), CarStateFragment.this.mBinding.backgroundFrame.getHeight() - mControlsSlideHeight) - CarStateFragment.this.mBinding.controls.getHeight() + padding);
            }
        });

        sheetBehavior.setState(AnchorSheetBehavior.STATE_ANCHORED);
    }

    // endregion

    // region Tick event handling

    // region VMEventsDispatcher events

    @Override
    public void updateDeviceState(@NotNull DeviceState deviceState) {
        // State arriving after the fragment has left its activity is ignored.
        if (this.getActivity() != null) {
            Device currentDevice = this.getCurrentDevice(false);

            // While the FREEZE_WITHOUT_ID key is held, an incoming state that matches the shown
            // one releases it. The check below then lets that same state through.
            if (isDeviceStateFrozen(FREEZE_WITHOUT_ID) && currentDevice != null) {
                tryUnfreezeDeviceState(deviceState);
            }

            if (!isDeviceStateFrozen(FREEZE_WITHOUT_ID)) {
                // A state is dropped while the key stays held, so controls keep the values the
                // user just set.
                mAdapter.setDeviceState(currentDevice, deviceState);
                this.updateUI();
            }
        }
    }

    // endregion

    // region Interaction with outside

    @Override
    public Device getCurrentDevice(boolean required) {
        Device currentDevice = null;
        FragmentActivity activity = this.getActivity();
        // The device comes from the host activity. Under any other host, it is null.
        if (activity instanceof MainActivityInterface) {
            MainActivityInterface myActivity = (MainActivityInterface) activity;
            currentDevice = myActivity.getCurrentDevice();
        }

        // Callers that need a device pass true and get an IllegalStateException instead of null.
        if (required && currentDevice == null) {
            throw new IllegalStateException("Device is null.");
        }
        return currentDevice;
    }

    @Override
    public DeviceState getCurrentDeviceState() {
        return mAdapter.deviceState;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentDeviceChanged(CurrentDeviceChangeEvent event) {
        // Requests for the old device are cancelled and its freezes dropped before the new
        // device's state is loaded.
        this.cancelAllCalls();
        this.resetFreezeDeviceState();


        Device device = this.getCurrentDevice(false);
        // Shows the new device at once, with a null state, until loadDeviceState delivers one.
        this.mAdapter.setDeviceState(device, null);
        this.updateUI();

        this.mViewModel.loadDeviceState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarColorChanged(CarColorChangeEvent event) {
        this.mCarPositionViewHolder.updateCarMarkerViewColor();
    }

    // endregion

    // region UI updating

    @Override
    public void updateUI() {
        Device device = this.getCurrentDevice(false);
        DeviceState deviceState = this.mAdapter.deviceState;

        // A full rebind is skipped while the car animation runs, and the next update after it ends
        // refreshes the list.
        if (!this.mAdapter.deviceController.isAnimationStarted()) {
            this.mAdapter.notifyDataSetChanged();
        }

        // Greyed when no state, no device, or the device's canView is false.
        this.mGrayscale.setOn(deviceState == null || device == null || !device.canView);

        updateToolbar(deviceState);
        updateProgressBar();

        this.mBinding.controls.bind();
    }

    private void updateToolbar(DeviceState deviceState) {
        // requireActivity throws if the fragment is detached, so this is only reached from
        // attached callers.
        FragmentActivity activity = requireActivity();
        if (activity instanceof MainActivityInterface) {
            MainActivityInterface myActivity = (MainActivityInterface) activity;
            myActivity.setToolbarDrawable(
                    DeviceStateHelper.engineIcon(deviceState),
                    DeviceStateHelper.webastoIcon(deviceState),
                    DeviceStateHelper.doorsIcon(deviceState),
                    DeviceStateHelper.serviceIcon(deviceState),
                    DeviceStateHelper.modeSignalLevel(deviceState, true)
            );
        }
    }


    private void updateProgressBar() {
        Device device = this.mAdapter.device;
        DeviceState deviceState = this.mAdapter.deviceState;

        // The call fields are static, so requests started from any CarStateFragment instance
        // count. The bar also spins while no device is known, or while a viewable device has no
        // state yet.
        boolean showProgressBar = CarStateRequestPerformer.mRunCall != null
                || CarStateRequestPerformer.mHeatingCall != null
                || CarStateRequestPerformer.mLockDoorCall != null
                || CarStateRequestPerformer.mLockTrunkCall != null
                || CarStateRequestPerformer.mBacklightCall != null
                || CarStateRequestPerformer.mHornCall != null
                || CarStateRequestPerformer.mServiceModeCall != null
                || CarStateRequestPerformer.mGuardModeCall != null
                || device == null
                || (device.canView && deviceState == null);
        if (showProgressBar) {
            this.mBinding.progressBar.show();
        } else {
            this.mBinding.progressBar.hide();
        }
    }

    @Override
    public void showErrorToast(int stringId) {
        // getResources needs an attached fragment, so a late error after detaching is skipped.
        if (this.getContext() != null) {
            this.showToast(this.getResources().getString(stringId), DeviceController.ToastType.Error, 0);
        }
    }

    private void showErrorToast(String message) {
        this.showToast(message, DeviceController.ToastType.Error, 0);
    }

    @Override
    public void showProgressToast(int stringId) {
        this.showToast(this.getResources().getString(stringId), DeviceController.ToastType.Progress, 1);
    }

    @Override
    public void showToast(String message, DeviceController.ToastType type, final int length) {
        mLastToastTime = System.currentTimeMillis();
        int toastBackground = (type == DeviceController.ToastType.Error) ? R.drawable.carcontrol_red_toast_bg : R.drawable.carcontrol_black_toast_bg;
        this.mBinding.notificationLayout.setBackgroundResource(toastBackground);
        this.mBinding.toast.text.setText(message);
        this.mBinding.toast.progressBar.setVisibility(type == DeviceController.ToastType.Progress ? View.VISIBLE : View.GONE);
        // Length 1 selects 3600 ms. Every other value, such as the 0 used for errors, selects 2100
        // ms.
        this.mBinding.notificationLayout.show(length == 1 ? TOAST_LONG_TIME : TOAST_SHORT_TIME);
    }

    // endregion

    // region Delicate server call management

    @Override
    public void setStartingHeating(boolean startingHeating) {
        this.mAdapter.startingHeating = startingHeating;
    }

    @Override
    public void unfreezeDeviceState(String who) {
        this.mFreezedButtons.remove(who);
        // Once no control is pending, the three-minute clear is no longer needed.
        if (this.mFreezedButtons.isEmpty()) {
            mDelayedDeviceStateUnfreezing.cancel();
        }
    }

    private void freezeDeviceState(String who) {
        this.mFreezedButtons.add(who);
        // The view model is told of the same key, and the delayed clear is scheduled.
        mViewModel.freezeDeviceState(who);
        mDelayedDeviceStateUnfreezing.call();
    }

    private boolean isDeviceStateFrozen(String who) {
        return this.mFreezedButtons.contains(who);
    }

    private void resetFreezeDeviceState() {
        this.mFreezedButtons.clear();
    }

    public void onError(Throwable throwable) {
        if (throwable instanceof ServiceModeException) {
            // A ServiceModeException carries its own text to show. Every other failure shows the
            // generic error string.
            showErrorToast(throwable.getMessage());
        } else {
            showErrorToast(R.string.error_message);
        }
    }

    private void cancelAllCalls() {
        // Each field is replaced by CallUtil.cancel's result. updateProgressBar reads these same
        // fields.
        CarStateRequestPerformer.mRunCall = CallUtil.cancel(CarStateRequestPerformer.mRunCall);
        CarStateRequestPerformer.mHeatingCall = CallUtil.cancel(CarStateRequestPerformer.mHeatingCall);
        CarStateRequestPerformer.mLockDoorCall = CallUtil.cancel(CarStateRequestPerformer.mLockDoorCall);
        CarStateRequestPerformer.mLockTrunkCall = CallUtil.cancel(CarStateRequestPerformer.mLockTrunkCall);
        CarStateRequestPerformer.mServiceModeCall = CallUtil.cancel(CarStateRequestPerformer.mServiceModeCall);
        CarStateRequestPerformer.mGuardModeCall = CallUtil.cancel(CarStateRequestPerformer.mGuardModeCall);
        CarStateRequestPerformer.mBacklightCall = CallUtil.cancel(CarStateRequestPerformer.mBacklightCall);
        CarStateRequestPerformer.mHornCall = CallUtil.cancel(CarStateRequestPerformer.mHornCall);
    }

    // endregion

    private void initDelayedAction() {
        this.mDelayedDeviceStateUnfreezing = new DelayedAction();
        this.mDelayedDeviceStateUnfreezing.setDelayMilliseconds(DEVICE_STATE_FREEZING_MILLISECONDS);
        // When the delay passes without all keys being released, every freeze is dropped at once.
        this.mDelayedDeviceStateUnfreezing.set((Runnable) () -> {
            resetFreezeDeviceState();
        });
    }

    private DeviceStateFreeze createDeviceStateFreeze() {
        return new DeviceStateFreeze() {
            @Override
            public boolean isFrozen(String who) {
                // Lets the adapter ask whether a given control's command is still pending.
                return CarStateFragment.this.isDeviceStateFrozen(who);
            }

            @Override
            public void unfreeze(String who) {
                CarStateFragment.this.unfreezeDeviceState(who);
            }
        };
    }

    private DeviceController createDeviceController() {
        return new DeviceController() {

            // region Lock devices

            @Override
            public Action1<Boolean> getGuardModeAction() {
                // While the FREEZE_WITHOUT_ID key is held, the getters return null instead of an
                // action.
                if (isDeviceStateFrozen(FREEZE_WITHOUT_ID)) {
                    return null;
                }

                return this::setGuardMode;
            }

            private void setGuardMode(boolean newState) {
                this.tryCallWithFreezing(
                        null,
                        clb -> CarStateRequestPerformer.setGuardMode(newState, clb, CarStateFragment.this)
                );
            }

            @Override
            public Action1<Boolean> getHandsFreeModeAction(String who) {
                if (isDeviceStateFrozen(FREEZE_WITHOUT_ID)) {
                    return null;
                }

                return newState -> this.setHandsFreeMode(who, newState);
            }

            private void setHandsFreeMode(String who, boolean newState) {
                this.tryCallWithFreezing(
                        who,
                        action -> CarStateRequestPerformer.setHandsFreeMode(newState, action, CarStateFragment.this)
                );
            }

            @Override
            public Action1<Boolean> getServiceModeAction(String who) {
                if (isDeviceStateFrozen(FREEZE_WITHOUT_ID)) {
                    return null;
                }

                return newState -> this.setServiceMode(who, newState);
            }

            private void setServiceMode(String who, boolean newState) {
                this.tryCallWithFreezing(
                        who,
                        action -> CarStateRequestPerformer.setServiceMode(newState, action, CarStateFragment.this)
                );
            }

            @Override
            public void setBacklight(String who, boolean newState) {
                this.tryCallWithFreezing(
                        who,
                        action -> CarStateRequestPerformer.setBacklight(newState, action, CarStateFragment.this)
                );
            }

            @Override
            public void setSound(String who) {
                this.tryCallWithFreezing(
                        who,
                        action -> CarStateRequestPerformer.setSound(action, CarStateFragment.this)
                );
            }

            @Override
            public void setDoorsLock(String who, boolean newState) {
                this.tryCallWithFreezing(
                        who,
                        action -> CarStateRequestPerformer.setDoorsLock(newState, action, CarStateFragment.this)
                );
            }

            @Override
            public void setTrunkLock(String who, boolean newState) {
                this.tryCallWithFreezing(
                        who,
                        action -> CarStateRequestPerformer.setTrunkLock(newState, action, CarStateFragment.this)
                );
            }

            // endregion

            // region Heating and engine
            @Override
            public void setHeating(String who, boolean newState) {
                this.tryCallWithFreezing(
                        who,
                        action -> CarStateRequestPerformer.startHeating(newState, action, CarStateFragment.this)
                );
            }

            @Override
            public void setEngine(String who, boolean newState) {
                this.tryCallWithFreezing(
                        who,
                        action -> {
                            if (newState) {
                                CarStateRequestPerformer.startEngine(action, CarStateFragment.this);
                                // The last engine start time is recorded only when starting, right
                                // after the request is issued.
                                mViewModel.updateLastStartEngineTime();
                            } else {
                                CarStateRequestPerformer.stopEngine(action, CarStateFragment.this);
                            }
                        }
                );
            }
            // endregion

            @Override
            public void showToast(String message, ToastType type, int length) {
                // Throttle. Example: last toast at 10000 ms and a request at 11500 ms give 1500,
                // not over 2500, so the toast is dropped.
                if (System.currentTimeMillis() - mLastToastTime > TOAST_TIME) {
                    CarStateFragment.this.showToast(message, type, length);
                }
            }

            @Override
            public Activity getActivity() {
                return CarStateFragment.this.getActivity();
            }

            @Override
            public boolean isAnimationStarted() {
                return mCarPositionViewHolder.animationStarted();
            }

            @Override
            public void prepareDelayed(Runnable near) {
                // The car animation is not started while the state is frozen under
                // FREEZE_WITHOUT_ID.
                if (!isDeviceStateFrozen(FREEZE_WITHOUT_ID)) {
                    mCarPositionViewHolder.startAnimation(near, null);
                }
            }

            @Override
            public void cancelPrepareDelayed() {
                mCarPositionViewHolder.stopAnimation(null, null);
            }

            // The key is frozen before the request is sent. A true status freezes it again, which
            // adds nothing new to the set but schedules the delayed clear once more. A false
            // status releases it.
            private void tryCallWithFreezing(String who, Action1<Action1<Boolean>> method) {
                CarStateFragment.this.freezeDeviceState(who);

                method.call(status -> {
                    if (status) {
                        CarStateFragment.this.freezeDeviceState(who);
                    } else {
                        CarStateFragment.this.unfreezeDeviceState(who);
                    }
                });
            }
        };
    }

    private void showSuccessToast(int i) {
        // Length 1 gives the long display time.
        this.showToast(this.getResources().getString(i), DeviceController.ToastType.Success, 1);
    }

    private RecyclerView.AdapterDataObserver createCarViewHolderUpdater() {
        return new RecyclerView.AdapterDataObserver() {

            private void adjustHeight() {
                // Only the first visible child is checked, and only when it is the controls
                // holder.
                View item = CarStateFragment.this.mBinding.recyclerView.getChildAt(0);

                if (item == null) {
                    return;
                }

                RecyclerView.ViewHolder holder = CarStateFragment.this.mBinding.recyclerView.findContainingViewHolder(item);
                if (holder == null) {
                    return;
                }

                if (holder.itemView != null) {
                    if (holder instanceof CarStateCarControlsViewHolder) {
                        int displayHeight = DisplayUtil.getDisplayHeight(CarStateFragment.this.requireContext());
                        int offset = CarStateFragment.this.getResources().getDimensionPixelSize(R.dimen.carstate_car_position_controls_offset);

                        Rect controlsRect = new Rect();
                        holder.itemView.getGlobalVisibleRect(controlsRect);

                        // The holder is shrunk when its bottom plus the offset would pass the
                        // display height. Example: display 1920, top 1200, height 800 and offset
                        // 40 give 2040 > 1920, so the new height is 1920 - 1200 - 40 = 680 and the
                        // car position view becomes 720.
                        if ((controlsRect.top + controlsRect.height() + offset) > displayHeight) {
                            ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                            layoutParams.height = displayHeight - controlsRect.top - offset;
                            item.requestLayout();

                            mCarPositionViewHolder.itemView.getLayoutParams().height = layoutParams.height + offset;
                            mCarPositionViewHolder.itemView.requestLayout();
                        }
                    }
                }
            }

            private void update() {
                // The car position view is not rebound mid-animation, so the animation is not
                // disturbed. The height is still adjusted.
                if (!mCarPositionViewHolder.hasAnimation()) {
                    mCarPositionViewHolder.bind();
                }

                this.adjustHeight();
            }

            // Every kind of adapter change takes the same path, so the car view and heights follow
            // any data change.
            @Override
            public void onChanged() {
                this.update();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                this.update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                this.update();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                this.update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                this.update();
            }
        };
    }

    private void showNewAutomationFragment() {
        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        // Any dialog already shown under the tag "dialog" is removed, so only one automation sheet
        // is open at a time.
        Fragment prev = requireFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        // Throws when no device is selected.
        Device currentDevice = getCurrentDevice(true);
        // getRawOffset is in milliseconds, and dividing by 60000 gives minutes. For example,
        // 10800000 becomes 180.
        SelectBottonSheetFragment.newInstance(currentDevice.id, timeZonesManager.getSelectedTimeZone().getRawOffset() / 60000, currentDevice.canAutorun, currentDevice.canWebasto, mAdapter.hasTemperatureTasks(), mAdapter.hasVoltageTasks()).show(ft, "dialog");
    }

    private void showAutomationTask(AutomationTask automationTask) {
        DialogFragment dialog = null;
        FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction();
        Fragment prev = requireActivity().getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        // Each known service code opens its own editor sheet. Any other code leaves dialog null,
        // and nothing is shown.
        switch (automationTask.serviceCode) {
            case LOW_TEMPERATURE:
                dialog = TemperatureBottomSheetFragment.newInstance(automationTask);
                break;
            case LOW_VOLTAGE:
                dialog = BatteryBottomSheetFragment.newInstance(automationTask);
                break;
            case SCHEDULE_ENGINE:
                dialog = TimeBottomSheetEngineFragment.newInstance(automationTask);
                break;
            case SCHEDULE_WEBASTO:
                dialog = TimeBottomSheetHeaterFragment.newInstance(automationTask);
                break;
        }

        if (dialog != null) {
            dialog.show(ft, "dialog");
        }
    }

    private void tryUnfreezeDeviceState(final DeviceState deviceState) {
        // With no state shown yet, nothing matches, and the freeze stays until the delayed clear.
        DeviceState oldDevice = getCurrentDeviceState();

        // Server returned state that we change already
        if (oldDevice != null && (oldDevice.autoStartOn == deviceState.autoStartOn)
                && (oldDevice.webastoOn == deviceState.webastoOn)
                && (oldDevice.centralLockOn == deviceState.centralLockOn)
                && (oldDevice.unlockTrunk == deviceState.unlockTrunk)
                && (oldDevice.guardOn == deviceState.guardOn)
                && (oldDevice.serviceOn == deviceState.serviceOn)
                && (oldDevice.backlightTurnedOn == deviceState.backlightTurnedOn)) {

            // All seven flags agree with the shown state, so the held state can be released.
            unfreezeDeviceState(FREEZE_WITHOUT_ID);
        }
    }

    // endregion
}
