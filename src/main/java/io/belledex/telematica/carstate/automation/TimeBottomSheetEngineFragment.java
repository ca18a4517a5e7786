/*
 * Edits an engine schedule using the shared time sheet. It inflates its own layout, hands the
 * title, switch, timer, weekday list and menu views to the base fields, and on close uploads the
 * task with the switch state, selected weekdays and time unless the task was deleted.
 */
package io.belledex.telematica.carstate.automation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.FragmentAutomationTimeBinding;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.SetTaskRequest;

public class TimeBottomSheetEngineFragment extends TimeBottomSheetFragment {

    FragmentAutomationTimeBinding mBinding;

    public static TimeBottomSheetEngineFragment newInstance(AutomationTask task) {
        TimeBottomSheetEngineFragment fragment = new TimeBottomSheetEngineFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("TASK_TAG", task);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootHeight() {
        return mBinding.getRoot().getHeight();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_automation_time, container, false);
        // All of these fields must be set before init(), which reads every one of them.
        title = mBinding.title;
        switchView = mBinding.switchView;
        time = mBinding.time;
        weak = mBinding.weak;
        cardMenu = mBinding.cardMenu;
        init();
        return mBinding.getRoot();
    }

    @Override
    public void onDialogClose() {
        if (!isDeleted) {
            // Starts from SetTaskRequest(task), then overrides only the enabled flag, the weekday
            // string and the time.
            SetTaskRequest request = new SetTaskRequest(task);
            request.isEnabled = mBinding.switchView.isSelected();
            request.weekDays = adapter.getSelectionString();
            request.scheduleTime = mBinding.time.getTime();

            AutomationHelper.instance.uploadTask(request);
        }
    }

    @Override
    protected int getTitleId() {
        return R.string.automatization_time_engine_text;
    }
}
