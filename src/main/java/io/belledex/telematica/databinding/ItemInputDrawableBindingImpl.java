/*
 * Puts a drawable and a click listener onto the ImageView of the input drawable layout, whose root
 * is a FrameLayout. setDrawable and setOnClickListener record the value, mark bit 0x2 or 0x1 and
 * request a rebind. executeBindings reads and clears the bits under the lock and updates the image
 * view only for marked values. invalidateAll marks bit 0x4, which every mask includes, so the
 * constructor's call applies both values on the first pass.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class ItemInputDrawableBindingImpl extends ItemInputDrawableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout mboundView0;

    public ItemInputDrawableBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the FrameLayout root at index 0 and the ImageView at index 1, which goes to
        // the base class constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInputDrawableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Ids 12 and 4 reach the listener and drawable setters; any other id returns false.
        if (12 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (4 == variableId) {
            setDrawable((android.graphics.drawable.Drawable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setDrawable(android.graphics.drawable.Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onClickListener
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // drawable
        android.graphics.drawable.Drawable drawable = mDrawable;

        // The values were copied to locals above, so both checks use one consistent snapshot. Mask
        // 0x6 below is drawable 0x2 plus invalidate-all 0x4. After setOnClickListener alone the
        // flags are 0x1, so only this block runs.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imageView.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The drawable is passed through even when null, so clearing the variable clears the
            // image on the view.
            ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): drawable
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
