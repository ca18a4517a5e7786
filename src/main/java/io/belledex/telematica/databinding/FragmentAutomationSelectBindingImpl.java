/*
 * Concrete binding for the select layout. It resolves the seven ids to views once and passes them
 * to the superclass constructor, then uses one dirty-flag field, guarded by the object lock, to
 * report whether a rebind is pending. mapBindings fills an 8-slot array: slot 0 is the root
 * FrameLayout and slots 1 to 7 follow sViewsWithIds. Because the layout has no variables or
 * observed fields, a rebind changes no views and only resets the flag.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class FragmentAutomationSelectBindingImpl extends FragmentAutomationSelectBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    // view id -> index in the bindings array
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes begin at 1 because slot 0 of the bindings array is the root. They must agree
        // with the casts below. For example, R.id.battery maps to 7, bindings[7] becomes the
        // battery field, and temp_text at 4 becomes tempText.
        sViewsWithIds.put(R.id.temperature, 1);
        sViewsWithIds.put(R.id.temp_icon, 2);
        sViewsWithIds.put(R.id.temp_title, 3);
        sViewsWithIds.put(R.id.temp_text, 4);
        sViewsWithIds.put(R.id.time_engine, 5);
        sViewsWithIds.put(R.id.time_heather, 6);
        sViewsWithIds.put(R.id.battery, 7);
    }
    // views
    private final android.widget.FrameLayout rootLayout;

    public FragmentAutomationSelectBindingImpl(DataBindingComponent component, View root) {
        // The count of 8 is the root plus seven mapped ids. Both the count and the map must grow
        // together.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAutomationSelectBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            );
        // The cast requires slot 0, the root, to be a FrameLayout.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the view can be traced back to its binding.
        setRootTag(root);
        // Called last so the rebind it schedules runs only after every field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings, so hasPendingBindings stays true until that run.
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
        // Returns true for any id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change can schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so clearing the flag is the whole rebind. Afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
