/*
 * Binds the auth intro screen's continue button and progress bar to the presenter's loading
 * LiveData, and sends continue clicks to the presenter. A long bitmask, mDirtyFlags, records what
 * changed: setPresenter sets 0x2, a change in the loading value sets 0x1, and invalidateAll sets
 * 0x4. Each of these calls requestRebind, which schedules executeBindings; that method takes the
 * mask, clears it under the lock, and reapplies the affected views. A missing presenter or a null
 * loading value counts as not loading. Clicks reach _internalCallbackOnClick through one
 * OnClickListener created with source id 1.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityAuthWizardIntroBindingImpl extends ActivityAuthWizardIntroBinding implements io.belledex.telematica.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because this layout has no included layouts and no id-only views, so
        // mapBindings fills only the tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public ActivityAuthWizardIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into 3 slots. The constructor below reads them as 0 for the
        // root FrameLayout, 1 for the continue button and 2 for the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityAuthWizardIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and it matches the single LiveData slot 0
        // used for presenter.loading.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[2]
            );
        // The tags are cleared once the views have been found, so the layout's binding tags do not
        // stay on the views.
        this.continueButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new io.belledex.telematica.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, so it replaces any pending bits. 0x4 alone passes
                // both the 0x7 test and the 0x4 test in executeBindings, so the next pass reloads
                // everything and attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 is the only variable this layout accepts. Any other id returns false, which tells
        // the caller the variable was not used.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.AuthIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable io.belledex.telematica.auth.AuthIntroViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings reread presenter.loading from the new
            // presenter and re-register its observer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered through updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterLoading, int fieldId) {
        // Field id 0 stands for a change of the whole LiveData value. Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and reset inside one lock. A change that arrives during binding then
        // sets a fresh bit for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolPresenterLoadingJavaLangBooleanFalseJavaLangBooleanTrue = false;
        boolean convertBooleanToInt1 = false;
        java.lang.Boolean nullTruejavaLangBooleanfalse = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterLoading = null;
        io.belledex.telematica.auth.AuthIntroViewModel Presenter = mPresenter;

        // 0x7 covers all three bits, so a loading change, a new presenter or a full invalidation
        // each recompute both views.
        if ((dirtyFlags & 0x7L) != 0) {



                if (Presenter != null) {
                    // read Presenter.loading
                    presenterLoading = Presenter.loading;
                }
                // This step runs even when the presenter is null. It moves the observer on slot 0
                // to the current LiveData, so later value changes reach onFieldChange.
                updateLiveDataRegistration(0, presenterLoading);


                // safeUnbox turns a null Boolean into false. For example, a null value gives
                // convertBooleanToInt1 = false, so the button is enabled and false is passed for
                // the progress bar.
                if (presenterLoading != null) {
                    // read Presenter.loading.getValue()
                    convertBooleanToInt1 = androidx.databinding.ViewDataBinding.safeUnbox(presenterLoading.getValue());
                }
            // read !Presenter loading.getValue())
            nullTruejavaLangBooleanfalse = !(androidx.databinding.ViewDataBinding.safeUnbox(convertBooleanToInt1));
            // read androidx.databinding.ViewDataBinding.safeUnbox(!Presenter loading.getValue())
            boolPresenterLoadingJavaLangBooleanFalseJavaLangBooleanTrue = androidx.databinding.ViewDataBinding.safeUnbox(nullTruejavaLangBooleanfalse);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The button's enabled state is the negation of loading: a value of true disables it,
            // and false or null enables it.
            this.continueButton.setEnabled(boolPresenterLoadingJavaLangBooleanFalseJavaLangBooleanTrue);
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.progressBar, convertBooleanToInt1);
        }
        // The listener never changes, so it is attached only on a full invalidation (0x4).
        if ((dirtyFlags & 0x4L) != 0) {

            this.continueButton.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        io.belledex.telematica.auth.AuthIntroViewModel Presenter = mPresenter;
        // presenter != null
        boolean PresenterJavaLangObjectNull = false;



        // mPresenter is read once into a local variable. If no presenter is set, the click does
        // nothing.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        if (PresenterJavaLangObjectNull) {


            Presenter.onNextClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.loading
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
