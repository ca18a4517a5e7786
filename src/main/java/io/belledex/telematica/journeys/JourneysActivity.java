/*
 * Lists one device's journeys for a chosen date range, one page at a time. onCreate reads the
 * device id and resolves the device time zone. It then installs a JourneysAdapter whose near-end
 * callback fetches the next page, and a range calendar in a bottom sheet that defaults to the
 * current month. loadJourneys is the only fetch path, and mLoadJourneysCall lets at most one
 * request run. Each page runs from mStartDate to mFinishDate, and mFinishDate then moves to one
 * second before the oldest journey received, so the next page continues from there. Refresh, a new
 * range and stop/start cancel the pending call and either rewind mFinishDate from mRangeFinishDate
 * or resume the load.
 */
package io.belledex.telematica.journeys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.databinding.ActivityJourneysBinding;
import io.belledex.telematica.entities.JourneyCollectionMessage;
import io.belledex.telematica.entities.JourneyMessage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.utils.AnalyticManager;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.TransitionUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JourneysActivity extends BaseActivity {
    /**
     * Intent and saved-state key names; DeviceId is read in onCreate with 0 as the fallback.
     */
    public static final String DeviceId = "DeviceId";
    public static final String DeviceName = "DeviceName";
    public static final String LastJourneyBytes = "LastJourneyBytes";
    /**
     * Request code passed with startActivityForResult when a row opens the journey overview.
     */
    public static final int RESULT_CODE_JOURNEY = 100;
    private static final String TAG = JourneysActivity.class.getSimpleName();

    private final DateFormat mMonthFormat = new SimpleDateFormat("LLLL y", Locale.getDefault());
    private static final String ResetLastJourney = "ResetLastJourney";

    private int mDeviceId;
    /**
     * Non-null while a page request is pending; loadJourneys starts nothing new until it is
     * cleared.
     */
    private Call<JourneyCollectionMessage> mLoadJourneysCall;
    /**
     * Set from the saved state; cleared once a loaded page displaces the restored journey, and
     * saved inverted in onSaveInstanceState.
     */
    private boolean mHasLastJourney;
    private Calendar mThisMonth;
    private ActivityJourneysBinding mBinding;
    private TimeZone mTimeZone;
    /**
     * mStartDate and mFinishDate bound the next request, and mFinishDate moves backwards while
     * paging. mRangeFinishDate keeps the end of the chosen range so a refresh can start over from
     * the newest page.
     */
    private Calendar mStartDate;
    private Calendar mFinishDate;
    private Calendar mRangeFinishDate;
    /**
     * Set in onStop when a pending load was cancelled, so onStart can retry it.
     */
    private boolean mReloadOnStart;



    /**
     * Uses the calendar's selected days to reset paging and reload the first page; nothing happens
     * when no day is selected. In the loop, dateMin ends as the latest selected day and dateMax as
     * the earliest. maxDate and minDate below therefore receive the range end and the range start.
     */
    private void changeJourneysList() {
        List<CalendarDay> dates = mBinding.calendarView.getSelectedDates();
        if(dates != null && !dates.isEmpty()){
            CalendarDay dateMax = dates.get(0);
            CalendarDay dateMin = dates.get(dates.size()-1);
            for (CalendarDay date : dates) {
                if(date.isAfter(dateMin)){
                    dateMin = date;
                }
                if(dateMax.isAfter(date)){
                    dateMax = date;
                }
            }

            Calendar maxDate = dateMin.getCalendar();
            Calendar minDate = dateMax.getCalendar();
            // Only day, month and year are copied into calendars in the device time zone. Hours
            // and minutes come from formatDate, while seconds and milliseconds keep the current
            // clock values.
            mFinishDate = Calendar.getInstance(mTimeZone) ;
            mStartDate = Calendar.getInstance(mTimeZone) ;
            mFinishDate.set(Calendar.DAY_OF_MONTH, maxDate.get(Calendar.DAY_OF_MONTH));
            mFinishDate.set(Calendar.MONTH, maxDate.get(Calendar.MONTH));
            mFinishDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR));
            mStartDate.set(Calendar.DAY_OF_MONTH, minDate.get(Calendar.DAY_OF_MONTH));
            mStartDate.set(Calendar.MONTH, minDate.get(Calendar.MONTH));
            mStartDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR));

            formatDate();
            mRangeFinishDate = (Calendar) mFinishDate.clone();
            // The old call is cancelled and cleared first, because loadJourneys returns at once
            // while a call is pending.
            CallUtil.cancel(mLoadJourneysCall);
            mLoadJourneysCall = null;
            getAdapter().clear();
            loadJourneys(this::noop);
        }

    }

    /**
     * Widens the range to whole days: the start goes to 00:00 and the finish to 23:59. Only hours
     * and minutes are set.
     */
    private void formatDate(){
        mStartDate.set(Calendar.HOUR_OF_DAY, 0);
        mStartDate.set(Calendar.MINUTE, 0);
        mFinishDate.set(Calendar.HOUR_OF_DAY, 23);
        mFinishDate.set(Calendar.MINUTE, 59);
    }

    private JourneysAdapter getAdapter() {
        return (JourneysAdapter) mBinding.rvJourneys.getAdapter();
    }

    /**
     * Returns the first journey in the saved collection that ReadStorage does not record as
     * deleted, or null when every journey is deleted.
     */
    private JourneyMessage getLastJourney(JourneyCollectionMessage journeys) {
        for (JourneyMessage journey : journeys.data) {
            if (!ReadStorage.containsDeletedJourney(this, journey.journeyId)) {
                return journey;
            }
        }
        return null;
    }

    /**
     * When a call is already pending, only the completion runs, so a caller's spinner still stops.
     * Every callback path below also runs the completion exactly once.
     */
    private void loadJourneys(final Runnable completion) {
        if (mLoadJourneysCall != null) {
            completion.run();
            return;
        }

        // The range strings are taken before formatDate runs, so the request uses mFinishDate
        // exactly as the previous page left it. formatDate then rounds the stored end to 23:59 of
        // that day, and the next page that returns data overwrites it.
        String from = DateUtil.stringFromDate(mStartDate.getTime(), mTimeZone);
        String to = DateUtil.stringFromDate(mFinishDate.getTime(), mTimeZone);
        formatDate();

        // The offset is always 0; paging works by narrowing the end date, and the code treats the
        // last element of each page as the oldest journey.
        mLoadJourneysCall = ApiRequests.instance.getJourneysForDevice(
                mDeviceId, from, to, false, false, 0, JourneysAdapter.PAGE_SIZE, "-startTime");
        mLoadJourneysCall.enqueue(new Callback<JourneyCollectionMessage>() {
            @Override
            public void onFailure(Call<JourneyCollectionMessage> call, Throwable t) {
                // Clears the field only for the current call, so a late failure from a cancelled
                // call does not release a newer request.
                if (call == mLoadJourneysCall) {
                    mLoadJourneysCall = null;
                }
                completion.run();

                // Cancelled calls from refresh, a new range or onStop end quietly, without an
                // error message.
                if (call.isCanceled()) {
                    return;
                }
                showError(t);
            }

            @Override
            public void onResponse(Call<JourneyCollectionMessage> call,
                                   Response<JourneyCollectionMessage> response) {
                // A response for a call that has since been replaced is dropped; only its
                // completion runs.
                if (call != mLoadJourneysCall) {
                    completion.run();
                    return;
                }
                mLoadJourneysCall = null;
                completion.run();

                if (!response.isSuccessful()) {
                    showError(null);
                    return;
                }

                try {
                    JourneyCollectionMessage journeys = response.body();

                    if (journeys == null || journeys.data == null) {
                        return;
                    }

                    // add returns true when this page displaced the journey restored from saved
                    // state.
                    if (getAdapter().add(journeys.data)) {
                        mHasLastJourney = false;
                    }

                    if (journeys.data.length > 0) {
                        // Seconds become milliseconds, and multiplying by 1000L keeps the product
                        // in long. Example: a startTime of 3600 gives 3,600,000 ms. The end then
                        // moves back one second, so the oldest journey is not requested again.
                        long lastTime = journeys.data[journeys.data.length - 1].journey.stat.startTime * 1000L;
                        mFinishDate.setTimeInMillis(lastTime);
                        mFinishDate.add(Calendar.SECOND, -1);
                    }
                } catch (Throwable e) {
                    showError(e);
                }
            }
        });
    }

    private void noop() {
    }

    /**
     * Restarts from the newest page of the chosen range. The pending call is cancelled so
     * loadJourneys does not return early, and the spinner is hidden by the completion whatever the
     * outcome.
     */
    private void onRefresh() {
        CallUtil.cancel(mLoadJourneysCall);
        mLoadJourneysCall = null;
        mFinishDate = (Calendar) mRangeFinishDate.clone();
        getAdapter().clear();
        mBinding.journeysSwipeRefresh.setRefreshing(true);
        loadJourneys(() -> mBinding.journeysSwipeRefresh.setRefreshing(false));
    }

    private void showError(Throwable e) {
        ErrorMessage.show(this, e);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open date sheet; only a hidden or collapsed sheet lets back
        // leave the screen.
        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(mBinding.bottomSheet);
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN
                || sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            super.onBackPressed();
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionUtil.requestTranstionsFeature(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_journeys);
        setSupportActionBar(mBinding.toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        mDeviceId = intent.getIntExtra(DeviceId, 0);

        TimeZone timeZone = new TimeZones().getDeviceTimeZone(mDeviceId);
        mTimeZone = new TimeZones().getDeviceTimeZone(mDeviceId);
        mMonthFormat.setTimeZone(timeZone);
		
		setTitle(getString(R.string.all_journeys_title));

        mThisMonth = Calendar.getInstance(timeZone);
        DateUtil.setBeginOfMonth(mThisMonth);
        // The restored journey is used only when the saved flag is set and the bundle holds a
        // collection under LastJourneyBytes. Its first undeleted journey then seeds the adapter.
        boolean resetLastJourney = savedInstanceState != null &&
                savedInstanceState.getBoolean(ResetLastJourney);


        JourneyMessage lastJourney = null;
        if (resetLastJourney) {
            JourneyCollectionMessage journeys =
                    (JourneyCollectionMessage) savedInstanceState.getSerializable(LastJourneyBytes);
            mHasLastJourney = journeys != null;
            if (mHasLastJourney) {
                lastJourney = getLastJourney(journeys);
            }
        }else {
            mHasLastJourney = false;
        }

        final BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(mBinding.bottomSheet);
        mBinding.journeysSwipeRefresh.setOnRefreshListener(this::onRefresh);
        mBinding.rvJourneys.setLayoutManager(new LinearLayoutManager(this));
        // The empty row's button opens the date sheet. The near-end hook fetches another page only
        // while the last page was full.
        mBinding.rvJourneys.setAdapter(new JourneysAdapter(lastJourney, this,
                () -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)) {
            @Override
            void onNearEndBound() {
                if (getAdapter().canHaveMore()) {
                    loadJourneys(JourneysActivity.this::noop);
                }
            }


        });

        // Must run before loadJourneys, which reads mStartDate and mFinishDate.
        initDates();
        loadJourneys(this::noop);

        mBinding.dateIcon.setOnClickListener(view -> sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED));
        // Applies the calendar selection: it closes the sheet and reloads the list for the chosen
        // days.
        mBinding.dateButton.setOnClickListener(view -> {
            AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.JOURNEYS_BY_DATE);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            changeJourneysList();
        });
        mBinding.clickAbleArea.setOnClickListener(view -> sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED));
        // Resets the dates to the current month and scrolls the calendar to its last allowed month
        // without reloading. A later refresh or page load still uses these dates, because
        // initDates also resets mRangeFinishDate.
        mBinding.cancelButton.setOnClickListener(view -> {
            initDates();
            mBinding.calendarView.selectRange(CalendarDay.from(mStartDate),CalendarDay.from(mFinishDate));
            while(mBinding.calendarView.canGoForward()){
                mBinding.calendarView.goToNext();
            }
        });
        Calendar c = Calendar.getInstance();

        List<Calendar> calendarDayList = new ArrayList<Calendar>();
        // Adds one Calendar per day from mStartDate while it is before mFinishDate. Example: 00:00
        // on day 1 to 23:59 on day 30 gives 30 entries.
        Calendar calendarTrav = Calendar.getInstance();
        calendarTrav.setTime(mStartDate.getTime());
        while (calendarTrav.getTime().before(mFinishDate.getTime()))
        {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(calendarTrav.getTime());
            calendarDayList.add(calendar1);
            calendarTrav.add(Calendar.DAY_OF_MONTH, 1);
        }



        // The latest selectable date is now, so future days cannot be picked.
        mBinding.calendarView.state().edit()
                .setMaximumDate(c.getTime())
                .commit();

        mBinding.calendarView.setSelectionMode(
                    mBinding.calendarView.SELECTION_MODE_RANGE
            );
        mBinding.calendarView.selectRange(CalendarDay.from(mStartDate), CalendarDay.from(mFinishDate));


        mBinding.calendarView.setSelectionColor(Color.WHITE);
        mBinding.calendarView.setShowOtherDates(2);

        // shouldDecorate returns true for every day, so each day gets the same selection drawable
        // and black text.
        mBinding.calendarView.addDecorator(new DayViewDecorator() {
            @Override
            public boolean shouldDecorate(CalendarDay day) {
                Calendar cal = day.getCalendar();
                int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                return true;
            }

            @Override
            public void decorate(DayViewFacade view) {
                view.setSelectionDrawable(getResources().getDrawable(R.drawable.data_selector_midle));
                view.addSpan(new ForegroundColorSpan(Color.rgb(0,0,0)));

            }




        });

        AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.JOURNEYS_LIST);
    }

    /**
     * Sets the range to the current month in the device time zone, from 00:00 on the 1st to 23:59
     * on the last day. The time zone is set before getActualMaximum, so the month length follows
     * that zone; a non-leap February gives 28.
     */
    public void initDates() {
        mStartDate = Calendar.getInstance();
        mFinishDate = Calendar.getInstance();
        mStartDate.setTimeZone(mTimeZone);
        mFinishDate.setTimeZone(mTimeZone);
        mStartDate.set(Calendar.DAY_OF_MONTH, 1);
        mFinishDate.set(Calendar.DAY_OF_MONTH, mFinishDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        formatDate();
        mRangeFinishDate = (Calendar) mFinishDate.clone();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (TransitionUtil.onOptionsItemSelected(this, item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Retries a load that onStop cancelled, continuing from the mFinishDate already reached.
        if (mReloadOnStart) {
            mReloadOnStart = false;
            loadJourneys(this::noop);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the list on return so journeys recorded as deleted while away, for example on
        // the overview screen, drop out.
        getAdapter().checkDeletedJourneys();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ResetLastJourney, !mHasLastJourney);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Records whether a load was pending before cancelling it, so onStart can retry.
        mReloadOnStart = mLoadJourneysCall != null;
        CallUtil.cancel(mLoadJourneysCall);
        mLoadJourneysCall = null;
        Log.d(TAG, "MainActivity: onStop()");
    }
}
