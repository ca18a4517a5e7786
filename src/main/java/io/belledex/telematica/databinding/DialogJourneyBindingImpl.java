/*
 * Binds the journey dialog layout's views to typed fields; no data expressions are involved. The
 * constructor maps the inflated tree into a seven-slot array, passes the typed views to the
 * superclass and then marks the binding dirty. mDirtyFlags is the only state. invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class DialogJourneyBindingImpl extends DialogJourneyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to the slot that mapBindings fills for that view. The root takes slot 0, so
        // the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.place, 2);
        sViewsWithIds.put(R.id.reason, 3);
        sViewsWithIds.put(R.id.comment, 4);
        sViewsWithIds.put(R.id.cancel_btn, 5);
        sViewsWithIds.put(R.id.send_btn, 6);
    }
    /**
     * -1 sets every bit, so the binding reads as pending before the constructor's invalidateAll
     * narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public DialogJourneyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root at 0 plus the six ids above. For example, send_btn lands in
        // slot 6 and is later cast to TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogJourneyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 5 (cancel_btn)
        // goes first, and slot 0, the root FrameLayout, goes third as designBottomSheet.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag mapBindings used to recognise the root. setRootTag then attaches this
        // binding to the root, so later lookups on that view return it.
        this.designBottomSheet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules a rebind, which lands in executeBindings.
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
        // Only resets the flags. Nothing in the view tree is written, so after the first rebind
        // hasPendingBindings stays false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
