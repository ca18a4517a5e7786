/*
 * Shows a three-tab screen of promo actions, advice and news, each tab a NewsHolderFragment inside
 * a ViewPager. onCreate first sets up the pager and tabs. It then reads an optional AssetData from
 * the intent to choose the starting tab by type and finds or creates the three fragments. Last, it
 * loads every item from the asset config and gives each fragment the items of its type. The
 * adapter's getItem returns the three fragment fields directly, so those fields carry the shared
 * state between the adapter, the tab setup and loadPromos.
 */
package io.belledex.telematica.promos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.belledex.telematica.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

public class NewsActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; read by SectionsPagerAdapter.getItem and by loadPromos.
     */
    NewsHolderFragment promosFragment;
    NewsHolderFragment adviceFragment;
    TabLayout tabLayout;


    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    NewsHolderFragment newsFragment;


    /**
     * Example: items typed "promo_action", "news" and null, filtered by typePromos, give a list
     * holding only the first; a null type never matches.
     */
    static List<PromosLoader.PromoItem> getFilteredByType(List<PromosLoader.PromoItem> list, String type) {
        List<PromosLoader.PromoItem> result = new ArrayList<>();
        // the error path passes no list
        if (list == null) {
            return result;
        }
        for (PromosLoader.PromoItem item : list) {
            if (item.type != null && item.type.equals(type)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Both outcomes go through onDone, so after an error every fragment gets an empty list and
     * drops what it showed before.
     */
    private void loadPromos() {
        final Action2<Throwable, List<PromosLoader.PromoItem>> onDone = new Action2<Throwable, List<PromosLoader.PromoItem>>() {
            @Override
            public void call(Throwable throwable, List<PromosLoader.PromoItem> list) {
                promosFragment.setPromos(getFilteredByType(list, PromosLoader.typePromos));
                adviceFragment.setPromos(getFilteredByType(list, PromosLoader.typeAdvice));
                newsFragment.setPromos(getFilteredByType(list, PromosLoader.typeNews));
            }
        };

        final Action1<List<PromosLoader.PromoItem>> onSuccess = new Action1<List<PromosLoader.PromoItem>>() {
            @Override
            public void call(List<PromosLoader.PromoItem> list) {
                onDone.call(null, list);
            }
        };


        final Action1<Throwable> onError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onDone.call(throwable, null);
            }
        };

        // Makes a new loader on each call, so its cache lives only as long as this call's
        // callbacks. The config path is fixed. Exceptions thrown directly by the constructor or by
        // load are dropped; failures inside the loader's own work reach onError instead.
        try {
            final PromosLoader assetPromosLoader = new AssetPromosLoader(NewsActivity.this, "promos_dashboard/config.json");
            assetPromosLoader.load(onSuccess, onError);
        } catch (Exception e) {
        }
    }

    /**
     * Uses AssetPromoDetailsActivity's key so onCreate can read the Bundle back with the AssetData
     * constructor.
     */
    public static void start(Context context, AssetPromoDetailsActivity.AssetData assetData) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AssetPromoDetailsActivity.EXTRA_ASSET_DATA, assetData.toBundle());
        context.startActivity(intent, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_news);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Create the adapter that will return a fragment for each of the three primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        AssetPromoDetailsActivity.AssetData assetData = null;

        // Настраиваем отображение
        final Intent intent = getIntent();

        if (intent.hasExtra(AssetPromoDetailsActivity.EXTRA_ASSET_DATA)) {
            assetData = new AssetPromoDetailsActivity.AssetData(intent.getBundleExtra(AssetPromoDetailsActivity.EXTRA_ASSET_DATA));
        }


        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);


        // Runs after tabLayout is assigned, which matters because the posted selection reads that
        // field.
        setInitTab(assetData != null ? assetData.type : null);


        promosFragment = findOrCreateTab(0);
        adviceFragment = findOrCreateTab(1);
        newsFragment = findOrCreateTab(2);


        loadPromos();
    }

    private NewsHolderFragment findOrCreateTab(int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". After
        // recreation the manager restores them, and reusing them makes setPromos reach the
        // fragments on screen; otherwise a new fragment is made.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":" + position);
        return fragment instanceof NewsHolderFragment ? (NewsHolderFragment) fragment : new NewsHolderFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Consumes the settings item without doing anything else.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps a type to a tab: "advice" gives 1, "news" gives 2, and "promo_action", null or any
     * other value gives 0.
     */
    void setInitTab(String type) {
        int indexTab = 0;

        if (type != null) {
            if (!type.equals(PromosLoader.typePromos)) {
                if (type.equals(PromosLoader.typeAdvice)) {
                    indexTab = 1;
                } else if (type.equals(PromosLoader.typeNews)) {
                    indexTab = 2;
                }
            }
        }

        final int indexTab2 = indexTab;

        // Selects the tab 100 ms later through a Handler on the calling thread's looper, after
        // onCreate has returned and the tabs exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(indexTab2).select();
            }
        }, 100);

    }

    /**
     * Has three fixed pages in tab order; getItem returns the activity's fragment fields, and any
     * position outside 0–2 gives null.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment result = null;

            switch (position) {
                case 0:
                    result = promosFragment;
                    break;
                case 1:
                    result = adviceFragment;
                    break;
                case 2:
                    result = newsFragment;
                    break;

            }

            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String result = null;

            switch (position) {
                case 0:
                    result = NewsActivity.this.getString(R.string.promo_actions);
                    break;
                case 1:
                    result = NewsActivity.this.getString(R.string.advices);
                    break;
                case 2:
                    result = NewsActivity.this.getString(R.string.news);
                    break;
            }
            return result;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
