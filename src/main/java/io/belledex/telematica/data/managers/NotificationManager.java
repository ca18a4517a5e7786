/*
 * Polls the notes endpoint every five seconds for the selected device and passes each batch of new
 * notes to one consumer on the main thread. A per-device cursor, the highest note id seen, is
 * loaded by getLastNoteId, sent with each request, then advanced and saved by mapTo, so notes at
 * or below it are dropped. Separately, saveNotifications and getSavedNotifications move stored
 * notes between storage and preferences.
 */
package io.belledex.telematica.data.managers;

import timber.log.Timber;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Observable;
import io.belledex.telematica.data.api.NotificationApi;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.data.preferences.NotificationPreferences;
import io.belledex.telematica.data.preferences.entities.NotificationsEntity;
import io.belledex.telematica.data.storage.NotificationsStorage;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.entities.NotesResponse;
import io.belledex.telematica.entities.StateNote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class NotificationManager {
    private static final int NOTIFICATIONS_INTERVAL = 5; // sec
    private NotificationApi mNotificationApi;
    private NotificationsStorage mNotificationsStorage;
    private NotificationPreferences mNotificationPreferences;
    /**
     * In-memory cursor for mLastNoteDeviceId; null until the first poll loads it.
     */
    private Long mLastNoteId = null;
    private int mLastNoteDeviceId;
    private DevicePreferences mDevicePreferences;
    private Disposable mNotificationDisposable;

    public NotificationManager(NotificationApi notificationApi,
                               NotificationsStorage storage,
                               NotificationPreferences notificationPreferences,
                               DevicePreferences devicePreferences) {
        mNotificationApi = notificationApi;
        mNotificationsStorage = storage;
        mNotificationPreferences = notificationPreferences;
        mDevicePreferences = devicePreferences;
    }

    public List<InfoEvent> getEvents(int currentDeviceId) {
        return mNotificationsStorage.getEvents(currentDeviceId);
    }

    public void getNotifications(Consumer<List<StateNote>> stateObserver) {
        if (mNotificationDisposable != null) {
            mNotificationDisposable.dispose();
        }

        // Ticks are skipped while no device is selected (id 0). After an error, retryWhen waits
        // five seconds and resubscribes, restarting the interval with an immediate tick. mapTo
        // runs before observeOn, so the cursor is advanced before the list reaches the main
        // thread.
        mNotificationDisposable = Observable.interval(0, NOTIFICATIONS_INTERVAL, TimeUnit.SECONDS)
                .filter(aLong -> mDevicePreferences.getCurrentDeviceId() != 0)
                .flatMap(aLong -> {
                    // Loading the cursor here also sets mLastNoteId and mLastNoteDeviceId for this
                    // device, which mapTo relies on.
                    long id = getLastNoteId(mDevicePreferences.getCurrentDeviceId());
                    return mNotificationApi
                            .getNotes(id, mDevicePreferences.getCurrentDeviceId());
                })
                .map(response -> mapTo(response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retryWhen(throwableObservable -> throwableObservable
                        .flatMap((Function<Throwable, Observable<Long>>) o -> Observable.timer(NOTIFICATIONS_INTERVAL, TimeUnit.SECONDS)))
                .share()
                .subscribe(stateObserver, Timber::e);

    }

    public void getSavedNotifications() {
        NotificationsEntity entity = mNotificationPreferences.getNotifications();
        mNotificationsStorage.update(entity);
    }

    /**
     * The saved id is read from preferences only when nothing is cached or the device changed.
     * After that the in-memory value is returned.
     */
    private long getLastNoteId(int currentDeviceId) {
        // Example: device 7 loads once and later polls reuse the value; switching to device 8
        // reloads from preferences.
        if (mLastNoteId == null || mLastNoteDeviceId != currentDeviceId) {
            mLastNoteDeviceId = currentDeviceId;
            mLastNoteId = mNotificationPreferences.loadLastNotificationId(currentDeviceId);
        }
        return mLastNoteId;
    }

    /**
     * Keeps notes newer than the cursor and moves the cursor to the highest id kept.
     * Example: cursor 10 with notes 12, 11 keeps both and sets the cursor to 12.
     */
    private List<StateNote> mapTo(NotesResponse response) {
        List<StateNote> list = new ArrayList<>();
        // A response without notes leaves the cursor unchanged.
        if (response.notes == null) {
            return list;
        }

        // Stays 0 when no note is newer than the cursor, and then nothing is saved.
        long lastId = 0;
        for (StateNote note : response.notes) {
            if (note.id > mLastNoteId) {
                // The maximum is tracked because notes may come in any order.
                lastId = Math.max(lastId, note.id);
                list.add(note);
            }
        }

        if (lastId != 0) {
            // The assignment advances the in-memory cursor, and the same value is saved under the
            // device it was loaded for.
            mNotificationPreferences.saveLastNotificationId(mLastNoteId = lastId,
                    mLastNoteDeviceId);
        }

        return list;
    }

    /**
     * The cached cursor survives, so a restarted poll for the same device continues from it.
     */
    public void cancelUpdating() {
        if (mNotificationDisposable != null) {
            mNotificationDisposable.dispose();
        }
    }

    /**
     * Writes the whole storage entity back to preferences, the place getSavedNotifications reloads
     * from.
     */
    public void saveNotifications(int deviceId, List<StateNote> entities) {
        mNotificationsStorage.addNotifications(deviceId, entities);
        mNotificationPreferences.saveNotigications(mNotificationsStorage.getNotificationsEntity());
    }
}
