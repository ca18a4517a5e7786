/*
 * Keeps the PIN-restore screen in step with an AuthInputPhoneViewModel presenter and sends clicks
 * and phone edits back to it. Each presenter swap or observable change sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then snapshots and clears the flags and touches only the
 * views whose bits are set. Bits 0x1 to 0x10 stand for phoneCode, isCodeVisible,
 * isRegisterVisible, phone and isLoading, 0x20 for the presenter itself, and 0x40 for the full
 * refresh that also installs listeners. The phone field is two-way: edits flow back through
 * editPhoneNumberandroidTextAttrChanged into presenter.phone.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;

/**
 * Implements both callback listener interfaces so the four callback objects built in the
 * constructor all route here, each tagged with its own source id.
 */
public class FragmentPinRestoreBindingImpl extends FragmentPinRestoreBinding implements io.belledex.telematica.generated.callback.AfterTextChanged.Listener, io.belledex.telematica.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no expressions to fixed slots 8 to 12 of the bindings
        // array. Slots 0 to 7 hold the views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.phoneLine, 10);
        sViewsWithIds.put(R.id.editCodeNumberLayout, 11);
        sViewsWithIds.put(R.id.editCodeNumber, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public FragmentPinRestoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, covering slots 0 through 12 read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPinRestoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding can register, matching local field
        // ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[7]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Clears the tag on each bound view once it has been taken from the bindings array.
        this.editPhoneNumber.setTag(null);
        this.editPhoneNumberProgressBar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Attaches this binding to the root view so a later lookup on the same root finds it.
        setRootTag(root);
        // listeners
        mCallback49 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 2);
        mCallback50 = new io.belledex.telematica.generated.callback.OnClickListener(this, 3);
        mCallback48 = new io.belledex.telematica.generated.callback.OnClickListener(this, 1);
        mCallback51 = new io.belledex.telematica.generated.callback.OnClickListener(this, 4);
        // Must follow the callback creation, because the first executeBindings installs these
        // callbacks under the 0x40 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, but every section mask in executeBindings (0x61, 0x62, 0x64,
                // 0x68, 0x70) includes 0x40, so a full invalidation still refreshes every view and
                // re-installs listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit waits for executeBindings. The all-ones initial value
            // makes this true even before the first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Only variable id 14 is accepted and routed to setPresenter. Any other id leaves the
        // binding unchanged and returns false.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.AuthInputPhoneViewModel) variable);
            variableSet = true;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable io.belledex.telematica.auth.AuthInputPhoneViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Every read section mask includes 0x20. A new presenter therefore re-reads all five
            // fields and moves each observer registration to the new presenter's objects.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration or updateRegistration in
        // executeBindings: 0 phoneCode, 1 isCodeVisible, 2 isRegisterVisible, 3 phone, 4
        // isLoading. Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterPhoneCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePresenterIsCodeVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePresenterIsRegisterVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePresenterPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenterIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterPhoneCode(androidx.lifecycle.MutableLiveData<java.lang.String> PresenterPhoneCode, int fieldId) {
        // Only a fieldId of 0 marks phoneCode dirty (bit 0x1) and returns true. Any other fieldId
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsCodeVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterIsCodeVisible, int fieldId) {
        // Same pattern as above, with bit 0x2 for isCodeVisible.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsRegisterVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterIsRegisterVisible, int fieldId) {
        // Same pattern, with bit 0x4 for isRegisterVisible.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPhone(androidx.databinding.ObservableField<java.lang.String> PresenterPhone, int fieldId) {
        // Same pattern, with bit 0x8 for phone, which is an ObservableField rather than LiveData.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterIsLoading, int fieldId) {
        // Same pattern, with bit 0x10 for isLoading.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock. A change that arrives while views are
            // being updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> presenterPhoneCode = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsCodeVisible = null;
        io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;
        boolean isLoadingGetValue = false;
        boolean isLoadingGetValueUnboxIsLoading = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsRegisterVisible = null;
        java.lang.String presenterPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterPhone = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsLoading = null;
        java.lang.Boolean presenterIsRegisterVisibleGetValue = null;
        boolean presenterIsRegisterVisibleGetValueUnboxIsRegisterVisible = false;
        java.lang.String presenterPhoneCodeGetValue1 = null;
        java.lang.Boolean presenterIsLoadingGetValue = null;
        java.lang.Boolean presenterIsCodeVisibleGetValue = null;
        boolean presenterIsCodeVisibleGetValueUnboxIsCodeVisible = false;

        // The mask is 0x61, which is 0x40 | 0x20 | 0x1: a full refresh, a new presenter or a
        // phoneCode change. With a null presenter, presenterPhoneCode stays null and mboundView1
        // gets null text.
        if ((dirtyFlags & 0x61L) != 0) {

                if (presenter != null) {
                    // read presenter.phoneCode
                    presenterPhoneCode = presenter.phoneCode;
                }
                // Registration runs even with null, so an observer left on a previous presenter's
                // LiveData is replaced or dropped.
                updateLiveDataRegistration(0, presenterPhoneCode);


                if (presenterPhoneCode != null) {
                    // read presenter.phoneCode.getValue()
                    presenterPhoneCodeGetValue1 = presenterPhoneCode.getValue();
                }
        }
        // safeUnbox turns a null Boolean into false. A missing presenter or an unset value
        // therefore passes false for mboundView4's visibility.
        if ((dirtyFlags & 0x62L) != 0) {

                if (presenter != null) {
                    // read presenter.isCodeVisible
                    presenterIsCodeVisible = presenter.isCodeVisible;
                }
                updateLiveDataRegistration(1, presenterIsCodeVisible);


                if (presenterIsCodeVisible != null) {
                    // read presenter.isCodeVisible.getValue()
                    presenterIsCodeVisibleGetValue = presenterIsCodeVisible.getValue();
                }


                // read safeUnbox(presenter.isCodeVisible.getValue())
                presenterIsCodeVisibleGetValueUnboxIsCodeVisible = androidx.databinding.ViewDataBinding.safeUnbox(presenterIsCodeVisibleGetValue);
        }
        // The mask is 0x64, which is 0x40 | 0x20 | 0x4. A null isRegisterVisible value also
        // becomes false.
        if ((dirtyFlags & 0x64L) != 0) {

                if (presenter != null) {
                    // read presenter.isRegisterVisible
                    presenterIsRegisterVisible = presenter.isRegisterVisible;
                }
                updateLiveDataRegistration(2, presenterIsRegisterVisible);


                if (presenterIsRegisterVisible != null) {
                    // read presenter.isRegisterVisible.getValue()
                    presenterIsRegisterVisibleGetValue = presenterIsRegisterVisible.getValue();
                }


                // read safeUnbox(presenter.isRegisterVisible.getValue())
                presenterIsRegisterVisibleGetValueUnboxIsRegisterVisible = androidx.databinding.ViewDataBinding.safeUnbox(presenterIsRegisterVisibleGetValue);
        }
        // phone is an ObservableField, so it uses updateRegistration instead of the LiveData
        // variant.
        if ((dirtyFlags & 0x68L) != 0) {

                if (presenter != null) {
                    // read presenter.phone
                    presenterPhone = presenter.phone;
                }
                updateRegistration(3, presenterPhone);


                if (presenterPhone != null) {
                    // read presenter.phone.get()
                    presenterPhoneGet = presenterPhone.get();
                }
        }
        // One LiveData feeds two opposite booleans: isLoadingGetValueUnboxIsLoading for the
        // progress bar and its negation for mboundView5. A null value counts as not loading.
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


                // read safeUnbox(presenter.isLoading.getValue())
                isLoadingGetValueUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(presenterIsLoadingGetValue);


                // read !safeUnbox(presenter.isLoading.getValue())
                isLoadingGetValue = !isLoadingGetValueUnboxIsLoading;
        }
        // batch finished
        if ((dirtyFlags & 0x68L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged. This
            // stops a loop with the inverse listener, which writes the same string back into
            // presenter.phone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhoneNumber, presenterPhoneGet);
        }
        // Runs only on a full refresh. The text watcher gets no before-change or on-change
        // handler, mCallback49 after a change, and the inverse listener for two-way binding.
        if ((dirtyFlags & 0x40L) != 0) {

            io.belledex.telematica.utils.Adapters.setFocusLine(this.editPhoneNumber, this.phoneLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhoneNumber, null, null, mCallback49, editPhoneNumberandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback48);
            this.mboundView3.setOnClickListener(mCallback50);
            this.mboundView6.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The progress bar and mboundView5 always receive complementary booleans from the same
            // snapshot.
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.editPhoneNumberProgressBar, isLoadingGetValueUnboxIsLoading);
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.mboundView5, isLoadingGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, presenterPhoneCodeGetValue1);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.mboundView3, presenterIsRegisterVisibleGetValueUnboxIsRegisterVisible);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.mboundView4, presenterIsCodeVisibleGetValueUnboxIsCodeVisible);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;



        // Text changes made while no presenter is set are ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onPhoneNumberChanged();
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Covers ids 1, 3 and 4. Id 2 arrives through the text callback, and any other id does
        // nothing.
        switch(sourceId) {
            case 3: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onRegisterClick();
                }
                break;
            }
            case 1: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onPhonePickerClick();
                }
                break;
            }
            case 4: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onRepeatSmsClick();
                }
                break;
            }
        }
    }
    /**
     * Initialized with the instance before the constructor body runs, so it is non-null when the
     * first executeBindings passes it to setTextWatcher.
     */
    @NonNull
    private androidx.databinding.InverseBindingListener editPhoneNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.phone.get()
            //         is presenter.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPhoneNumber);
            // presenter.phone != null
            boolean presenterPhoneJavaLangObjectNull = false;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.phone.set((java.lang.String) callbackArg_0)
            java.lang.String presenterPhoneSetCallbackArg_0 = null;
            // presenter.phone
            androidx.databinding.ObservableField<java.lang.String> presenterPhone = null;
            // presenter
            io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterPhone = presenter.phone;
                presenterPhoneJavaLangObjectNull = (presenterPhone) != (null);
                if (presenterPhoneJavaLangObjectNull) {




                    presenterPhoneSetCallbackArg_0 = callbackArg0;

                    presenterPhone.set(presenterPhoneSetCallbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
