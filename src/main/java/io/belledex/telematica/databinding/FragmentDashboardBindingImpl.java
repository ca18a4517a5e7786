/*
 * Concrete binding for fragment_dashboard. Its root, a SwipeRefreshLayout, sits in slot 0 and is
 * exposed directly as dashboardFragmentRefreshLayout, so no separate root field is kept.
 * mapBindings fills six slots, and slot 2 holds the binding of view_insurance_details included
 * inside the FrameLayout in slot 1. The included binding is a contained binding and observed local
 * field 0, so invalidation, pending checks, the lifecycle owner and executeBindings all pass
 * through to it. Dirty bit 0x1 marks a change in the included binding and 0x2 a full invalidation.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import io.belledex.telematica.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 6 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view in slot 1 holds one include of view_insurance_details, whose binding is placed
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_insurance_details"},
            new int[] {2},
            new int[] {R.layout.view_insurance_details});
        // Id-tagged views follow the root, the include parent and the included binding, taking
        // slots 3 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.blackout_layout, 5);
    }

    public FragmentDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as dashboardFragmentRefreshLayout. The count of 1 reserves
        // an observer slot for insuranceDetails.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (io.belledex.telematica.databinding.ViewInsuranceDetailsBinding) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Both the root and the include parent have their tags cleared after mapping, since
        // neither is in sViewsWithIds.
        this.dashboardFragmentRefreshLayout.setTag(null);
        this.insuranceBottomSheet.setTag(null);
        // Makes insuranceDetails a child whose rebinding follows this binding's.
        setContainedBinding(this.insuranceDetails);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, then invalidates the included binding so
                // both rebind.
                mDirtyFlags = 0x2L;
        }
        insuranceDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work from the included binding even when this binding's own flags are 0.
        if (insuranceDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included binding on the same lifecycle owner as this one.
        insuranceDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other id returns false and marks nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeInsuranceDetails((io.belledex.telematica.databinding.ViewInsuranceDetailsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInsuranceDetails(io.belledex.telematica.databinding.ViewInsuranceDetailsBinding InsuranceDetails, int fieldId) {
        // Only the all-properties notification (fieldId 0) sets bit 0x1. Other field ids leave the
        // flags unchanged and return false.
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
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock, then the included binding's pending work runs.
        executeBindingsOn(insuranceDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): insuranceDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
