/*
 * Binds a layout whose root is a LinearLayout to the view fields of
 * FragmentAutomationTimeHeaterBinding, and tracks whether a rebind is pending with one dirty bit.
 * The public constructor has mapBindings walk the view tree into a seven-slot array, with the root
 * in slot 0 and the id-tagged views in slots 1 to 6. The private constructor passes those slots to
 * the superclass and schedules a first rebind. The binding declares no variables and no observed
 * fields, so executeBindings only clears the flag and writes nothing to any view.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class FragmentAutomationTimeHeaterBindingImpl extends FragmentAutomationTimeHeaterBinding {

    /**
     * Null because this layout contains no included layouts, so mapBindings only resolves plain
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its index in the bindings array. Index 0 is taken by the root, so
        // numbering starts at 1 and the array needs 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.design_bottom_sheet, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.weak, 4);
        sViewsWithIds.put(R.id.switchView, 5);
        sViewsWithIds.put(R.id.card_menu, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentAutomationTimeHeaterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAutomationTimeHeaterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means nothing is observed. Each cast must match the view's
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            , (io.belledex.telematica.view.CustomSwitchView) bindings[5]
            , (io.belledex.telematica.view.CustomTimerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done, and setRootTag then stores this binding
        // on root.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Marks everything dirty at the end of construction so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag. It is assigned rather than ORed because a full
                // invalidation replaces any partial state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flag
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; true is returned for every variableId and no state changes.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is reset under the same lock that invalidateAll and hasPendingBindings use, so
        // their reads and writes never interleave.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
