/*
 * Concrete binding for the time layout. It finds the root and six ids once, passes the views to
 * the superclass fields, and uses a single dirty-flag field under the object lock to track pending
 * rebinds. mapBindings fills a 7-slot array with the root LinearLayout at slot 0. The private
 * constructor casts each numbered slot to the matching field. No variables or observed fields
 * exist, so a rebind only clears the flag.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

public class FragmentAutomationTimeBindingImpl extends FragmentAutomationTimeBinding {

    /**
     * Null because the layout has no includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root occupies slot 0, so numbering starts at 1. The casts below must use the same
        // numbers. For example, time at 3 becomes the CustomTimerView field, and weak at 4 becomes
        // the RecyclerView field.
        sViewsWithIds.put(R.id.design_bottom_sheet, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.weak, 4);
        sViewsWithIds.put(R.id.switchView, 5);
        sViewsWithIds.put(R.id.card_menu, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;

    public FragmentAutomationTimeBindingImpl(DataBindingComponent component, View root) {
        // The count of 7 is the root plus the six ids. Any new id requires raising this count too.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAutomationTimeBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (ImageView) bindings[6]
            , (View) bindings[1]
            , (io.belledex.telematica.view.CustomSwitchView) bindings[5]
            , (io.belledex.telematica.view.CustomTimerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (RecyclerView) bindings[4]
            );
        // The cast requires the root view to be a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the view can be traced back to it.
        setRootTag(root);
        // Called last so the first rebind happens only after construction is complete.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // executeBindings runs later, so hasPendingBindings reports true until then.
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
        // Returns true for every id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, because the layout binds no
            // expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
