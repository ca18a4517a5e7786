/*
 * Binds the root ImageView of item_drawable to a drawable and a click listener. setOnClickListener
 * sets bit 0x1, setDrawable sets bit 0x2, and invalidateAll sets bit 0x4; each then requests a
 * rebind. executeBindings snapshots and clears the bits, sets the listener when 0x1 or 0x4 is
 * present and the image when 0x2 or 0x4 is present. There are no observable fields, so only the
 * setters or setVariable trigger updates.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemDrawableBindingImpl extends ItemDrawableBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views to map, so both tables are null.
        sViewsWithIds = null;
    }

    public ItemDrawableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has one slot, holding the root ImageView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemDrawableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered. The root ImageView becomes the base class's
        // imageView field.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[0]
            );
        this.imageView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so both the image and the listener are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both executeBindings masks, so a full invalidation refreshes the
                // image and the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Accepts variable id 12 for the listener and id 4 for the drawable. Any other id returns
        // false.
        if (12 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
            variableSet = true;
            }
        else if (4 == variableId) {
            setDrawable((android.graphics.drawable.Drawable) variable);
            variableSet = true;
            }
        return variableSet;
    }

    @Override
    public void setDrawable(@Nullable android.graphics.drawable.Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            // Bits are swapped relative to ItemCarMarkBindingImpl: here the drawable uses 0x2 and
            // the listener 0x1.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Example: setting only a listener gives flags 0x1, which matches mask 0x5 but not
            // mask 0x6, so the image is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never anything to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. A setter called mid-bind sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        android.graphics.drawable.Drawable drawable = mDrawable;

        // The mask is 0x5, which is 0x4 full refresh | 0x1 listener changed.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imageView.setOnClickListener(onClickListener);
        }
        // The mask is 0x6, which is 0x4 full refresh | 0x2 drawable changed. A null drawable is
        // passed through to the adapter.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, drawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
