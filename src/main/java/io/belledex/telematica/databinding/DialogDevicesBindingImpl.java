/*
 * Binds dialog_devices to DialogDevicesBinding with a three-slot array: the root LinearLayout at
 * 0, search_view at 1 and rvCarSelector at 2. The root doubles as the base class's container
 * field, so no private root reference is kept. The layout has no variables, so binding work
 * reduces to setting and clearing mDirtyFlags.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

public class DialogDevicesBindingImpl extends DialogDevicesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only two ids are listed. The root takes slot 0 in mapBindings, which gives the array size of
     * 3.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_view, 1);
        sViewsWithIds.put(R.id.rvCarSelector, 2);
    }

    public DialogDevicesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order of container, rvCarSelector and
        // searchView, hence indices 0, 2 and 1.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (SearchView) bindings[1]
        );
        // The root's plain tag is cleared through the container field, because container is the
        // root view.
        this.container.setTag(null);
        setRootTag(root);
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as set, but nothing is stored or rebound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
