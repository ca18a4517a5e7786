/*
 * Binds one control button layout by pushing two Drawable values into its views: the image goes to
 * the button view and the background goes to the progress view. Each setter stores its value, sets
 * a bit in mDirtyFlags and requests a rebind. Later, executeBindings takes the bits, clears them
 * under the lock and updates only the views whose bits are set. Bit 0x1 is the background, 0x2 is
 * the image, and 0x4, set by invalidateAll, marks everything stale.
 */
package io.belledex.telematica.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import io.belledex.telematica.R;

public class CarstateCarControlsButtonBindingImpl extends CarstateCarControlsButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with these ids fill slots 3 to 5 of the six-slot array that mapBindings builds;
        // slots 0 to 2 are found without this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clickAbleArea, 3);
        sViewsWithIds.put(R.id.buttonBackground, 4);
        sViewsWithIds.put(R.id.textView, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public CarstateCarControlsButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CarstateCarControlsButtonBindingImpl(DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[1]
                , (io.belledex.telematica.view.SDLTextView) bindings[5]
        );

        // Clears the view's tag once its slot has been read from the mapped array.
        this.buttonView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, so 0x4 alone makes both masks in
            // executeBindings match.
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 6 and 5 are the only variables; any other id returns false, so the caller knows the
        // value was not taken.
        if (6 == variableId) {
            setImageBackground((Drawable) variable);
        } else if (5 == variableId) {
            setImage((Drawable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setImageBackground(@Nullable Drawable ImageBackground) {
        this.mImageBackground = ImageBackground;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable Drawable Image) {
        this.mImage = Image;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and no observable fields are tracked, so no field change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable imageBackground = mImageBackground;
        Drawable image = mImage;
        // 0x6 is the image bit plus the full-invalidate bit; after setImage alone the flags are
        // 0x2, so only this branch runs.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.buttonView, image);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.progressView, imageBackground);
        }
    }
}
