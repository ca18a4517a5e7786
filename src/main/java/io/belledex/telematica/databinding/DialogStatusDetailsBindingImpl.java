/*
 * Wires the status details dialog's inflated views into the fields of DialogStatusDetailsBinding.
 * No expressions are bound. The constructor maps the view tree into a seven-slot array, reorders
 * the slots into the superclass's parameter order, keeps the FrameLayout root in a private field
 * and marks the binding dirty. The dirty flags are the only mutable state, and executeBindings
 * simply clears them.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class DialogStatusDetailsBindingImpl extends DialogStatusDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers mark where each view lands in the mapped array. The root FrameLayout takes
        // slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.engine, 1);
        sViewsWithIds.put(R.id.heather, 2);
        sViewsWithIds.put(R.id.doors, 3);
        sViewsWithIds.put(R.id.service, 4);
        sViewsWithIds.put(R.id.signal, 5);
        sViewsWithIds.put(R.id.ok_button, 6);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogStatusDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root plus six ids. For example, ok_button is slot 6 and becomes
        // okButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogStatusDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order: 3 (doors), 1 (engine), 2
        // (heather), 6 (okButton), 4 (service), 5 (signal).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // The root is held only here because the superclass declares no field for it. Its tag is
        // cleared before setRootTag attaches this binding to the root.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the -1 initial flags to 1 and schedules a rebind that only clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
