/*
 * Shows two tabbed ViewPager pages, a day report and a whole-month report, each drawn by a
 * DrivingReportGridView. setReportsData stores the data, sets the day tab's title to a "d MMMM"
 * date or the placeholder, and pushes each page's data into any page that already exists. Pages
 * are found by a tag equal to their position, and pages created later read mReportsData in
 * instantiateItem. The nested ReportsData holder here is separate from the dashboard package's
 * ReportsData.
 */
package io.belledex.telematica.dashboard.statistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.view.DrivingReportGridView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReportsView extends FrameLayout {
    private final ViewPager mViewPager;
    private final TabLayout mTabLayout;
    /**
     * Uses the default time zone and locale; in English, for example, "5 March".
     */
    private final DateFormat mDateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());

    private static final int PAGE_DAY_REPORT = 0;
    private static final int PAGE_MONTH_REPORT = 1;

    private ReportsData mReportsData;

    public ReportsView(final Context context) {
        this(context, null);
    }

    public ReportsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The theme wrapper makes the inflated widgets take attributes from AppTheme, whatever the
        // host context's theme is.
        final LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(context, R.style.AppTheme));
        // Inflated without attaching and then added explicitly, so the fields can be read from
        // root before addView.
        final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.dashboard_statistics_reports_view,
                this, false);

        mViewPager = root.findViewById(R.id.viewPager);
        mTabLayout = root.findViewById(R.id.tabLayout);
        addView(root);

        // The adapter must be set before setupTabLayout, because setupWithViewPager builds the
        // tabs from the adapter's pages and setTabText needs those tabs.
        setupViewPager();
        setupTabLayout();
    }

    private static String getNullValueText() {
        return DataFormats.getNullValueText();
    }

    /**
     * The tag is an autoboxed Integer, and findViewWithTag compares tags with equals, so a later
     * lookup of the same position matches.
     */
    private static Object positionToTag(final int position) {
        return position;
    }

    /**
     * getTabAt returns null for an out-of-range position, and that case is skipped.
     */
    private void setTabText(final int position, final String text) {
        final TabLayout.Tab tab = mTabLayout.getTabAt(position);
        if (tab != null) {
            tab.setText(text);
        }
    }

    private void setupTabLayout() {
        // The adapter gives no page titles, so both tab titles are set right after the tabs are
        // created.
        mTabLayout.setupWithViewPager(mViewPager);
        setTabText(PAGE_DAY_REPORT, getNullValueText());
        setTabText(PAGE_MONTH_REPORT, getContext().getString(R.string.driving_report_whole_month));
    }

    private void setupViewPager() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added and returned as the page
                // object.
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Positions other than the two page constants get no data.
                final PageReportData reportData;
                if (position == PAGE_DAY_REPORT) {
                    reportData = mReportsData != null ? mReportsData.dayReport : null;
                } else if (position == PAGE_MONTH_REPORT) {
                    reportData = mReportsData != null ? mReportsData.monthReport : null;
                } else {
                    reportData = null;
                }

                final DrivingReportGridView gridView = new DrivingReportGridView(
                        container.getContext());
                gridView.setReportData(reportData);
                // The tag lets setReportsData find this page later.
                gridView.setTag(positionToTag(position));
                container.addView(gridView);
                return gridView;
            }

            @Override
            public int getCount() {
                // Fixed at two, matching PAGE_DAY_REPORT and PAGE_MONTH_REPORT.
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself.
                return view == object;
            }
        });
    }

    /**
     * Passing null clears both pages and resets the day tab to the placeholder.
     */
    public void setReportsData(final ReportsData data) {
        mReportsData = data;

        String dayTabText = getNullValueText();
        if (data != null && data.dayReportDate != null) {
            dayTabText = mDateFormat.format(data.dayReportDate);
        }
        setTabText(PAGE_DAY_REPORT, dayTabText);

        // findViewWithTag returns null for a page the ViewPager has not created; that page gets
        // its data from mReportsData when it is instantiated.
        final DrivingReportGridView dayReportGrid =
                mViewPager.findViewWithTag(positionToTag(PAGE_DAY_REPORT));
        if (dayReportGrid != null) {
            final PageReportData dayReportData = data == null ? null : data.dayReport;
            dayReportGrid.setReportData(dayReportData);
        }

        final DrivingReportGridView monthReportGrid =
                mViewPager.findViewWithTag(positionToTag(PAGE_MONTH_REPORT));
        if (monthReportGrid != null) {
            final PageReportData monthReportData = data == null ? null : data.monthReport;
            monthReportGrid.setReportData(monthReportData);
        }
    }

    /**
     * Adds no members; it only gives DrivingReportGridView.ReportData a name within this view.
     */
    public static class PageReportData extends DrivingReportGridView.ReportData {
    }

    /**
     * Plain holder whose fields may each be null; a null date gives the placeholder tab title.
     */
    public static class ReportsData {
        public Date dayReportDate;
        public PageReportData dayReport;
        public PageReportData monthReport;
    }
}
