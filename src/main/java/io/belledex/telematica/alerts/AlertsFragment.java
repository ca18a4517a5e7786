package io.belledex.telematica.alerts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.alerts.infoevents.UnreadInfoEvent;
import io.belledex.telematica.alerts.notifevents.NotifEventsStorage;
import io.belledex.telematica.alerts.notifevents.NotificationEvent;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.entities.InfoEventsCollection;
import io.belledex.telematica.events.CurrentDeviceChangeEvent;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.main.MainActivityInterface;
import io.belledex.telematica.promos.DefaultPromosLoader;
import io.belledex.telematica.promos.PromosLoader;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.restclient.SoundsRequest;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.DelayedAction;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.PackageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 * Shows the alert list for the current device. Each filter mode has its own PerPageLoader. Loaders
 * are created in onCreate, started for a device in onStart, and cancelled in onStop.
 */
public class AlertsFragment extends Fragment {
    private static final String STATE_CURRENT_ALERTS_FILTER = "STATE_CURRENT_ALERTS_FILTER";

    private AlertsAdapter mAlertsAdapter;
    private Map<AlertsFilter.Mode, PerPageLoader> mAlertsLoaders;
    private AlertsFilter mAlertsFilter;
    private ReadStorage mInfoEventReadStorage;
    private int mFirstInstallationTimeSecs;
    private TimeZone mDeviceTimeZone;
    private UnreadInfoEvent mUnreadInfoEvent;
    private OnUpdateUnreadListener mOnUpdateUnreadListener;
    private PromosLoader.Cancellable mLoadPromosCall;
    private View mLogoView;

    @Inject
    TimeZonesRepository mTimeZonesManager;
    @Inject
    NotificationManager mNotificationsManager;
    /**
     * When false, an event also counts as read if it was created or received before the app's
     * first installation time.
     */
    boolean useRealLogicWithAlertsReaded = true;//если true, то используем реальную логику. А если нет - то не учитываем прочитанность alert'ов

    public interface OnUpdateUnreadListener {
        void updateOverlays();
    }

    /**
     * Holds the loaded events for one filter mode, newest first. A "tie" request appends the next
     * older page at offset = loaded count, and a "head" request merges the newest page in at the
     * front. Only a running tie request makes isLoading() true.
     */
    private class PerPageLoader {
        private static final int DATA_PER_PAGE = 25;

        private final int[] mGroups;
        private final AlertsFilter.Mode mFilterMode;
        private final int mDataCountPerPage;
        private final ArrayList<InfoEvent> mData;
        /**
         * Created on the thread that builds the loader, which is the main thread in onCreate.
         * Adapter updates are posted through it, and cancel() drops any that are still pending.
         */
        private final Handler mHandler = new Handler();

        private int mDeviceId;
        private Date mFromDate;
        private Date mToDate;
        private Integer mTotalDataCount;
        private DetachableCall<InfoEventsCollection> mTieCall;
        private Throwable mTieCallError;
        private DetachableCall<InfoEventsCollection> mHeadCall;
        private Subscription mNotesSubscription;
        /**
         * Starts at 1, so the first new-system request covers 86400 s (one day). After two
         * successes it is 3, giving 259200 s.
         */
        private int loadedData = 1;

        public PerPageLoader(AlertsFilter.Mode mode, int[] groups) {
            mFilterMode = mode;
            mGroups = groups;
            mDataCountPerPage = DATA_PER_PAGE;
            mData = new ArrayList<>(DATA_PER_PAGE);
            mFromDate = DateUtil.getFirstBackendDate();
        }

        private boolean isCurrent() {
            return mAlertsFilter.getCurrentMode() == mFilterMode;
        }

        /**
         * Every change of mTieCall goes through here so the logo and the adapter's loading row
         * follow isLoading().
         */
        private DetachableCall<InfoEventsCollection> resetTieCall(DetachableCall<InfoEventsCollection> detachableCall) {
            mTieCall = detachableCall;
            tryUpdateLoading();
            return mTieCall;
        }

        private void onTieCallError(Throwable error) {
            // Stores a non-null marker even when no Throwable is given, so getError() and
            // loadTie(false) still see that the last tie request failed.
            mTieCallError = error != null ? error : new RuntimeException("Unknown call error.");
            onCallError(error);
        }

        private void onCallError(Throwable error) {
            if (isCurrent()) {
                ErrorMessage.show(getActivity(), getView(), error);
            }
        }

        /**
         * Only the loader for the current mode touches the adapter, because the adapter reads data
         * through the current mode's loader.
         */
        private void tryUpdateLoading() {
            tryUpdateLogoVisibility();
            if (isCurrent()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAlertsAdapter.updateLoading();
                    }
                });
            }
        }

        private void tryUpdateLogoVisibility() {
            if (!isCurrent()) {
                return;
            }
            // The logo fades in over 250 ms only when the loader is idle and the total is unknown
            // or zero. Otherwise it is hidden at once and any running fade is cancelled.
            if (!isLoading() && (mTotalDataCount == null || mTotalDataCount == 0)) {
                mLogoView.animate().setDuration(250).alpha(1);
            } else {
                mLogoView.animate().cancel();
                mLogoView.clearAnimation();
                mLogoView.setAlpha(0);
            }
        }

        private void tryUpdateAll() {
            updateUnreadEvent();
            tryUpdateLogoVisibility();
            if (isCurrent()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because the filter mode can change between posting and
                        // running.
                        if (isCurrent()) {
                            mAlertsAdapter.updateAll();
                        }
                    }
                });
            }
        }

        private void tryUpdateAppended(int loadedItemCount) {
            updateUnreadEvent();
            tryUpdateLogoVisibility();
            if (isCurrent()) {
                // The count is captured before posting. If mData changes before the runnable runs,
                // a partial notification would not match the adapter's state, so a full update is
                // done instead.
                final int frontLoadedItemCount = getLoadedDataCount();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent()) {
                            int endLoadedItemCount = getLoadedDataCount();
                            if (frontLoadedItemCount == endLoadedItemCount) {
                                mAlertsAdapter.updateAppended(loadedItemCount);
                            } else {
                                mAlertsAdapter.updateAll();
                            }
                        }
                    }
                });
            }
        }

        private void tryUpdateFrontInserted(int insertedItemCount) {
            updateUnreadEvent();
            tryUpdateLogoVisibility();
            if (isCurrent()) {
                final int frontLoadedItemCount = getLoadedDataCount();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isCurrent()) {
                            int endLoadedItemCount = getLoadedDataCount();
                            if (frontLoadedItemCount == endLoadedItemCount) {
                                mAlertsAdapter.updateFrontInserted(insertedItemCount);
                            } else {
                                mAlertsAdapter.updateAll();
                            }
                        }
                    }
                });
            }
        }

        /**
         * Replaces the data from the notification manager. It uses the activity's current device,
         * not mDeviceId.
         */
        private void dataUpdate() {
            mData.clear();
            mData.addAll(mNotificationsManager.getEvents(getCurrentDeviceId()));
        }

        /**
         * For a new device, everything is dropped and loading restarts from the first page, with
         * the new-system period back at one day. For the same device, only newer events are
         * fetched.
         */
        public void resetDevice(int deviceId) {
            if (mDeviceId != deviceId) {
                cancel();
                mDeviceId = deviceId;
                mToDate = null;
                mData.clear();
                loadedData = 1;
                mTotalDataCount = null;
                tryUpdateAll();
                if (isCurrent()) {
                    loadTie(true);
                }
            } else {
                tryUpdateAll();
                if (isCurrent()) {
                    loadHead();
                }
            }
        }

        public void resetError() {
            mTieCallError = null;
        }

        public void loadHead() {
            // 0 means there is no current device; see getCurrentDeviceId().
            if (mDeviceId == 0) {
                return;
            }
            // Only one request runs at a time. A head request is skipped while a tie request is
            // running, and the reverse also holds.
            if (mTieCall != null || mHeadCall != null || mNotesSubscription != null) {
                return;
            }
            // With no successful page yet, there is nothing to merge into, so the first page is
            // loaded as a tie request.
            if (mTotalDataCount == null || mToDate == null) {
                loadTie(true);
            } else {
                // The upper bound is taken before the request. It becomes mToDate only on success.
                final Date toDate = GregorianCalendar.getInstance().getTime();
                final String toDateString = DateUtil.stringFromDate(toDate);
                final String fromDateString = DateUtil.stringFromDate(mFromDate);

                // In the new system the whole list is rebuilt from the notification manager after
                // saving, with no merge.
                if (AppConfig.newNotificationSystem) {
                    // The requested period grows by one day per loaded page
                    final int deviceId = mDeviceId;
                    int loadSecs = loadedData * 86400;
                    mNotesSubscription = SoundsRequest.instance.getAllNotes(0L, deviceId, loadSecs).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    sounds -> {
                                        mNotesSubscription = null;
                                        resetTieCall(null);
                                        loadedData++;
                                        mNotificationsManager.saveNotifications(deviceId, sounds);
                                        List<InfoEvent> allSounds = mNotificationsManager.getEvents(deviceId);

                                        mToDate = toDate;
                                        mTotalDataCount = allSounds.size();

                                        mData.clear();
                                        mData.addAll(allSounds);
                                        tryUpdateAll();
                                    },
                                    error -> {
                                        mNotesSubscription = null;
                                        resetTieCall(null);
                                        onTieCallError(error);
                                    }
                            );
                } else {
                    // create call
                    final int deviceId = mDeviceId;
                    mHeadCall = new DetachableCall<>(
                            ApiRequests.instance.getInfoEvents(
                                    deviceId,
                                    fromDateString,
                                    toDateString,
                                    mGroups,
                                    0,
                                    mDataCountPerPage,
                                    "-Created"));

                    mHeadCall.enqueue(new Callback<InfoEventsCollection>() {
                        @Override
                        public void onResponse(Call<InfoEventsCollection> call, Response<InfoEventsCollection> response) {
                            mHeadCall = null;
                            if (response.isSuccessful()) {
                                InfoEventsCollection resultCollection = response.body();

                                if (resultCollection != null && resultCollection.data != null) {
                                    // Moving mToDate forward to this request's bound keeps later
                                    // tie offsets consistent. The events inserted at the front are
                                    // exactly those that are newer than the old bound.
                                    mToDate = toDate;
                                    // A response without paging info is treated as a total of 0.
                                    mTotalDataCount = (resultCollection.pagingInfo != null ? resultCollection.pagingInfo.totalCount : 0);

                                    // An empty page still updates the total and the bound, but
                                    // leaves mData and the adapter untouched.
                                    if (resultCollection.data.length == 0) {
                                        // NOTE: Нет смысла делать дополнительный запрос для подгружаемых данных.
                                        return;
                                    }

                                    // Pages are sorted by "-Created", newest first. The current
                                    // first item is searched for in the response. For example, if
                                    // the loaded head id is 50 and the response is [53, 52, 51,
                                    // 50, ...], then nei = 3 and three items are inserted.
                                    if (!mData.isEmpty()) {
                                        InfoEvent le = mData.get(0);
                                        int nei = -1;
                                        for (int i = resultCollection.data.length - 1; i >= 0; --i) {
                                            if (le.id == resultCollection.data[i].id) {
                                                nei = i;
                                                break;
                                            }
                                        }
                                        // The loaded head is still the newest event, so there is
                                        // nothing to insert.
                                        if (nei == 0) {
                                            return;
                                        } else if (nei == -1) {
                                            mData.clear();
                                            mData.addAll(0, Arrays.asList(resultCollection.data));
                                            tryUpdateAll();
                                            return;
                                        }
                                        // NOTE: Если nei != 0, то добавляем только несовпадающее.
                                        mData.addAll(0, Arrays.asList(resultCollection.data).subList(0, nei));
                                        tryUpdateFrontInserted(nei);
                                    } else {
                                        mData.addAll(0, Arrays.asList(resultCollection.data));
                                        tryUpdateAll();
                                    }
                                    return;
                                }
                            }
                            // A failed or empty head response is only shown as an error.
                            // mTieCallError stays untouched, so paging is not blocked.
                            onCallError(null);
                        }

                        @Override
                        public void onFailure(Call<InfoEventsCollection> call, Throwable t) {
                            mHeadCall = null;
                            // As with an empty response, a head failure does not set the tie
                            // error.
                            onCallError(t);
                        }
                    });
                }
            }
        }

        /**
         * ignoreError = true retries even after a stored tie error. false stops as long as the
         * error stays set. The logo is updated first, even when the method returns early.
         */
        public void loadTie(boolean ignoreError) {
            tryUpdateLogoVisibility();

            if (mDeviceId == 0) {
                return;
            }

            if (!ignoreError && mTieCallError != null) {
                return;
            }

            if (isLoading() || mNotesSubscription != null) {
                return;
            } else {
                final int deviceId = mDeviceId;

                // The count already loaded is used as the server offset. This relies on every page
                // being requested with the same mToDate bound.
                final int loadedDataCount = getLoadedDataCount();

                // Nothing more to load once every counted event is present.
                if (mTotalDataCount != null && loadedDataCount == mTotalDataCount) {
                    return;
                } else {
                    // create call
                    final Date toDate = mToDate != null ? mToDate : GregorianCalendar.getInstance().getTime();
                    final String fromDateString = DateUtil.stringFromDate(mFromDate);
                    final String toDateString = DateUtil.stringFromDate(toDate);

                    if (AppConfig.newNotificationSystem) {
                        // The requested period grows by one day per loaded page
                        int loadSecs = loadedData * 86400;
                        mNotesSubscription = SoundsRequest.instance.getAllNotes(0L, deviceId, loadSecs).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        sounds -> {
                                            mNotesSubscription = null;
                                            resetTieCall(null);
                                            loadedData++;
                                            mNotificationsManager.saveNotifications(deviceId, sounds);
                                            List<InfoEvent> allSounds = mNotificationsManager.getEvents(deviceId);

                                            mToDate = toDate;
                                            mTotalDataCount = allSounds.size();

                                            mData.clear();
                                            mData.addAll(allSounds);
                                            tryUpdateAll();
                                        },
                                        error -> {
                                            mNotesSubscription = null;
                                            resetTieCall(null);
                                            onTieCallError(error);
                                        }
                                );
                    } else {
                        // mTieCall is set before enqueue so isLoading() is true for the whole
                        // request. The earlier error is cleared only after this new call is set.
                        resetTieCall(new DetachableCall<>(
                                ApiRequests.instance.getInfoEvents(
                                        deviceId,
                                        fromDateString,
                                        toDateString,
                                        mGroups,
                                        loadedDataCount,
                                        mDataCountPerPage,
                                        "-Created")));
                        resetError();
                        mTieCall.enqueue(new Callback<InfoEventsCollection>() {
                            @Override
                            public void onResponse(Call<InfoEventsCollection> call, Response<InfoEventsCollection> response) {
                                resetTieCall(null);
                                if (response.isSuccessful()) {

                                    InfoEventsCollection resultCollection = response.body();

                                    if (resultCollection != null && resultCollection.data != null) {
                                        mToDate = toDate;
                                        mTotalDataCount = (resultCollection.pagingInfo != null ? resultCollection.pagingInfo.totalCount : 0);
                                        // Older events go at the end, which keeps newest-first
                                        // order.
                                        mData.addAll(mData.size(), Arrays.asList(resultCollection.data));
                                        tryUpdateAppended(resultCollection.data.length);
                                        return;
                                    }
                                }
                                // A missing body counts as a tie error, so loadMore(false) stops
                                // until the error is reset.
                                onTieCallError(null);
                            }

                            @Override
                            public void onFailure(Call<InfoEventsCollection> call, Throwable t) {
                                resetTieCall(null);
                                onTieCallError(t);
                            }
                        });
                    }
                }
            }
        }

        /**
         * Both calls are cancelled through resetTieCall, so the logo and loading row are
         * refreshed. Pending posted adapter updates are removed as well.
         */
        public void cancel() {
            resetTieCall(CallUtil.cancel(mTieCall));
            mHeadCall = CallUtil.cancel(mHeadCall);
            if (mNotesSubscription != null) {
                mNotesSubscription.unsubscribe();
                mNotesSubscription = null;
            }
            mHandler.removeCallbacksAndMessages(null);
        }

        public boolean isLoading() {
            return mTieCall != null;
        }

        public Throwable getError() {
            return mTieCallError;
        }

        public int getLoadedDataCount() {
            return mData.size();
        }

        public InfoEvent getInfoEvent(int index) {
            int count = mData.size();
            // Returns null for any position outside the loaded data, rather than throwing.
            if (index >= 0 && index < count) {
                return mData.get(index);
            } else {
                return null;
            }
        }
    }

    private void cancelPromosLoading() {
        if (mLoadPromosCall != null) {
            mLoadPromosCall.cancel();
            mLoadPromosCall = null;
        }
    }

    private AlertsAdapter.AlertsLoader createAlertsLoader() {
        return new AlertsAdapter.AlertsLoader() {
            private PerPageLoader getLoader() {
                // Looks the loader up by the current mode on every call, so a filter change
                // switches data without rebuilding the adapter.
                return mAlertsLoaders.get(mAlertsFilter.getCurrentMode());
            }

            @Override
            public boolean isLoading() {
                // Paging is disabled
                return false;
            }

            @Override
            public int getLoadedDataCount() {
                return getLoader().getLoadedDataCount();
            }

            @Override
            public AlertsAdapter.AlertData getAlertData(int position) {
                InfoEvent infoEvent = getLoader().getInfoEvent(position);
                if (infoEvent != null) {
                    AlertsAdapter.AlertData alertData = new AlertsAdapter.AlertData();
                    alertData.infoEvent = infoEvent;
                    alertData.isRead = isReadForGui(infoEvent);
                    // Uses the repository's selected time zone, not mDeviceTimeZone.
                    alertData.deviceTimeZone = mTimeZonesManager.getSelectedTimeZone();

                    return alertData;
                }
                return null;
            }

            @Override
            public void showAlertDetails(int position) {
                InfoEvent infoEvent = getLoader().getInfoEvent(position);
                if (infoEvent != null) {
                    AlertViews.showAlertViewDetails(getActivity().getApplicationContext(), infoEvent);
                }
            }

            @Override
            public void loadMore(boolean ignoreError) {
                getLoader().loadTie(ignoreError);
            }

            @Override
            public Throwable getError() {
                return getLoader().getError();
            }

            @Override
            public void localUpdate() {
                getLoader().dataUpdate();
            }
        };
    }

    /**
     * Any earlier promo request is cancelled first, so only one callback can write
     * mLoadPromosCall. On error, the message is shown and the adapter's promos are cleared.
     */
    private void loadPromos() {
        cancelPromosLoading();
        final Action2<Throwable, List<PromosLoader.PromoItem>> onDone = new Action2<Throwable, List<PromosLoader.PromoItem>>() {
            @Override
            public void call(Throwable error, List<PromosLoader.PromoItem> promos) {
                mLoadPromosCall = null;

                if (error != null) {
                    ErrorMessage.show(getActivity(), getView(), error);
                }

                if (promos != null) {
                    mAlertsAdapter.setPromos(promos);
                } else {
                    mAlertsAdapter.setPromos(null);
                }
            }
        };
        Action1<List<PromosLoader.PromoItem>> onResult = new Action1<List<PromosLoader.PromoItem>>() {
            @Override
            public void call(List<PromosLoader.PromoItem> promos) {
                onDone.call(null, promos);
            }
        };
        Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable error) {
                onDone.call(error, null);
            }
        };
        mLoadPromosCall = new DefaultPromosLoader(getActivity().getApplicationContext()).load(onResult, onError);
    }

    private void handleCurrentDeviceId() {
        int deviceId = getCurrentDeviceId();

        // The device time zone is looked up again each time the device is handled.
        mDeviceTimeZone = new TimeZones().getDeviceTimeZone(deviceId);

        for (PerPageLoader loader : mAlertsLoaders.values()) {
            // Clearing the error first removes a stale error row before the loader reloads.
            loader.resetError();
            loader.resetDevice(deviceId);
        }

        updateUnreadEvent();
    }

    /**
     * Returns 0 when there is no activity, when the activity is not a MainActivityInterface, or
     * when it has no device. Loaders then do nothing.
     */
    private int getCurrentDeviceId() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivityInterface) {
            Device device = ((MainActivityInterface) activity).getCurrentDevice();
            return device != null ? device.id : 0;
        } else {
            return 0;
        }
    }

    /**
     * An event is read if its id or its notification's iD is in the read storage. In the fallback
     * mode, an event older than the first install also counts as read.
     */
    private boolean isReadForGui(InfoEvent infoEvent) {
        boolean isReadForGui = false;

        if (useRealLogicWithAlertsReaded) {
            if (mInfoEventReadStorage != null) {
                if (mInfoEventReadStorage.containsInfoEvent(infoEvent.id) ||
                        (infoEvent.event != null && mInfoEventReadStorage.containsNotifications(infoEvent.event.iD))) {
                    isReadForGui = true;
                }
            }
        } else {
            // Both values are in seconds; mFirstInstallationTimeSecs is converted from
            // milliseconds in onCreate.
            if (mFirstInstallationTimeSecs > infoEvent.created) {
                isReadForGui = true;
            } else if (infoEvent.event != null && mFirstInstallationTimeSecs > infoEvent.event.receiveTime) {
                isReadForGui = true;
            } else if (mInfoEventReadStorage.containsInfoEvent(infoEvent.id)) {
                isReadForGui = true;
            } else if (infoEvent.event != null && mInfoEventReadStorage.containsNotifications(infoEvent.event.iD)) {
                isReadForGui = true;
            }
        }

        return isReadForGui;
    }

    final BroadcastReceiver mNewNotificationEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a readable event are ignored.
            NotificationEvent notificationEvent = NotifEventsStorage.read(intent);
            if (notificationEvent != null) {
                onNewNotificationEvent(notificationEvent);
            }
        }
    };

    DelayedAction mAlertsFilterListener = new DelayedAction(new DelayedAction(new Action0() {
        @Override
        public void call() {
            onAlertsFilterChanged();
        }
    }));

    private void onAlertsFilterChanged() {
        for (PerPageLoader loader : mAlertsLoaders.values()) {
            loader.resetError();
            loader.tryUpdateAll();
        }
        // Refreshes the newest page for every mode, not only the current one.
        loadHeadAlerts(true);
    }

    private void loadHeadAlerts(boolean forcibly) {
        if (forcibly) {
            for (PerPageLoader loader : mAlertsLoaders.values()) {
                loader.loadHead();
            }
        } else {
            PerPageLoader loader = mAlertsLoaders.get(mAlertsFilter.getCurrentMode());
            loader.loadHead();
        }
    }

    private void onNewNotificationEvent(NotificationEvent notificationEvent) {
        final int deviceId = getCurrentDeviceId();
        // Events for other devices do not trigger a reload.
        if (notificationEvent.deviceId == deviceId) {
            loadHeadAlerts(true);
        }
    }

    /**
     * Picks the overlay group by priority: Alarm, then Technical, then Information. An unread
     * Alarm ends both loops early because nothing outranks it.
     */
    private void updateUnreadEvent() {
        InfoEvent.InfoEventGroup unreadEventGroup = null;
        InfoEvent.InfoEventGroup unreadEventGroupForTechnical = null;
        InfoEvent.InfoEventGroup unreadEventGroupForInformation = null;

        for (PerPageLoader loader : mAlertsLoaders.values()) {
            for (InfoEvent infoEvent : loader.mData) {
                if (infoEvent == null) {
                    continue;
                }

                if (infoEvent.group == InfoEvent.InfoEventGroup.Alarm) {
                    if (unreadEventGroup == null) {
                        if (!isReadForGui(infoEvent)) {
                            unreadEventGroup = InfoEvent.InfoEventGroup.Alarm;
                            break;
                        }
                    }
                } else if (infoEvent.group == InfoEvent.InfoEventGroup.Technical) {
                    if (unreadEventGroupForTechnical == null) {
                        if (!isReadForGui(infoEvent)) {
                            unreadEventGroupForTechnical = InfoEvent.InfoEventGroup.Technical;
                        }
                    }
                } else if (infoEvent.group == InfoEvent.InfoEventGroup.Information) {
                    if (unreadEventGroupForInformation == null) {
                        if (!isReadForGui(infoEvent)) {
                            unreadEventGroupForInformation = InfoEvent.InfoEventGroup.Information;
                        }
                    }
                }
            }
            if (unreadEventGroup != null) {
                break;
            }
        }
        if (unreadEventGroup == null) {
            unreadEventGroup = unreadEventGroupForTechnical;
        }
        if (unreadEventGroup == null) {
            unreadEventGroup = unreadEventGroupForInformation;
        }
        mUnreadInfoEvent.setUnreadEventGroup(unreadEventGroup);

        if (mOnUpdateUnreadListener != null) {
            mOnUpdateUnreadListener.updateOverlays();
        }
    }

    public void setOnUpdateUnreadListener(OnUpdateUnreadListener listener) {
        mOnUpdateUnreadListener = listener;
    }

    public boolean haveUnreadAlerts() {
        // Returns false when detached, or before onCreate has built the loaders.
        if (isDetached() || mAlertsLoaders == null) {
            return false;
        }

        for (PerPageLoader loader : mAlertsLoaders.values()) {
            for (InfoEvent infoEvent : loader.mData) {
                if (!isReadForGui(infoEvent)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so injected fields are set before any loader or adapter is
        // created.
        Injector.getAppComponent().inject(this);

        super.onCreate(savedInstanceState);

        // Milliseconds are divided by 1000 to match event times, which are in seconds.
        mFirstInstallationTimeSecs = (int) (PackageUtil.getFirstInstallationTimeMillis(getActivity().getApplicationContext()) / 1000);
        mInfoEventReadStorage = new ReadStorage(getActivity().getApplicationContext());
        mUnreadInfoEvent = new UnreadInfoEvent();

        mAlertsLoaders = new HashMap<>();
        // Only PassAll has a loader; mAlertsLoaders.get for any other mode returns null.
        mAlertsLoaders.put(AlertsFilter.Mode.PassAll, new PerPageLoader(AlertsFilter.Mode.PassAll, new int[]{InfoEvent.InfoEventGroup.Alarm.ordinal(), InfoEvent.InfoEventGroup.Technical.ordinal(), InfoEvent.InfoEventGroup.Information.ordinal()}));

        mAlertsFilter = new AlertsFilter();
        if (savedInstanceState != null) {
            // The enum ordinal is saved in onSaveInstanceState, and the current mode is used when
            // no value is stored. Reordering AlertsFilter.Mode would change which mode is
            // restored.
            int ordinal = mAlertsFilter.getCurrentMode().ordinal();
            ordinal = savedInstanceState.getInt(STATE_CURRENT_ALERTS_FILTER, ordinal);
            mAlertsFilter.setCurrentMode(AlertsFilter.Mode.values()[ordinal]);
        }

        AlertsAdapter.Params params = new AlertsAdapter.Params();
        params.alertsFilter = mAlertsFilter;
        params.alertsLoader = createAlertsLoader();
        mAlertsAdapter = new AlertsAdapter(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alerts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mLogoView = view.findViewById(R.id.alertsLogo);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAlertsAdapter);
    }

    @Override
    public void onDestroy() {
        if (mInfoEventReadStorage != null) {
            mInfoEventReadStorage.close();
            // Set to null after closing; the real-logic branch of isReadForGui checks for this.
            mInfoEventReadStorage = null;
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);

        mAlertsFilter.setOnChangedListener(mAlertsFilterListener);

        mUnreadInfoEvent.start();

        // Registered here and unregistered in onStop. An unregister without a matching register
        // throws IllegalArgumentException.
        getActivity().registerReceiver(mNewNotificationEventReceiver, new IntentFilter(NotifEventsStorage.BROADCAST_NEW_NOTIFICATION_EVENT));

        // Runs on every start, so returning to the screen reloads the first page for a new device
        // or the newest page for the same one.
        handleCurrentDeviceId();

        loadPromos();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes each step of onStart, so no listener, receiver or request outlives the stopped
        // fragment.
        EventBus.getDefault().unregister(this);

        // Any pending filter-change action is cancelled before the listener is detached.
        mAlertsFilterListener.cancel();

        mAlertsFilter.setOnChangedListener(null);

        mUnreadInfoEvent.stop();

        cancelPromosLoading();

        getActivity().unregisterReceiver(mNewNotificationEventReceiver);

        for (PerPageLoader loader : mAlertsLoaders.values()) {
            loader.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_ALERTS_FILTER, mAlertsFilter.getCurrentMode().ordinal());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentDeviceChanged(CurrentDeviceChangeEvent event) {
        handleCurrentDeviceId();
    }

    public void onReadAllButton() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                performReadAllButton();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);

        builder.setMessage(getString(R.string.do_you_want_select_all_as_readed));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void performReadAllButton() {
        // Returns when the fragment has no context, because ReadStorage needs one.
        if (getContext() == null) {
            return;
        }

        for (PerPageLoader loader : mAlertsLoaders.values()) {
            for (InfoEvent infoEvent : loader.mData) {
                ReadStorage.addNotification(getContext(), infoEvent.eventId);
            }
        }
        // A full refresh, so every row re-evaluates isReadForGui.
        mAlertsAdapter.notifyDataSetChanged();
        updateUnreadEvent();
    }

    public void refreshData() {
        // The adapter does not exist before onCreate.
        if (mAlertsAdapter != null) {
            mAlertsAdapter.updateLocalStorage();
        }
    }
}
