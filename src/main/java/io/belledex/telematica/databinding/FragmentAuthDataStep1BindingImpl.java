/*
 * Binds the personal-data step layout to an AuthDataPersonalViewModel held in mPresenter, in both
 * directions. executeBindings copies the model's names, year, exp, email, error strings and flags
 * into the views, and each edit text's inverse listener writes typed text back into the matching
 * ObservableField. Model changes arrive through onFieldChange, which sets one bit in mDirtyFlags;
 * executeBindings takes a snapshot of the bits, clears them and refreshes only the views whose
 * bit, the presenter bit 0x1000 or the full-refresh bit 0x4000 is set. Clicks, text edits and the
 * year field's focus action come back through the three _internalCallback methods, which forward
 * them to the presenter. The constructor assigns every view and callback before invalidateAll
 * queues the first pass, because that pass attaches the listeners.
 */
package io.belledex.telematica.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.auth.personaldata.AuthDataBaseViewModel;
import io.belledex.telematica.auth.personaldata.AuthDataPersonalViewModel;
import io.belledex.telematica.generated.callback.Action0;
import io.belledex.telematica.generated.callback.AfterTextChanged;
import io.belledex.telematica.generated.callback.OnClickListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements the three listener interfaces so the small callback objects built in the constructor
 * can route each event back here, tagged with the source id they were created with.
 */
public class FragmentAuthDataStep1BindingImpl extends FragmentAuthDataStep1Binding implements AfterTextChanged.Listener, OnClickListener.Listener, Action0.Listener {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry ids but no binding expressions; mapBindings still needs their array slots
     * so the constructor can hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the bindings array; the shadow image, for
        // example, ends up at index 14 and is passed to the superclass from there.
        sViewsWithIds.put(R.id.auth_data_step_1_shadow_image_view, 14);
        sViewsWithIds.put(R.id.auth_data_step_1_card_view, 15);
        sViewsWithIds.put(R.id.auth_data_step_1_full_name_constraint_top, 16);
        sViewsWithIds.put(R.id.auth_data_step_1_middle_name_field, 17);
        sViewsWithIds.put(R.id.auth_data_step_1_year_of_birth_field, 18);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Edit text bound two-way to presenter.exp; its after-text watcher reports source id 7.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView11;
    /**
     * Edit text bound two-way to presenter.email; its after-text watcher reports source id 8.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView13;
    /**
     * Shown when presenter.error holds true and hidden otherwise, through
     * Adapters.setVisibleOrGone.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Each click calls presenter.onNextClick, whatever isNextEnabled holds; isNextEnabled only
     * picks this view's text color.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Edit text bound two-way to presenter.lastName; its after-text watcher reports source id 2.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    /**
     * Edit text bound two-way to presenter.firstName; its after-text watcher reports source id 3.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView7;
    /**
     * Edit text bound two-way to presenter.middleName; its after-text watcher reports source id 4.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView8;
    /**
     * Edit text bound two-way to presenter.year; its after-text watcher reports source id 5, and
     * its focus listener fires the Action0 with source id 6.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView9;
    // Inverse Binding Event Handlers

    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher attached to mboundView11 and copies its current text into
        // presenter.exp. If presenter or exp is null the typed text is dropped, and the view and
        // model differ until the next rebind. The set raises a change that marks bit 0x20, and the
        // next pass calls TextViewBindingAdapter.setText with the same string; that adapter
        // returns early when the text is unchanged, so the edit does not loop or move the caret.
        @Override
        public void onChange() {
            // Inverse of presenter.exp.get()
            // is presenter.exp.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView11);
            // presenter
            AuthDataPersonalViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.exp
            ObservableField<String> presenterExp = null;

            // mPresenter is read when the event fires rather than captured once, so after
            // setPresenter the listener writes into the new model without being attached again.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterExp = presenter.exp;

                boolean presenterExpJavaLangObjectNull = false;


                presenterExpJavaLangObjectNull = (presenterExp) != (null);
                if (presenterExpJavaLangObjectNull) {


                    presenterExp.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back for the email edit text: its text goes into presenter.email, which marks bit
     * 0x200 and later re-sets mboundView13 only if the string differs.
     */
    private InverseBindingListener mboundView13androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.email.get()
            // is presenter.email.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView13);
            // presenter
            AuthDataPersonalViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.email
            ObservableField<String> presenterEmail = null;

            // A null presenter or a null email field silently discards the keystroke.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterEmail = presenter.email;

                boolean presenterEmailJavaLangObjectNull = false;


                presenterEmailJavaLangObjectNull = (presenterEmail) != (null);
                if (presenterEmailJavaLangObjectNull) {


                    presenterEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the last-name edit text into presenter.lastName; the resulting change marks
     * bit 0x10.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.lastName.get()
            // is presenter.lastName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // presenter.lastName
            ObservableField<String> presenterLastName = null;
            // presenter
            AuthDataPersonalViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            // Both null checks must pass before the value is stored; otherwise the edit is
            // ignored.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterLastName = presenter.lastName;

                boolean presenterLastNameJavaLangObjectNull = false;


                presenterLastNameJavaLangObjectNull = (presenterLastName) != (null);
                if (presenterLastNameJavaLangObjectNull) {


                    presenterLastName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the first-name edit text into presenter.firstName; the resulting change marks
     * bit 0x100.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.firstName.get()
            // is presenter.firstName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // presenter.firstName
            ObservableField<String> presenterFirstName = null;
            // presenter
            AuthDataPersonalViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            // Both null checks must pass before the value is stored; otherwise the edit is
            // ignored.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterFirstName = presenter.firstName;

                boolean presenterFirstNameJavaLangObjectNull = false;


                presenterFirstNameJavaLangObjectNull = (presenterFirstName) != (null);
                if (presenterFirstNameJavaLangObjectNull) {


                    presenterFirstName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the middle-name edit text into presenter.middleName; the resulting change
     * marks bit 0x8.
     */
    private InverseBindingListener mboundView8androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.middleName.get()
            // is presenter.middleName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView8);
            // presenter
            AuthDataPersonalViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.middleName
            ObservableField<String> presenterMiddleName = null;

            // Both null checks must pass before the value is stored; otherwise the edit is
            // ignored.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterMiddleName = presenter.middleName;

                boolean presenterMiddleNameJavaLangObjectNull = false;


                presenterMiddleNameJavaLangObjectNull = (presenterMiddleName) != (null);
                if (presenterMiddleNameJavaLangObjectNull) {


                    presenterMiddleName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the year edit text into presenter.year; the resulting change marks bit 0x1.
     * The same view also triggers onDateClick through its focus listener.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.year.get()
            // is presenter.year.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            // presenter.year
            ObservableField<String> presenterYear = null;
            // presenter
            AuthDataPersonalViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            // Both null checks must pass before the value is stored; otherwise the edit is
            // ignored.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterYear = presenter.year;

                boolean presenterYearJavaLangObjectNull = false;


                presenterYearJavaLangObjectNull = (presenterYear) != (null);
                if (presenterYearJavaLangObjectNull) {


                    presenterYear.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Listeners
    private final rx.functions.Action0 mCallback17;
    /**
     * The click callback created with source id 1; it is attached to mboundView3 in the
     * full-refresh pass.
     */
    private final View.OnClickListener mCallback12;
    /**
     * The after-text callbacks are built once in the constructor with source ids 2 to 5, 7 and 8,
     * and are attached only when bit 0x4000 is set.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallback18;
    private final TextViewBindingAdapter.AfterTextChanged mCallback13;
    private final TextViewBindingAdapter.AfterTextChanged mCallback19;
    private final TextViewBindingAdapter.AfterTextChanged mCallback14;
    private final TextViewBindingAdapter.AfterTextChanged mCallback15;
    private final TextViewBindingAdapter.AfterTextChanged mCallback16;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces the value with
     * 0x4000 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills an array of 19 slots, covering the tagged bound
     * views and the five id-only views from sViewsWithIds; the private constructor then reads them
     * by index.
     */
    public FragmentAuthDataStep1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the slot array and casts each entry to its view type; a layout whose views don't match
     * these slots would fail here with a ClassCastException.
     */
    private FragmentAuthDataStep1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 tells the base how many observable local fields it must track; it matches
        // localFieldId 0 through 11 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 12
                , (androidx.cardview.widget.CardView) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (android.view.View) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (android.widget.ImageView) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
        // Clears the layout tags that marked these views for mapBindings once they have been
        // collected.
        this.authDataStep1DrivingExperienceField.setTag(null);
        this.authDataStep1EmailField.setTag(null);
        this.authDataStep1FirstNameField.setTag(null);
        this.authDataStep1LastNameField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (com.google.android.material.textfield.TextInputEditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.toolbar.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback15 = new AfterTextChanged(this, 4);
        mCallback19 = new AfterTextChanged(this, 8);
        mCallback16 = new AfterTextChanged(this, 5);
        mCallback12 = new OnClickListener(this, 1);
        mCallback17 = new Action0(this, 6);
        mCallback13 = new AfterTextChanged(this, 2);
        mCallback14 = new AfterTextChanged(this, 3);
        mCallback18 = new AfterTextChanged(this, 7);
        // Called last because the pass it schedules reads every view and callback field assigned
        // above.
        invalidateAll();
    }

    /**
     * Replaces the flags with bit 0x4000 alone. Every section of executeBindings tests a mask
     * containing 0x4000, so all values are re-read and all views are set, and the listener wiring,
     * which tests 0x4000 by itself, runs too.
     */
    @Override
    public void invalidateAll() {
        // The lock matters because flags may be set from observer callbacks while executeBindings
        // is taking and clearing its snapshot.
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including one that only marks the presenter, means a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not declare,
     * so the caller can tell the variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14 matches the id given to notifyPropertyChanged in setPresenter.
        if (14 == variableId) {
            setPresenter((AuthDataPersonalViewModel) variable);
        } else if (22 == variableId) {
            setView((android.view.View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model and marks bit 0x1000, which every section mask includes, so the next pass
     * re-reads all twelve model fields and moves each observer registration from the old model to
     * the new one. Listeners are not attached again, because they read mPresenter when they fire.
     */
    @Override
    public void setPresenter(@Nullable AuthDataPersonalViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * Only stores the value; it marks no dirty bit and requests no rebind, so setting it never
     * refreshes any view.
     */
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    /**
     * localFieldId is the index given to updateRegistration or updateLiveDataRegistration in
     * executeBindings, so each case must keep the same number as its registration. A true return
     * means a bit was marked and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterYear((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangePresenterIsBrazilianLocalization((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangePresenterLastNameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangePresenterMiddleName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangePresenterLastName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangePresenterExp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6:
                return onChangePresenterIsNextEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7:
                return onChangePresenterFirstNameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8:
                return onChangePresenterFirstName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9:
                return onChangePresenterEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10:
                return onChangePresenterError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangePresenterEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to a whole-object change (BR._all), which an ObservableField set raises, by
     * marking bit 0x1; the next pass then re-reads year and resets mboundView9's text.
     */
    private boolean onChangePresenterYear(androidx.databinding.ObservableField<java.lang.String> PresenterYear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2 on a LiveData change, so the next pass recomputes the experience field's
     * visibility and both constraint targets.
     */
    private boolean onChangePresenterIsBrazilianLocalization(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterIsBrazilianLocalization, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4; the next pass re-reads lastNameError and applies it to the last-name layout.
     */
    private boolean onChangePresenterLastNameError(androidx.databinding.ObservableField<java.lang.String> PresenterLastNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x8; the next pass re-reads middleName into mboundView8.
     */
    private boolean onChangePresenterMiddleName(androidx.databinding.ObservableField<java.lang.String> PresenterMiddleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x10; the next pass re-reads lastName into mboundView5.
     */
    private boolean onChangePresenterLastName(androidx.databinding.ObservableField<java.lang.String> PresenterLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x20; the next pass re-reads exp into mboundView11.
     */
    private boolean onChangePresenterExp(androidx.databinding.ObservableField<java.lang.String> PresenterExp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x40; the next pass recomputes mboundView3's text color.
     */
    private boolean onChangePresenterIsNextEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterIsNextEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x80; the next pass applies firstNameError to the first-name layout.
     */
    private boolean onChangePresenterFirstNameError(androidx.databinding.ObservableField<java.lang.String> PresenterFirstNameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x100; the next pass re-reads firstName into mboundView7.
     */
    private boolean onChangePresenterFirstName(androidx.databinding.ObservableField<java.lang.String> PresenterFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x200; the next pass re-reads email into mboundView13.
     */
    private boolean onChangePresenterEmail(androidx.databinding.ObservableField<java.lang.String> PresenterEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x400; the next pass updates mboundView2's visibility and the toolbar background.
     */
    private boolean onChangePresenterError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x800; the next pass applies emailError to the email layout.
     */
    private boolean onChangePresenterEmailError(androidx.databinding.ObservableField<java.lang.String> PresenterEmailError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads model values and re-registers observers for each dirty
     * section, then writes to the views. A section runs when its own bit, the presenter bit 0x1000
     * or the full bit 0x4000 is set. For example, if only email changed, the flags are 0x200, only
     * the 0x5200 sections run, and just mboundView13's text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy of the flags and clears them under the lock, so a change that arrives
        // during this pass marks a fresh bit and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthDataPersonalViewModel presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> presenterYear = null;
        int presenterErrorLocalizationConstraintTopToBottomOfAuthDataStep1MiddleNameField1AuthDataStep1FullNameConstraintTop = 0;
        java.lang.String presenterMiddleNameGet = null;
        java.lang.Boolean presenterIsNextEnabledGet = null;
        java.lang.String presenterFirstNameErrorGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsNextEnabled = null;
        java.lang.String presenterFirstNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterEmail = null;
        java.lang.String presenterEmailGet = null;
        java.lang.String presenterExpGet = null;
        int presenterErrorToolbarTintAuthDataStep1ErrorToolbarTintToolbar = 0;
        java.lang.String presenterLastNameErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterMiddleName = null;
        java.lang.Boolean presenterErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterFirstName = null;
        androidx.databinding.ObservableField<java.lang.String> presenterFirstNameError = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsBrazilianLocalization = null;
        int presenterErrorLocalizationPresenterIsBrazilianLocalizationGETVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterError = null;
        java.lang.Boolean presenterIsBrazilianLocalizationGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterEmailError = null;
        java.lang.String presenterEmailErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterLastNameError = null;
        androidx.databinding.ObservableField<java.lang.String> presenterLastName = null;
        java.lang.String presenterYearGet = null;
        int presenterErrorLocalizationAuthDataStep1LastNameFieldAuthDataStep1LastNameFieldAuthDataStep1FullNameConstraintTop = 0;
        int presenterIsNextEnabledAuthDataStep1PersonalTextColorRes = 0;
        androidx.databinding.ObservableField<java.lang.String> presenterExp = null;
        java.lang.String presenterLastNameGet = null;

        // 0x5fff covers the twelve field bits plus the presenter and full-refresh bits; if none is
        // set, every read below is skipped.
        if ((dirtyFlags & 0x5fffL) != 0) {


            if ((dirtyFlags & 0x5001L) != 0) {

                if (presenter != null) {
                    // read presenter.year
                    presenterYear = presenter.year;
                }
                // Registers the observer under local id 0 for the current year field, replacing
                // any earlier one; a null presenter yields null here, which leaves nothing
                // observed under that id.
                updateRegistration(0, presenterYear);


                if (presenterYear != null) {
                    // read presenter.year.get()
                    presenterYearGet = presenterYear.get();
                }
            }
            if ((dirtyFlags & 0x5002L) != 0) {

                if (presenter != null) {
                    // read presenter.isBrazilianLocalization
                    presenterIsBrazilianLocalization = presenter.isBrazilianLocalization;
                }
                // LiveData is registered separately from ObservableField, but under the same kind
                // of local id, here 1.
                updateLiveDataRegistration(1, presenterIsBrazilianLocalization);


                if (presenterIsBrazilianLocalization != null) {
                    // read presenter.isBrazilianLocalization.getValue()
                    presenterIsBrazilianLocalizationGet = presenterIsBrazilianLocalization.getValue();
                }


                // A null LiveData value unboxes to false, so the experience field stays VISIBLE
                // until the flag is explicitly true.
                presenterErrorLocalizationPresenterIsBrazilianLocalizationGETVISIBLEGONE = ViewDataBinding.safeUnbox(presenterIsBrazilianLocalizationGet) ? android.view.View.GONE : android.view.View.VISIBLE;
                if ((dirtyFlags & 0x5002L) != 0) {
                    if (ViewDataBinding.safeUnbox(presenterIsBrazilianLocalizationGet)) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                }


                // With the flag true the last-name layout is placed below the middle-name field,
                // and with it false or null it is placed below the full-name constraint top.
                presenterErrorLocalizationConstraintTopToBottomOfAuthDataStep1MiddleNameField1AuthDataStep1FullNameConstraintTop = ViewDataBinding.safeUnbox(presenterIsBrazilianLocalizationGet) ? R.id.auth_data_step_1_middle_name_field : R.id.auth_data_step_1_full_name_constraint_top;
                // With the flag true the first-name layout is placed below the full-name
                // constraint top, and otherwise below the last-name field. The two fields
                // therefore swap order: false gives last name then first name, true gives first
                // name then last name then middle name.
                presenterErrorLocalizationAuthDataStep1LastNameFieldAuthDataStep1LastNameFieldAuthDataStep1FullNameConstraintTop = ViewDataBinding.safeUnbox(presenterIsBrazilianLocalizationGet) ? R.id.auth_data_step_1_full_name_constraint_top : R.id.auth_data_step_1_last_name_field;
            }
            if ((dirtyFlags & 0x5004L) != 0) {

                if (presenter != null) {
                    // read presenter.lastNameError
                    presenterLastNameError = presenter.lastNameError;
                }
                // Registered under local id 2, which onFieldChange maps back to bit 0x4.
                updateRegistration(2, presenterLastNameError);


                if (presenterLastNameError != null) {
                    // read presenter.lastNameError.get()
                    presenterLastNameErrorGet = presenterLastNameError.get();
                }
            }
            if ((dirtyFlags & 0x5008L) != 0) {

                if (presenter != null) {
                    // read presenter.middleName
                    presenterMiddleName = presenter.middleName;
                }
                // Registered under local id 3, which maps to bit 0x8.
                updateRegistration(3, presenterMiddleName);


                if (presenterMiddleName != null) {
                    // read presenter.middleName.get()
                    presenterMiddleNameGet = presenterMiddleName.get();
                }
            }
            if ((dirtyFlags & 0x5010L) != 0) {

                if (presenter != null) {
                    // read presenter.lastName
                    presenterLastName = presenter.lastName;
                }
                // Registered under local id 4, which maps to bit 0x10.
                updateRegistration(4, presenterLastName);


                if (presenterLastName != null) {
                    // read presenter.lastName.get()
                    presenterLastNameGet = presenterLastName.get();
                }
            }
            if ((dirtyFlags & 0x5020L) != 0) {

                if (presenter != null) {
                    // read presenter.exp
                    presenterExp = presenter.exp;
                }
                // Registered under local id 5, which maps to bit 0x20.
                updateRegistration(5, presenterExp);


                if (presenterExp != null) {
                    // read presenter.exp.get()
                    presenterExpGet = presenterExp.get();
                }
            }
            if ((dirtyFlags & 0x5040L) != 0) {

                if (presenter != null) {
                    // read presenter.isNextEnabled
                    presenterIsNextEnabled = presenter.isNextEnabled;
                }
                // Registered under local id 6; a LiveData that has never been given a value yields
                // null, which unboxes to false below.
                updateLiveDataRegistration(6, presenterIsNextEnabled);


                if (presenterIsNextEnabled != null) {
                    // read presenter.isNextEnabled.getValue()
                    presenterIsNextEnabledGet = presenterIsNextEnabled.getValue();
                }


                // Resolves the color from mboundView3's context: the select color when
                // isNextEnabled is true, and the gray color when it is false or null.
                presenterIsNextEnabledAuthDataStep1PersonalTextColorRes = ViewDataBinding.safeUnbox(presenterIsNextEnabledGet) ? ViewDataBinding.getColorFromResource(mboundView3, R.color.menu_item_select_color) : ViewDataBinding.getColorFromResource(mboundView3, R.color.menu_item_gray_color);
                if ((dirtyFlags & 0x5040L) != 0) {
                    if (ViewDataBinding.safeUnbox(presenterIsNextEnabledGet)) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x5080L) != 0) {

                if (presenter != null) {
                    // read presenter.firstNameError
                    presenterFirstNameError = presenter.firstNameError;
                }
                // Registered under local id 7, which maps to bit 0x80.
                updateRegistration(7, presenterFirstNameError);


                if (presenterFirstNameError != null) {
                    // read presenter.firstNameError.get()
                    presenterFirstNameErrorGet = presenterFirstNameError.get();
                }
            }
            if ((dirtyFlags & 0x5100L) != 0) {

                if (presenter != null) {
                    // read presenter.firstName
                    presenterFirstName = presenter.firstName;
                }
                // Registered under local id 8, which maps to bit 0x100.
                updateRegistration(8, presenterFirstName);


                if (presenterFirstName != null) {
                    // read presenter.firstName.get()
                    presenterFirstNameGet = presenterFirstName.get();
                }
            }
            if ((dirtyFlags & 0x5200L) != 0) {

                if (presenter != null) {
                    // read presenter.email
                    presenterEmail = presenter.email;
                }
                // Registered under local id 9, which maps to bit 0x200.
                updateRegistration(9, presenterEmail);


                if (presenterEmail != null) {
                    // read presenter.email.get()
                    presenterEmailGet = presenterEmail.get();
                }
            }
            if ((dirtyFlags & 0x5400L) != 0) {

                if (presenter != null) {
                    // read presenter.error
                    presenterError = presenter.error;
                }
                // Registered under local id 10, which maps to bit 0x400.
                updateLiveDataRegistration(10, presenterError);


                if (presenterError != null) {
                    // read presenter.error.getValue()
                    presenterErrorGet = presenterError.getValue();
                }


                // The toolbar takes the error color while error is true and the primary color
                // otherwise, including when the value is null.
                presenterErrorToolbarTintAuthDataStep1ErrorToolbarTintToolbar = ViewDataBinding.safeUnbox(presenterErrorGet) ? ViewDataBinding.getColorFromResource(toolbar, R.color.auth_wizard_error) : ViewDataBinding.getColorFromResource(toolbar, R.color.colorPrimary);
                if ((dirtyFlags & 0x5400L) != 0) {
                    if (ViewDataBinding.safeUnbox(presenterErrorGet)) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x5800L) != 0) {

                if (presenter != null) {
                    // read presenter.emailError
                    presenterEmailError = presenter.emailError;
                }
                // Registered under local id 11, which maps to bit 0x800.
                updateRegistration(11, presenterEmailError);


                if (presenterEmailError != null) {
                    // read presenter.emailError.get()
                    presenterEmailErrorGet = presenterEmailError.get();
                }
            }
        }
        // The view writes below use the same masks as the reads above, so each value computed in
        // the first phase is applied in the same pass.
        if ((dirtyFlags & 0x5002L) != 0) {

            this.authDataStep1DrivingExperienceField.setVisibility(presenterErrorLocalizationPresenterIsBrazilianLocalizationGETVISIBLEGONE);
            // The first-name layout gets the target derived from isBrazilianLocalization, through
            // the app's own constraintTopToBottomOf adapter.
            io.belledex.telematica.auth.personaldata.bindingAdapters.AuthBindingAdaptersKt.constraintTopToBottomOf(this.authDataStep1FirstNameField, presenterErrorLocalizationAuthDataStep1LastNameFieldAuthDataStep1LastNameFieldAuthDataStep1FullNameConstraintTop);
            io.belledex.telematica.auth.personaldata.bindingAdapters.AuthBindingAdaptersKt.constraintTopToBottomOf(this.authDataStep1LastNameField, presenterErrorLocalizationConstraintTopToBottomOfAuthDataStep1MiddleNameField1AuthDataStep1FullNameConstraintTop);
        }
        if ((dirtyFlags & 0x5800L) != 0) {

            // A null error string, which also results from a null presenter, clears the error
            // shown on the TextInputLayout.
            this.authDataStep1EmailField.setError(presenterEmailErrorGet);
        }
        if ((dirtyFlags & 0x5080L) != 0) {

            this.authDataStep1FirstNameField.setError(presenterFirstNameErrorGet);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

            this.authDataStep1LastNameField.setError(presenterLastNameErrorGet);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView11, presenterExpGet);
        }
        // Runs only on a full refresh. It attaches one watcher per edit text, and each watcher
        // combines the after-text callback with the inverse listener, so the watchers are not
        // stacked again when only the presenter changes.
        if ((dirtyFlags & 0x4000L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView11, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback18, mboundView11androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView13, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback19, mboundView13androidTextAttrChanged);
            this.mboundView3.setOnClickListener(mCallback12);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback13, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView7, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback14, mboundView7androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView8, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback15, mboundView8androidTextAttrChanged);
            // The focus listener on the year field fires the Action0 with source id 6, which ends
            // in presenter.onDateClick.
            io.belledex.telematica.utils.Adapters.setFocusListener(this.mboundView9, mCallback17);
            TextViewBindingAdapter.setTextWatcher(this.mboundView9, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback16, mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5200L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView13, presenterEmailGet);
        }
        if ((dirtyFlags & 0x5400L) != 0) {

            // A null error value unboxes to false, which hides mboundView2.
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.mboundView2, ViewDataBinding.safeUnbox(presenterErrorGet));
            // The resolved color int is wrapped in a ColorDrawable for the toolbar background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(presenterErrorToolbarTintAuthDataStep1ErrorToolbarTintToolbar));
        }
        if ((dirtyFlags & 0x5040L) != 0) {

            // mboundView3 keeps its click listener either way; only the color shows whether going
            // forward is enabled.
            this.mboundView3.setTextColor(presenterIsNextEnabledAuthDataStep1PersonalTextColorRes);
        }
        if ((dirtyFlags & 0x5010L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, presenterLastNameGet);
        }
        if ((dirtyFlags & 0x5100L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView7, presenterFirstNameGet);
        }
        if ((dirtyFlags & 0x5008L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, presenterMiddleNameGet);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // Setting the text here skips the change when the string is equal, so write-backs from
            // the year watcher do not reset the field.
            TextViewBindingAdapter.setText(this.mboundView9, presenterYearGet);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        AuthDataPersonalViewModel presenter = mPresenter;


        // Only one click callback exists, with source id 1 on mboundView3, so sourceId is not
        // checked; a null presenter turns the click into a no-op.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onNextClick();
        }
    }

    /**
     * Because the library's watcher fires the inverse listener during onTextChanged, which comes
     * before afterTextChanged, the model field already holds the new text when
     * presenter.onTextChanged runs. All six edit texts share this one handler.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0) {
        // only the text watchers registered in the constructor react
        switch (sourceId) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8: {
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                AuthDataBaseViewModel presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onTextChanged();
                }
                break;
            }
        }
    }

    /**
     * Only the Action0 with source id 6, the year field's focus action, reaches this method, so
     * sourceId is not checked; the presenter is read when the event fires, so a later setPresenter
     * is respected.
     */
    @Override
    public final void _internalCallbackCall(int sourceId) {
        // presenter
        AuthDataPersonalViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // Skipped when no presenter is set, so focusing the year field before a model is bound
            // does nothing.
            presenter.onDateClick();
        }
    }

    /* flag mapping
        flag 0 (0x1L): presenter.year
        flag 1 (0x2L): presenter.isBrazilianLocalization
        flag 2 (0x4L): presenter.lastNameError
        flag 3 (0x8L): presenter.middleName
        flag 4 (0x10L): presenter.lastName
        flag 5 (0x20L): presenter.exp
        flag 6 (0x40L): presenter.isNextEnabled
        flag 7 (0x80L): presenter.firstNameError
        flag 8 (0x100L): presenter.firstName
        flag 9 (0x200L): presenter.email
        flag 10 (0x400L): presenter.error
        flag 11 (0x800L): presenter.emailError
        flag 12 (0x1000L): presenter
        flag 14 (0x4000L): null
    flag mapping end*/
}
