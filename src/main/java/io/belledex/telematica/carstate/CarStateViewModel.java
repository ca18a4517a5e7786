/*
 * Relays device state updates and server notifications from CarStateRepository to listeners
 * through an EventsDispatcher, and loads unpaid orders into LiveData. Construction starts device
 * state updating at once, while notifications start only when loadNotifications is called.
 * Incoming notes are queued and shown one toast at a time, four seconds apart. freezeDeviceState
 * schedules a single unfreeze event after 180 seconds. onCleared disposes both timers and cancels
 * both repository updates.
 */
package io.belledex.telematica.carstate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.belledex.telematica.data.repositories.CarStateRepository;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.entities.OrdersCollectionMessage;
import io.belledex.telematica.entities.StateNote;
import io.belledex.telematica.payments.PaymentUtils;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CarStateViewModel extends ViewModel {
    /**
     * Seconds between two notification toasts; INITIAL_DELAY of 0 shows the first one at once.
     */
    private static final int NOTIFICATION_PERIOD = 4;
    private static final int INITIAL_DELAY = 0;
    /**
     * Seconds until a frozen device state is released.
     */
    private static final int FREEZE_TIME = 180;
    EventsDispatcher<EventsListener> eventsDispatcher;
    private Disposable mFreezeDisposable;
    private Disposable mNotificationDisposable;
    /**
     * Pending notes, drained from the front one per interval tick.
     */
    private List<StateNote> mNotifications = new LinkedList<>();
    private MutableLiveData<List<Order>> mOrders = new MutableLiveData<>();
    private CarStateRepository mCarStateRepository;

    public CarStateViewModel(EventsDispatcher<EventsListener> eventsDispatcher,
                             CarStateRepository carStateRepository) {
        this.eventsDispatcher = eventsDispatcher;
        mCarStateRepository = carStateRepository;

        init();
    }
    private void init() {
        loadDeviceState();
    }
    //Показать нотификейшн. Ставит нотификейшены в очередь и запускает интервал, через который они выдаются по одной.
    private void showNotification(List<StateNote> stateNotes) {
        if (stateNotes.isEmpty()) return;
        mNotifications.addAll(stateNotes);

        // The whole batch is saved at once, even though its notes are shown later.
        mCarStateRepository.saveNotifications(stateNotes);

        // Equal sizes mean the queue was empty before this batch, so a fresh interval starts; e.g.
        // 2 queued plus 3 new gives 3 vs 5, and the running interval keeps draining instead.
        if (stateNotes.size() != mNotifications.size()) return;

        if (mNotificationDisposable != null)
            mNotificationDisposable.dispose();

        mNotificationDisposable = Observable.interval(INITIAL_DELAY, NOTIFICATION_PERIOD, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    // The interval keeps ticking on an empty queue until it is disposed or a later
                    // batch replaces it.
                    if (mNotifications.isEmpty()) return;
                    final StateNote note = mNotifications.remove(0);

                    // A null entry is dropped and uses up that tick without a toast.
                    if (note == null) return;

                    eventsDispatcher.dispatchEvent(listener ->
                            listener.showToast(note.noteText, DeviceController.ToastType.Info, 1));
                });
    }

    private void updateState(DeviceState deviceState) {
        eventsDispatcher.dispatchEvent(listener ->
                listener.updateDeviceState(deviceState));
    }

    public void dismissDeviceState() {
        mCarStateRepository.cancelDeviceStateUpdating();
    }

    public void dismissNotifications() {
        mCarStateRepository.cancelNotificationsUpdating();
    }

    /**
     * Only one timer is kept: a second call restarts the 180 s countdown and the earlier deviceId
     * never gets its unfreeze event.
     */
    public void freezeDeviceState(String deviceId) {
        if (mFreezeDisposable != null)
            mFreezeDisposable.dispose();

        mFreezeDisposable = Observable.timer(FREEZE_TIME, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nothing -> {
                            eventsDispatcher.dispatchEvent(listener -> listener.unfreezeDeviceState(deviceId));
                        },
                        Timber::e);
    }

    public void loadDeviceState() {
        mCarStateRepository.startDeviceStateUpdating(this::updateState);
    }

    public void loadNotifications() {
        mCarStateRepository.startNotificationsUpdating(this::showNotification);
    }

    /**
     * The flag goes to the server, but paid orders are still filtered out locally with
     * PaymentUtils.isPaid.
     */
    public void loadOrders(int getUnpaidOnly) {
        ApiRequests.instance.getOrders(getUnpaidOnly).enqueue(new Callback<OrdersCollectionMessage>() {
            @Override
            public void onResponse(Call<OrdersCollectionMessage> call, Response<OrdersCollectionMessage> response) {
                OrdersCollectionMessage message = response.body();
                // A null body, as on an error response, leaves the previous orders value
                // unchanged; a network failure is only logged.
                if (message != null) {
                    List<Order> ordersList = new ArrayList<>();

                    for (Order order : message.data) {
                        if (!PaymentUtils.isPaid(order)) {
                            ordersList.add(order);
                        }
                    }

                    mOrders.setValue(ordersList);
                }
            }

            @Override
            public void onFailure(Call<OrdersCollectionMessage> call, Throwable t) {
                Timber.d(t, "Error retrieving orders");
            }
        });
    }

    /**
     * Stops both local timers and both repository update streams so none of them fires after the
     * view model is gone.
     */
    @Override
    protected void onCleared() {
        super.onCleared();

        if (mNotificationDisposable != null)
            mNotificationDisposable.dispose();

        if (mFreezeDisposable != null)
            mFreezeDisposable.dispose();

        mCarStateRepository.cancelNotificationsUpdating();
        mCarStateRepository.cancelDeviceStateUpdating();
    }

    public LiveData<List<Order>> orders() {
        return mOrders;
    }

    public void updateLastStartEngineTime() {
        mCarStateRepository.updateLastStartEngineTime();
    }

    /**
     * Events dispatched to the screen: queued notification toasts, fresh device state, and the end
     * of a freeze.
     */
    interface EventsListener {
        void showToast(String message, DeviceController.ToastType type, int duration);

        void updateDeviceState(DeviceState deviceState);

        void unfreezeDeviceState(String deviceId);
    }

}
