/*
 * Concrete binding for the journey-overview layout. mapBindings fills a seventeen-slot array: slot
 * 0 holds the root RelativeLayout and slots 1 to 16 hold the views listed in sViewsWithIds. The
 * constructor hands those views to the base class in its parameter order. With no variables or
 * observed fields, invalidateAll sets the single dirty bit and executeBindings clears it without
 * touching any view.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class ActivityJourneyOverviewBindingImpl extends ActivityJourneyOverviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot, and the constructor reads the same slots back, so changing
        // a number here requires changing the matching bindings[] index below. Example: emptyView
        // is put in slot 10 and read as bindings[10].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.tvStart, 4);
        sViewsWithIds.put(R.id.tvFinish, 5);
        sViewsWithIds.put(R.id.score, 6);
        sViewsWithIds.put(R.id.mapView, 7);
        sViewsWithIds.put(R.id.journey_overview_swipe_refresh, 8);
        sViewsWithIds.put(R.id.nestedScroll, 9);
        sViewsWithIds.put(R.id.emptyView, 10);
        sViewsWithIds.put(R.id.card, 11);
        sViewsWithIds.put(R.id.incidentsReport, 12);
        sViewsWithIds.put(R.id.avarageSpeedValue, 13);
        sViewsWithIds.put(R.id.speedChartView, 14);
        sViewsWithIds.put(R.id.drivingReport, 15);
        sViewsWithIds.put(R.id.journey_overview_btn_hide, 16);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityJourneyOverviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot, 16, used by the hide button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityJourneyOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: bindings[13] (avarageSpeedValue)
        // comes second, right after the app bar from slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (io.belledex.telematica.view.DrivingReportGridView) bindings[15]
            , (android.view.View) bindings[10]
            , (io.belledex.telematica.view.IncidentsReportView) bindings[12]
            , (android.widget.Button) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (io.belledex.telematica.view.map.StaticMapView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[3]
            , (io.belledex.telematica.view.SmallCircleScoringView) bindings[6]
            , (io.belledex.telematica.dashboard.statistics.charts.SpeedChartView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept only in this private field; the base class has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing to bind selectively.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held: the value is ignored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered (count 0 in the constructor), so no slot can report a
        // change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a pass only resets the flag.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
