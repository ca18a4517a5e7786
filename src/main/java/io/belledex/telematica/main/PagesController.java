package io.belledex.telematica.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.UnreadInfoEvent;
import io.belledex.telematica.entities.InfoEvent;
import io.belledex.telematica.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wires the tab strip to the pager. It rebuilds tab icons whenever the page set changes and
 * colours a marker under the Alerts tab by the group that UnreadInfoEvent reports.
 */
final class PagesController
{
    private final ViewPager mViewPager;
    private final UnreadInfoEvent mUnreadInfoEvent;
    private final TabLayout mTabLayout;

    /**
     * Tab view that draws the tab icon centred and a short horizontal marker along its bottom
     * edge. The marker colour comes from setMarkerColor.
     */
    private static final class MarkedTabView
        extends View
    {
        private final float mMarkerLength;
        private final Paint mPaint;
        private final StateListDrawable mDrawable;

        public MarkedTabView(Context context, Drawable drawable)
        {
            super(context);
            // Only a StateListDrawable is kept, because selection is shown by switching its state.
            // Any other drawable leaves the tab with only the marker.
            mDrawable = drawable instanceof StateListDrawable ? (StateListDrawable) drawable : null;
            if (mDrawable != null)
            {
                // Bounds are set once from the minimum size, so onDraw centres the icon at its own
                // size instead of stretching it to the view.
                mDrawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            // The marker is 10 dp long and 3 dp thick, converted to pixels for this view's
            // display.
            mMarkerLength = DisplayUtil.dipToPixels(this, 10.0f);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setStrokeWidth(DisplayUtil.dipToPixels(this, 3.0f));
        }

        @Override
        public void onDraw(Canvas canvas)
        {
            super.onDraw(canvas);
            final int width = getWidth();
            final int height = getHeight();

            if (mDrawable != null)
            {
                canvas.save();
                final Rect bounds = mDrawable.getBounds();
                // Integer division centres the icon, so an odd leftover pixel falls to the right
                // or bottom.
                canvas.translate((width - bounds.width()) / 2, (height - bounds.height()) / 2);
                mDrawable.draw(canvas);
                canvas.restore();
            }
            // The line is raised by half the stroke width so the whole stroke stays inside the
            // view. It is centred horizontally: a 100 px wide view with a 30 px marker draws from
            // 35 to 65.
            canvas.drawLine((width - mMarkerLength) / 2.0f, height - mPaint.getStrokeWidth() / 2.0f,
                (width + mMarkerLength) / 2.0f, height - mPaint.getStrokeWidth() / 2.0f, mPaint
            );
        }

        public void setMarkerColor(Integer color)
        {
            // A null colour becomes 0, which is fully transparent and hides the marker.
            // postInvalidate also works when called off the UI thread.
            mPaint.setColor(color == null ? 0 : color);
            postInvalidate();
        }

        @Override
        public void setSelected(boolean selected)
        {
            super.setSelected(selected);
            if (mDrawable != null)
            {
                // Mirrors the view's selection into the drawable so the selected icon variant
                // shows. The empty state set falls back to the default variant.
                mDrawable.setState(selected ? new int[] { android.R.attr.state_selected } : new int[] { });
            }
        }
    }

    /**
     * Adapter with one fragment per Pages value. In beacon mode the first value is hidden by
     * shifting every position up by one.
     */
    public static final class ViewPagerAdapter
        extends FragmentPagerAdapter
    {
        private final List<Fragment> allFragments;
        private boolean isBeacon = false;

        public ViewPagerAdapter(FragmentManager fm)
        {
            super(fm);
            // Every fragment is created once here, including the one hidden in beacon mode.
            // getItem only picks from this list.
            allFragments = new ArrayList<>();
            for (Pages page : Pages.values())
            {
                allFragments.add(page.creator.call());
            }
        }

        @Override
        public int getCount()
        {
            return Pages.values().length - (isBeacon ? 1 : 0);
        }

        @Override
        public Fragment getItem(int position)
        {
            return allFragments.get(isBeacon ? position + 1 : position);
        }

        @Override
        public long getItemId(int position)
        {
            // Ids come from the fragment class, not the position, so FragmentPagerAdapter finds
            // the already added fragment again after beacon mode shifts positions.
            return Pages.values()[isBeacon ? position + 1 : position].fragmentClass.hashCode();
        }

        /**
         * Used after notifyDataSetChanged. It gives the shifted position of the fragment's class,
         * or POSITION_NONE for the page hidden in beacon mode so the pager removes it.
         */
        @Override
        public int getItemPosition(Object object)
        {
            final Class clazz = object.getClass();
            for (int position = isBeacon ? 1 : 0; position < Pages.values().length; ++position)
            {
                if (clazz.equals(Pages.values()[position].fragmentClass))
                {
                    return position - (isBeacon ? 1 : 0);
                }
            }
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Order must match adapter positions, because tab icons and the Alerts tab index are
         * looked up by index in this list.
         */
        public List<Pages> getPages()
        {
            return isBeacon ?
                Arrays.asList(Pages.CarState, Pages.Alerts, Pages.Settings) :
                Arrays.asList(Pages.values());
        }

        public void setIsBeacon(boolean isBeacon)
        {
            // Only a real change notifies, so repeated calls do not make the pager re-query every
            // item.
            if (this.isBeacon != isBeacon)
            {
                this.isBeacon = isBeacon;
                notifyDataSetChanged();
            }
        }
    }

    public PagesController(FragmentManager fm, TabLayout tabLayout, ViewPager viewPager)
    {
        mViewPager = viewPager;
        mTabLayout = tabLayout;
        setupAdapter(fm);
        mUnreadInfoEvent = new UnreadInfoEvent();
        mUnreadInfoEvent.setListener(new UnreadInfoEvent.Listener()
        {
            @Override
            public void onChanged(final UnreadInfoEvent source)
            {
                updateAlertsTab();
            }
        });
    }

    /**
     * Recolours the Alerts tab marker. If Alerts is not in the list, indexOf gives -1, getTabAt
     * returns null and nothing changes.
     */
    private void updateAlertsTab()
    {
        final List<Pages> pages = ((ViewPagerAdapter) mViewPager.getAdapter()).getPages();
        final TabLayout.Tab tab = mTabLayout.getTabAt(pages.indexOf(Pages.Alerts));
        final MarkedTabView tabView = tab != null ? (MarkedTabView) tab.getCustomView() : null;
        if (tabView != null)
        {
            final InfoEvent.InfoEventGroup unreadEventGroup = mUnreadInfoEvent.getUnreadEventGroup();
            final Integer color;
            // No unread group gives a null colour, which hides the marker.
            if (unreadEventGroup == null)
            {
                color = null;
            }
            else
            {
                final Context context = mTabLayout.getContext();
                switch (unreadEventGroup)
                {
                    case Alarm:
                        color = ContextCompat.getColor(context, R.color.alerts_alarm_event_primary_color);
                        break;
                    case Technical:
                        color = ContextCompat.getColor(context, R.color.alerts_tech_event_primary_color);
                    break;
                    case Information:
                        color = ContextCompat.getColor(context, R.color.alerts_info_event_primary_color);
                    break;
                    default:
                        color = null;
                }
            }
            tabView.setMarkerColor(color);
        }
    }

    public void setIsBeacon(boolean isBeacon)
    {
        final ViewPagerAdapter adapter = (ViewPagerAdapter) mViewPager.getAdapter();
        if (adapter != null)
        {
            adapter.setIsBeacon(isBeacon);

            // setupWithViewPager recreates every tab from the adapter and drops their custom
            // views, so icons and the marker view are set again right after.
            mTabLayout.setupWithViewPager(mViewPager);

            setupTabs();
            updateAlertsTab();
        }
    }

    public void setupAdapter(FragmentManager childFragmentManager)
    {
        // Keeps every page alive off screen, so switching tabs does not tear down page views.
        mViewPager.setOffscreenPageLimit(Pages.values().length);
        mViewPager.setAdapter(new ViewPagerAdapter(childFragmentManager));

        mTabLayout.setupWithViewPager(mViewPager);
        setupTabs();
    }

    /**
     * Gives each tab its page's icon, content description and a custom view. The Alerts tab gets a
     * MarkedTabView and the others a plain ImageView. Without an adapter this does nothing.
     */
    void setupTabs()
    {
        final List<Pages> pages;
        {
            final ViewPagerAdapter adapter = (ViewPagerAdapter) mViewPager.getAdapter();
            if (adapter == null)
            {
                return;
            }
            pages = adapter.getPages();
        }

        // -1 when Alerts is not shown, so no tab gets the marker view.
        final int unreadInfo_position = pages.indexOf(Pages.Alerts);

        final int tabLayoutCount;
        {
            final int pageCount = pages.size();
            final int tabs_count = mTabLayout.getTabCount();
            // Only handle positions that exist both as tabs and as pages.
            tabLayoutCount = Math.min(tabs_count, pageCount);
        }

        for (int position = 0; position != tabLayoutCount; ++position)
        {
            final TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null)
            {
                tab.setIcon(pages.get(position).iconResId);
                tab.setContentDescription(pages.get(position).contentDescriptionId);

                if (position != unreadInfo_position)
                {
                    final ImageView tabView = new ImageView(mTabLayout.getContext());
                    // A custom view replaces the tab's default icon layout, so the icon is copied
                    // into it.
                    tabView.setImageDrawable(tab.getIcon());
                    tab.setCustomView(tabView);
                }
                else
                {
                    tab.setCustomView(new MarkedTabView(mTabLayout.getContext(), tab.getIcon()));
                }
            }
        }
    }

    public void start()
    {
        mUnreadInfoEvent.start();
        updateTabs();
    }

    public void stop()
    {
        mUnreadInfoEvent.stop();
    }

    public void updateTabs()
    {
        updateAlertsTab();
    }
}
