/*
 * Shows two months of fuel cost side by side as running totals. Two toolbar spinners pick the
 * months, and a ViewPager lets the user move both selections by one month per swipe. Spinner
 * positions and page indices run in opposite directions, and reversePosition converts between
 * them. A swipe travels from PagesRangeCoordinator through ViewPagerAdapter to onSwiped, which
 * shifts both spinners; their shared listener then recomputes the allowed page range and recentres
 * the pager. Every instantiated page is redrawn by updatePage from the loader's per-month load
 * tasks, and each finished load triggers another redraw.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.dashboard.statistics.DataFormats;
import io.belledex.telematica.dashboard.statistics.MonthsSpinnerAdapter;
import io.belledex.telematica.dashboard.statistics.charts.DataFormat;
import io.belledex.telematica.dashboard.statistics.charts.MonthlyDiffChartView;
import io.belledex.telematica.entities.Device;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class FuelCostActivity extends BaseStatisticsActivity {

    private ViewPagerAdapter mPagerAdapter;
    private MonthlyReportsLoader mReportsLoader;
    private Spinner mLhsMonthsSpinner;
    private Spinner mRhsMonthsSpinner;
    /**
     * Page index whose next reported selection comes from onSpinnersSelectionChanged moving the
     * pager itself, so it must not shift the spinners again; -1 matches no reported page, because
     * the coordinator reports only in-range positions, which are 0 or above after the one-page
     * shift.
     */
    private int mIgnoredSwipedPagePos = -1;

    /**
     * Turns daily values into running totals, truncating the double sum to int at each step; a
     * null or NaN day adds nothing but still gets an entry. With valuesCount, output stops after
     * that many days. Example: [1.5, null, 2.7] gives [1, 1, 4], and with valuesCount 2 it gives
     * [1, 1]. Null input gives null.
     */
    private static List<Integer> accumulate(List<Double> values, Integer valuesCount) {
        if (values == null) {
            return null;
        }
        List<Integer> accumulatedValues = new ArrayList<>(values.size());
        int accValuesCount = (valuesCount == null ? values.size() : Math.min(values.size(), valuesCount));
        double acc = 0;
        for (int i = 0; i != accValuesCount; ++i) {
            Double value = values.get(i);
            if (value != null && !value.isNaN()) {
                acc += value;
            }
            accumulatedValues.add((int)acc);
        }
        return accumulatedValues;
    }

    /**
     * The spinner is inflated without being attached, and the caller adds it; it lists the
     * available months from the device calendar in the given text colour, and the id keeps the two
     * spinners apart.
     */
    private Spinner createMonthsSpinner(ViewGroup parent, int textColor, int id) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        Spinner spinner =
                (Spinner)inflater.inflate(R.layout.dashboard_statistics_months_spinner_view,
                        parent, false);
        spinner.setId(id);

        Calendar calendar = getDeviceCalendar();
        spinner.setAdapter(MonthsSpinnerAdapter.createForMonths(
                calendar, MonthlyStatisticsActivity.getMonthsCount(getDeviceTimeZone()), textColor));
        return spinner;
    }

    /**
     * The spinner length, the number of real pager pages and the reversePosition mapping all come
     * from this count, so they stay in step.
     */
    private int getAvailableMonthsCount() {
        return MonthlyStatisticsActivity.getMonthsCount(getDeviceTimeZone());
    }

    /**
     * The error and result are not used here; a redraw is enough, since updatePage rereads each
     * month's load task from the loader.
     */
    private void onReportLoadingFinished(Date reportMonth, Throwable error,
                                         MonthlyReportsLoader.ReportData reportData) {
        updateViews();
    }

    /**
     * Limits swiping so that moving both months together never leaves the available months: the
     * lower page index may fall to 0, and the higher one may rise to count - 1.
     */
    private void onSpinnersSelectionChanged() {
        int lhsSelPos = reversePosition(mLhsMonthsSpinner.getSelectedItemPosition());
        int rhsSelPos = reversePosition(mRhsMonthsSpinner.getSelectedItemPosition());
        int lhsMinPos = Math.min(lhsSelPos, rhsSelPos);
        int rhsMaxPos = Math.max(lhsSelPos, rhsSelPos);
        // Equals count minus the gap between the two page indices. Example: with 12 months and
        // spinners at 0 and 1, the pages are 11 and 10, so pagesCount = 12 - 11 - 1 + 10 + 1 = 11,
        // giving pages 0..10 with page 10 current.
        int pagesCount = getAvailableMonthsCount() - rhsMaxPos - 1 + lhsMinPos + 1;
        // Set before moving the pager, so the selection event that setCurrentPage raises is
        // dropped by onSwiped instead of shifting the spinners a second time.
        mIgnoredSwipedPagePos = lhsMinPos;
        // No redraw happens inside setPagesRange with false; updateLoadings below does it after
        // the pager is placed on the lower page index.
        mPagerAdapter.setPagesRange(0, pagesCount - 1, false);
        mPagerAdapter.setCurrentPage(lhsMinPos);
        updateLoadings();
    }

    /**
     * Receives page indices, already shifted back by one from pager positions by ViewPagerAdapter.
     */
    private void onSwiped(Integer oldPage, int newPage) {
        if (newPage == mIgnoredSwipedPagePos) {
            return;
        }
        // The first reported selection has no previous page, so only the lhs month for that page
        // is requested and pages redrawn, without moving the spinners.
        if (oldPage == null) {
            mReportsLoader.ensureDataLoaded((Date)mLhsMonthsSpinner.getItemAtPosition(reversePosition(newPage)));
            updateViews();
            return;
        }
        // A higher page index lowers both spinner positions by one, and a lower one raises them.
        // Example with 12 months, spinners at 0 and 1 on page 10: going to page 9 selects 1 and 2.
        int selDiff = (newPage > oldPage ? -1 : 1);
        int lhsSelPos = mLhsMonthsSpinner.getSelectedItemPosition() + selDiff;
        int rhsSelPos = mRhsMonthsSpinner.getSelectedItemPosition() + selDiff;
        // Both new positions must lie in 0..count-1, since reversePosition(pos) >= 0 means pos <=
        // count-1; otherwise the spinners stay. setSelection fires the shared item-selected
        // listener, which reruns onSpinnersSelectionChanged around the new months.
        if (lhsSelPos >= 0 && rhsSelPos >= 0 &&
                reversePosition(lhsSelPos) >= 0 && reversePosition(rhsSelPos) >= 0) {
            mLhsMonthsSpinner.setSelection(lhsSelPos);
            mRhsMonthsSpinner.setSelection(rhsSelPos);
        }
        updateLoadings();
    }

    /**
     * Maps a spinner position to a page index and back, being its own inverse: with 12 months, 0
     * maps to 11 and 11 to 0.
     */
    private int reversePosition(int pos) {
        return getAvailableMonthsCount() - pos - 1;
    }

    public static void startAnimated(Context context, int requestCode) {
        BaseStatisticsActivity.startAnimated(context, requestCode,
                new Intent(context, FuelCostActivity.class));
    }

    /**
     * Requests both selected months from the loader, then redraws every instantiated page.
     */
    private void updateLoadings() {
        mReportsLoader.ensureDataLoaded((Date)mLhsMonthsSpinner.getSelectedItem());
        mReportsLoader.ensureDataLoaded((Date)mRhsMonthsSpinner.getSelectedItem());
        updateViews();
    }

    /**
     * pagePosOffset is the current pager item minus this page's position, so the page shows the
     * months that many spinner positions away from the current selections; a position outside the
     * spinner gives that side no date and no data.
     */
    private void updatePage(PageView pageView, int pagePosOffset) {
        Calendar calendar = getDeviceCalendar();
        Date currentDate = calendar.getTime();
        // year * 12 + month gives one index per month, so equality also checks the year; the same
        // month one year later differs by 12.
        int currentDateMonth = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
        {
            Spinner spinner = mLhsMonthsSpinner;
            int pos = spinner.getSelectedItemPosition() + pagePosOffset;
            Date date = null;
            Integer monthDay = null;
            MonthlyDataLoader.LoadTask loadTask = null;
            // Only the month containing today sets monthDay, to today's day of month; the calendar
            // is moved to the item's date for the comparison and back to now to read the day.
            if (pos >= 0 && pos < spinner.getCount()) {
                date = (Date)spinner.getItemAtPosition(pos);
                mReportsLoader.ensureDataLoaded(date);
                loadTask = mReportsLoader.getLoadTask(date);
                calendar.setTime(date);
                if (calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) == currentDateMonth) {
                    calendar.setTime(currentDate);
                    monthDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
            if (loadTask == null) {
                pageView.setLhsData(date, false, null, null);
                return;
            } else {
                // In the current month the running totals stop at today; other months use all
                // their daily values.
                List<Integer> accValues =
                        (loadTask.data == null ? null
                                : accumulate(((MonthlyReportsLoader.ReportData)loadTask.data).fuelCosts, monthDay));
                // Zero-based marker for today, e.g. the 14th gives index 13; none when nothing is
                // plotted.
                Integer markedDayIndex = (monthDay == null || accValues == null || accValues.isEmpty() ?
                        null : monthDay - 1);
                // A non-null call on the load task shows the progress view for this side.
                pageView.setLhsData(date, loadTask.call != null, accValues, markedDayIndex);
            }
        }
        {
            Spinner spinner = mRhsMonthsSpinner;
            int pos = spinner.getSelectedItemPosition() + pagePosOffset;
            Date date = null;
            Integer monthDay = null;
            MonthlyDataLoader.LoadTask loadTask = null;
            if (pos >= 0 && pos < spinner.getCount()) {
                date = (Date)spinner.getItemAtPosition(pos);
                mReportsLoader.ensureDataLoaded(date);
                loadTask = mReportsLoader.getLoadTask(date);
                calendar.setTime(date);
                if (calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) == currentDateMonth) {
                    calendar.setTime(currentDate);
                    monthDay = calendar.get(Calendar.DAY_OF_MONTH);
                }
            }
            if (loadTask == null) {
                pageView.setRhsData(date, false, null);
            } else {
                // Same accumulation as the left side, also cut at today, but the right side gets
                // no day marker.
                List<Integer> accValues =
                        (loadTask.data == null ? null
                                : accumulate(((MonthlyReportsLoader.ReportData)loadTask.data).fuelCosts, monthDay));
                pageView.setRhsData(date, loadTask.call != null, accValues);
            }
        }
    }

    private void updateViews() {
        mPagerAdapter.updatePageViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is keyed by the car device and its time zone, and each finished month comes
        // back through onReportLoadingFinished.
        mReportsLoader = new MonthlyReportsLoader(getCarDeviceId(), getDeviceTimeZone());
        mReportsLoader.setLoadListener(new MonthlyReportsLoader.LoadListener() {
            @Override
            public void onFinished(Date month, Throwable error,
                                   MonthlyReportsLoader.ReportData reportData) {
                onReportLoadingFinished(month, error, reportData);
            }
        });
        // mPagerAdapter and both spinners must already exist here, so setupMainContent and
        // setupToolbarContent have to run during super.onCreate. The pager starts on the page of
        // spinner position 0, which is the last page.
        mPagerAdapter.setCurrentPage(reversePosition(0));
        // Spinner positions 0 and 1 compare the first two listed months; the rhs change fires the
        // item-selected listener, which narrows the page range through onSpinnersSelectionChanged.
        mLhsMonthsSpinner.setSelection(0, false);
        mRhsMonthsSpinner.setSelection(1, false);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Each page redraw also calls onRefreshed through the page updater.
        mPagerAdapter.updatePageViews();
    }

    @Override
    protected final void setupMainContent(ViewGroup mainContentParent) {
        ViewPager viewPager = new ViewPager(mainContentParent.getContext());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {
                // Called on every pager scroll state change, with true only when the pager is
                // idle.
                disableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });

        // Building the adapter attaches it to viewPager and installs the range coordinator that
        // confines the pager and reports swipes.
        mPagerAdapter = new ViewPagerAdapter(getDeviceTimeZone(), getAvailableMonthsCount(), viewPager);
        mPagerAdapter.setOnPageSwipedListener(new OnPageSwipedListener() {
            @Override
            public void onPageSwiped(Integer fromPos, int toPos) {
                onSwiped(fromPos, toPos);
            }
        });
        mPagerAdapter.setPageViewUpdater(new PageViewUpdater() {
            @Override
            public void updatePageView(PageView pageView, int pagePosOffset) {
                updatePage(pageView, pagePosOffset);
                onRefreshed();
            }
        });
        mainContentParent.addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void setupToolbarContent(ViewGroup toolbarContent) {
        // One listener serves both spinners, because a change on either needs the same range and
        // page recomputation.
        AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onSpinnersSelectionChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        // The lhs month uses the current-month colour and the rhs month a gray text colour; ids 1
        // and 2 differ.
        mLhsMonthsSpinner = createMonthsSpinner(toolbarContent,
                getResources().getColor(R.color.monthly_curr_month_color), 1);
        mLhsMonthsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        toolbarContent.addView(mLhsMonthsSpinner);
        mRhsMonthsSpinner = createMonthsSpinner(toolbarContent,
                ContextCompat.getColor(this, R.color.gray_text_color2), 2);
        mRhsMonthsSpinner.setOnItemSelectedListener(onItemSelectedListener);
        toolbarContent.addView(mRhsMonthsSpinner);
    }

    /**
     * One pager page: a chart of two monthly running-total series plus a cell per side with the
     * month name, last total and a progress view. Each side's setter stores its list and redraws
     * the chart from both stored lists.
     */
    private static final class PageView extends FrameLayout {

        private final DateFormat mDateFormat;
        private final DataFormat mValueFormat;
        private final CellViewsGroup mLhsCellViews;
        private final CellViewsGroup mRhsCellViews;
        private final MonthlyDiffChartView mChartView;

        private List<Integer> mLhsValues;
        private List<Integer> mRhsValues;
        private Integer mLhsMarkedDayIndex;

        public PageView(Context context, TimeZone timeZone) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            addView(inflater.inflate(R.layout.dashboard_statistics_monthly_diff_view, this, false));

            // LLLL is the stand-alone full month name, formatted in the given time zone.
            mDateFormat = new SimpleDateFormat("LLLL", Locale.getDefault());
            mDateFormat.setTimeZone(timeZone);

            // Costs use the current device's fuel currency; with no current device the format gets
            // null.
            Device device = TelematicaApplication.instance.getDataStorage().mCurrentDevice;
            String deviceCurr = (device == null ? null : device.fuelCurrency);
            mValueFormat = new DataFormats.DecimalCostFormat(deviceCurr);

            mChartView = (MonthlyDiffChartView) findViewById(R.id.chart_view);
            mChartView.setValueFormat(mValueFormat);

            mLhsCellViews = new CellViewsGroup();
            mLhsCellViews.progressView = findViewById(R.id.left_cell_progress);
            mLhsCellViews.valueView = ((TextView)findViewById(R.id.left_cell_value));
            mLhsCellViews.titleView = ((TextView)findViewById(R.id.left_cell_title));
            // Both cells start with no title, no progress and the null-value text.
            setData(mLhsCellViews, null, false, null);

            mRhsCellViews = new CellViewsGroup();
            mRhsCellViews.progressView = findViewById(R.id.right_cell_progress);
            mRhsCellViews.valueView = ((TextView)findViewById(R.id.right_cell_value));
            mRhsCellViews.titleView = ((TextView)findViewById(R.id.right_cell_title));
            setData(mRhsCellViews, null, false, null);
        }

        /**
         * The cell value is the last running total, e.g. [1, 1, 4] shows 4; a null or empty list
         * shows the null-value text from DataFormats.
         */
        private void setData(CellViewsGroup cellViewsGroup, Date date,
                             boolean loading, List<Integer> values) {
            cellViewsGroup.progressView.setVisibility(loading ? VISIBLE : GONE);
            cellViewsGroup.titleView.setText(date == null ? null : mDateFormat.format(date));
            String formattedVSValue;
            if (values == null || values.isEmpty()) {
                formattedVSValue = DataFormats.getNullValueText();
            } else {
                formattedVSValue = mValueFormat.format(values.get(values.size() - 1).intValue());
            }
            cellViewsGroup.valueView.setText(formattedVSValue);
        }

        private void updateChartData() {
            mChartView.setData(mLhsValues, mRhsValues, mLhsMarkedDayIndex);
        }

        public void setLhsData(Date date, boolean loading, List<Integer> values,
                               Integer markedDayIndex) {
            mLhsValues = values;
            mLhsMarkedDayIndex = markedDayIndex;
            setData(mLhsCellViews, date, loading, values);
            updateChartData();
        }

        public void setRhsData(Date date, boolean loading, List<Integer> values) {
            mRhsValues = values;
            setData(mRhsCellViews, date, loading, values);
            updateChartData();
        }

        private static final class CellViewsGroup {

            View progressView;
            TextView valueView;
            TextView titleView;
        }
    }

    private interface OnPageSwipedListener {

        /**
         * fromPos is null when no earlier position was recorded.
         */
        void onPageSwiped(Integer fromPos, int toPos);
    }

    private interface PageViewUpdater {

        void updatePageView(PageView pageView, int pagePosOffset);
    }

    /**
     * Keeps the pager inside an inclusive [first, last] range of pager positions, where a null
     * bound leaves that side open, and reports each change of in-range position to its listener
     * along with the previous one.
     */
    private static final class PagesRangeCoordinator extends ViewPager.SimpleOnPageChangeListener {

        private final ViewPager mViewPager;
        private OnPageSwipedListener mSwipedListener;
        private Integer mFirstPagePos;
        private Integer mLastPagePos;
        private Integer mCurrentPos;

        public PagesRangeCoordinator(ViewPager viewPager) {
            mViewPager = viewPager;
            // Inside ViewPagerAdapter this runs before the adapter is set, so no position is
            // recorded and the first report has a null fromPos.
            mCurrentPos =
                    (getAllPagesCount() == 0 ? null : mViewPager.getCurrentItem());
        }

        /**
         * Moves an out-of-range current item to the nearer bound and returns true; that move
         * raises a new onPageSelected for the in-range position.
         */
        private boolean adjustCurrentPageToRange(boolean smoothScroll) {
            int currentPos = mViewPager.getCurrentItem();
            if (isOutOfRange(currentPos)) {
                Integer targetPos =
                        (currentPos < mFirstPagePos ? mFirstPagePos : mLastPagePos);
                mViewPager.setCurrentItem(targetPos, smoothScroll);
                return true;
            }
            return false;
        }

        private int getAllPagesCount() {
            PagerAdapter adapter = mViewPager.getAdapter();
            return (adapter == null ? 0 : adapter.getCount());
        }

        public boolean isOutOfRange(int pagePos) {
            return ((mFirstPagePos != null && pagePos < mFirstPagePos) ||
                    (mLastPagePos != null && pagePos > mLastPagePos));
        }

        @Override
        public void onPageSelected(int position) {
            // An out-of-range selection is snapped back and not reported; the snap's own selection
            // event is reported instead.
            if (adjustCurrentPageToRange(true)) {
                return;
            }
            // Selecting the recorded position again is not reported.
            if (mCurrentPos != null && mCurrentPos == position) {
                return;
            }
            Integer oldPos = mCurrentPos;
            mCurrentPos = position;
            if (mSwipedListener != null) {
                mSwipedListener.onPageSwiped(oldPos, position);
            }
        }

        public void setOnPageSwipedListener(OnPageSwipedListener swipedListener) {
            mSwipedListener = swipedListener;
        }

        public void setPagesRange(Integer firstPagePos, Integer lastPagePos,
                                  boolean adjustCurrentPage) {
            // Bounds must lie within the adapter's pages and first must not exceed last, else
            // IllegalArgumentException; with an empty adapter any non-null bound fails.
            int pagesCount = getAllPagesCount();
            if ((firstPagePos != null && (firstPagePos < 0 || firstPagePos >= pagesCount)) ||
                    (lastPagePos != null && (lastPagePos < 0 || lastPagePos >= pagesCount)) ||
                    (firstPagePos != null && lastPagePos != null && firstPagePos > lastPagePos)) {
                throw new IllegalArgumentException("Invalid pages range.");
            }
            mFirstPagePos = firstPagePos;
            mLastPagePos = lastPagePos;
            if (adjustCurrentPage) {
                adjustCurrentPageToRange(false);
            }
        }
    }

    /**
     * One page per month plus an empty page at each end; callers use page indices, and the adapter
     * adds 1 for pager positions and subtracts 1 when reporting swipes.
     */
    private static final class ViewPagerAdapter extends PagerAdapter {

        private final ViewPager mViewPager;
        private final PagesRangeCoordinator mPagesRangeCoordinator;
        /**
         * Pages by pager position; destroyed pages stay as null entries, which updatePageView
         * skips.
         */
        private final Map<Integer, View> mInstantiatedViews;
        private PageViewUpdater mPageUpdater;
        private final TimeZone mTimeZone;
        private OnPageSwipedListener mSwipedListener;
        private final int mMonthsCount;

        public ViewPagerAdapter(TimeZone timeZone, int maxMonthsCount, ViewPager viewPager) {
            mTimeZone = timeZone;
            mInstantiatedViews = new HashMap<>();
            mMonthsCount = maxMonthsCount;
            mViewPager = viewPager;

            mPagesRangeCoordinator = new PagesRangeCoordinator(viewPager);
            mPagesRangeCoordinator.setOnPageSwipedListener(new OnPageSwipedListener() {
                @Override
                public void onPageSwiped(Integer fromPos, int toPos) {
                    if (mSwipedListener != null) {
                        // Converts coordinator positions back to page indices.
                        mSwipedListener.onPageSwiped(
                                (fromPos == null ? null : fromPos - 1), toPos - 1);
                    }
                }
            });

            viewPager.setAdapter(this);
            viewPager.addOnPageChangeListener(mPagesRangeCoordinator);
            // The edge pages are out of range from the start: with 12 months the pager has
            // positions 0..13 and allows 1..12.
            mPagesRangeCoordinator.setPagesRange(1, getCount() - 2, true);
        }

        /**
         * Pages outside the range are hidden, which covers both edge pages. An in-range PageView
         * gets its offset from the current item: current 11 and position 10 give offset 1. Without
         * an updater both sides are cleared.
         */
        private void updatePageView(View page, int pos) {
            if (page == null) {
                return;
            }
            if (mPagesRangeCoordinator.isOutOfRange(pos)) {
                page.setVisibility(View.GONE);
                return;
            }
            page.setVisibility(View.VISIBLE);
            if (!(page instanceof PageView)) {
                return;
            }
            PageView pageView = (PageView)page;
            if (mPageUpdater == null) {
                pageView.setLhsData(null, false, null, null);
                pageView.setRhsData(null, false, null);
            } else {
                mPageUpdater.updatePageView(pageView, mViewPager.getCurrentItem() - pos);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
            mInstantiatedViews.put(position, null);
        }

        @Override
        public int getCount() {
            return mMonthsCount + 2; // 2 for empty edge pages.
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page;
            if (position == 0 || position == getCount() - 1) {
                page = new View(container.getContext()); // Empty edge page.
            } else {
                page = new PageView(container.getContext(), mTimeZone);
            }
            container.addView(page);
            mInstantiatedViews.put(position, page);
            // Fills the new page at once rather than waiting for the next updatePageViews.
            updatePageView(page, position);
            return page;
        }

        public void setCurrentPage(int position) {
            // Page index to pager position, moved without animation.
            mViewPager.setCurrentItem(position + 1, false);
        }

        public void setOnPageSwipedListener(OnPageSwipedListener swipedListener) {
            mSwipedListener = swipedListener;
        }

        public void setPageViewUpdater(PageViewUpdater pageUpdater) {
            mPageUpdater = pageUpdater;
            // Redraws pages that were instantiated before the updater was set.
            updatePageViews();
        }

        public void setPagesRange(int firstPagePos, int lastPagePos, boolean adjustCurrentPage) {
            // Shifts from page indices to pager positions, past the leading empty page.
            ++firstPagePos;
            ++lastPagePos;
            mPagesRangeCoordinator.setPagesRange(firstPagePos, lastPagePos, adjustCurrentPage);
            if (adjustCurrentPage) {
                updatePageViews();
            }
        }

        public void updatePageViews() {
            // Visits every recorded position, including destroyed ones, which hold null.
            for (Integer pos : mInstantiatedViews.keySet()) {
                View page = mInstantiatedViews.get(pos);
                updatePageView(page, pos);
            }
        }
    }
}
