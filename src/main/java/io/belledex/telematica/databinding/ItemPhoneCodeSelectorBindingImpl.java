/*
 * Shows a title and a code in two TextViews of a LinearLayout row that also holds a RadioButton.
 * setTitle and setCode store the string, mark bit 0x1 or 0x2 and request a rebind. executeBindings
 * takes and clears the bits under the lock and rewrites only the text views whose bit, or the
 * invalidate-all bit 0x4, is set. The RadioButton is mapped by id for the base class but never
 * bound here.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.belledex.telematica.R;

public class ItemPhoneCodeSelectorBindingImpl extends ItemPhoneCodeSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Places the RadioButton, found by its id, at slot 3, after the root and the two text
        // views.
        sViewsWithIds.put(R.id.radioButton, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public ItemPhoneCodeSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the LinearLayout root at 0, the title view at 1, the code view at 2 and the
        // RadioButton at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPhoneCodeSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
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
        // Ids 19 and 3 select setTitle and setCode. Other ids return false, and a non-String value
        // for these ids fails at the cast.
        if (19 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setCode((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setCode(java.lang.String Code) {
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step keeps a concurrent setter's bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        java.lang.String title = mTitle;
        // code
        java.lang.String code = mCode;

        // Mask 0x5 is title 0x1 plus invalidate-all 0x4, and mask 0x6 below is code 0x2 plus 0x4.
        // For example, flags of 0x2 after setCode alone rewrite only the code view.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, code);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): code
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
