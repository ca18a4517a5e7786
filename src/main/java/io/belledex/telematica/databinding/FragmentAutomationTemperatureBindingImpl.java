/*
 * Concrete binding for the temperature layout. It maps five ids plus the root to views once,
 * passes them to the superclass, and keeps one dirty-flag field under the object lock to report
 * whether a rebind is pending. mapBindings fills a 6-slot array with the root LinearLayout at slot
 * 0 and the ids at the slots given in sViewsWithIds. With no variables or observed fields,
 * executeBindings has nothing to apply and only clears the flag.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

public class FragmentAutomationTemperatureBindingImpl extends FragmentAutomationTemperatureBinding {

    /**
     * Null because no layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so ids start at 1. These numbers must match the casts
        // below. For example, switchView at 4 becomes the switchView field, and temp_scroll at 2
        // becomes tempScroll.
        sViewsWithIds.put(R.id.design_bottom_sheet, 1);
        sViewsWithIds.put(R.id.temp_scroll, 2);
        sViewsWithIds.put(R.id.time_scroll, 3);
        sViewsWithIds.put(R.id.switchView, 4);
        sViewsWithIds.put(R.id.card_menu, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FragmentAutomationTemperatureBindingImpl(DataBindingComponent component, View root) {
        // The count of 6 is the root plus five ids. Keep it in step with the map.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAutomationTemperatureBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (ImageView) bindings[5]
            , (View) bindings[1]
            , (io.belledex.telematica.view.CustomSwitchView) bindings[4]
            , (RecyclerView) bindings[2]
            , (RecyclerView) bindings[3]
            );
        // The cast requires the root view to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view so the view can lead back to it.
        setRootTag(root);
        // Runs after all fields are assigned so the scheduled rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is deferred, so the flag stays nonzero until executeBindings runs.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any id as set and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, consistent with a localFieldCount of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
