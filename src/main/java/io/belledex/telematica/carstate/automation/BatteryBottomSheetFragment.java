/*
 * Bottom sheet for a battery automation task where the user picks a voltage threshold and a
 * cooldown from scroll selectors, with a switch toggling the threshold list between volt values
 * and percentages. onCreateView fills the title lists, and the switch callback turns the current
 * row into a voltage, swaps the adapter's titles and scrolls to the matching row. The stored
 * threshold is always a voltage, taken from the volt row directly or looked up in the
 * DeviceStateHelper voltage list for a percent row. On close, onDialogClose packs threshold,
 * enabled flag and cooldown into a SetTaskRequest and uploads it.
 */
package io.belledex.telematica.carstate.automation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.DeviceStateHelper;
import io.belledex.telematica.databinding.FragmentAutomationBatteryBinding;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.SetTaskRequest;
import io.belledex.telematica.view.CustomSwitchView;

import java.util.ArrayList;
import java.util.List;

public class BatteryBottomSheetFragment extends ScrollBottomSheetFragment {

    private static final float HIDDEN_HEIGHT = 20;
    /**
     * Volt rows are kept in tenths: 118..130 gives 13 rows, 11.8 to 13.0.
     */
    private static final int MIN_VOLT = 118;
    private static final int MAX_VOLT = 130;
    /**
     * Percent rows run 30 to 100 in steps of 10, eight rows.
     */
    private static final int MIN_PROC = 30;
    private static final int MAX_PROC = 100;
    /**
     * Cooldown rows 3 to 6; MIN_TIME also serves as the offset from a percent row into the voltage
     * list.
     */
    private static final int MIN_TIME = 3;
    private static final int MAX_TIME = 6;

    /**
     * Percent row p corresponds to voltage.get(p + 3).
     */
    List<Float> voltage;
    List<String> tempTitles = new ArrayList<>();
    List<String> timeTitles = new ArrayList<>();
    FragmentAutomationBatteryBinding mBinding;

    public static BatteryBottomSheetFragment newInstance(AutomationTask task) {
        BatteryBottomSheetFragment fragment = new BatteryBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TASK_TAG, task);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_automation_battery, container, false);
        List<String> temp2Titles = new ArrayList<>();
        voltage = DeviceStateHelper.getBatteryTitles();
        for (int i = MIN_VOLT; i <= MAX_VOLT; i++) {
            tempTitles.add(getResources().getString(R.string.car_battery_automation_value, (float) i / 10));
        }
        for (int i = MIN_PROC; i <= MAX_PROC; i += 10) {
            temp2Titles.add(getResources().getString(R.string.car_battery_automation_value2, i));
        }
        for (int i = MIN_TIME; i <= MAX_TIME; i++) {
            timeTitles.add(getResources().getString(R.string.car_time_automation_value, i));
        }
        init(mBinding.getRoot());
        mBinding.switchVoltageView.select(true);
        mBinding.switchVoltageView.setTextVisibility(true);
        mBinding.switchVoltageView.setStrings(R.string.automatization_battery_switch_1, R.string.automatization_battery_switch_2);
        mBinding.switchVoltageView.setCallbackListener(new CustomSwitchView.CallbackListener() {
            @Override
            public void onStateChange(boolean isLeft) {
                if (!isLeft) {
                    // Switching to percent: the volt row becomes a value (row 4 gives 12.2), then
                    // the percent row with the nearest voltage is selected.
                    float value = (float) (tempAdapter.getSelectedItemPosition() + MIN_VOLT) / 10;
                    tempAdapter.setTitles(temp2Titles, 22);
                    int position = getPercentPosition(value);
                    layoutManager.scrollToPositionWithOffset(position, scrollPadding);
                    tempAdapter.setScrollPercentage(position, scrollPadding);
                    tempAdapter.transactionFunc = (aFloat) ->  (float) (-0.3 * Math.sin(Math.PI * aFloat));
                    tempAdapter.scaleFunc = ScrollSelectorAdapter.DEFAULT_SCALE;
                } else {
                    // Switching back to volts: percent row p is read as voltage.get(p + 3), then
                    // rounded up to a volt row.
                    float value = voltage.get(tempAdapter.getSelectedItemPosition() + 3);
                    tempAdapter.setTitles(tempTitles, 22);
                    int position = getVoltagePosition(value);
                    layoutManager.scrollToPositionWithOffset(position, scrollPadding);
                    tempAdapter.setScrollPercentage(position, scrollPadding);
                    tempAdapter.transactionFunc = (aFloat) ->  (float) (-0.8 * Math.sin(Math.PI * aFloat / 2));
                    // Volt mode uses a steeper scale curve: 1.56 at offset 0 and about 0.57 at
                    // offset 0.5.
                    tempAdapter.scaleFunc = (aFloat) -> ((float) (Math.exp(1 - aFloat * 2) / Math.E)) * 1.56f;
                }
            }

            @Override
            public void startMove() {
            }
        });
        return mBinding.getRoot();
    }


    /**
     * Returns the first volt row whose value is at least the given value, so values round up to
     * the next 0.1: 12.05 gives row 3 (12.1). Values up to 11.8 give 0; anything above 12.9 gives
     * the last row, 12.
     */
    public int getVoltagePosition(float value) {
        for (int i = MIN_VOLT; i < MAX_VOLT; i++) {
            if (value <= (float) i / 10) {
                return i - MIN_VOLT;
            }
        }
        return MAX_VOLT - MIN_VOLT;
    }

    /**
     * Scans the voltage list from index 3 for the first entry not below value, then picks the
     * nearer of it and the entry before: a value between voltage[5] and voltage[6], nearer
     * voltage[6], gives row 3, otherwise row 2. Values above every entry return size - 4.
     */
    public int getPercentPosition(float value) {
        for (int i = MIN_TIME; i < voltage.size(); i++) {
            if (value <= voltage.get(i)) {
                if (Math.abs(voltage.get(i) - value) < Math.abs(voltage.get(i - 1) - value)) {
                    return Math.min(i - MIN_TIME, 8);
                } else {
                    return Math.max(i - MIN_TIME - 1, 0);
                }
            }
        }
        return voltage.size() - MIN_TIME - 1;
    }

    @Override
    protected List<String> getValueTitles() {
        return tempTitles;
    }

    @Override
    protected List<String> getTimeTitles() {
        return timeTitles;
    }

    @Override
    protected int getValuePosition(float value) {
        return getVoltagePosition(value);
    }

    @Override
    protected float getValueFromTask(AutomationTask task) {
        return task.abVoltageThreshold;
    }

    @Override
    protected int getRootHeight() {
        return mBinding.getRoot().getHeight();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            dismiss();
        }
    }

    /**
     * With the voltage switch selected the row converts directly as (row + 118) / 10; otherwise it
     * indexes the voltage list at row + 3, so a voltage is returned either way.
     */
    private float getCurrentVoltage() {
        int position = tempAdapter.getSelectedItemPosition();
        return mBinding.switchVoltageView.isSelected() ? (float) (position + MIN_VOLT) / 10 : voltage.get(tempAdapter.getSelectedItemPosition() + MIN_TIME);
    }

    @Override
    public void onDialogClose() {
        // A deleted task is never uploaded.
        if (!isDeleted) {
            SetTaskRequest setTaskRequest = new SetTaskRequest(task);
            setTaskRequest.isEnabled = mBinding.switchView.isSelected();
            setTaskRequest.abVoltageThreshold = getCurrentVoltage();
            // Cooldown row plus 3, times 60: row 1 gives (1 + 3) * 60 = 240 minutes.
            setTaskRequest.cooldownTimeInMinutes = (timeAdapter.getSelectedItemPosition() + MIN_TIME) * 60;
            AutomationHelper.instance.uploadTask(setTaskRequest);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds both selectors on every resume.
        mBinding.tempScroll.getAdapter().notifyDataSetChanged();
        mBinding.timeScroll.getAdapter().notifyDataSetChanged();
    }
}
