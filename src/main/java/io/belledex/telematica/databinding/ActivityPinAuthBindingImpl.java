/*
 * Binds activity_pin_auth, whose only view wiring is a click listener on forgottenPin that calls
 * the presenter's onForgotClick. sViewsWithIds fixes where mapBindings puts views in an 8-slot
 * array, which the private constructor casts into the base fields. The listener is built once in
 * the constructor and attached on the invalidate-all pass (flag 0x2). The click handler reads
 * mPresenter at the moment of the tap. So setPresenter only flags 0x1 and requests a rebind, and
 * executeBindings has nothing to do for that flag.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;

public class ActivityPinAuthBindingImpl extends ActivityPinAuthBinding implements io.belledex.telematica.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 hold the views with ids; slots 0 and 1 are the tagged parallax and
        // forgottenPin views, matching the casts below.
        sViewsWithIds.put(R.id.background_view, 2);
        sViewsWithIds.put(R.id.topContainer, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.points, 6);
        sViewsWithIds.put(R.id.pin_input, 7);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback30;

    public ActivityPinAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPinAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields are reserved, and onFieldChange below returns false for any
        // input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.schibsted.spain.parallaxlayerlayout.ParallaxLayerLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.forgottenPin.setTag(null);
        this.parallax.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new io.belledex.telematica.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the invalidate-all flag is enough for the next bind to install the
                // click listener.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other returns false.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.pin.PinAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable io.belledex.telematica.auth.pin.PinAuthViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 14 on this binding are told the presenter changed.
        notifyPropertyChanged(14);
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
        // Only the invalidate-all pass attaches the listener; a presenter change alone (0x1) skips
        // this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.forgottenPin.setOnClickListener(mCallback30);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        io.belledex.telematica.auth.pin.PinAuthViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not checked because this binding has one callback; with no presenter set,
        // the tap is dropped.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onForgotClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
