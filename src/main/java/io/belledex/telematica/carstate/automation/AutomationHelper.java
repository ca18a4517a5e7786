/*
 * Sends task saves and deletions through AutomationRequest on the io scheduler and delivers
 * results on the main thread to one registered listener, whose updateTask and deleteTask keep the
 * task list in sync. A listener must be set before any result arrives.
 */
package io.belledex.telematica.carstate.automation;

import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.SetTaskRequest;
import io.belledex.telematica.restclient.AutomationRequest;


import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AutomationHelper {
    public final static AutomationHelper instance = new AutomationHelper();
    private AutomationHelperListener listener;

    public void setListener(AutomationHelperListener listener) {
        this.listener = listener;
    }

    public void deleteTask(int id, Action0 func) {
        AutomationRequest.instance.deleteTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                // The listener removes the task before the caller's action runs.
                listener.deleteTask(id);
                func.call();
            }, e -> listener.automationError(e));
    }

    public void uploadTask(SetTaskRequest r) {
        Device device = TelematicaApplication.instance.getDataStorage().mCurrentDevice;
        // Reads the current device, which must be set; non-managers send nothing.
        if(!device.canManage) return;
        int car_id = device.id;

        AutomationRequest.instance.setTask(car_id, r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task -> listener.updateTask(task), e -> listener.automationError(e));
    }

    public interface AutomationHelperListener {
        void deleteTask(int id);
        void updateTask(AutomationTask task);
        void automationError(Throwable e);
    }
}
