/*
 * Shows monthly driving-incident totals (speeding, cornering, accelerating, braking) in a
 * ViewPager, one page per month offered by the inherited month spinner. Pager and spinner
 * positions run in opposite order and are converted by reversePosition; onPageSelected and
 * onSelectedMonthChanged keep the two in step. A MonthlyIncidentsLoader fetches each month on
 * demand. updatePageView both requests missing data and renders whatever the loader holds, and the
 * loader's listener calls it again when a request finishes. Requests are cancelled in onPause, and
 * the current page is redrawn in onResume.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.belledex.telematica.dashboard.statistics.ScoreSummaryView;
import io.belledex.telematica.utils.AnalyticManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class IncidentsActivity extends MonthlyStatisticsActivity {
    private MonthlyIncidentsLoader mIncidentsLoader;
    private ViewPager mViewPager;
    /**
     * Pages currently created by the adapter, keyed by pager position; destroyed pages stay as
     * null entries, which updatePageView skips.
     */
    private Map<Integer, PageView> mInstantiatedPages;
    private boolean mSmoothScroll;
    /**
     * True only while the loader callback runs updatePageView, so a month whose request just
     * failed is not requested again at once, which would retry in a loop.
     */
    private boolean mInLoadCallback;

    /**
     * Works in both directions between pager and spinner order; with 12 months, 0 becomes 11 and
     * 11 becomes 0.
     */
    private int reversePosition(int position) {
        return getAvailableMonthsCount() - position - 1;
    }

    public static void startAnimated(Context fromActivity, int currentMonthResId) {
        startAnimated(fromActivity, currentMonthResId, new Intent(fromActivity, IncidentsActivity.class));
    }

    private static ScoreSummaryView.SummaryData toViewData(MonthlyIncidentsLoader.IncidentsData data) {
        if (data != null) {
            ScoreSummaryView.SummaryData result = new ScoreSummaryView.SummaryData();
            result.speeding = data.speeding;
            result.cornering = data.cornering;
            result.accelerating = data.accelerating;
            result.braking = data.braking;
            return result;
        }
        return null;
    }

    private void updatePageView(int position) {
        PageView pageView = mInstantiatedPages.get(position);
        if (pageView == null) {
            return;
        }
        Date date = getMonthAtPosition(reversePosition(position));
        // The task is read before ensureDataLoaded; if a new request is started on an existing
        // task, its call is now set, so the check below shows the progress bar.
        MonthlyIncidentsLoader.LoadTask task = mIncidentsLoader.getLoadTask(date);
        if ((task == null || task.data == null) && !mInLoadCallback) {
            mIncidentsLoader.ensureDataLoaded(date);
        }
        // With no task yet or a request in flight, the progress bar is shown; a finished task
        // shows its data, or an empty summary if the request failed and data stayed null.
        if (task == null || task.call != null) {
            pageView.getScoreSummary().setData(null);
            pageView.getProgressBar().setVisibility(View.VISIBLE);
        } else {
            pageView.getScoreSummary().setData(toViewData((MonthlyIncidentsLoader.IncidentsData) task.data));
            pageView.getProgressBar().setVisibility(View.GONE);
        }
        onRefreshed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSmoothScroll = false;
        mInstantiatedPages = new HashMap<>();
        mIncidentsLoader = new MonthlyIncidentsLoader(getCarDeviceId(), getDeviceTimeZone());
        mIncidentsLoader.setLoadListener(new MonthlyIncidentsLoader.LoadListener() {
            @Override
            public void onFinished(Date date, Throwable error, MonthlyIncidentsLoader.IncidentsData data) {
                // The flag is cleared in finally so an exception from updatePageView cannot block
                // later requests.
                mInLoadCallback = true;
                try {
                    // The loader reports a date, which becomes a spinner position and then a pager
                    // position.
                    updatePageView(reversePosition(getMonthPosition(date)));
                } finally {
                    mInLoadCallback = false;
                }
                onRefreshed();
            }
        });
        AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.SCORE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIncidentsLoader.cancelAllTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mViewPager != null) {
            updatePageView(mViewPager.getCurrentItem());
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        updatePageView(mViewPager.getCurrentItem());
    }

    @Override
    protected void onSelectedMonthChanged(Date date, int position) {
        // Replaces the base toast: moves the pager to the chosen month, jumping without animation
        // the first time and scrolling smoothly after that.
        position = reversePosition(position);
        mViewPager.setCurrentItem(position, mSmoothScroll);
        mSmoothScroll = true;
        updatePageView(position);
    }

    @Override
    protected final void setupMainContent(ViewGroup container) {
        // The page count is fixed when the adapter is built and is read from the spinner, so the
        // toolbar spinner must already exist.
        final int monthsCount = getAvailableMonthsCount();
        mViewPager = new ViewPager(container.getContext());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping selects the matching spinner entry so the toolbar follows the pager.
                setSelectedMonth(reversePosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Passes true only once the pager has stopped scrolling.
                disableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return monthsCount;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PageView pageView = new PageView(container.getContext());
                mInstantiatedPages.put(position, pageView);
                container.addView(pageView);
                // Rendering right after creation makes each new page start its own month's load.
                updatePageView(position);
                return pageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                // Stores null instead of removing the key; updatePageView treats both the same
                // way.
                mInstantiatedPages.put(position, null);
            }
        });
        container.addView(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The summary sits in a viewport-filling scroll view, with a centered progress bar on top that
     * starts hidden.
     */
    private static final class PageView extends FrameLayout {
        private final ScoreSummaryView mSummaryView;
        private final ProgressBar mProgressBar;

        public PageView(Context context) {
            super(context);
            mSummaryView = new ScoreSummaryView(context);
            mProgressBar = new ProgressBar(context);
            mProgressBar.setVisibility(View.GONE);
            {
                NestedScrollView scrollView = new NestedScrollView(context);
                scrollView.setFillViewport(true);
                scrollView.addView(mSummaryView);
                addView(scrollView);
            }
            addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        public ProgressBar getProgressBar() {
            return mProgressBar;
        }

        public ScoreSummaryView getScoreSummary() {
            return mSummaryView;
        }
    }
}
