/*
 * Connects an AuthInputPhoneViewModel to the phone-entry views: observable presenter state is
 * pushed into view text and visibility, and clicks and text edits are routed back to presenter
 * methods. A new presenter, or a change to any of its six observed values, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * reapplies only the views each bit affects. Typing in editPhoneNumber flows the other way: an
 * inverse listener writes the text into presenter.phone, and an after-text callback calls
 * onPhoneNumberChanged.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import io.belledex.telematica.R;
import io.belledex.telematica.generated.callback.AfterTextChanged;
import io.belledex.telematica.generated.callback.OnClickListener;
import io.belledex.telematica.utils.Adapters;

/**
 * Implements both listener interfaces so that every click or text callback comes back here with a
 * source id, which _internalCallbackOnClick or _internalCallbackAfterTextChanged then switches on.
 */
public class AuthInputPhoneViewBindingImpl extends AuthInputPhoneViewBinding implements OnClickListener.Listener, AfterTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array indices for views located by id; they take indices 12 to 17, after
     * the views at 0 to 11.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView2;
    private final LinearLayout mboundView4;
    private final LinearLayout mboundView5;
    private final TextView mboundView6;
    private final View mboundView7;
    private final TextView mboundView9;
    private final View.OnClickListener mCallback27;
    private final TextViewBindingAdapter.AfterTextChanged mCallback25;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback24;
    /**
     * Called by the text watcher installed in executeBindings on each text change, which makes the
     * phone field two-way.
     */
    private InverseBindingListener editPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the text of editPhoneNumber back into presenter.phone
            String phoneNumbermPhone = TextViewBindingAdapter.getTextString(editPhoneNumber);
            // mPresenter is read once so the null check and the write use the same object; with no
            // presenter or no phone field the edit is dropped.
            io.belledex.telematica.auth.AuthInputPhoneViewModel mPresenter5 = mPresenter;
            if (mPresenter5 != null) {
                androidx.databinding.ObservableField<java.lang.String> mPresenterPhone14 = mPresenter5.phone;
                if (mPresenterPhone14 != null) {
                    mPresenterPhone14.set(phoneNumbermPhone);
                }
            }
        }
    }

    ;
    /**
     * Bits: 0x1 isResentVisible, 0x2 phoneCode, 0x4 isCodeVisible, 0x8 isRegisterVisible, 0x10
     * phone, 0x20 isLoading, 0x40 presenter, 0x80 everything. Starting at -1 sets every bit, so
     * hasPendingBindings is true before the first bind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // mapBindings stores each listed view at the given index of its 18-entry array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(io.belledex.telematica.R.id.background_view, 12);
        sViewsWithIds.put(io.belledex.telematica.R.id.space, 13);
        sViewsWithIds.put(io.belledex.telematica.R.id.space_line, 14);
        sViewsWithIds.put(io.belledex.telematica.R.id.phoneLine, 15);
        sViewsWithIds.put(io.belledex.telematica.R.id.editCodeNumberLayout, 16);
        sViewsWithIds.put(io.belledex.telematica.R.id.editCodeNumber, 17);
    }

    public AuthInputPhoneViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree and fills an 18-entry array, one view per index
        // the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds)
        );
    }

    private AuthInputPhoneViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, 0 through 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[17]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
                , (com.schibsted.spain.parallaxlayerlayout.ParallaxLayerLayout) bindings[0]
                , (android.view.View) bindings[15]
                , (android.widget.Space) bindings[13]
                , (android.view.View) bindings[14]
                );
        // Clears the binding tags that mapBindings used to locate these views.
        this.demoModeButton.setTag(null);
        this.editPhoneNumber.setTag(null);
        this.editPhoneNumberProgressBar.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.parallax.setTag(null);
        // Stores this binding on the root view so later lookups for that root return this
        // instance.
        setRootTag(root);
        // listeners
        this.mCallback27 = new OnClickListener(this, 4);
        this.mCallback25 = new AfterTextChanged(this, 2);
        this.mCallback28 = new OnClickListener(this, 5);
        this.mCallback26 = new OnClickListener(this, 3);
        this.mCallback24 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings installs the listeners and reads
        // every presenter value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x80 is in every mask that executeBindings
                // checks, so this bit alone updates every view.
                mDirtyFlags = 0x80L;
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
        // 14 is the only variable id handled and stands for the presenter; any other id leaves the
        // binding unchanged and returns false.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.AuthInputPhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(io.belledex.telematica.auth.AuthInputPhoneViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x40 is in every mask in executeBindings, so a new presenter rereads all six
            // observables and re-registers them against the new instance.
            mDirtyFlags |= 0x40L;
        }
        // Notifies callbacks registered on this binding that property 14 changed, before the
        // rebind is requested.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Slot 4 holds an ObservableField, and the other
        // slots hold MutableLiveData values.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsResentVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePresenterPhoneCode((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangePresenterIsCodeVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangePresenterIsRegisterVisible((MutableLiveData<java.lang.Boolean>)object, fieldId);
            case 4 :
                return onChangePresenterPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePresenterIsLoading((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Slot ids outside 0 to 5 report no change.
        return false;
    }

    private boolean onChangePresenterIsResentVisible(MutableLiveData<java.lang.Boolean> PresenterIsResentVisible, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the slot dirty; any other field id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds mboundView7 directly and mboundView5 through the loading
                    // check.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterPhoneCode(MutableLiveData<java.lang.String> PresenterPhoneCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 makes executeBindings reread phoneCode into mboundView2's text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterIsCodeVisible(MutableLiveData<java.lang.Boolean> PresenterIsCodeVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 makes executeBindings reapply mboundView4's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterIsRegisterVisible(MutableLiveData<java.lang.Boolean> PresenterIsRegisterVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 makes executeBindings reapply visibility on mboundView9 and
                    // mboundView10 together.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterPhone(androidx.databinding.ObservableField<java.lang.String> PresenterPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 makes executeBindings reset editPhoneNumber's text; this includes
                    // changes that the inverse listener wrote from the user's own typing.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePresenterIsLoading(MutableLiveData<java.lang.Boolean> PresenterIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 makes executeBindings update the progress bar and recompute
                    // mboundView5.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets new bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start as null or false, so a null presenter gives null texts and false flags
        // for every bound view.
        io.belledex.telematica.auth.AuthInputPhoneViewModel Presenter = mPresenter;
        MutableLiveData<java.lang.Boolean> PresenterIsResentVisible = null;
        java.lang.Boolean PresenterIsResentVisibleValue = null;
        boolean PresenterIsResentVisibleUnboxed = false;
        boolean PresenterIsResentVisibleInverse = false;
        MutableLiveData<java.lang.String> PresenterPhoneCode = null;
        java.lang.String PresenterPhoneCodePresenter = null;
        MutableLiveData<java.lang.Boolean> PresenterIsCodeVisible = null;
        boolean PresenterIsCodeVisibleUnboxed = false;
        MutableLiveData<java.lang.Boolean> PresenterIsRegisterVisible = null;
        boolean PresenterIsRegisterVisibleUnboxed = false;
        androidx.databinding.ObservableField<java.lang.String> PresenterPhone = null;
        java.lang.String PresenterPhoneMPhone = null;
        boolean PresenterFirstStart = false;
        java.lang.String descrJavaLangStringPhoneCode4 = null;
        MutableLiveData<java.lang.Boolean> PresenterIsLoading = null;
        boolean PresenterIsLoadingUnboxed = false;
        boolean layoutLoading6PresenterIsLoadingPresenterIsLoadingInverse = false;
        boolean layoutLoading6 = false;
        // 0xff covers bits 0x1 through 0x80; the higher bits are set only on this local copy
        // further down.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (Presenter != null) {
                            // read Presenter.isResentVisible
                            PresenterIsResentVisible = Presenter.isResentVisible;
                        }
                        // Pointing slot 0 at the current LiveData, or at null, drops the observer
                        // left on a previous presenter's value.
                        updateLiveDataRegistration(0, PresenterIsResentVisible);


                        if (PresenterIsResentVisible != null) {
                            // read Presenter.isResentVisible.getValue()
                            PresenterIsResentVisibleValue = PresenterIsResentVisible.getValue();
                        }


                        // safeUnbox turns a null Boolean into false, so an unset LiveData counts
                        // as false.
                        PresenterIsResentVisibleUnboxed = safeUnbox(PresenterIsResentVisibleValue);
                        // The inverse drives mboundView7; for example, isResentVisible true yields
                        // false there.
                        PresenterIsResentVisibleInverse = safeUnbox(!PresenterIsResentVisibleUnboxed);
                }
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.phoneCode
                            PresenterPhoneCode = Presenter.phoneCode;
                        }
                        updateLiveDataRegistration(1, PresenterPhoneCode);


                        if (PresenterPhoneCode != null) {
                            // read Presenter.phoneCode.getValue()
                            PresenterPhoneCodePresenter = PresenterPhoneCode.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.isCodeVisible
                            PresenterIsCodeVisible = Presenter.isCodeVisible;
                        }
                        updateLiveDataRegistration(2, PresenterIsCodeVisible);


                        // read Presenter.isCodeVisible.getValue()
                        PresenterIsCodeVisibleUnboxed = safeUnbox(PresenterIsCodeVisible != null ? PresenterIsCodeVisible.getValue() : null);
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.isRegisterVisible
                            PresenterIsRegisterVisible = Presenter.isRegisterVisible;
                        }
                        updateLiveDataRegistration(3, PresenterIsRegisterVisible);


                        // read Presenter.isRegisterVisible.getValue()
                        PresenterIsRegisterVisibleUnboxed = safeUnbox(PresenterIsRegisterVisible != null ? PresenterIsRegisterVisible.getValue() : null);
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.phone
                            PresenterPhone = Presenter.phone;
                        }
                        // phone is an ObservableField, so it is registered through
                        // updateRegistration instead of the call used for the MutableLiveData slots.
                        updateRegistration(4, PresenterPhone);


                        if (PresenterPhone != null) {
                            // read Presenter.phone.get()
                            PresenterPhoneMPhone = PresenterPhone.get();
                        }
                }
                if ((dirtyFlags & 0xc0L) != 0) {


                        // firstStart is a plain field rather than an observable, so it is reread
                        // only when the presenter is set or everything is invalidated, which is
                        // mask 0xc0.
                        if (Presenter != null) {
                            // read Presenter.firstStart
                            PresenterFirstStart = Presenter.firstStart;
                        }
                        if ((dirtyFlags & 0xc0L) != 0) {
                            if(PresenterFirstStart) {
                                    // 0x800 and 0x400 only record which branch was taken on the
                                    // local copy; nothing below reads them.
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read PresenterFirstStart ? @string/auth_input_phone_descr : @string/auth_code_send
                        descrJavaLangStringPhoneCode4 = PresenterFirstStart ? mboundView1.getResources().getString(R.string.auth_input_phone_descr) : mboundView1.getResources().getString(R.string.auth_code_send);
                }
                // The mask includes 0x1 as well as 0x20 because mboundView5 depends on both
                // loading and resent visibility.
                if ((dirtyFlags & 0xe1L) != 0) {

                        if (Presenter != null) {
                            // read Presenter.isLoading
                            PresenterIsLoading = Presenter.isLoading;
                        }
                        updateLiveDataRegistration(5, PresenterIsLoading);


                        // read Presenter.isLoading.getValue()
                        PresenterIsLoadingUnboxed = safeUnbox(PresenterIsLoading != null ? PresenterIsLoading.getValue() : null);
                        // read !Presenter.isLoading.getValue()
                        layoutLoading6PresenterIsLoadingPresenterIsLoadingInverse = !PresenterIsLoadingUnboxed;
                        if ((dirtyFlags & 0xe1L) != 0) {
                            if(layoutLoading6PresenterIsLoadingPresenterIsLoadingInverse) {
                                    // 0x200 means not loading and runs the block below that reads
                                    // isResentVisible; with 0x100 that read is skipped and
                                    // mboundView5 stays false.
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
        }

        // isResentVisible is only needed for mboundView5 while not loading
        if ((dirtyFlags & 0x200L) != 0) {


                // Reread here because the 0xc1 block may not have run: with only 0x20 dirty and
                // isLoading now false, isResentVisible must be fetched and slot 0 registered at
                // this point.
                if (Presenter != null) {
                    // read Presenter.isResentVisible
                    PresenterIsResentVisible = Presenter.isResentVisible;
                }
                updateLiveDataRegistration(0, PresenterIsResentVisible);


                if (PresenterIsResentVisible != null) {
                    // read Presenter.isResentVisible.getValue()
                    PresenterIsResentVisibleValue = PresenterIsResentVisible.getValue();
                }


                PresenterIsResentVisibleUnboxed = safeUnbox(PresenterIsResentVisibleValue);
        }

        if ((dirtyFlags & 0xe1L) != 0) {

            if(layoutLoading6PresenterIsLoadingPresenterIsLoadingInverse) {
                    // Example: isLoading false and isResentVisible true give true; with isLoading
                    // true this stays false whatever isResentVisible holds.
                    layoutLoading6 = PresenterIsResentVisibleUnboxed;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // Runs only when bit 0x80 is set, so the listeners and the focus line are wired on
            // full invalidation and not on a plain presenter change.
            this.demoModeButton.setOnClickListener(mCallback28);
            Adapters.setFocusLine(this.editPhoneNumber, this.phoneLine);
            // Installs mCallback25 for after-text events and the inverse listener that writes the
            // text back to presenter.phone; the before-change and on-change hooks are left null.
            TextViewBindingAdapter.setTextWatcher(this.editPhoneNumber, null, null, mCallback25, editPhoneNumberandroidTextAttrChanged);
            this.mboundView10.setOnClickListener(mCallback27);
            this.mboundView2.setOnClickListener(mCallback24);
            this.mboundView6.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            TextViewBindingAdapter.setText(this.editPhoneNumber, PresenterPhoneMPhone);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // Mask 0xe0 leaves out 0x1, so a change to isResentVisible alone does not touch the
            // progress bar.
            Adapters.setVisibleOrGone(this.editPhoneNumberProgressBar, PresenterIsLoadingUnboxed);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, descrJavaLangStringPhoneCode4);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // Both register views share one flag and are shown or hidden together.
            Adapters.setVisibleOrGone(this.mboundView10, PresenterIsRegisterVisibleUnboxed);
            Adapters.setVisibleOrGone(this.mboundView9, PresenterIsRegisterVisibleUnboxed);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, PresenterPhoneCodePresenter);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            Adapters.setVisibleOrGone(this.mboundView4, PresenterIsCodeVisibleUnboxed);
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            Adapters.setVisibleOrGone(this.mboundView5, layoutLoading6);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // mboundView7 gets true exactly when isResentVisible is false or unset.
            Adapters.setVisibleOrGone(this.mboundView7, PresenterIsResentVisibleInverse);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click that arrives with no presenter does nothing; source id 2 never reaches this
        // switch because it belongs to the text callback.
        io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;
        boolean presenterNotNull = presenter != null;
        if(presenterNotNull) {
                switch(sourceId) {
                        case 3: {
                                presenter.onRepeatSmsClick();
                                break;
                        }
                        case 1: {
                                presenter.onPhonePickerClick();
                                break;
                        }
                        case 5: {
                                presenter.onDemoModePressed();
                                break;
                        }
                        case 4: {
                                presenter.onRegisterClick();
                                break;
                        }
                }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // sourceId is not checked because id 2 is the only after-text callback.
        io.belledex.telematica.auth.AuthInputPhoneViewModel presenter = mPresenter;
        boolean presenterNotNull = presenter != null;
        if(presenterNotNull) {
                presenter.onPhoneNumberChanged();
        }
    }

}
