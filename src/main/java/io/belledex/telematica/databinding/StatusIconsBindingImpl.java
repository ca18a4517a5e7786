/*
 * Builds a StatusIconsBinding from an inflated status_icons tree. mapBindings fills an array in
 * which each view listed in sViewsWithIds lands at its slot. The private constructor casts those
 * slots and forwards them to the parent constructor. The layout declares no variables and observes
 * no fields, so the binding cycle comes down to invalidateAll setting a dirty flag and
 * executeBindings clearing it. Nothing is written to the views.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class StatusIconsBindingImpl extends StatusIconsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven ids take slots 1 to 7 and the root takes slot 0, so mapBindings is given 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvEngineIcon, 1);
        sViewsWithIds.put(R.id.tvWebasto, 2);
        sViewsWithIds.put(R.id.tvDoors, 3);
        sViewsWithIds.put(R.id.tvService, 4);
        sViewsWithIds.put(R.id.guardModePill, 5);
        sViewsWithIds.put(R.id.serviceModePill, 6);
        sViewsWithIds.put(R.id.tvToolbarIcon, 7);
    }
    /**
     * All bits are set, so the binding reports pending work from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public StatusIconsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StatusIconsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's argument order, not in slot order. First come 5 and 6
        // for the pills, then 3, 1, 4, 7 and 2 for tvDoors, tvEngineIcon, tvService, tvToolbarIcon
        // and tvWebasto.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            );
        // Slot 0 is the root, which must be a LinearLayout for this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the tag is cleared, setRootTag links this binding to the root view.
        setRootTag(root);
        // Sets the flag and requests a rebind at once.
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
            // The read is done under the same lock that invalidateAll and executeBindings take
            // when they write the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no fields are observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag to zero is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
