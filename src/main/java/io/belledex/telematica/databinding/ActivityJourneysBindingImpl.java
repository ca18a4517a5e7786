/*
 * Concrete binding for the journeys layout. mapBindings fills a ten-slot array whose slot 0 is the
 * root CoordinatorLayout and whose slots 1 to 9 hold the id-mapped views. The constructor passes
 * those views up in the base class's parameter order. There are no variables or observed fields,
 * so rebinding only sets and clears one dirty bit.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class ActivityJourneysBindingImpl extends ActivityJourneysBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the bindings[] indices read in the constructor; for example,
        // calendarView is put in slot 7 and read back as bindings[7].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.date_icon, 2);
        sViewsWithIds.put(R.id.journeys_swipe_refresh, 3);
        sViewsWithIds.put(R.id.rv_journeys, 4);
        sViewsWithIds.put(R.id.bottom_sheet, 5);
        sViewsWithIds.put(R.id.clickAbleArea, 6);
        sViewsWithIds.put(R.id.calendarView, 7);
        sViewsWithIds.put(R.id.date_button, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public ActivityJourneysBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityJourneysBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bottom sheet from slot 5 comes first because it is the first base-class parameter;
        // zero observed fields are declared.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag once it has been located; the root stays private here because the
        // base class has no field for it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag, so hasPendingBindings reports true until the next pass.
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
        // No observed fields exist, so every slot reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass just resets the flag.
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
