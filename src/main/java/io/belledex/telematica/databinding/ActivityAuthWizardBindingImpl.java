/*
 * Concrete binding for the auth wizard layout that maps its three views and keeps a presenter
 * reference, but binds no expressions to views. The dirty flag only records whether a first pass
 * is pending: invalidateAll sets it and executeBindings clears it without touching any view, so
 * setPresenter simply stores the value.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;

/**
 * No observable fields or listeners are registered, so nothing outside setPresenter and
 * invalidateAll changes its state.
 */
public class ActivityAuthWizardBindingImpl extends ActivityAuthWizardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // viewPager fills slot 1 and progressBar slot 2; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    /**
     * The root FrameLayout has no public field on the parent type, so it is kept here to clear its
     * tag.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityAuthWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2 from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAuthWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields because no observable is ever registered.
        super(bindingComponent, root, 0
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
            , (io.belledex.telematica.view.NonSwipeableViewPager) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever used; the all-ones starting value is replaced here in the
                // constructor.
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
        // Accepts only variable id 14 and returns false for any other id.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.AuthContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable io.belledex.telematica.auth.AuthContainerViewModel Presenter) {
        // Stores the value without flagging a rebind or notifying, since executeBindings reads
        // nothing from the presenter.
        this.mPresenter = Presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no change notification ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flags; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
