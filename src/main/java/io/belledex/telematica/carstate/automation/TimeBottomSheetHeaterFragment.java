/*
 * Heater version of the timed automation bottom sheet. It inflates its own data-binding layout and
 * passes the title, switch, time, weekday and menu views to the inherited fields before the shared
 * init() runs. When the dialog closes, it uploads the edited schedule unless the task was deleted.
 */
package io.belledex.telematica.carstate.automation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import io.belledex.telematica.R;
import io.belledex.telematica.databinding.FragmentAutomationTimeHeaterBinding;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.SetTaskRequest;

public class TimeBottomSheetHeaterFragment extends TimeBottomSheetFragment {

    FragmentAutomationTimeHeaterBinding mBinding;

    /**
     * The task is put in the fragment arguments under the "TASK_TAG" key, which the framework
     * keeps when it re-creates the fragment.
     */
    public static TimeBottomSheetHeaterFragment newInstance(AutomationTask task) {
        TimeBottomSheetHeaterFragment f = new TimeBottomSheetHeaterFragment();
        Bundle b = new Bundle();
        b.putParcelable("TASK_TAG", task);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getTitleId() {
        return R.string.automatization_time_heather_text;
    }

    @Override
    protected int getRootHeight() {
        // Reads the inflated root's current height, so it only means something after onCreateView
        // has run and the view has been laid out.
        return mBinding.getRoot().getHeight();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_automation_time_heater, container, false);
        // These assignments happen before init() so the shared setup finds the binding's views in
        // the inherited fields.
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
            // Starts from the original task, then replaces the enabled flag, the weekday selection
            // string and the chosen time with the values the sheet shows now.
            SetTaskRequest updatedTask = new SetTaskRequest(task);
            updatedTask.isEnabled = mBinding.switchView.isSelected();
            updatedTask.weekDays = adapter.getSelectionString();
            updatedTask.scheduleTime = mBinding.time.getTime();
            AutomationHelper.instance.uploadTask(updatedTask);
        }
    }
}
