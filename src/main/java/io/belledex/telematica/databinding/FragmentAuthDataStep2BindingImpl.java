/*
 * Keeps the passport step's views in sync with an AuthDataPassportViewModel presenter in both
 * directions. Setting the presenter, or a change in one of its six observables, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and writes only the views whose bits are set. Edits in the three text fields flow back
 * through InverseBindingListener objects into the presenter's ObservableField values. Clicks, text
 * changes and the date field's focus reach presenter methods through callback objects told apart
 * by a numeric source id. Every path that touches the presenter checks it for null first, so views
 * may fire events before a presenter is set.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.personaldata.AuthDataBaseViewModel;
import io.belledex.telematica.auth.personaldata.AuthDataPassportViewModel;

/**
 * One instance serves as the listener for all three callback kinds, so each callback object only
 * needs this plus a source id to route an event.
 */
public class FragmentAuthDataStep2BindingImpl extends FragmentAuthDataStep2Binding implements io.belledex.telematica.generated.callback.OnClickListener.Listener, io.belledex.telematica.generated.callback.AfterTextChanged.Listener, io.belledex.telematica.generated.callback.Action0.Listener {

    /**
     * Null means the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expressions, so mapBindings can still put them at
     * fixed slots in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // shadow, cv0, textInputLayout0 and textInputLayout3 land in slots 8 to 11, which the
        // private constructor casts and passes to the superclass.
        sViewsWithIds.put(R.id.shadow, 8);
        sViewsWithIds.put(R.id.cv0, 9);
        sViewsWithIds.put(R.id.textInputLayout0, 10);
        sViewsWithIds.put(R.id.textInputLayout3, 11);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback43;
    /**
     * Each callback field carries the source id given in the constructor, and that id selects the
     * branch in the matching _internalCallback method. mCallback42 (id 2) and mCallback45 (id 5)
     * both end in onTextChanged.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback42;
    private final rx.functions.Action0 mCallback44;
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback45;
    private final View.OnClickListener mCallback41;
    // Inverse Binding Event Handlers
    private InverseBindingListener dateEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each edit of dateEdit and copies its text into presenter.time. If the presenter
        // or its time field is null, the edit is dropped rather than kept for later.
        @Override
        public void onChange() {
            // writes the edited text back to presenter.time
            java.lang.String editedText = TextViewBindingAdapter.getTextString(dateEdit);
            // presenter
            AuthDataPassportViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.time
            ObservableField<String> presenterTime = null;
            // presenter.time != null
            boolean presenterTimeJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterTime = presenter.time;

                presenterTimeJavaLangObjectNull = (presenterTime) != (null);
                if (presenterTimeJavaLangObjectNull) {




                    // Because this binding is registered on presenter.time at local slot 2, this
                    // set() returns through onFieldChange. That sets flag 0x4 and starts a rebind
                    // that writes the value back into dateEdit.
                    presenterTime.set(((java.lang.String) (editedText)));
                }
            }
        }
    };
    /**
     * Same write-back as the date listener, but for passportNumber into presenter.number, which is
     * watched at local slot 4 with flag 0x10.
     */
    private InverseBindingListener passportNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to presenter.number
            java.lang.String editedText = TextViewBindingAdapter.getTextString(passportNumber);
            // presenter
            AuthDataPassportViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.number
            ObservableField<String> presenterNumber = null;
            // presenter.number != null
            boolean presenterNumberJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterNumber = presenter.number;

                presenterNumberJavaLangObjectNull = (presenterNumber) != (null);
                if (presenterNumberJavaLangObjectNull) {




                    presenterNumber.set(((java.lang.String) (editedText)));
                }
            }
        }
    };
    /**
     * Same write-back for passportRg into presenter.where, which is watched at local slot 0 with
     * flag 0x1.
     */
    private InverseBindingListener passportRgandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to presenter.where
            java.lang.String editedText = TextViewBindingAdapter.getTextString(passportRg);
            // presenter
            AuthDataPassportViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.where
            ObservableField<String> presenterWhere = null;
            // presenter.where != null
            boolean presenterWhereJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterWhere = presenter.where;

                presenterWhereJavaLangObjectNull = (presenterWhere) != (null);
                if (presenterWhereJavaLangObjectNull) {




                    presenterWhere.set(((java.lang.String) (editedText)));
                }
            }
        }
    };

    /**
     * mapBindings fills 12 slots from root: slots 0 to 7 are views that carry bindings, and slots
     * 8 to 11 come from sViewsWithIds.
     */
    public FragmentAuthDataStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAuthDataStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching localFieldId 0 to 5 in
        // onFieldChange. The casts must follow the superclass constructor's parameter order, so
        // slot indices here and in sViewsWithIds have to agree.
        super(bindingComponent, root, 6
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the layout tags that were used to find these views, now that the views are held
        // in fields.
        this.dateEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passportNumber.setTag(null);
        this.passportRg.setTag(null);
        this.textInputLayout2.setTag(null);
        this.textViewMenuItem.setTag(null);
        this.toolbar.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new io.belledex.telematica.generated.callback.OnClickListener(this, 3);
        // Ids 1 to 5 are unique across the three callback kinds, and each id matches one case in
        // the _internalCallback methods.
        mCallback42 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 2);
        mCallback44 = new io.belledex.telematica.generated.callback.Action0(this, 4);
        mCallback45 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 5);
        mCallback41 = new io.belledex.telematica.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. 0x100 is part of every mask tested in
                // executeBindings, so this one bit alone forces every branch, including the one
                // that attaches listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits 0 to 8 are ever stored in mDirtyFlags. The higher bits set in
            // executeBindings go only into its local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 selects the presenter and id 22 the view, and setPresenter reports changes under
        // the same 14. Any other id sets nothing and returns false.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.personaldata.AuthDataPassportViewModel) variable);
        }
        else if (22 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable io.belledex.telematica.auth.personaldata.AuthDataPassportViewModel Presenter) {
        // The field is written before the flag is set, so a rebind triggered by the flag already
        // sees the new presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            // Flag 0x40 is in all six presenter masks, for example 0x141 = 0x100 | 0x40 | 0x1. So
            // a new presenter re-reads all six observables and moves every registration onto them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable android.view.View View) {
        // Stores the view only. No flag is set and no rebind is requested, and executeBindings
        // never reads mView.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings, and it picks the matching dirty bit. Returning true asks the base class
        // to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterWhere((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePresenterIsBrazilianLocalization((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePresenterTime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePresenterIsNextEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangePresenterNumber((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangePresenterError((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterWhere(ObservableField<String> Presenterwhere, int fieldId) {
        // fieldId 0 means the whole observed object changed. Any other property id is ignored and
        // no rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsBrazilianLocalization(MutableLiveData<Boolean> PresenterIsBrazilianLocalization, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterTime(ObservableField<String> Presentertime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsNextEnabled(MutableLiveData<Boolean> PresenterIsNextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterNumber(ObservableField<String> Presenternumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterError(MutableLiveData<Boolean> PresenterError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags as one locked step. Changes that arrive while the views are
        // being written set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthDataPassportViewModel presenter = mPresenter;
        java.lang.String presenterWhereGet = null;
        int presenterIsBrazilianLocalizationViewGONEViewVISIBLE = 0;
        java.lang.String presenterTimeGet = null;
        boolean presenterIsNextEnabledGetBoolean = false;
        LiveData<java.lang.Boolean> presenterIsBrazilianLocalization = null;
        int presenterIsNextEnabledViewColorMenuItemSelectColorViewColorMenuItemGrayColor = 0;
        java.lang.String presenterNumberGet = null;
        boolean presenterErrorGetBoolean = false;
        int presenterErrorViewColorAuthWizardErrorViewColorColorPrimary = 0;
        java.lang.Boolean presenterIsNextEnabledGet = null;
        LiveData<java.lang.Boolean> presenterIsNextEnabled = null;
        ObservableField<String> presenterTime = null;
        LiveData<java.lang.Boolean> presenterError = null;
        java.lang.Boolean presenterIsBrazilianLocalizationGet = null;
        ObservableField<String> presenterWhere = null;
        boolean presenterIsBrazilianLocalizationGetBoolean = false;
        ObservableField<String> presenterNumber = null;
        java.lang.Boolean presenterErrorGet = null;

        // 0x17f covers bits 0 to 6 plus 0x100. When none are set, every read below is skipped, and
        // the view writes that use the same masks are skipped too.
        if ((dirtyFlags & 0x17fL) != 0) {


            // Re-reads presenter.where when its own bit (0x1), the presenter bit (0x40) or the
            // full-refresh bit (0x100) is set. For example, after setPresenter only 0x40 is set,
            // 0x141 & 0x40 is nonzero, and where is read again.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (presenter != null) {
                        // read presenter.where
                        presenterWhere = presenter.where;
                    }
                    // The binding registers on where before reading it, so later set() calls on
                    // this field reach onFieldChange with local id 0.
                    updateRegistration(0, presenterWhere);


                    if (presenterWhere != null) {
                        // read presenter.where.get()
                        presenterWhereGet = presenterWhere.get();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (presenter != null) {
                        // read presenter.isBrazilianLocalization
                        presenterIsBrazilianLocalization = presenter.isBrazilianLocalization;
                    }
                    updateLiveDataRegistration(1, presenterIsBrazilianLocalization);


                    // safeUnbox turns a null value into false. So a missing presenter, LiveData or
                    // value all leave textInputLayout2 VISIBLE, and only true hides it with GONE.
                    if (presenterIsBrazilianLocalization != null) {
                        // read presenter.isBrazilianLocalization.getValue()
                        presenterIsBrazilianLocalizationGet = presenterIsBrazilianLocalization.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(presenter.isBrazilianLocalization.getValue())
                    presenterIsBrazilianLocalizationGetBoolean = ViewDataBinding.safeUnbox(presenterIsBrazilianLocalizationGet);
                if((dirtyFlags & 0x142L) != 0) {
                    if(presenterIsBrazilianLocalizationGetBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read presenterIsBrazilianLocalizationGetBoolean ? View.GONE : View.VISIBLE
                    presenterIsBrazilianLocalizationViewGONEViewVISIBLE = ((presenterIsBrazilianLocalizationGetBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Same pattern for presenter.time at slot 2, under mask 0x144.
            if ((dirtyFlags & 0x144L) != 0) {

                    if (presenter != null) {
                        // read presenter.time
                        presenterTime = presenter.time;
                    }
                    updateRegistration(2, presenterTime);


                    if (presenterTime != null) {
                        // read presenter.time.get()
                        presenterTimeGet = presenterTime.get();
                    }
            }
            // isNextEnabled picks the menu item's text color: true gives menu_item_select_color,
            // while false or null gives menu_item_gray_color.
            if ((dirtyFlags & 0x148L) != 0) {

                    if (presenter != null) {
                        // read presenter.isNextEnabled
                        presenterIsNextEnabled = presenter.isNextEnabled;
                    }
                    updateLiveDataRegistration(3, presenterIsNextEnabled);


                    if (presenterIsNextEnabled != null) {
                        // read presenter.isNextEnabled.getValue()
                        presenterIsNextEnabledGet = presenterIsNextEnabled.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(presenter.isNextEnabled.getValue())
                    presenterIsNextEnabledGetBoolean = ViewDataBinding.safeUnbox(presenterIsNextEnabledGet);
                if((dirtyFlags & 0x148L) != 0) {
                    if(presenterIsNextEnabledGetBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read presenterIsNextEnabledGetBoolean ? getColorFromResource(textViewMenuItem, R.color.menu_item_select_color) : getColorFromResource(textViewMenuItem, R.color.menu_item_gray_color)
                    presenterIsNextEnabledViewColorMenuItemSelectColorViewColorMenuItemGrayColor = ((presenterIsNextEnabledGetBoolean) ? (ViewDataBinding.getColorFromResource(textViewMenuItem, R.color.menu_item_select_color)) : (ViewDataBinding.getColorFromResource(textViewMenuItem, R.color.menu_item_gray_color)));
            }
            // Same pattern for presenter.number at slot 4, under mask 0x150.
            if ((dirtyFlags & 0x150L) != 0) {

                    if (presenter != null) {
                        // read presenter.number
                        presenterNumber = presenter.number;
                    }
                    updateRegistration(4, presenterNumber);


                    if (presenterNumber != null) {
                        // read presenter.number.get()
                        presenterNumberGet = presenterNumber.get();
                    }
            }
            // error drives two views. true gives the toolbar an auth_wizard_error background,
            // false or null gives colorPrimary, and the same boolean is passed on for tvError.
            if ((dirtyFlags & 0x160L) != 0) {

                    if (presenter != null) {
                        // read presenter.error
                        presenterError = presenter.error;
                    }
                    updateLiveDataRegistration(5, presenterError);


                    if (presenterError != null) {
                        // read presenter.error.getValue()
                        presenterErrorGet = presenterError.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(presenter.error.getValue())
                    presenterErrorGetBoolean = ViewDataBinding.safeUnbox(presenterErrorGet);
                if((dirtyFlags & 0x160L) != 0) {
                    if(presenterErrorGetBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read presenterErrorGetBoolean ? getColorFromResource(toolbar, R.color.auth_wizard_error) : getColorFromResource(toolbar, R.color.colorPrimary)
                    presenterErrorViewColorAuthWizardErrorViewColorColorPrimary = ((presenterErrorGetBoolean) ? (ViewDataBinding.getColorFromResource(toolbar, R.color.auth_wizard_error)) : (ViewDataBinding.getColorFromResource(toolbar, R.color.colorPrimary)));
            }
        }
        // View writes follow all the reads, and each uses the same mask as its read, so a value
        // left at its default is never written. For example, if only 0x4 is set, only dateEdit's
        // text is updated.
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateEdit, presenterTimeGet);
        }
        // Listeners are attached only when the 0x100 bit is set, not on every presenter change.
        // The callbacks read mPresenter when the event fires, so they keep working after a
        // presenter switch.
        if ((dirtyFlags & 0x100L) != 0) {

            // On focus, dateEdit uses mCallback44 (Action0, id 4), whose call reaches
            // presenter.onDateClick.
            io.belledex.telematica.utils.Adapters.setFocusListener(this.dateEdit, mCallback44);
            // dateEdit gets only the write-back listener. The other two fields also get an
            // after-text callback that calls onTextChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateEdit, null, null, null, dateEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passportNumber, null, null, mCallback42, passportNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passportRg, null, null, mCallback45, passportRgandroidTextAttrChanged);
            // Clicking textInputLayout2 (id 3) calls onDateClick, and clicking textViewMenuItem
            // (id 1) calls onNextClick.
            this.textInputLayout2.setOnClickListener(mCallback43);
            this.textViewMenuItem.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportNumber, presenterNumberGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passportRg, presenterWhereGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.textInputLayout2.setVisibility(presenterIsBrazilianLocalizationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            this.textViewMenuItem.setTextColor(presenterIsNextEnabledViewColorMenuItemSelectColorViewColorMenuItemGrayColor);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // The color int chosen above is wrapped as a drawable before it is set as the toolbar
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(presenterErrorViewColorAuthWizardErrorViewColorColorPrimary));
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.tvError, presenterErrorGetBoolean);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable editable) {
        // The presenter is read through its AuthDataBaseViewModel type here, since only
        // onTextChanged is needed. Ids other than 2 and 5 do nothing.
        AuthDataBaseViewModel viewModel = mPresenter;
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {

                                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTextChanged();
                }
                break;
            }
            case 5: {

                                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTextChanged();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // presenter
        AuthDataPassportViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Id 1 goes to onNextClick and id 3 to onDateClick. Other ids and a null presenter do
        // nothing.
        switch(sourceId) {
            case 1: {

                                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onNextClick();
                }
                break;
            }
            case 3: {

                                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onDateClick();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackCall(int sourceId ) {
        // presenter
        AuthDataPassportViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



                // The sourceId is not checked. mCallback44 is the only Action0 built here, so any
                // call means a focus on the date field and goes to onDateClick.
                presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onDateClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.where
        flag 1 (0x2L): presenter.isBrazilianLocalization
        flag 2 (0x4L): presenter.time
        flag 3 (0x8L): presenter.isNextEnabled
        flag 4 (0x10L): presenter.number
        flag 5 (0x20L): presenter.error
        flag 6 (0x40L): presenter
        flag 8 (0x100L): all bindings (set by invalidateAll)
        flag 9 (0x200L): presenter.isBrazilianLocalization is false
        flag 10 (0x400L): presenter.isBrazilianLocalization is true
        flag 11 (0x800L): presenter.error is false
        flag 12 (0x1000L): presenter.error is true
        flag 13 (0x2000L): presenter.isNextEnabled is false
        flag 14 (0x4000L): presenter.isNextEnabled is true
    flag mapping end*/
}
