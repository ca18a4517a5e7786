/*
 * Runs a dashboard screen for whichever device the hosting activity reports as current. It starts
 * six server loads in parallel (score, insurance, monthly reports, daily reports, recent journeys
 * and promos) and gives each result, or a null or zero fallback, to the list adapter. Each load
 * keeps its in-flight handle in a field and clears it on response or failure, then ticks a shared
 * countdown, so the caller's completion (hiding the progress bar or the pull-to-refresh spinner)
 * runs after the last one. isRunning reads those handle fields, and cancelAll clears them. Loads
 * start on view creation, on resume, on pull-to-refresh and on a current-device event, while a
 * device-state subscription feeds the power indicator and a time-zone LiveData feeds the adapter.
 */
package io.belledex.telematica.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.carstate.DeviceStateObserver;
import io.belledex.telematica.dashboard.callbacks.OnInsuranceDetailsClickListener;
import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.databinding.FragmentDashboardBinding;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.Insurance;
import io.belledex.telematica.entities.InsuranceResponse;
import io.belledex.telematica.entities.JourneyCollectionMessage;
import io.belledex.telematica.entities.JourneyMessage;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.entities.OrdersCollectionMessage;
import io.belledex.telematica.entities.Report;
import io.belledex.telematica.entities.ReportsMessage;
import io.belledex.telematica.events.CurrentDeviceChangeEvent;
import io.belledex.telematica.main.MainActivityInterface;
import io.belledex.telematica.payments.PaymentUtils;
import io.belledex.telematica.promos.DashboardPromosLoader;
import io.belledex.telematica.promos.PromosLoader;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.view.AnchorSheetBehavior;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Action2;

public class DashboardFragment extends Fragment implements OnInsuranceDetailsClickListener {
    /**
     * Compared with each insurance's kind after lowercasing with Locale.ROOT, so "Insurance" or
     * "INSURANCE" also match.
     */
    private static final String TYPE_INSURANCE = "insurance";
    private FragmentDashboardBinding mBinding;
    /**
     * Set during onCreate through the injector. Its selected time zone is forwarded to the
     * adapter.
     */
    @Inject TimeZonesRepository timeZonesRepository;
    /**
     * Written by loadDashboard from the activity's current device. Every load and the device-state
     * subscription read it.
     */
    private Device mCurrentDevice;

    /**
     * Each handle is non-null only while its request is in flight. Callbacks reset it to null
     * before running the completion, and isRunning reads all of them.
     */
    private DetachableCall<ReportsMessage> mLoadDayReportsCall;
    private DetachableCall<JourneyCollectionMessage> mLoadJourneyCall;
    private DetachableCall<OrdersCollectionMessage> mLoadOrdersCall;
    private DetachableCall<InsuranceResponse> mLoadInsuranceCall;
    private PromosLoader.Cancellable mLoadPromosCall;
    private DetachableCall<Integer> mLoadScoreCall;
    private DetachableCall<ReportsMessage> mLoadReportsCall;
    private Subscription mSubscription;
    private AnchorSheetBehavior mInsuranceBottomBehavior;
    private InsuranceAdapter mInsuranceAdapter;

    /**
     * Must equal the number of loads loadDashboard starts, because each load runs the countdown
     * once. With six loads, the completion fires on the sixth call.
     */
    private static final int CallsCount = 6;

    /**
     * Uses the device's own time zone, so the month boundaries in loadDashboard follow the
     * device's local clock rather than the phone's.
     */
    private static Calendar getDeviceCalendar(Device device) {
        return GregorianCalendar.getInstance(getDeviceTimeZone(device));
    }

    /**
     * Offset in minutes, sent with report requests alongside the day-formatted dates.
     */
    private static int getDeviceTimeOffset(Device device) {
        return device.utcTimeOffsetInMinutes;
    }

    /**
     * Looks up the zone by device id through a new TimeZones instance on each call.
     */
    private static TimeZone getDeviceTimeZone(Device device) {
        return new TimeZones().getDeviceTimeZone(device.id);
    }

    /**
     * Matches the CallUtil.cancel pattern for promo loads: it cancels the load if there is one and
     * returns null, so field = cancel(field) both stops the load and clears the handle.
     */
    private static PromosLoader.Cancellable cancel(PromosLoader.Cancellable call) {
        if (call != null)
            call.cancel();
        return null;
    }

    /**
     * Cancels every load, including orders, and nulls each handle, so isRunning returns false
     * afterwards.
     */
    private void cancelAll() {
        mLoadScoreCall = CallUtil.cancel(mLoadScoreCall);
        mLoadInsuranceCall = CallUtil.cancel(mLoadInsuranceCall);
        mLoadReportsCall = CallUtil.cancel(mLoadReportsCall);
        mLoadDayReportsCall = CallUtil.cancel(mLoadDayReportsCall);
        mLoadJourneyCall = CallUtil.cancel(mLoadJourneyCall);
        mLoadOrdersCall = CallUtil.cancel(mLoadOrdersCall);
        mLoadPromosCall = cancel(mLoadPromosCall);
    }

    private boolean isRunning() {
        return mLoadScoreCall != null
                 || mLoadInsuranceCall != null
                 || mLoadReportsCall != null
                 || mLoadDayReportsCall != null
                 || mLoadJourneyCall != null
                 || mLoadOrdersCall != null
                 || mLoadPromosCall != null;
    }

    /**
     * Resolves the current device, builds the date window and starts the six loads. The completion
     * may be null. If the activity is not a MainActivityInterface or has no device, the completion
     * runs at once and nothing is loaded.
     */
    private void loadDashboard(Runnable completion) {
        FragmentActivity owner = getActivity();
        // The assignment inside the condition runs before the null check. When the activity is a
        // MainActivityInterface, mCurrentDevice is therefore overwritten even when the new device
        // is null and loading is skipped.
        if (!(owner instanceof MainActivityInterface) || (mCurrentDevice = ((MainActivityInterface)owner).getCurrentDevice()) == null) {
            if (completion != null)
                completion.run();
            return;
        }

        // Runs the completion once all parallel loads have finished
        Runnable innerCompletion = new Runnable() {
            // Starts at CallsCount. Each load's callback calls run exactly once, on success or
            // failure, and only the call that reaches zero runs the outer completion.
            private int count = CallsCount;
            @Override
            public void run() {
                if (--count == 0) {
                    if (completion != null) {
                        completion.run();
                    }
                }
            }
        };

        Calendar cal = getDeviceCalendar(mCurrentDevice);
        Date to = cal.getTime(); // Now
        // The window runs from the start of the previous month, as set by
        // DateUtil.setBeginOfMonth, to now in device time. If now falls in month M, from is the
        // start of month M-1. In January, Calendar.add rolls the year back to December.
        DateUtil.setBeginOfMonth(cal);
        cal.add(Calendar.MONTH, -1);
        Date from = cal.getTime(); // Begin of previous month

        // Score, insurance and promos take no dates. Monthly reports, day reports and journeys all
        // share the same window.
        loadScore(innerCompletion);
        loadInsurance(innerCompletion);
        loadReports(from, to, innerCompletion);
        loadDayReports(from, to, innerCompletion);
        loadJourney(from, to, innerCompletion);
        loadPromos(innerCompletion);

        // Clears any stale power indicator. The device-state subscription sets it again when the
        // next state arrives.
        getAdapter().setDevicePower(null);
    }

    /**
     * Requests per-day Distance, Duration, FuelConsumption and FuelCost series for the window,
     * with both ends formatted as days in the device's time zone.
     */
    private void loadDayReports(Date from, Date to, Runnable completion) {
        TimeZone timeZone = getDeviceTimeZone(mCurrentDevice);
        String startDate = DateUtil.formatToDayDate(from, timeZone);
        String endDate = DateUtil.formatToDayDate(to, timeZone);

        // Cancels the previous day-report request before replacing the handle, so only one is
        // tracked at a time.
        mLoadDayReportsCall = CallUtil.cancel(mLoadDayReportsCall);
        Call<ReportsMessage> call = ApiRequests.instance.getReportForDevice(new int[]{mCurrentDevice.id}, startDate, endDate,
                "Day",
                new String[]{"Distance", "Duration", "FuelConsumption", "FuelCost"},
                getDeviceTimeOffset(mCurrentDevice));
        mLoadDayReportsCall = new DetachableCall<>(call);
        mLoadDayReportsCall.enqueue(new Callback<ReportsMessage>() {
            @Override
            public void onResponse(Call<ReportsMessage> call, Response<ReportsMessage> response) {
                // The handle is cleared before the completion runs, so isRunning already counts
                // this load as done when it does.
                mLoadDayReportsCall = null;
                completion.run();
                DashboardAdapter adapter = getAdapter();
                // A non-2xx response shows a generic error and clears the daily data rather than
                // leaving the previous values shown.
                if (!response.isSuccessful()) {
                    showError(null);
                    adapter.setDayReportsData(null);
                    return;
                }

                ReportsData reportsData = null;
                ReportsMessage message = response.body();
                Report[] reports;
                // If the body has no reports array, reportsData stays null and the adapter gets
                // the same null as on failure.
                if ((reports = message.reports) != null) {
                    reportsData = new ReportsData();
                    reportsData.deviceId = mCurrentDevice.id;
                    reportsData.now = to;
                    reportsData.from = from;

                    // Each report's values go into the slot at its type's enum ordinal. Types
                    // outside these four cases, such as ByScoring, are ignored here, and a
                    // repeated type overwrites the earlier one.
                    for(Report report: reports) {
                        switch (report.type) {
                            case Distance:
                                reportsData.values[Report.ReportTypeEnum.Distance.ordinal()] = report.values;
                                break;
                            case FuelConsumption:
                                reportsData.values[Report.ReportTypeEnum.FuelConsumption.ordinal()] = report.values;
                                break;
                            case Duration:
                                reportsData.values[Report.ReportTypeEnum.Duration.ordinal()] = report.values;
                                break;
                            case FuelCost:
                                reportsData.values[Report.ReportTypeEnum.FuelCost.ordinal()] = report.values;
                                break;
                        }
                    }
                }
                adapter.setDayReportsData(reportsData);
            }

            @Override
            public void onFailure(Call<ReportsMessage> call, Throwable t) {
                mLoadDayReportsCall = null;
                completion.run();
                showError(t);
                getAdapter().setDayReportsData(null);
            }
        });
    }

    private void loadInsurance(Runnable completion) {
        // Hides the details sheet before the request, so the previous device's insurance is not
        // left open while loading.
        mInsuranceBottomBehavior.setState(AnchorSheetBehavior.STATE_HIDDEN);
        mLoadInsuranceCall = CallUtil.cancel(mLoadInsuranceCall);
        Call<InsuranceResponse> call = ApiRequests.instance.getInsurance(mCurrentDevice.id);
        mLoadInsuranceCall = new DetachableCall<>(call);
        mLoadInsuranceCall.enqueue(new Callback<InsuranceResponse>() {
            @Override
            public void onResponse(Call<InsuranceResponse> call, Response<InsuranceResponse> response) {
                mLoadInsuranceCall = null;
                completion.run();
                // Reset to false first. It becomes true only if a matching entry is found below.
                getAdapter().setHasInsurance(false);
                if (!response.isSuccessful()) {
                    showError(null);
                    return;
                }
                InsuranceResponse body = response.body();
                // A null body or an empty list leaves hasInsurance false and shows no error.
                if (body == null || body.data.isEmpty())
                    return;
                // The first entry whose kind matches is used; later matches are ignored.
                for (Insurance insu: body.data) {
                    if (TYPE_INSURANCE.equals(insu.kind.toLowerCase(Locale.ROOT))) {
                        mInsuranceAdapter.setInsurance(insu);
                        getAdapter().setHasInsurance(true);
                        return;
                    }
                }
            }

            @Override
            public void onFailure(Call<InsuranceResponse> call, Throwable t) {
                mLoadInsuranceCall = null;
                completion.run();
                showError(t);
                getAdapter().setHasInsurance(false);
            }
        });
        
    }

    private void loadJourney(Date from, Date to, Runnable completion) {
        // Journey dates are formatted by stringFromDate without the device time zone, unlike the
        // report loads.
        String startDate = DateUtil.stringFromDate(from);
        String endDate = DateUtil.stringFromDate(to);
        int page = 0;
        // Fetches only the first page of up to 20 journeys, ordered by the "-startTime" key.
        int count = 20;
        String orderby = "-startTime";
        mLoadJourneyCall = CallUtil.cancel(mLoadJourneyCall);
        Call<JourneyCollectionMessage> call = ApiRequests.instance.getJourneysForDevice(mCurrentDevice.id, startDate, endDate,
                false, false, page, count, orderby);
        mLoadJourneyCall = new DetachableCall<>(call);
        mLoadJourneyCall.enqueue(new Callback<JourneyCollectionMessage>() {
            @Override
            public void onResponse(Call<JourneyCollectionMessage> call, Response<JourneyCollectionMessage> response) {
                mLoadJourneyCall = null;
                completion.run();
                DashboardAdapter adapter = getAdapter();
                JourneyCollectionMessage data = response.body();
                // Picks the first journey that ReadStorage does not list as deleted. If every
                // returned journey is deleted, firstJourney stays null but the collection is still
                // passed on.
                if (data != null && data.data != null && data.data.length > 0) {
                    JourneyMessage firstJourney = null;
                    for (JourneyMessage journeyMessage : data.data) {
                        if (!ReadStorage.containsDeletedJourney(getContext(), journeyMessage.journeyId)) {
                            firstJourney = journeyMessage;
                            break;
                        }
                    }
                    adapter.setLastJourney(firstJourney, data);
                } else {
                    adapter.setLastJourney(null, null);
                }
            }

            @Override
            public void onFailure(Call<JourneyCollectionMessage> call, Throwable t) {
                mLoadJourneyCall = null;
                completion.run();
                showError(t);
                getAdapter().setLastJourney(null, null);
            }
        });
    }

    /**
     * Built like the other loads, but loadDashboard does not start it and it does not count toward
     * CallsCount. cancelAll and isRunning still cover its handle.
     */
    private void loadOrders(Runnable completion) {
        mLoadOrdersCall = CallUtil.cancel(mLoadOrdersCall);
        Call<OrdersCollectionMessage> call = ApiRequests.instance.getOrders(mCurrentDevice.id);
        mLoadOrdersCall = new DetachableCall<>(call);
        mLoadOrdersCall.enqueue(new Callback<OrdersCollectionMessage>() {
            @Override
            public void onResponse(Call<OrdersCollectionMessage> call, Response<OrdersCollectionMessage> response) {
                mLoadOrdersCall = null;
                completion.run();
                DashboardAdapter adapter = getAdapter();
                if (!response.isSuccessful()) {
                    showError(null);
                    adapter.setOrders(null);
                    return;
                }

                OrdersCollectionMessage message = response.body();
                Order[] orders = null;
                // Keeps only orders that PaymentUtils does not report as paid. If none remain,
                // orders stays null rather than an empty array; for example, three orders that are
                // all paid give null.
                if (message != null && message.data != null && message.data.length > 0) {
                    List<Order> unpaidOrders = new ArrayList<>(message.data.length);
                    for(Order order: message.data) {
                        if (!PaymentUtils.isPaid(order)) {
                            unpaidOrders.add(order);
                        }
                    }
                    if (!unpaidOrders.isEmpty()) {
                        orders = unpaidOrders.toArray(new Order[unpaidOrders.size()]);
                    }
                }
                adapter.setOrders(orders);
            }

            @Override
            public void onFailure(Call<OrdersCollectionMessage> call, Throwable t) {
                mLoadOrdersCall = null;
                completion.run();
                showError(t);
                getAdapter().setOrders(null);
            }
        });
    }

    private void loadPromos(Runnable completion) {
        mLoadPromosCall = cancel(mLoadPromosCall);

        // One handler for both outcomes. It clears the handle, ticks the countdown, shows any
        // error and passes the list to the adapter, which is null on error.
        Action2<Throwable, List<PromosLoader.PromoItem>> onDone =
                (error, promoItems) -> {
                    mLoadPromosCall = null;
                    completion.run();
                    if (error != null) {
                        showError(error);
                    }
                    getAdapter().setPromos(promoItems);
                };

        // Routes the loader's separate success and error callbacks into onDone.
        Action1<List<PromosLoader.PromoItem>> loadSuccess = promoItems -> onDone.call(null, promoItems);
        Action1<Throwable> loadError = throwable -> onDone.call(throwable, null);

        // Takes the application context from the hosting activity, so the fragment must be
        // attached when this runs.
        Context context = getActivity().getApplicationContext();
        DashboardPromosLoader loader = new DashboardPromosLoader(context);
        // The returned Cancellable is the in-flight marker that isRunning checks and cancelAll
        // cancels.
        mLoadPromosCall = loader.load(loadSuccess, loadError);
    }

    /**
     * Requests monthly Distance, FuelConsumption and Scoring series for the same window. Unlike
     * the day reports, its switch also keeps ByScoring values.
     */
    private void loadReports(Date from, Date to, Runnable completion) {
        TimeZone timeZone = getDeviceTimeZone(mCurrentDevice);
        String startDate = DateUtil.formatToDayDate(from, timeZone);
        String endDate = DateUtil.formatToDayDate(to, timeZone);

        mLoadReportsCall = CallUtil.cancel(mLoadReportsCall);
        Call<ReportsMessage> call = ApiRequests.instance.getReportForDevice(new int[] {mCurrentDevice.id}, startDate, endDate,
                "Month",
                new String[] {"Distance", "FuelConsumption", "Scoring"},
                getDeviceTimeOffset(mCurrentDevice));
        mLoadReportsCall = new DetachableCall<>(call);
        mLoadReportsCall.enqueue(new Callback<ReportsMessage>() {
            @Override
            public void onResponse(Call<ReportsMessage> call, Response<ReportsMessage> response) {
                mLoadReportsCall = null;
                completion.run();
                DashboardAdapter adapter = getAdapter();
                if (!response.isSuccessful()) {
                    showError(null);
                    adapter.setReportsData(null);
                    return;
                }

                ReportsData reportsData = null;
                ReportsMessage message = response.body();
                Report[] reports;
                if ((reports = message.reports) != null) {
                    reportsData = new ReportsData();
                    reportsData.deviceId = mCurrentDevice.id;
                    reportsData.now = to;
                    reportsData.from = from;

                    for(Report report: reports) {
                        switch (report.type) {
                            case Distance:
                                reportsData.values[Report.ReportTypeEnum.Distance.ordinal()] = report.values;
                                break;
                            case FuelConsumption:
                                reportsData.values[Report.ReportTypeEnum.FuelConsumption.ordinal()] = report.values;
                                break;
                            case Duration:
                                reportsData.values[Report.ReportTypeEnum.Duration.ordinal()] = report.values;
                                break;
                            case FuelCost:
                                reportsData.values[Report.ReportTypeEnum.FuelCost.ordinal()] = report.values;
                                break;
                            case ByScoring:
                                reportsData.values[Report.ReportTypeEnum.ByScoring.ordinal()] = report.values;
                                break;
                        }
                    }
                }
                adapter.setReportsData(reportsData);
            }

            @Override
            public void onFailure(Call<ReportsMessage> call, Throwable t) {
                mLoadReportsCall = null;
                completion.run();
                showError(t);
                getAdapter().setReportsData(null);
            }
        });
    }

    /**
     * The score is a bare Integer body. An unsuccessful response or a failure shows an error and
     * sets the score to 0.
     */
    private void loadScore(Runnable completion) {
        mLoadScoreCall = CallUtil.cancel(mLoadScoreCall);
        Call<Integer> call = ApiRequests.instance.getScoring(mCurrentDevice.id);
        mLoadScoreCall = new DetachableCall<>(call);
        mLoadScoreCall.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                mLoadScoreCall = null;
                completion.run();
                DashboardAdapter adapter = getAdapter();
                if (!response.isSuccessful()) {
                    showError(null);
                    adapter.setScore(0);
                    return;
                }
                adapter.setScore(response.body());
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                mLoadScoreCall = null;
                completion.run();
                showError(t);
                getAdapter().setScore(0);
            }
        });
    }

    private void onDashboardRefresh() {
        // The spinner is turned off by the completion, including the immediate one when there is
        // no device. An earlier load's progress bar is hidden here, since its completion will not run.
        if (isRunning())
            mBinding.progressBar.hide();
        mBinding.dashboardFragmentRefreshLayout.setRefreshing(true);

        loadDashboard(() -> mBinding.dashboardFragmentRefreshLayout.setRefreshing(false));
    }

    /**
     * A null state clears the power indicator; otherwise powerOn is forwarded.
     */
    private void onDeviceStateChanged(DeviceState state) {
        getAdapter().setDevicePower(state == null ? null : state.powerOn);
    }

    private void showError(@Nullable Throwable error) {
        ErrorMessage.show(getActivity(), getView(), error);
    }

    /**
     * Does nothing when there is no subscription. Nulling the field makes a repeated call a no-op.
     */
    private void unsubscribeFromDeviceState() {
        if (mSubscription != null) {
            DeviceStateObserver.instance.unsubscribe(mSubscription);
            mSubscription = null;
        }
    }

    /**
     * Drops any old subscription first, so at most one is active, and subscribes only when
     * loadDashboard has found a device. loadDashboard must run first so that mCurrentDevice is
     * current.
     */
    private void updateDeviceStateSubscription() {
        unsubscribeFromDeviceState();
        if (mCurrentDevice != null) {
            mSubscription = DeviceStateObserver.instance.subscribe(new Action1<DeviceState>() {
                @Override
                public void call(DeviceState s) {
                    onDeviceStateChanged(s);
                }
            });
        }
    }

    /**
     * The cast holds because onCreateView installs a DashboardAdapter. Calling this before
     * onCreateView fails on the null binding.
     */
    DashboardAdapter getAdapter() {
        return (DashboardAdapter) mBinding.recyclerView.getAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fills timeZonesRepository, which the observer below needs.
        Injector.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // LiveData delivers values only while the fragment is at least started, which is after
        // onCreateView has created the binding and adapter that getAdapter reads.
        timeZonesRepository.getSelectedTimeZoneLiveData().observe(this, timeZone -> getAdapter().setTimeZone(timeZone));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The fragment passes itself as the insurance-details click listener.
        mBinding.recyclerView.setAdapter(new DashboardAdapter(getActivity(), this));

        // Insurance details sit in an anchored bottom sheet: loadInsurance hides it and
        // showInsuranceDetails anchors it.
        mInsuranceBottomBehavior = AnchorSheetBehavior.from(mBinding.insuranceBottomSheet);

        mInsuranceBottomBehavior.setAnchorSheetCallback(new AnchorSheetBehavior.AnchorSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Fades the blackout overlay in step with the sheet's slide offset.
                mBinding.blackoutLayout.setAlpha(slideOffset);
            }
        });

        mInsuranceAdapter = new InsuranceAdapter();
        mBinding.insuranceDetails.recyclerView.setAdapter(mInsuranceAdapter);
        mBinding.insuranceDetails.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Pull-to-refresh reloads with the spinner as the indicator instead of the progress bar.
        mBinding.dashboardFragmentRefreshLayout.setOnRefreshListener(this::onDashboardRefresh);

        // First load after the view is created. The progress bar hides when all six loads finish,
        // or at once if there is no device.
        loadDashboard(() -> mBinding.progressBar.hide());

        return mBinding.getRoot();
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while the fragment is
     * registered on the default EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentDeviceChanged(CurrentDeviceChangeEvent eventData) {
        // Stops a running pull-to-refresh spinner, because the reload replaces the loads whose
        // countdown would have stopped it. The progress bar then takes over.
        if (isRunning())
            mBinding.dashboardFragmentRefreshLayout.setRefreshing(false);
        mBinding.progressBar.show();
        // loadDashboard sets mCurrentDevice before updateDeviceStateSubscription reads it, so this
        // order must be kept.
        loadDashboard(() -> mBinding.progressBar.hide());
        updateDeviceStateSubscription();
    }

    @Override
    public void onDestroyView() {
        // Cancels loads before the view goes away, because their callbacks reach mBinding through
        // getAdapter and showError.
        cancelAll();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        unsubscribeFromDeviceState();
        // Loads are cancelled and the indicators cleared only when a last journey is already
        // shown. Otherwise the loads keep running through the pause, and onResume will not restart
        // them while isRunning is true.
        if (getAdapter().lastJourney != null) {
            cancelAll();
            mBinding.progressBar.hide();
            mBinding.dashboardFragmentRefreshLayout.setRefreshing(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts loads only when none is in flight, with no completion, so this reload shows no
        // indicator.
        if (!isRunning())
            loadDashboard(null);
        // Runs after loadDashboard so the subscription sees the freshly resolved device.
        updateDeviceStateSubscription();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showInsuranceDetails() {
        // Listener callback that opens the insurance sheet to its anchored position.
        mInsuranceBottomBehavior.setState(AnchorSheetBehavior.STATE_ANCHORED);
    }
}
