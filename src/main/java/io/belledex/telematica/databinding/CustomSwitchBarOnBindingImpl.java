/*
 * Binds a switch-bar layout to its views. The constructor walks the inflated tree once, fills a
 * seven-slot array with the root and six id-mapped views, and hands them to the base class as
 * typed fields. The layout has no variables or expressions, so the dirty flag only records whether
 * the first binding pass has run. executeBindings clears that flag without touching any view.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class CustomSwitchBarOnBindingImpl extends CustomSwitchBarOnBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is reserved for the root, so
     * the ids take slots 1 to 6 and the array size passed to mapBindings is 7.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.textLeft, 2);
        sViewsWithIds.put(R.id.textRight, 3);
        sViewsWithIds.put(R.id.button, 4);
        sViewsWithIds.put(R.id.buttonImage, 5);
        sViewsWithIds.put(R.id.buttonText, 6);
    }

    public CustomSwitchBarOnBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots must match sViewsWithIds. For example, buttonImage was put at 5, so bindings[5] is
        // cast to ImageView below, and a view of another class there would throw
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CustomSwitchBarOnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        // Clears the plain tag on container once the views are mapped. setRootTag then records
        // this binding on root for later lookups.
        this.container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind. With no expressions, that pass only
        // resets mDirtyFlags to 0.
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
        // Reports success for any id and value but stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
