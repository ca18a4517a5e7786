/*
 * Concrete binding for fragment_carstate whose root is a CoordinatorLayout. mapBindings fills nine
 * slots, and slot 2 receives the binding of the carcontrol_toast layout included inside the
 * AnimatedLayout in slot 1. The toast binding is registered both as a contained binding and as
 * observed local field 0. As a result, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass through to it. Dirty bit 0x1 records a toast change and 0x2 records a
 * full invalidation.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import io.belledex.telematica.R;

public class FragmentCarstateBindingImpl extends FragmentCarstateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 9 matches the slot count given to mapBindings, so the include entries line up with
        // the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // States that the view in slot 1 contains one include of carcontrol_toast, whose binding
        // goes into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"carcontrol_toast"},
            new int[] {2},
            new int[] {R.layout.carcontrol_toast});
        // Plain id-tagged views take slots 3 to 8, after the root (0), the include parent (1) and
        // the toast binding (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.backgroundFrame, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.controls, 6);
        sViewsWithIds.put(R.id.bottom_sheet, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentCarstateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCarstateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observer slot 0 for the toast binding, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (io.belledex.telematica.view.CarStateCarControlsView) bindings[6]
            , (io.belledex.telematica.view.AnimatedLayout) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (io.belledex.telematica.databinding.CarcontrolToastBinding) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // notificationLayout has no entry in sViewsWithIds because it is mapped as the include
        // parent; its tag is cleared like the root's.
        this.notificationLayout.setTag(null);
        // Links the toast as a child, so its rebinding is driven by this binding.
        setContainedBinding(this.toast);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, then invalidates the toast as well so the
                // whole tree rebinds together.
                mDirtyFlags = 0x2L;
        }
        toast.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending if the toast has pending work, even when its own flags
        // are 0.
        if (toast.hasPendingBindings()) {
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
        // Passes the same owner to the toast, so both bindings observe under one lifecycle.
        toast.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toast, is registered. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToast((io.belledex.telematica.databinding.CarcontrolToastBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToast(io.belledex.telematica.databinding.CarcontrolToastBinding ToastBinding, int fieldId) {
        // fieldId 0 is the notification for all properties. Only that notification sets bit 0x1,
        // for example leaving flags at 0x3 after an invalidateAll.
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
        // The flags are cleared first, then the toast's own pending bindings are run.
        executeBindingsOn(toast);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toast
        flag 1 (0x2L): null
    flag mapping end*/
}
