/*
 * Feeds the car-state bottom sheet RecyclerView with two fixed rows: an auto-start instruction
 * banner and one card holding a row for each Items entry. setDeviceState stores the device and its
 * latest state, and updateState recomputes which Items are visible from the device's capability
 * flags. The adapter calls notifyDataSetChanged when the visible count or the compared state
 * fields change. Nested holders receive the adapter itself and read its public fields when they
 * bind. Pending service-mode and hands-free commands are tracked as pairs of expected value and
 * send time, which updateState clears once the reported state matches or 60 seconds pass.
 */
package io.belledex.telematica.carstate.bottomsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DeviceController;
import io.belledex.telematica.carstate.DeviceStateFreeze;
import io.belledex.telematica.carstate.automation.CarStateAutomationViewHolder;
import io.belledex.telematica.carstate.panel.ServiceModeButtonController;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.utils.PdfViewerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func2;

public class CarStateAdapter extends RecyclerView.Adapter<CarStateViewHolder> {
    public final DeviceStateFreeze deviceStateFreeze;
    public final DeviceController deviceController;
    public Device device;
    public DeviceState deviceState;
    /**
     * Reset to false on every accepted setDeviceState call.
     */
    public boolean startingHeating;
    /**
     * Unsubscribed when the adapter is detached from its RecyclerView.
     */
    public Subscription subscription;
    public Action1<AutomationTask> openTask;
    /**
     * Visible Items for the current device, rebuilt by updateState in Items declaration order; the
     * card shows or hides each row by whether it is listed here.
     */
    private List<Items> currentState = new ArrayList<>();
    private boolean mHasVoltageTasks = false, mHasTemperatureTasks = false;
    private Action0 newAutomation;
    private Action1<Throwable> onErrorActon;

    /**
     * Service-mode value being waited for and the time the command was sent; both are null when
     * nothing is pending, and updateState clears them together.
     */
    Boolean expectedServiceMode = null;
    Long serviceModeCommandSendTime = null;
    /**
     * Same pending pair for hands-free mode.
     */
    Boolean expectedHandsFreeMode = null;
    Long handsFreeModeCommandSendTime = null;
    
    private int mLayoutHeight;

    public CarStateAdapter(DeviceStateFreeze deviceStateFreeze, DeviceController deviceController, Action0 newAutomation, Action1<AutomationTask> openTask, final Action1<Throwable> onError) {
        this.deviceStateFreeze = deviceStateFreeze;
        this.deviceController = deviceController;
        this.newAutomation = newAutomation;
        this.openTask = openTask;
        this.onErrorActon = onError;
    }

    /**
     * Returns false if either side is null, so a first or a cleared state always counts as a
     * change. Only the listed fields are compared, so a change limited to other fields, such as
     * handsFree, does not by itself trigger a refresh here.
     */
    private static boolean isEqual(DeviceState a, DeviceState b) {
        return a != null && b != null &&
                a.deviceID == b.deviceID &&
                a.lat == b.lat &&
                a.lon == b.lon &&
                a.azimuth == b.azimuth &&
                a.fuelLevel == b.fuelLevel &&
                a.voltage == b.voltage &&
                a.guardOn == b.guardOn &&
                a.serviceOn == b.serviceOn &&
                a.ignitionOn == b.ignitionOn &&
                a.webastoOn == b.webastoOn &&
                a.autoStartOn == b.autoStartOn &&
                a.centralLockOn == b.centralLockOn &&
                a.unlockTrunk == b.unlockTrunk &&
                a.backlightTurnedOn == b.backlightTurnedOn;
    }

    /**
     * Static, so the asset probe runs once per process no matter how many adapters or binds occur.
     */
    private static boolean checkedInstructionExist;
    private static void runCheckInstructionExist(@NonNull Context c){
        if(checkedInstructionExist) return;
        // Opening and closing the asset only checks that it exists; if it is missing, the how-to
        // banner is switched off through the same preference key the instruction holder reads. The
        // finally block marks the check as done even after an IOException.
        try {
            c.getAssets().open("auto_start_instruction.pdf").close();
        } catch (IOException e){
            SharedPreferences.Editor edit = c.getSharedPreferences("general_settings",Context.MODE_PRIVATE).edit();
            edit.putBoolean("show_auto_start_howto12",false);
            edit.apply();
        } finally {
            checkedInstructionExist = true;
        }

    }

    /**
     * A dialog that cannot be cancelled and has one button, which saves the hide preference before
     * calling the caller's listener.
     */
    static void showHideAutoStartDocumentationAlert(@NonNull Context c, DialogInterface.OnClickListener ok){
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(c.getString(R.string.auto_start_instruction))
            .setMessage(R.string.autostart_instruction_alert)
            .setCancelable(false)
            .setNeutralButton("Ok", (di, i) -> {
                    SharedPreferences.Editor edit = c.getSharedPreferences("general_settings",Context.MODE_PRIVATE).edit();
                    edit.putBoolean("show_auto_start_howto12",false);
                    edit.apply();
                    ok.onClick(di, i);
                });
        builder.create().show();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void onError(Throwable throwable) {
        onErrorActon.call(throwable);
    }

    /**
     * First clears pending commands that are confirmed or expired, then rebuilds the visible item
     * list.
     */
    private void updateState() {
        if (deviceState != null && expectedServiceMode != null) {
            // resetting command waiting if state is same
            if (deviceState.serviceOn == expectedServiceMode) {
                expectedServiceMode = null;
                serviceModeCommandSendTime = null;
            }
        }
        // A send time older than now minus 60000 ms expires the pair: a command sent at t is
        // dropped at t+61s even if the state never matched.
        if (serviceModeCommandSendTime != null &&
                serviceModeCommandSendTime < System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(60)) {
            // reset command waiting after 60 seconds
            expectedServiceMode = null;
            serviceModeCommandSendTime = null;
        }

        if (deviceState != null && expectedHandsFreeMode != null) {
            // resetting command waiting if state is same
            if (deviceState.handsFree == expectedHandsFreeMode) {
                expectedHandsFreeMode = null;
                handsFreeModeCommandSendTime = null;
            }
        }
        if (handsFreeModeCommandSendTime != null &&
                handsFreeModeCommandSendTime < System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(60)) {
            // reset command waiting after 60 seconds
            expectedHandsFreeMode = null;
            handsFreeModeCommandSendTime = null;
        }
        List<Items> newState = new ArrayList<>(Items.values().length);
        // A beacon device shows only the Beacon row. Other devices get every item except Beacon,
        // filtered by capability; with device null, only Title, Battery, Engine and SwitchService
        // remain, since every other branch needs a device.
        if (device != null && device.unitClassId == Device.UnitClass.Beacon) {
            newState.add(Items.Beacon);
        } else
            for (Items f : Items.values()) {
                if (f == Items.Beacon) continue;
                if (f == Items.Fuel) {
                    if (device != null && device.provideFuelLevel)
                        newState.add(f);
                } else if (f == Items.Autostart) {
                    if (device != null && device.canManage && device.supportAutorunEngineDelay)
                        newState.add(f);
                } else if (f == Items.Preheater) {
                    if (device != null && device.canManage && device.canWebasto)
                        newState.add(f);
                } else if (f == Items.SalonTemperature) {
                    if (device != null && device.temperatureUnitId != 0)
                        newState.add(f);
                } else if (f == Items.Automation) {
                    // Automation and HandsFree are also hidden in demo mode.
                    if (device != null && device.canView && (device.canAutorun || device.canWebasto) && !AppConfig.demoMode)
                        newState.add(f);
                } else if (f == Items.SwitchGuard) {
                    if (device != null)
                        newState.add(f);
                } else if (f == Items.HandsFree) {
                    boolean visible = device != null && device.canView && device.canAutorun && !AppConfig.demoMode;
                    if (visible)
                        newState.add(f);
                } else {
                    newState.add(f);
                }
            }
        // The list is swapped for a new one rather than edited in place.
        currentState = newState;
    }

    @Override
    public int getItemCount() {
        // Always the two FrontItems rows; the instruction row hides itself in its holder instead
        // of changing the count.
        return FrontItems.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the FrontItems ordinal, which onCreateViewHolder turns back into the
        // enum to pick the layout and constructor.
        return FrontItems.values()[position].ordinal();
    }

    public int getLayoutHeight() {
        return mLayoutHeight;
    }
    
    public boolean hasTemperatureTasks() {
        return mHasTemperatureTasks;
    }

    public boolean hasVoltageTasks() {
        return mHasVoltageTasks;
    }

    public void setDeviceState(@Nullable Device device, @Nullable DeviceState newState) {
        // An update is accepted when either argument is null or the state belongs to the device; a
        // state carrying another device's id is ignored without touching any field.
        if (device == null || newState == null || device.id == newState.deviceID) {
            int stateBefore = currentState.size();
            this.device = device;
            DeviceState oldState = this.deviceState;
            this.deviceState = newState;
            startingHeating = false;
            updateState();
            int currentStateSize = currentState.size();
            int minSize = Math.min(stateBefore, currentStateSize);
            // Refreshes when the list was non-empty both before and after and a compared field
            // changed, or when the number of visible items changed. On the first call stateBefore
            // is 0, so only a size change such as 0 to 4 triggers the refresh.
            if (minSize > 0 && !isEqual(oldState, newState)) {
                Timber.d("something changed");
                notifyDataSetChanged();
            } else if (currentStateSize != stateBefore) {
                notifyDataSetChanged();
            }
        }
    }

    public void setHasTemperatureTasks(boolean hasTemperatureTasks) {
        mHasTemperatureTasks = hasTemperatureTasks;
    }

    public void setHasVoltageTasks(boolean hasVoltageTasks) {
        mHasVoltageTasks = hasVoltageTasks;
    }

    public void setLayoutHeight(int height) {
        mLayoutHeight = height;
    }
    
    public void showNewAutomation() {
        newAutomation.call();
    }

    @Override
    public void onBindViewHolder(CarStateViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public CarStateViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // itemType is a FrontItems ordinal supplied by getItemViewType.
        FrontItems item = FrontItems.values()[itemType];
        View row = LayoutInflater.from(parent.getContext()).inflate(item.resource, parent, false);
        return item.ctr.call(row, this);
    }

    @Override
    public void onViewRecycled(CarStateViewHolder holder) {
        holder.recycle();
    }

    /**
     * Top-level rows in display order; each ordinal serves as both view type and position.
     */
    private enum FrontItems {
        AutoStartInstruction(R.layout.carstate_instruction_item, CarStateInstructionViewHolder::new),
        Card(R.layout.carstate_card_item, CarStateCardViewHolder::new),
        ;

        final int resource;
        final Func2<View, CarStateAdapter, CarStateViewHolder> ctr;

        FrontItems(int resource, Func2<View, CarStateAdapter, CarStateViewHolder> ctr) {
            this.resource = resource;
            this.ctr = ctr;
        }
    }

    /**
     * Card that inflates one child row for every Items entry at construction and keeps them all
     * attached, switching visibility on bind instead of inflating again.
     */
    private static class CarStateCardViewHolder extends CarStateViewHolder {

        private HashMap<Items, View> mItems = new HashMap<>();
        private ArrayList<CarStateViewHolder> mHolders = new ArrayList<>();
        private ViewGroup mContainer;
        
        public CarStateCardViewHolder(View itemView, CarStateAdapter bsa) {
            super(itemView, bsa);
            mContainer = itemView.findViewById(R.id.container);
            
            for (Items f : Items.values()) {
                if (!mItems.containsKey(f)) {
                    View row = LayoutInflater.from(mContainer.getContext()).inflate(f.resource, mContainer, false);
                    mContainer.addView(row);
                    CarStateViewHolder holder = f.ctr.call(row, bsa);
                    mHolders.add(holder);
                    mItems.put(f, row);
                    // Switch holders back both SwitchGuard and SwitchService and are set up once
                    // here from the adapter's device and state at construction time. Any other
                    // Items entry mapped to CarStateSwitchViewHolder throws
                    // IllegalArgumentException.
                    if (holder instanceof CarStateSwitchViewHolder) {
                        CarStateSwitchViewHolder h = (CarStateSwitchViewHolder)holder;
                        if (f == Items.SwitchService) {
                            h.enabled = bsa.device != null && bsa.device.canManage && bsa.device.canServiceMode;
                            h.on = bsa.deviceState != null && bsa.deviceState.serviceOn;
                            h.onTextRes = R.string.service_mode_1;
                            h.offTextRes = R.string.service_mode_1;
                            h.action = bsa.deviceController.getServiceModeAction(ServiceModeButtonController.class.getSimpleName());
                            h.setAdapter(bsa);
                            h.setIsService(true);
                        } else if (f == Items.SwitchGuard) {
                            h.enabled = bsa.device != null && bsa.device.canManage && bsa.device.canGuardMode;
                            h.on = bsa.deviceState != null && bsa.deviceState.guardOn;
                            h.onTextRes = R.string.guard_mode_1;
                            h.offTextRes = R.string.guard_mode_1;
                            h.action = bsa.deviceController.getGuardModeAction();
                            h.setAdapter(bsa);
                            h.setIsService(false);
                        } else {
                            throw new IllegalArgumentException("position and CarStateSwitchViewHolder");
                        }
                    }
                    if (holder instanceof CarStateHandsFreeViewHolder) {
                        CarStateHandsFreeViewHolder h = (CarStateHandsFreeViewHolder)holder;
                        h.setAction(bsa.deviceController.getHandsFreeModeAction("handsFree"));
                    }
                }
            }
        }

        @Override
        public void bind() {
            super.bind();
            
            // Visibility follows adapter.currentState, so rows that updateState drops stay
            // inflated but GONE.
            for (Items f : mItems.keySet()) {
                mItems.get(f).setVisibility(adapter.currentState.contains(f) ? View.VISIBLE : View.GONE);
            }
            
            // Every child holder is bound, hidden ones included.
            for (CarStateViewHolder holder : mHolders) {
                holder.bind();
            }
        }

        @Override
        void recycle() {
            // Child holders are recycled before the card itself.
            for (CarStateViewHolder holder : mHolders) {
                holder.recycle();
            }
            super.recycle();
        }
    }

    /**
     * Rebuilds its content on every bind. It clears the container, runs the one-time asset probe,
     * and shows the how-to banner only while the preference is true, which is the default.
     */
    private static class CarStateInstructionViewHolder extends CarStateViewHolder {

        private ArrayList<CarStateViewHolder> mHolders = new ArrayList<>();
        private ViewGroup mContainer;
        View documentationAutoStartView = null;
        
        public CarStateInstructionViewHolder(View itemView, CarStateAdapter bsa) {
            super(itemView, bsa);
            mContainer = itemView.findViewById(R.id.container);
        }

        @Override
        public void bind() {
            super.bind();
            mContainer.removeAllViews();
            mHolders.clear();

            runCheckInstructionExist(mContainer.getContext());

            SharedPreferences pref = mContainer.getContext().getSharedPreferences("general_settings", Context.MODE_PRIVATE);
            boolean show = pref.getBoolean("show_auto_start_howto12",true);

            // When hidden, the whole row is GONE but is still counted by getItemCount.
            if(!show) {
                itemView.setVisibility(View.GONE);
                return;
            }

            documentationAutoStartView = LayoutInflater.from(mContainer.getContext()).inflate(R.layout.carstate_autostart_howto, mContainer, false);
            documentationAutoStartView.findViewById(R.id.doNotShowAutoStart).setOnClickListener(
                    view -> showHideAutoStartDocumentationAlert(mContainer.getContext(),
                            (dialog, which) -> mContainer.removeAllViews()));
            documentationAutoStartView.findViewById(R.id.goToDocumentationAutoStart).setOnClickListener(
                    view -> {
                        // Opens PdfViewerActivity with no extras.
                        @NonNull Intent intent = new Intent(mContainer.getContext(), PdfViewerActivity.class);
                        mContainer.getContext().startActivity(intent);
                    }
            );
            mContainer.addView(documentationAutoStartView);
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        void recycle() {
            for (CarStateViewHolder holder : mHolders) {
                holder.recycle();
            }
            super.recycle();
        }
    }

    /**
     * Rows inside the card in display order, which is also the order currentState is built in.
     * Autostart and Preheater share one layout but use different holder classes.
     */
    enum Items {
        Beacon(R.layout.carstate_beacon_item, CarStateBeaconViewHolder::new),
        Title(R.layout.carstate_title_item, CarStateTitleViewHolder::new),
        Fuel(R.layout.carstate_fuel_item, CarStateFuelViewHolder::new),
        Battery(R.layout.carstate_battery_item, CarStateBatteryViewHolder::new),
        Engine(R.layout.carstate_engine_item, CarStateEngineHolder::new),
        SalonTemperature(R.layout.carstate_temperature_item, CarStateSalonTemperatureViewHolder::new),
        Automation(R.layout.carstate_automation, CarStateAutomationViewHolder::new),
        Autostart(R.layout.carstate_autostart_item, CarStateAutostartViewHolder::new),
        Preheater(R.layout.carstate_autostart_item, CarStatePreheaterViewHolder::new),
        SwitchGuard(R.layout.carstate_switch_guard_item, CarStateSwitchViewHolder::new),
        HandsFree(R.layout.carstate_switch_hands_free_item, CarStateHandsFreeViewHolder::new),
        SwitchService(R.layout.carstate_switch_service_item, CarStateSwitchViewHolder::new);

        final int resource;
        final Func2<View, CarStateAdapter, CarStateViewHolder> ctr;

        Items(int resource, Func2<View, CarStateAdapter, CarStateViewHolder> ctr) {
            this.resource = resource;
            this.ctr = ctr;
        }
    }
}
