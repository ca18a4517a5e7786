/*
 * Binds a vehicle-details form to an AuthDataVehicleViewModel presenter: the mark, model, year,
 * color, number and VIN text fields, a "no registration number" checkbox, two RecyclerViews, a
 * menu item, the toolbar and an error label. Presenter changes flow in through onFieldChange,
 * which sets a bit in mDirtyFlags per observable and asks for a rebind; executeBindings then
 * snapshots the bits and touches only the views whose inputs changed. Edits flow back out two
 * ways: inverse-binding listeners copy view text or checked state into the presenter's
 * ObservableFields, and numbered callbacks route text, focus, click and check events to presenter
 * methods. setPresenter must be called before any of this reaches the view model, since every path
 * returns early while mPresenter is null.
 */
package io.belledex.telematica.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.auth.personaldata.AuthDataBaseViewModel;
import io.belledex.telematica.auth.personaldata.AuthDataVehicleViewModel;
import io.belledex.telematica.auth.personaldata.MarkAdapter;
import io.belledex.telematica.generated.callback.AfterTextChanged;
import io.belledex.telematica.generated.callback.OnCheckedChangeListener;
import io.belledex.telematica.generated.callback.OnClickListener;
import io.belledex.telematica.generated.callback.OnFocusChangeListener;
import io.belledex.telematica.utils.Adapters;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Implements the four listener interfaces so that each numbered callback object built in the
 * constructor can call back into the matching _internalCallback method below with its code.
 */
public class FragmentAuthDataStep4BindingImpl extends FragmentAuthDataStep4Binding implements AfterTextChanged.Listener, OnFocusChangeListener.Listener, OnClickListener.Listener, OnCheckedChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 13 to 21 hold views found by id, while
     * slots 0 to 12 hold the views that carry binding expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cv0, 13);
        sViewsWithIds.put(R.id.textInputLayout1, 14);
        sViewsWithIds.put(R.id.textInputLayout2, 15);
        sViewsWithIds.put(R.id.textInputLayout0, 16);
        sViewsWithIds.put(R.id.textInputLayout3, 17);
        sViewsWithIds.put(R.id.textInputLayout5, 18);
        sViewsWithIds.put(R.id.car_colors_list, 19);
        sViewsWithIds.put(R.id.textInputLayout4, 20);
        sViewsWithIds.put(R.id.phoneLine, 21);
    }

    // inverse bindings: push view edits back into the presenter's fields
    private InverseBindingListener carinfoModelandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after the text in carinfoModel changes and copies it into presenter.model, so
            // the field and the view model stay in step; a null presenter or a null field drops
            // the edit silently.
            String text = TextViewBindingAdapter.getTextString(carinfoModel);
            AuthDataVehicleViewModel vm = mPresenter;
            if (vm != null) {
                ObservableField<String> vmModel = vm.model;
                if (vmModel != null) {
                    vmModel.set(text);
                }
            }
        }
    };
    /**
     * Writes the checkbox state into presenter.check; executeBindings reads that same field back
     * to enable or disable the number field, so the two stay linked through the presenter.
     */
    private InverseBindingListener haveNotRegNumberandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = haveNotRegNumber.isChecked();
            AuthDataVehicleViewModel vm = mPresenter;
            if (vm != null) {
                ObservableField<Boolean> vmCheck = vm.check;
                if (vmCheck != null) {
                    vmCheck.set(checked);
                }
            }
        }
    };
    /**
     * Copies the color field's text into presenter.color; the forward direction is the setText
     * call guarded by bit 0x100.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView10);
            AuthDataVehicleViewModel vm = mPresenter;
            if (vm != null) {
                ObservableField<String> vmColor = vm.color;
                if (vmColor != null) {
                    vmColor.set(text);
                }
            }
        }
    };
    /**
     * Copies the number field's text into presenter.number; this field is disabled while
     * presenter.check is true, so edits only arrive while the box is unchecked.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView11);
            AuthDataVehicleViewModel vm = mPresenter;
            if (vm != null) {
                ObservableField<String> vmNumber = vm.number;
                if (vmNumber != null) {
                    vmNumber.set(text);
                }
            }
        }
    };
    /**
     * Copies the mark field's text into presenter.mark, alongside the separate after-text callback
     * with code 2 that calls onMarkTextChanged.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView4);
            AuthDataVehicleViewModel vm = mPresenter;
            if (vm != null) {
                ObservableField<String> vmMark = vm.mark;
                if (vmMark != null) {
                    vmMark.set(text);
                }
            }
        }
    };
    /**
     * Copies the year field's text into presenter.year, which is observed in slot 0 and so marks
     * bit 0x1 when it changes back.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(mboundView9);
            AuthDataVehicleViewModel vm = mPresenter;
            if (vm != null) {
                ObservableField<String> vmYear = vm.year;
                if (vmYear != null) {
                    vmYear.set(text);
                }
            }
        }
    };
    /**
     * Copies the VIN field's text into presenter.vin, observed in slot 6 under bit 0x40.
     */
    private InverseBindingListener vinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(vin);
            AuthDataVehicleViewModel vm = mPresenter;
            if (vm != null) {
                ObservableField<String> vmVin = vm.vin;
                if (vmVin != null) {
                    vmVin.set(text);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x400 track the eleven observed presenter fields in slot order, 0x800 marks a
     * new presenter and 0x1000 a full rebind; starting at -1 sets every bit so the first pass does
     * everything.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mboundView0;
    /**
     * The four text fields below are kept here rather than in the base binding because only this
     * class writes their text and listeners.
     */
    private final TextInputEditText mboundView10;
    private final TextInputEditText mboundView11;
    private final TextInputEditText mboundView4;
    private final TextInputEditText mboundView9;
    // listeners
    private final TextViewBindingAdapter.AfterTextChanged mCallback39;
    /**
     * Each callback holds a code; the same code selects the presenter method in the
     * _internalCallback switches, so changing one side without the other misroutes the event.
     */
    private final View.OnFocusChangeListener mCallback35;
    private final TextViewBindingAdapter.AfterTextChanged mCallback36;
    private final TextViewBindingAdapter.AfterTextChanged mCallback32;
    private final View.OnClickListener mCallback31;
    private final TextViewBindingAdapter.AfterTextChanged mCallback37;
    private final View.OnFocusChangeListener mCallback33;
    private final CompoundButton.OnCheckedChangeListener mCallback40;
    private final TextViewBindingAdapter.AfterTextChanged mCallback38;
    private final TextViewBindingAdapter.AfterTextChanged mCallback34;

    public FragmentAuthDataStep4BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for 22 slots, one per index from 0 to 21, matching the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAuthDataStep4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed here is the number of observed-field slots, matching cases 0 to 10 in
        // onFieldChange and the ids passed to updateRegistration and updateLiveDataRegistration.
        super(bindingComponent, root, 11
            , (RecyclerView) bindings[19]
            , (TextInputEditText) bindings[6]
            , (CardView) bindings[13]
            , (AppCompatCheckBox) bindings[12]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            , (View) bindings[21]
            , (TextInputLayout) bindings[16]
            , (TextInputLayout) bindings[14]
            , (TextInputLayout) bindings[15]
            , (TextInputLayout) bindings[17]
            , (TextInputLayout) bindings[20]
            , (TextInputLayout) bindings[18]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextInputEditText) bindings[8]
            );
        // Clearing the tags on the bound views removes the markers used to locate them in the
        // layout, so those tags are free for other uses afterward.
        this.carinfoModel.setTag(null);
        this.haveNotRegNumber.setTag(null);
        this.markRecycler.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextInputEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView4 = (TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.modelRecycler.setTag(null);
        this.textViewMenuItem.setTag(null);
        this.toolbar.setTag(null);
        this.tvError.setTag(null);
        this.vin.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback39 = new AfterTextChanged(this, 9);
        // Codes run 1 to 10 with no repeats: 1 is the menu click, 3 and 5 are focus changes, 10 is
        // the checkbox, and the rest are after-text events.
        this.mCallback35 = new OnFocusChangeListener(this, 5);
        this.mCallback36 = new AfterTextChanged(this, 6);
        this.mCallback32 = new AfterTextChanged(this, 2);
        this.mCallback31 = new OnClickListener(this, 1);
        this.mCallback37 = new AfterTextChanged(this, 7);
        this.mCallback33 = new OnFocusChangeListener(this, 3);
        this.mCallback40 = new OnCheckedChangeListener(this, 10);
        this.mCallback38 = new AfterTextChanged(this, 8);
        this.mCallback34 = new AfterTextChanged(this, 4);
        // Marks everything dirty so that the first executeBindings attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x1000, yet every block in executeBindings masks with 0x1000
                // included, so one bit is enough to refresh all views and re-read all presenter
                // fields.
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed, including the full-rebind bit set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 14, the same id notified in setPresenter; any other id returns
        // false so the caller knows this binding has no such variable.
        if (14 == variableId) {
            setPresenter((AuthDataVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(AuthDataVehicleViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x800 is included in every mask in executeBindings, so a new presenter makes all
            // fields re-read and re-registered against the new presenter's observables.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(14);
        // Rebinds even when the presenter is set to null; executeBindings then reads every field
        // as null and pushes empty or false values to the views.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot id given to updateRegistration or updateLiveDataRegistration; for
        // example a change to presenter.year arrives as slot 0 and sets bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterYear((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePresenterIsMarksVisible((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePresenterModel((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePresenterCheck((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangePresenterIsModelsVisible((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangePresenterIsNextEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangePresenterVin((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangePresenterMark((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangePresenterColor((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangePresenterNumber((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangePresenterError((MutableLiveData<Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Only a whole-object change (BR._all) counts; the boolean result tells the caller whether to
     * schedule a rebind.
     */
    private boolean onChangePresenterYear(ObservableField<String> PresenterYear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which later shows or hides markRecycler.
     */
    private boolean onChangePresenterIsMarksVisible(MutableLiveData<Boolean> PresenterIsMarksVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterModel(ObservableField<String> PresenterModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCheck(ObservableField<Boolean> PresenterCheck, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which later shows or hides modelRecycler.
     */
    private boolean onChangePresenterIsModelsVisible(MutableLiveData<Boolean> PresenterIsModelsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which recolors the menu item.
     */
    private boolean onChangePresenterIsNextEnabled(MutableLiveData<Boolean> PresenterIsNextEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterVin(ObservableField<String> PresenterVin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMark(ObservableField<String> PresenterMark, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterColor(ObservableField<String> PresenterColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterNumber(ObservableField<String> PresenterNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x400, which recolors the toolbar and toggles the error label.
     */
    private boolean onChangePresenterError(MutableLiveData<Boolean> PresenterError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that lands during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the presenter once, so the whole pass uses one instance even if setPresenter runs
        // meanwhile.
        AuthDataVehicleViewModel presenter = mPresenter;
        ObservableField<Boolean> presenterCheck = null;
        ObservableField<String> presenterMark = null;
        ObservableField<String> presenterModel = null;
        ObservableField<String> presenterColor = null;
        ObservableField<String> presenterYear = null;
        ObservableField<String> presenterNumber = null;
        ObservableField<String> presenterVin = null;
        LiveData<Boolean> presenterIsMarksVisible = null;
        LiveData<Boolean> presenterIsModelsVisible = null;
        LiveData<Boolean> presenterIsNextEnabled = null;
        LiveData<Boolean> presenterError = null;
        MarkAdapter presenterMarkAdapter = null;
        MarkAdapter presenterModelAdapter = null;
        String presenterYearGetValue = null;
        String presenterModelGetValue = null;
        String presenterVinGetValue = null;
        String presenterMarkGetValue = null;
        String presenterColorGetValue = null;
        String presenterNumberGetValue = null;
        boolean presenterIsMarksVisibleGetValue = false;
        boolean presenterIsModelsVisibleGetValue = false;
        boolean presenterCheckGetValue = false;
        // the registration number field is editable only while the box is unchecked
        boolean notPresenterCheckGetValue = false;
        boolean presenterIsNextEnabledGetValue = false;
        boolean presenterErrorGetValue = false;
        int presenterIsNextEnabledColor = 0;
        int presenterErrorToolbarColor = 0;

        // 0x1fff covers every bit from 0x1 to 0x1000; if none is set there is nothing to read from
        // the presenter.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // The adapters are plain fields, not observables, so they are read only on a new
            // presenter or a full rebind; swapping an adapter inside the presenter alone does not
            // reach the RecyclerViews.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (presenter != null) {
                        presenterMarkAdapter = presenter.markAdapter;
                        presenterModelAdapter = presenter.modelAdapter;
                    }
            }
            // Example: a year change sets 0x1, and 0x1 & 0x1801 is non-zero, so only this block
            // and the year setText below run, while blocks masked with 0x1802, 0x1804 and the rest
            // are skipped.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (presenter != null) {
                        presenterYear = presenter.year;
                    }
                    // Re-registering on every read moves the observer to the current field;
                    // passing null when there is no presenter drops the old subscription in slot
                    // 0.
                    updateRegistration(0, presenterYear);


                    if (presenterYear != null) {
                        presenterYearGetValue = presenterYear.get();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (presenter != null) {
                        presenterIsMarksVisible = presenter.isMarksVisible;
                    }
                    updateLiveDataRegistration(1, presenterIsMarksVisible);


                    // safeUnbox turns a null LiveData value into false, so a missing presenter or
                    // unset value hides markRecycler.
                    presenterIsMarksVisibleGetValue = ViewDataBinding.safeUnbox(presenterIsMarksVisible != null ? presenterIsMarksVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (presenter != null) {
                        presenterModel = presenter.model;
                    }
                    updateRegistration(2, presenterModel);


                    if (presenterModel != null) {
                        presenterModelGetValue = presenterModel.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (presenter != null) {
                        presenterCheck = presenter.check;
                    }
                    updateRegistration(3, presenterCheck);


                    // A null check value unboxes to false, which leaves the box unchecked and the
                    // number field enabled.
                    presenterCheckGetValue = ViewDataBinding.safeUnbox(presenterCheck != null ? presenterCheck.get() : null);
                    notPresenterCheckGetValue = !presenterCheckGetValue;
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (presenter != null) {
                        presenterIsModelsVisible = presenter.isModelsVisible;
                    }
                    updateLiveDataRegistration(4, presenterIsModelsVisible);


                    presenterIsModelsVisibleGetValue = ViewDataBinding.safeUnbox(presenterIsModelsVisible != null ? presenterIsModelsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (presenter != null) {
                        presenterIsNextEnabled = presenter.isNextEnabled;
                    }
                    updateLiveDataRegistration(5, presenterIsNextEnabled);


                    presenterIsNextEnabledGetValue = ViewDataBinding.safeUnbox(presenterIsNextEnabled != null ? presenterIsNextEnabled.getValue() : null);
                    // Bit 0x10000 or 0x8000 records which branch the next-enabled color took; no
                    // later block in this pass tests either bit.
                    if((dirtyFlags & 0x1820L) != 0) {
                        if(presenterIsNextEnabledGetValue) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // Picks the selected color while isNextEnabled is true and the gray color
                    // otherwise; the click listener is attached either way, so the presenter's
                    // onNextClick must check state itself.
                    presenterIsNextEnabledColor = ViewDataBinding.getColorFromResource(textViewMenuItem, presenterIsNextEnabledGetValue ? R.color.menu_item_select_color : R.color.menu_item_gray_color);
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (presenter != null) {
                        presenterVin = presenter.vin;
                    }
                    updateRegistration(6, presenterVin);


                    if (presenterVin != null) {
                        presenterVinGetValue = presenterVin.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (presenter != null) {
                        presenterMark = presenter.mark;
                    }
                    updateRegistration(7, presenterMark);


                    if (presenterMark != null) {
                        presenterMarkGetValue = presenterMark.get();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (presenter != null) {
                        presenterColor = presenter.color;
                    }
                    updateRegistration(8, presenterColor);


                    if (presenterColor != null) {
                        presenterColorGetValue = presenterColor.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (presenter != null) {
                        presenterNumber = presenter.number;
                    }
                    updateRegistration(9, presenterNumber);


                    if (presenterNumber != null) {
                        presenterNumberGetValue = presenterNumber.get();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (presenter != null) {
                        presenterError = presenter.error;
                    }
                    updateLiveDataRegistration(10, presenterError);


                    // A null error value unboxes to false, which gives the primary toolbar color
                    // and hides tvError.
                    presenterErrorGetValue = ViewDataBinding.safeUnbox(presenterError != null ? presenterError.getValue() : null);
                    if((dirtyFlags & 0x1c00L) != 0) {
                        if(presenterErrorGetValue) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // The toolbar color is resolved against the toolbar's own context, using the
                    // error color when error is true and colorPrimary otherwise.
                    presenterErrorToolbarColor = ViewDataBinding.getColorFromResource(toolbar, presenterErrorGetValue ? R.color.auth_wizard_error : R.color.colorPrimary);
            }
        }
        // Listeners are attached only on a full rebind, since they never change; each
        // setTextWatcher call pairs an after-text callback with an inverse listener on the same
        // field.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.carinfoModel.setOnFocusChangeListener(mCallback35);
            // Both before-text and on-text handlers are null, so only the after-text callback and
            // the write-back to the presenter run on each edit.
            TextViewBindingAdapter.setTextWatcher(this.carinfoModel, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback34, carinfoModelandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.haveNotRegNumber, mCallback40, haveNotRegNumberandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView10, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback38, mboundView10androidTextAttrChanged);
            // Connects the number field to phoneLine through the shared Adapters helper; this runs
            // only under the full-rebind bit.
            Adapters.setFocusLine(this.mboundView11, this.phoneLine);
            TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback39, mboundView11androidTextAttrChanged);
            this.mboundView4.setOnFocusChangeListener(mCallback33);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback32, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback37, mboundView9androidTextAttrChanged);
            this.textViewMenuItem.setOnClickListener(mCallback31);
            TextViewBindingAdapter.setTextWatcher(this.vin, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, mCallback36, vinandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the new text equals what is
        // shown, which stops the write-back listener from bouncing the value between view and
        // presenter.
        if ((dirtyFlags & 0x1804L) != 0) {

            TextViewBindingAdapter.setText(this.carinfoModel, presenterModelGetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // The checkbox and the number field read the same bit 0x8, so checking the box
            // disables the number field in the same pass.
            CompoundButtonBindingAdapter.setChecked(this.haveNotRegNumber, presenterCheckGetValue);
            this.mboundView11.setEnabled(notPresenterCheckGetValue);
        }
        // A null presenter sets null adapters, which empties both RecyclerViews.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.markRecycler.setAdapter(presenterMarkAdapter);
            this.modelRecycler.setAdapter(presenterModelAdapter);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            Adapters.setVisibleOrGone(this.markRecycler, presenterIsMarksVisibleGetValue);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, presenterColorGetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, presenterNumberGetValue);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, presenterMarkGetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView9, presenterYearGetValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            Adapters.setVisibleOrGone(this.modelRecycler, presenterIsModelsVisibleGetValue);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            this.textViewMenuItem.setTextColor(presenterIsNextEnabledColor);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // The toolbar background and tvError visibility both follow error, so they always
            // change together.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(presenterErrorToolbarColor));
            Adapters.setVisibleOrGone(this.tvError, presenterErrorGetValue);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.vin, presenterVinGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackAfterTextChanged(int code, Editable s) {
        // Code 2 comes from the mark field and code 4 from the model field; codes 6 to 9 come from
        // the VIN, year, color and number fields.
        switch(code) {
            case 2: {
                AuthDataVehicleViewModel vm = mPresenter;
                if (vm != null) {
                    vm.onMarkTextChanged();
                }
                break;
            }
            case 4: {
                AuthDataVehicleViewModel vm = mPresenter;
                if (vm != null) {
                    vm.onModelTextChanged();
                }
                break;
            }
            case 6:
            case 7:
            case 8:
            case 9: {
                // These four fields share one generic handler, reached through the presenter's
                // AuthDataBaseViewModel type.
                AuthDataBaseViewModel vm = mPresenter;
                if (vm != null) {
                    vm.onTextChanged();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int code, CompoundButton viewCheck, boolean check) {
        // Only the checkbox uses this callback, so the code is not checked; the new state goes to
        // onNumberCheckChange, in addition to the inverse listener writing presenter.check.
        AuthDataVehicleViewModel vm = mPresenter;
        if (vm != null) {
            vm.onNumberCheckChange(check);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int code, View v) {
        // Only textViewMenuItem uses this callback, so every click goes to onNextClick.
        AuthDataVehicleViewModel vm = mPresenter;
        if (vm != null) {
            vm.onNextClick();
        }
    }
    @Override
    public final void _internalCallbackOnFocusChange(int code, View v, boolean hasFocus) {
        // Code 3 is the mark field and code 5 the model field; any other code is ignored.
        switch(code) {
            case 3: {
                AuthDataVehicleViewModel vm = mPresenter;
                if (vm != null) {
                    vm.onMarkFocusChange(hasFocus);
                }
                break;
            }
            case 5: {
                AuthDataVehicleViewModel vm = mPresenter;
                if (vm != null) {
                    vm.onModelFocusChange(hasFocus);
                }
                break;
            }
        }
    }
}
