/*
 * Connects dialog_auth_picker's views to DialogAuthPickerBinding. One mapBindings pass fills a
 * five-slot array, with the root ConstraintLayout at 0 and title, recyclerView, pick_button and
 * cancel_button at 1 to 4. Those views are cast into the base fields, and the root is kept
 * privately. With no variables, the only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

public class DialogAuthPickerBindingImpl extends DialogAuthPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The value is the slot in the bindings array. For example, cancel_button at 4 becomes
     * bindings[4], the first view passed to super.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mboundView0;
    /**
     * -1L marks all bits dirty until the constructor resets the flag to 1 through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.pick_button, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }

    public DialogAuthPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogAuthPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 matches onFieldChange, which reports no change for any field.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, and hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock as the writes in invalidateAll and executeBindings,
        // so a flag set on another thread is seen here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is no change to act on.
        return false;
    }

}
