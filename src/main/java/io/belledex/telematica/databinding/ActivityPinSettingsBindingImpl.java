/*
 * Keeps the PIN settings screen in step with a PinSettingsViewModel in both directions. Three
 * LiveData booleans on the view model (isFingerprintAvailable, isFingerprintChecked and
 * isPinChecked) drive two switches and the visibility of a card and a row. The switches write back
 * into isPinChecked and isFingerprintChecked through inverse listeners, and two clickable rows
 * call changePin and deleteAccount through _internalCallbackOnClick. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later snapshots
 * those bits, rereads the values they cover and writes only the affected views.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.belledex.telematica.BR;
import io.belledex.telematica.generated.callback.OnClickListener;
import io.belledex.telematica.settings.pin.PinSettingsViewModel;

public class ActivityPinSettingsBindingImpl extends ActivityPinSettingsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because every view here is found through its binding tag, giving seven slots: 0
     * is the root, 1 and 3 are the switches, 2 is the row whose visibility uses both fingerprint
     * availability and isPinChecked, 4 is the card, 5 is changePinLayout and 6 is the row that
     * triggers deleteAccount.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @Nullable
    private final Switch mboundView1;
    @Nullable
    private final RelativeLayout mboundView2;
    @Nullable
    private final Switch mboundView3;
    @Nullable
    private final CardView mboundView4;
    @NonNull
    private final RelativeLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    /**
     * mCallback1 is attached to changePinLayout and mCallback2 to the slot 6 row. The number each
     * was built with is the sourceId that _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the pin switch's checked state changes and copies isChecked() into
        // viewModel.isPinChecked. The change is dropped when the view model or that LiveData is
        // null.
        @Override
        public void onChange() {
            // Inverse of viewModel.isPinChecked.getValue()
            //         is isPinCheckedGetValue
            boolean isPinCheckedGetValue = mboundView1.isChecked();
            // viewModel
            PinSettingsViewModel viewModel = mViewModel;
            // viewModel.isPinChecked != null
            boolean viewModelIsPinCheckedGetValueJavaLangObjectNull = false;
            // viewModel.isPinChecked
            MutableLiveData<Boolean> viewModelIsPinChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsPinChecked = viewModel.isPinChecked;

                viewModelIsPinCheckedGetValueJavaLangObjectNull = (viewModelIsPinChecked) != (null);
                if (viewModelIsPinCheckedGetValueJavaLangObjectNull) {




                    // Writing the LiveData reaches onChangeViewModelIsPinChecked while slot 2
                    // observes it; that sets bit 0x4, and the next pass sets the switch to the
                    // value it already shows.
                    viewModelIsPinChecked.setValue(((boolean) (isPinCheckedGetValue)));
                }
            }
        }
    };
    private InverseBindingListener mboundView3androidCheckedAttrChanged = new InverseBindingListener() {
        // This does the same for the fingerprint switch, writing into
        // viewModel.isFingerprintChecked and doing nothing if either the view model or that
        // LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.isFingerprintChecked.getValue()
            //         is isFingerprintCheckedGetValue
            boolean isFingerprintCheckedGetValue = mboundView3.isChecked();
            // viewModel
            PinSettingsViewModel viewModel = mViewModel;
            // viewModel.isFingerprintChecked != null
            boolean viewModelIsFingerprintCheckedGetValueJavaLangObjectNull = false;
            // viewModel.isFingerprintChecked
            MutableLiveData<Boolean> viewModelIsFingerprintChecked = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsFingerprintChecked = viewModel.isFingerprintChecked;

                viewModelIsFingerprintCheckedGetValueJavaLangObjectNull = (viewModelIsFingerprintChecked) != (null);
                if (viewModelIsFingerprintCheckedGetValueJavaLangObjectNull) {




                    viewModelIsFingerprintChecked.setValue(((boolean) (isFingerprintCheckedGetValue)));
                }
            }
        }
    };

    public ActivityPinSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPinSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are passed: registration slots 0, 1 and 2, used by
        // updateLiveDataRegistration and dispatched by onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.changePinLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Switch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Switch) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.cardview.widget.CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass, which also installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but every mask in executeBindings includes 0x10, so the
                // pass rereads all three values and also installs the click and inverse listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start as all ones, so this is true from construction until the first
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id that setViewModel announces with notifyPropertyChanged; any other id is
        // reported as not handled and the value is ignored.
        if (23 == variableId) {
            setViewModel((PinSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PinSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x1d, 0x1a and 0x1c, so a new view model causes all three
            // LiveData values to be reread and the registrations to be moved onto its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateLiveDataRegistration: 0 is
        // isFingerprintAvailable, 1 is isFingerprintChecked and 2 is isPinChecked. Any other slot
        // is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFingerprintAvailable((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFingerprintChecked((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPinChecked((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFingerprintAvailable(MutableLiveData<Boolean> ViewModelIsFingerprintAvailable, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Returning true tells the base class
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFingerprintChecked(MutableLiveData<Boolean> ViewModelIsFingerprintChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPinChecked(MutableLiveData<Boolean> ViewModelIsPinChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.Boolean> viewModelIsFingerprintChecked = null;
        java.lang.Boolean viewModelIsFingerprintAvailableGetValueJavaLangObjectNullBoolean = null;
        java.lang.Boolean viewModelIsFingerprintCheckedGetValueJavaLangObjectNullBoolean = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintCheckedGetValue = false;
        LiveData<java.lang.Boolean> viewModelIsPinChecked = null;
        java.lang.Boolean viewModelIsPinCheckedGetValue = null;
        int viewModelIsPinCheckedGetValueAndroidxDatabindingViewBindingsGONE8Integer0 = 0;
        LiveData<java.lang.Boolean> viewModelIsFingerprintAvailable = null;
        int rowsVisibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue = false;
        PinSettingsViewModel viewModel = mViewModel;
        // Mask 0x1f covers any of the five input bits, and the inner masks choose which LiveData
        // must be reread.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Under mask 0x1d, availability is reread when it changes, when isPinChecked changes,
            // when the view model changes or on the first pass, because the row visibility below
            // combines it with isPinChecked.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFingerprintAvailable
                        viewModelIsFingerprintAvailable = viewModel.isFingerprintAvailable;
                    }
                    // Registering slot 0 with the current LiveData replaces any earlier
                    // observation, and a null view model passes null. LiveData updates reach
                    // onFieldChange only while the binding has a lifecycle owner.
                    updateLiveDataRegistration(0, viewModelIsFingerprintAvailable);


                    if (viewModelIsFingerprintAvailable != null) {
                        // read viewModel.isFingerprintAvailable.getValue()
                        viewModelIsFingerprintAvailableGetValueJavaLangObjectNullBoolean = viewModelIsFingerprintAvailable.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.isFingerprintAvailable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue = ViewDataBinding.safeUnbox(viewModelIsFingerprintAvailableGetValueJavaLangObjectNullBoolean);
                // safeUnbox reads a null value as false, and the result decides whether bit 0x400
                // is set for the top-level block that follows.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

                // Under mask 0x1a, the fingerprint switch depends only on isFingerprintChecked,
                // the view model and the first-pass bit.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isFingerprintChecked
                            viewModelIsFingerprintChecked = viewModel.isFingerprintChecked;
                        }
                        updateLiveDataRegistration(1, viewModelIsFingerprintChecked);


                        if (viewModelIsFingerprintChecked != null) {
                            // read viewModel.isFingerprintChecked.getValue()
                            viewModelIsFingerprintCheckedGetValueJavaLangObjectNullBoolean = viewModelIsFingerprintChecked.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.isFingerprintChecked.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintCheckedGetValue = ViewDataBinding.safeUnbox(viewModelIsFingerprintCheckedGetValueJavaLangObjectNullBoolean);
                }

                // Under mask 0x1c, isPinChecked feeds the pin switch and the card visibility:
                // VISIBLE when true, and GONE when false or null.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isPinChecked
                            viewModelIsPinChecked = viewModel.isPinChecked;
                        }
                        updateLiveDataRegistration(2, viewModelIsPinChecked);


                        if (viewModelIsPinChecked != null) {
                            // read viewModel.isPinChecked.getValue()
                            viewModelIsPinCheckedGetValue = viewModelIsPinChecked.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.isPinChecked.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue = ViewDataBinding.safeUnbox(viewModelIsPinCheckedGetValue);
                    // read viewModel.isPinChecked.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsPinCheckedGetValueAndroidxDatabindingViewBindingsGONE8Integer0 = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1cL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // the fingerprint row also depends on isPinChecked when fingerprint is available
        if ((dirtyFlags & 0x400L) != 0) {
                // When fingerprint is available, isPinChecked is read even if 0x1c was clear. For
                // example, if only 0x1 is set and availability turns true, this block supplies the
                // real isPinChecked, so the row does not use the default false.
                if (viewModel != null) {
                    // read viewModel.isPinChecked
                    viewModelIsPinChecked = viewModel.isPinChecked;
                }
                updateLiveDataRegistration(2, viewModelIsPinChecked);


                if (viewModelIsPinChecked != null) {
                    // read viewModel.isPinChecked.getValue()
                    viewModelIsPinCheckedGetValue = viewModelIsPinChecked.getValue();
                }


                // read ViewDataBinding.safeUnbox(viewModel.isPinChecked.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue = ViewDataBinding.safeUnbox(viewModelIsPinCheckedGetValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x1dL) != 0) {

            // The row is VISIBLE only when both values are true. Availability true with
            // isPinChecked false gives GONE, and availability false gives GONE whatever
            // isPinChecked is.
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue = androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue;
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue ? View.VISIBLE : View.GONE
                rowsVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintAvailableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x10 comes only from invalidateAll and the all-ones starting value, so the listeners
        // are installed on the first pass and not again when the view model changes. They read
        // mViewModel at the moment they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            this.changePinLayout.setOnClickListener(mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, mboundView1androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView3, null, mboundView3androidCheckedAttrChanged);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelIsPinCheckedGetValue);
            this.mboundView4.setVisibility(viewModelIsPinCheckedGetValueAndroidxDatabindingViewBindingsGONE8Integer0);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            this.mboundView2.setVisibility(rowsVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelIsFingerprintCheckedGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        PinSettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId 1 (changePinLayout) calls changePin and sourceId 2 (the slot 6 row) calls
        // deleteAccount. With no view model, or with any other id, a click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.deleteAccount();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changePin();
                }
                break;
            }
        }
    }

    // dirty flags: 0x1 isFingerprintAvailable, 0x2 isFingerprintChecked, 0x4 isPinChecked,
    // 0x8 viewModel, 0x10 initial binding; higher bits record branch results
    private long mDirtyFlags = 0xffffffffffffffffL;
}
