/*
 * Wires dialog_email_edit to DialogEmailEditBinding. One walk of the tree by mapBindings fills a
 * seven-slot array, with the root FrameLayout at 0 and the six listed ids at 1 to 6. The
 * constructor casts the slots into the base fields in their declared order, keeps the root as
 * mboundView0, tags the root with this binding and schedules a first rebind. No variables exist,
 * so executeBindings only clears mDirtyFlags.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.belledex.telematica.R;

public class DialogEmailEditBindingImpl extends DialogEmailEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow insertion order. For example, progressBar is slot 1 though it is the fourth
     * base field, and close_btn is slot 5 though it is the first.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * The root FrameLayout has no base-class field, so it is held here to clear its tag.
     */
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.comment, 4);
        sViewsWithIds.put(R.id.close_btn, 5);
        sViewsWithIds.put(R.id.ok_button, 6);
    }

    public DialogEmailEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 is the root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogEmailEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index matches sViewsWithIds. For example, closeBtn is bindings[5] because close_btn
        // was put at 5.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextInputEditText) bindings[4]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only marks the binding clean.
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
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
