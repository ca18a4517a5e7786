/*
 * Concrete binding for the battery layout. It finds each view once, hands the references to the
 * superclass fields, and tracks pending rebinds in the single mDirtyFlags field, guarded by the
 * object lock. The public constructor calls mapBindings over the root, which fills a 7-slot array:
 * slot 0 is the root LinearLayout and slots 1 to 6 follow sViewsWithIds. The private constructor
 * then casts each slot into place. The layout declares no variables or observed fields, so a
 * rebind does no view work and only clears the flag.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

public class FragmentAutomationBatteryBindingImpl extends FragmentAutomationBatteryBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 1 because mapBindings stores the root at index 0. Each number must
        // match a cast in the private constructor. For example, switchVoltageView maps to 2,
        // bindings[2] becomes the switchVoltageView field, and card_menu at 6 becomes cardMenu.
        sViewsWithIds.put(R.id.design_bottom_sheet, 1);
        sViewsWithIds.put(R.id.switchVoltageView, 2);
        sViewsWithIds.put(R.id.temp_scroll, 3);
        sViewsWithIds.put(R.id.time_scroll, 4);
        sViewsWithIds.put(R.id.switchView, 5);
        sViewsWithIds.put(R.id.card_menu, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FragmentAutomationBatteryBindingImpl(DataBindingComponent component, View root) {
        // The count of 7 is the root plus the six ids above. Adding an id to the map means raising
        // this count as well.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAutomationBatteryBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (ImageView) bindings[6]
            , (View) bindings[1]
            , (io.belledex.telematica.view.CustomSwitchView) bindings[5]
            , (io.belledex.telematica.view.CustomSwitchView) bindings[2]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            );
        // Index 0 holds the root view, which the cast requires to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on the root view, so the view can later be traced back to its
        // binding.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first scheduled executeBindings sees a
        // fully built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once. This is why
        // mDirtyFlags stays nonzero until then.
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
        boolean variableSet = true;
            // Reports success for any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever schedules a rebind, which matches the 0
        // passed as localFieldCount.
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
