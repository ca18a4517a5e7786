/*
 * Edits a low-temperature task with two pickers: a threshold from -50 to 50 degrees and a cooldown
 * from 3 to 6 hours. getValuePosition maps the task's threshold to a picker position, and on close
 * onDialogClose turns the selected positions back into a SetTaskRequest, which is uploaded unless
 * the task was deleted.
 */
package io.belledex.telematica.carstate.automation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.FragmentAutomationTemperatureBinding;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.SetTaskRequest;

import java.util.ArrayList;
import java.util.List;

public class TemperatureBottomSheetFragment extends ScrollBottomSheetFragment {

    FragmentAutomationTemperatureBinding mBinding;

    private static final int MAX_TEMP = 50;
    private static final int MIN_TEMP = -50;
    private static final int MAX_TIME = 6;
    private static final int MIN_TIME = 3;

    List<String> tempTitles = new ArrayList<>();
    List<String> timeTitles = new ArrayList<>();

    public static TemperatureBottomSheetFragment newInstance(AutomationTask task) {
        TemperatureBottomSheetFragment fragment = new TemperatureBottomSheetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TASK_TAG", task);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupScale() {
        // Both pickers use the same item scale, 2.2 · e^(-1.8 · position): 2.2 at position 0 and
        // about 0.36 at position 1.
        tempAdapter.scaleFunc = position -> (float) (Math.exp(1 - position * 1.8) / Math.E) * 2.2f;
        timeAdapter.scaleFunc = position -> (float) (Math.exp(1 - position * 1.8) / Math.E) * 2.2f;
    }

    @Override
    protected int getRootHeight() {
        return mBinding.getRoot().getHeight();
    }

    @Override
    protected List<String> getTimeTitles() {
        return timeTitles;
    }

    @Override
    protected float getValueFromTask(AutomationTask task) {
        return task.temperatureThreshold;
    }

    @Override
    protected int getValuePosition(float task) {
        // The position comes from the task field's threshold, shifted so that -50 is 0 and 0 is
        // 50, then capped at 100; 12.7 truncates to 12 and maps to 62.
        return Math.min((int) this.task.temperatureThreshold + 50, 100);
    }

    @Override
    protected List<String> getValueTitles() {
        return tempTitles;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_automation_temperature, container, false);

        // This gives 101 temperature titles, with index 0 for -50, so adding MIN_TEMP to an index
        // gives the degree value back.
        for (int i = MIN_TEMP; i <= MAX_TEMP; i++) {
            tempTitles.add(getResources().getString(R.string.car_temp_automation_value, i));
        }
        // Four cooldown titles, for 3 through 6.
        for (int i = MIN_TIME; i <= MAX_TIME; i++) {
            timeTitles.add(getResources().getString(R.string.car_time_automation_value, i));
        }

        // Both title lists are filled before init, so init sees them complete.
        init(mBinding.getRoot());
        return mBinding.getRoot();
    }

    @Override
    public void onDialogClose() {
        if (!isDeleted) {
            SetTaskRequest request = new SetTaskRequest(task);
            request.isEnabled = mBinding.switchView.isSelected();
            // This reverses the title lists: temperature position 70 gives 20 degrees, and time
            // position 1 gives (1 + 3) × 60 = 240 minutes.
            request.temperatureThreshold = (float) (tempAdapter.getSelectedItemPosition() + MIN_TEMP);
            request.cooldownTimeInMinutes = (timeAdapter.getSelectedItemPosition() + MIN_TIME) * 60;
            AutomationHelper.instance.uploadTask(request);
        }
    }

}
