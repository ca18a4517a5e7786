/*
 * Wires the device_item layout to DeviceItemBinding. One pass over the view tree fills a nine-slot
 * array: slot 0 gets the root FrameLayout, and slots 1 to 8 get the views named in sViewsWithIds.
 * Each slot is then cast into the matching base-class field. The root is kept privately as
 * mboundView0 because the base class exposes no field for it, and since the layout has no
 * variables, the dirty flag only records whether the initial rebind is pending.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class DeviceItemBindingImpl extends DeviceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow insertion here, not field order. For example, tvName is slot 2 but is
     * the last argument to super, so adding a view means updating this table, the array size and
     * the cast list together.
     */
    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signalLevelIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.dev_package, 3);
        sViewsWithIds.put(R.id.dev_id, 4);
        sViewsWithIds.put(R.id.dev_id_number, 5);
        sViewsWithIds.put(R.id.tvDistance, 6);
        sViewsWithIds.put(R.id.placeholder, 7);
        sViewsWithIds.put(R.id.select_view, 8);
    }

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is one root slot plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, so the indices jump around. For
        // example, devId comes first but reads slot 4.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (View) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done. setRootTag then records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to write to the views, so clearing the flag only makes
            // hasPendingBindings return false after the first pass.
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
        // Returns true for every variableId, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
