/*
 * Car-state list row that shows the automation tasks of the adapter's current device, loaded
 * through AutomationRequest. The constructor injects the time-zone repository and wires the inner
 * RecyclerView; bind decides whether to reload and keeps the in-flight request in
 * adapter.subscription, shared through the CarStateAdapter. On success the tasks are converted to
 * the selected time zone, Webasto schedules are dropped for devices that cannot run them, and the
 * list, device and openTask go to AutomationAdapter.
 */
package io.belledex.telematica.carstate.automation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.carstate.bottomsheet.CarStateViewHolder;
import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.entities.automation.AutomationServiceResponce;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.entities.automation.AutomationTaskExtKt;
import io.belledex.telematica.restclient.AutomationRequest;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarStateAutomationViewHolder extends CarStateViewHolder {

    RecyclerView recyclerView;
    AutomationAdapter automationAdapter;
    ImageView imageButton;
    View decorator;
    CarStateAdapter adapter;
    LinearLayout title;
    @Inject
    TimeZonesRepository timeZonesManager;
    /**
     * Time of the last successful load in milliseconds, 0 before any.
     */
    private long lastUpdate;
    /**
     * Id of the device last requested; a different id forces a reload even while a request is
     * pending.
     */
    private long lastDevice;


    public CarStateAutomationViewHolder(View itemView, CarStateAdapter adapter) {
        super(itemView, adapter);
        Injector.getAppComponent().inject(this);
        this.adapter = adapter;
        int padding = (int) DisplayUtil.dipToPixels(itemView.getContext(), 12);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        title = itemView.findViewById(R.id.title);
        automationAdapter = new AutomationAdapter(recyclerView, adapter);
        automationAdapter.setOnError(adapter::onError);
        recyclerView.setAdapter(automationAdapter);
        recyclerView.addItemDecoration(new ScrollSelectorDecorator(padding));
        recyclerView.setItemAnimator(new AutomationItemAnimator());
        imageButton = itemView.findViewById(R.id.imageView);
        decorator = itemView.findViewById(R.id.decorator);
    }

    @Override
    public void bind() {
        super.bind();
        // && binds tighter than ||: reload when no request is pending and more than 500 s (500 *
        // 1000 ms) have passed since the last load, or whenever the device id changed.
        if (adapter.subscription == null && adapter.device != null && Calendar.getInstance().getTimeInMillis() - lastUpdate > 500 * 1000
                || adapter.device != null && lastDevice != adapter.device.id) {
            if (lastDevice != adapter.device.id) {
                // Clears the previous device's tasks so they are not shown while the new list
                // loads.
                automationAdapter.setList(new ArrayList<>());
            }
            lastDevice = adapter.device.id;
            // A pending request is cancelled so only the newest device's result reaches the list.
            if (adapter.subscription != null) {
                adapter.subscription.unsubscribe();
            }
            adapter.subscription = AutomationRequest.instance.getTasks(adapter.device.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(tasks -> {
                        List<AutomationTask> tasks2 = CollectionsKt.map(tasks, automationTask -> AutomationTaskExtKt.convertToLocalTime(automationTask, timeZonesManager.getSelectedTimeZone()));
                        if (!adapter.device.canWebasto) {
                            List<AutomationTask> result = new ArrayList<>();
                            for (AutomationTask automationTask: tasks2) {
                                if (!automationTask.serviceCode.equals(AutomationServiceResponce.ServiceCode.SCHEDULE_WEBASTO)) {
                                    result.add(automationTask);
                                }
                            }
                            return result;
                        }
                        return tasks2;
                    })
                    .subscribe(realmResults -> {
                        automationAdapter.setList(realmResults);
                        automationAdapter.device = this.adapter.device;
                        automationAdapter.openTask = adapter.openTask;
                        adapter.subscription = null;
                        lastUpdate = (Calendar.getInstance().getTimeInMillis());
                    }, l -> adapter.subscription = null);
            // The add button and divider are only updated when a load starts; the divider shows
            // only for manageable devices supporting autorun delay, Webasto, service mode or guard
            // mode.
            imageButton.setOnClickListener(v -> adapter.showNewAutomation());
            imageButton.setVisibility(adapter.device.canManage ? View.VISIBLE : View.GONE);
            decorator.setVisibility(adapter.device.canManage && (adapter.device.supportAutorunEngineDelay || adapter.device.canWebasto ||
                    adapter.device.canServiceMode || adapter.device.canGuardMode) ? View.VISIBLE : View.GONE);
        }
    }
}
