/*
 * Binds activity_main by locating its views, linking the included status_icons binding and keeping
 * a dirty-flag bitmask of pending work. The static tables tell mapBindings where each view lands
 * in a 12-slot array, and the private constructor casts that array into the base-class fields.
 * Changes from statusIcons reach onFieldChange and set flag 0x1, and invalidateAll sets 0x4.
 * Whatever the flags, executeBindings clears them and runs the included binding's pending work; it
 * reads no view model value.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 hold tagged layout views and slots 4 to 11 the views with ids below;
        // setIncludes places status_icons inside the view at slot 1, with its binding in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"status_icons"},
            new int[] {3},
            new int[] {R.layout.status_icons});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.btnSelectCar, 6);
        sViewsWithIds.put(R.id.toolbarProgressBar, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.mainViewPager, 9);
        sViewsWithIds.put(R.id.demoModeHeightCompensator1, 10);
        sViewsWithIds.put(R.id.splash, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is reserved, and statusIcons uses it as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (io.belledex.telematica.view.SplashView) bindings[11]
            , (io.belledex.telematica.databinding.StatusIconsBinding) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[7]
            );
        this.activityMainOverlayContainer.setTag(null);
        // mboundView0 and mboundView1 are kept only to clear their tags; no binding writes to
        // them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one so executeBindingsOn can run its pending work
        // from here.
        setContainedBinding(this.statusIcons);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with the invalidate-all flag and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so its views are refreshed on the same
        // pass.
        statusIcons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (statusIcons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is handled; other ids return false, so the caller knows this layout
        // lacks that variable.
        if (23 == variableId) {
            setViewModel((io.belledex.telematica.auth.AuthIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.belledex.telematica.auth.AuthIntroViewModel ViewModel) {
        // Only stores the value; no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets LiveData in the included layout be observed under the same
        // lifecycle.
        statusIcons.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatusIcons((io.belledex.telematica.databinding.StatusIconsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatusIcons(io.belledex.telematica.databinding.StatusIconsBinding StatusIcons, int fieldId) {
        // Only fieldId 0 marks flag 0x1 and returns true; other ids are reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change made during the bind sets them
            // again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(statusIcons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statusIcons
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
