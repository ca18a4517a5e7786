/*
 * Keeps the package activation screen in step with its presenter through a long bit mask of dirty
 * flags. setPresenter, the observable and LiveData change callbacks, and invalidateAll each set
 * bits and request a rebind; executeBindings then takes and clears the mask, re-reads only the
 * presenter fields whose bits are set, re-registers listeners on them and pushes the values into
 * the views. Text typed into the IMEI and package fields travels back two ways: an inverse
 * listener writes the string into the presenter's ObservableField, and an after-text callback
 * calls the presenter's change handler. The presenter, its observed fields and the flag word are
 * shared by all these paths, and flag reads and writes happen under the binding's own lock.
 */
package io.belledex.telematica.databinding;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;

/**
 * Implementing the AfterTextChanged listener lets both text-change callbacks route back into
 * _internalCallbackAfterTextChanged with their source id.
 */
public class ActivityAuthPackageActivationBindingImpl extends ActivityAuthPackageActivationBinding implements io.belledex.telematica.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 6 to 14 of the bindings array; slots 0 to 5 are the views that
        // carry binding expressions, found through their layout tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_place, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.promo, 8);
        sViewsWithIds.put(R.id.pageIndicator, 9);
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.shadow, 11);
        sViewsWithIds.put(R.id.input, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.card, 14);
    }
    /**
     * Callback objects stay the same for the binding's lifetime; mCallback23 carries source id 2
     * (IMEI field) and mCallback22 carries source id 1 (package field).
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback23;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback22;

    public ActivityAuthPackageActivationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 15 is the highest slot index, 14, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAuthPackageActivationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the registration ids 0 to 4 used by updateRegistration,
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (io.belledex.telematica.view.CirclePageIndicatorView) bindings[9]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Tags used to locate the bound views are cleared so they do not remain on the views after
        // setup.
        this.constraintLayout.setTag(null);
        this.editImei.setTag(null);
        this.editImeiLayout.setTag(null);
        this.editPackage.setTag(null);
        this.editPackageLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 2);
        mCallback22 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 1);
        // The first pass then binds every view and installs the watchers, even if no presenter has
        // been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is set only here, and every mask tested in executeBindings includes it,
                // so a full invalidate refreshes each view and is also the only case that installs
                // the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the same variable id that setPresenter announces through notifyPropertyChanged;
        // any other id is refused and false returned.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.AuthPackageActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable io.belledex.telematica.auth.AuthPackageActivationViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x20 is part of every read mask, so a new presenter (or null) causes all five
            // fields and singleStart to be read again and re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings, which fixes which field each case casts
        // to.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterEditImei((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePresenterPackegeError((androidx.lifecycle.MutableLiveData<io.belledex.telematica.entities.StringDesc>) object, fieldId);
            case 2 :
                return onChangePresenterImeiError((androidx.lifecycle.MutableLiveData<io.belledex.telematica.entities.StringDesc>) object, fieldId);
            case 3 :
                return onChangePresenterEditPackage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenterIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterEditImei(androidx.databinding.ObservableField<java.lang.String> PresenterEditImei, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag; returning true asks the base class
        // to schedule a rebind, while any other fieldId returns false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPackegeError(androidx.lifecycle.MutableLiveData<io.belledex.telematica.entities.StringDesc> PresenterPackegeError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterImeiError(androidx.lifecycle.MutableLiveData<io.belledex.telematica.entities.StringDesc> PresenterImeiError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEditPackage(androidx.databinding.ObservableField<java.lang.String> PresenterEditPackage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so changes that arrive while views are
        // being updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean presenterSingleStart = null;
        java.lang.String presenterEditPackageGet = null;
        java.lang.String presenterEditImeiGet = null;
        java.lang.Boolean presenterIsLoadingGetValue = null;
        boolean presenterSingleStartInvAndroidxDatabindingViewDataBindingSafeUnboxPresenterSingleStart = false;
        io.belledex.telematica.auth.AuthPackageActivationViewModel presenter = mPresenter;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsLoading = null;
        androidx.databinding.ObservableField<java.lang.String> presenterEditImei = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterIsLoadingGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> presenterEditPackage = null;
        androidx.lifecycle.LiveData<io.belledex.telematica.entities.StringDesc> presenterImeiError = null;
        io.belledex.telematica.entities.StringDesc presenterImeiErrorGet = null;
        androidx.lifecycle.LiveData<io.belledex.telematica.entities.StringDesc> presenterPackegeError = null;
        io.belledex.telematica.entities.StringDesc presenterPackegeErrorGet = null;

        // 0x7f covers flags 0x1 through 0x40; with nothing set all reads are skipped and the
        // locals keep their null or false defaults.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 means the IMEI text changed, the presenter changed or everything was
            // invalidated; the same mask later gates setText on editImei.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (presenter != null) {
                        // read presenter.editImei
                        presenterEditImei = presenter.editImei;
                    }
                    // Registering moves the change listener to the current field; passing null
                    // when there is no presenter drops the listener left on the previous
                    // presenter's field.
                    updateRegistration(0, presenterEditImei);


                    if (presenterEditImei != null) {
                        // read presenter.editImei.get()
                        presenterEditImeiGet = presenterEditImei.get();
                    }
            }
            // LiveData slots are watched with updateLiveDataRegistration and read through
            // getValue, which can be null before anything is posted.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (presenter != null) {
                        // read presenter.packegeError
                        presenterPackegeError = presenter.packegeError;
                    }
                    updateLiveDataRegistration(1, presenterPackegeError);


                    if (presenterPackegeError != null) {
                        // read presenter.packegeError.getValue()
                        presenterPackegeErrorGet = presenterPackegeError.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (presenter != null) {
                        // read presenter.imeiError
                        presenterImeiError = presenter.imeiError;
                    }
                    updateLiveDataRegistration(2, presenterImeiError);


                    if (presenterImeiError != null) {
                        // read presenter.imeiError.getValue()
                        presenterImeiErrorGet = presenterImeiError.getValue();
                    }
            }
            // Mask 0x68 mirrors the IMEI block for the package text in slot 3.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (presenter != null) {
                        // read presenter.editPackage
                        presenterEditPackage = presenter.editPackage;
                    }
                    updateRegistration(3, presenterEditPackage);


                    if (presenterEditPackage != null) {
                        // read presenter.editPackage.get()
                        presenterEditPackageGet = presenterEditPackage.get();
                    }
            }
            // singleStart is a plain Boolean field, not observable, so it is re-read only when the
            // presenter changes or all is invalidated (0x60). safeUnbox turns null into false, so
            // a null or false singleStart gives true and keeps the IMEI input shown.
            if ((dirtyFlags & 0x60L) != 0) {


                    if (presenter != null) {
                        // read presenter.singleStart
                        presenterSingleStart = presenter.singleStart;
                    }
                    // read !(presenter.singleStart)
                    presenterSingleStartInvAndroidxDatabindingViewDataBindingSafeUnboxPresenterSingleStart = !(androidx.databinding.ViewDataBinding.safeUnbox(presenterSingleStart));
            }
            // A missing presenter, a null LiveData or a null value all unbox to false, for example
            // before the first loading state is posted.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (presenter != null) {
                        // read presenter.isLoading
                        presenterIsLoading = presenter.isLoading;
                    }
                    updateLiveDataRegistration(4, presenterIsLoading);


                    if (presenterIsLoading != null) {
                        // read presenter.isLoading.getValue()
                        presenterIsLoadingGetValue = presenterIsLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.isLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPresenterIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(presenterIsLoadingGetValue);
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editImei, presenterEditImeiGet);
        }
        // Watchers are attached only on a full invalidate, never on ordinary field changes,
        // because the callback objects never change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editImei, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback23, editImeiandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPackage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback22, editPackageandroidTextAttrChanged);
        }
        // Uses the inverted singleStart computed under the same 0x60 mask above.
        if ((dirtyFlags & 0x60L) != 0) {

            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.editImeiLayout, presenterSingleStartInvAndroidxDatabindingViewDataBindingSafeUnboxPresenterSingleStart);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // A null StringDesc is passed through when there is no presenter or no error value.
            io.belledex.telematica.utils.Adapters.setErrorString(this.editImeiLayout, presenterImeiErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPackage, presenterEditPackageGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            io.belledex.telematica.utils.Adapters.setErrorString(this.editPackageLayout, presenterPackegeErrorGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Visibility follows the unboxed isLoading flag; while the presenter is null it is
            // always false.
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxPresenterIsLoadingGetValue);
        }
    }
    /**
     * Source id 1 belongs to the package field; with no presenter the edit is ignored.
     */
    private final void _internalCallbackAfterTextChanged1(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // presenter
        io.belledex.telematica.auth.AuthPackageActivationViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




                presenter.onPackegeTextChange();
        }
    }
    /**
     * Source id 2 belongs to the IMEI field and calls the presenter's IMEI handler.
     */
    private final void _internalCallbackAfterTextChanged2(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // presenter
        io.belledex.telematica.auth.AuthPackageActivationViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




                presenter.onImeitextChange();
        }
    }

    /**
     * Ids other than 1 and 2 fall through the switch and do nothing.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0) {
        switch(sourceId) {
            case 1: {
                this._internalCallbackAfterTextChanged1(sourceId, callbackArg_0);
                break;
            }
            case 2: {
                this._internalCallbackAfterTextChanged2(sourceId, callbackArg_0);
                break;
            }
        }
    }
    /**
     * Reads the IMEI view's current text as a string and stores it in presenter.editImei, doing
     * nothing when either is null. That set fires flag 0x1 and a rebind, whose setText is skipped
     * by TextViewBindingAdapter when the text already matches, so the loop stops there.
     */
    private androidx.databinding.InverseBindingListener editImeiandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.editImei
            //         is presenter.editImei.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editImei);
            // localize variables for thread safety
            // presenter
            io.belledex.telematica.auth.AuthPackageActivationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.editImei
            androidx.databinding.ObservableField<java.lang.String> presenterEditImei = null;
            // presenter.editImei != null
            boolean presenterEditImeiJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterEditImei = presenter.editImei;

                presenterEditImeiJavaLangObjectNull = (presenterEditImei) != (null);
                if (presenterEditImeiJavaLangObjectNull) {




                    presenterEditImei.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    /**
     * Same two-way write-back for the package field into presenter.editPackage, driving flag 0x8
     * on the next pass.
     */
    private androidx.databinding.InverseBindingListener editPackageandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.editPackage
            //         is presenter.editPackage.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPackage);
            // localize variables for thread safety
            // presenter
            io.belledex.telematica.auth.AuthPackageActivationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.editPackage != null
            boolean presenterEditPackageJavaLangObjectNull = false;
            // presenter.editPackage
            androidx.databinding.ObservableField<java.lang.String> presenterEditPackage = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterEditPackage = presenter.editPackage;

                presenterEditPackageJavaLangObjectNull = (presenterEditPackage) != (null);
                if (presenterEditPackageJavaLangObjectNull) {




                    presenterEditPackage.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.editImei
        flag 1 (0x2L): presenter.packegeError
        flag 2 (0x4L): presenter.imeiError
        flag 3 (0x8L): presenter.editPackage
        flag 4 (0x10L): presenter.isLoading
        flag 5 (0x20L): presenter
    flag mapping end*/
}
