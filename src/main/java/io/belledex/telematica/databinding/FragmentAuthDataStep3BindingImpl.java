/*
 * Keeps an address form in step with an AuthDataRegistrationViewModel held as the presenter. Eight
 * text inputs and one checkbox show the presenter's observable fields, and user edits flow back
 * into those fields through inverse listeners. Field notifications and setPresenter only set bits
 * in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * re-reads only the affected presenter members, and applies only the matching view updates. Text
 * edits also call presenter.onTextChanged and a menu-item click calls presenter.onNextClick, while
 * three LiveData booleans and the plain isPassport value drive the title, toolbar colour, error
 * text, visibility and menu colour.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;

/**
 * The two Listener interfaces let the callback objects built in the constructor call back into
 * _internalCallbackAfterTextChanged and _internalCallbackOnClick. Each callback passes the small
 * source id it was created with, so one method per event kind serves every widget and tells them
 * apart by that id.
 */
public class FragmentAuthDataStep3BindingImpl extends FragmentAuthDataStep3Binding implements io.belledex.telematica.generated.callback.AfterTextChanged.Listener, io.belledex.telematica.generated.callback.OnClickListener.Listener {

    /**
     * A null value means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the bindings-array slot for views that have an id but no binding expression. Slots 14
     * to 22 follow slots 0 to 13, which the views carrying expressions take, so mapBindings fills
     * 23 slots in all.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(io.belledex.telematica.R.id.shadow, 14);
        sViewsWithIds.put(io.belledex.telematica.R.id.cv0, 15);
        sViewsWithIds.put(io.belledex.telematica.R.id.textInputLayout0, 16);
        sViewsWithIds.put(io.belledex.telematica.R.id.textInputLayout1, 17);
        sViewsWithIds.put(io.belledex.telematica.R.id.textInputLayout7, 18);
        sViewsWithIds.put(io.belledex.telematica.R.id.textInputLayout2, 19);
        sViewsWithIds.put(io.belledex.telematica.R.id.textInputLayout3, 20);
        sViewsWithIds.put(io.belledex.telematica.R.id.textInputLayout5, 21);
        sViewsWithIds.put(io.belledex.telematica.R.id.textInputLayout6, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds the view mapBindings put in slot N. These edit texts are not handed
     * to the superclass constructor, so this class keeps its own references to install watchers on
     * them and write text into them.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView10;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView11;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView12;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener chb_equalandroidChecked = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes, once executeBindings has installed it
        // through CompoundButtonBindingAdapter.setListeners. It copies isChecked() into
        // presenter.check. If the presenter or its check field is null, the new state is dropped
        // without an exception and the box keeps what the user set.
        @Override
        public void onChange() {
            // Inverse of presenter.check.get()
            //         is presenter.check.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = chbEqual.isChecked();
            // presenter.check != null
            boolean presenterCheckJavaLangObjectNull = false;
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter.check
            androidx.databinding.ObservableField<java.lang.Boolean> presenterCheck = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            // Both levels are tested because setPresenter accepts null, and a presenter's field
            // may itself be null; either case ends the listener without writing anything.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterCheck = presenter.check;

                presenterCheckJavaLangObjectNull = (presenterCheck) != (null);
                if (presenterCheckJavaLangObjectNull) {




                    // ObservableField.set notifies only when the reference changes, and Boolean
                    // values from autoboxing are shared instances. A real toggle therefore reaches
                    // onFieldChange under local id 4, sets bit 0x10 and schedules a rebind.
                    // setChecked in executeBindings then finds the box already matching and leaves
                    // it alone.
                    presenterCheck.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Paired with mCallback9 (source id 7) on mboundView10 through setTextWatcher. On each text
     * change it reads the current text as a String and stores it in presenter.hous, and drops the
     * value when the presenter or the field is null. The text listeners below share this shape and
     * differ only in the view and the field they target.
     */
    private androidx.databinding.InverseBindingListener mboundView10androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.hous.get()
            //         is presenter.hous.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView10);
            // presenter.hous != null
            boolean presenterHousJavaLangObjectNull = false;
            // presenter.hous
            androidx.databinding.ObservableField<java.lang.String> presenterHous = null;
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterHous = presenter.hous;

                presenterHousJavaLangObjectNull = (presenterHous) != (null);
                if (presenterHousJavaLangObjectNull) {




                    // getTextString builds a new String each time and ObservableField.set compares
                    // references, so every keystroke notifies. That sets bit 0x4 and schedules a
                    // rebind that writes the same text back, which TextViewBindingAdapter.setText
                    // skips when the content is unchanged, so the cursor is not disturbed.
                    presenterHous.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape for mboundView11 and presenter.housing; it runs alongside mCallback10 (source id
     * 8), and its notifications set bit 0x8 through local id 3.
     */
    private androidx.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.housing.get()
            //         is presenter.housing.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.housing
            androidx.databinding.ObservableField<java.lang.String> presenterHousing = null;
            // presenter.housing != null
            boolean presenterHousingJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterHousing = presenter.housing;

                presenterHousingJavaLangObjectNull = (presenterHousing) != (null);
                if (presenterHousingJavaLangObjectNull) {




                    presenterHousing.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape for mboundView12 and presenter.apartment; it runs alongside mCallback11 (source
     * id 9), and its notifications set bit 0x200 through local id 9.
     */
    private androidx.databinding.InverseBindingListener mboundView12androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.apartment.get()
            //         is presenter.apartment.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView12);
            // presenter.apartment != null
            boolean presenterApartmentJavaLangObjectNull = false;
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.apartment
            androidx.databinding.ObservableField<java.lang.String> presenterApartment = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterApartment = presenter.apartment;

                presenterApartmentJavaLangObjectNull = (presenterApartment) != (null);
                if (presenterApartmentJavaLangObjectNull) {




                    presenterApartment.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape for mboundView4 and presenter.subject; it runs alongside mCallback4 (source id
     * 2), and its notifications set bit 0x800 through local id 11.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.subject.get()
            //         is presenter.subject.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter.subject
            androidx.databinding.ObservableField<java.lang.String> presenterSubject = null;
            // presenter.subject != null
            boolean presenterSubjectJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterSubject = presenter.subject;

                presenterSubjectJavaLangObjectNull = (presenterSubject) != (null);
                if (presenterSubjectJavaLangObjectNull) {




                    presenterSubject.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape for mboundView5 and presenter.city; it runs alongside mCallback5 (source id 3),
     * and its notifications set bit 0x1 through local id 0.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.city.get()
            //         is presenter.city.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // presenter.city
            androidx.databinding.ObservableField<java.lang.String> presenterCity = null;
            // presenter.city != null
            boolean presenterCityJavaLangObjectNull = false;
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterCity = presenter.city;

                presenterCityJavaLangObjectNull = (presenterCity) != (null);
                if (presenterCityJavaLangObjectNull) {




                    presenterCity.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape for mboundView7 and presenter.street; it runs alongside mCallback7 (source id 5),
     * and its notifications set bit 0x400 through local id 10.
     */
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.street.get()
            //         is presenter.street.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter.street
            androidx.databinding.ObservableField<java.lang.String> presenterStreet = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.street != null
            boolean presenterStreetJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterStreet = presenter.street;

                presenterStreetJavaLangObjectNull = (presenterStreet) != (null);
                if (presenterStreetJavaLangObjectNull) {




                    presenterStreet.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape for mboundView9 and presenter.number; it runs alongside mCallback8 (source id 6),
     * and its notifications set bit 0x80 through local id 7.
     */
    private androidx.databinding.InverseBindingListener mboundView9androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.number.get()
            //         is presenter.number.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView9);
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.number != null
            boolean presenterNumberJavaLangObjectNull = false;
            // presenter.number
            androidx.databinding.ObservableField<java.lang.String> presenterNumber = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterNumber = presenter.number;

                presenterNumberJavaLangObjectNull = (presenterNumber) != (null);
                if (presenterNumberJavaLangObjectNull) {




                    presenterNumber.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same shape for personalCep, whose text is kept in presenter.index rather than a field of the
     * same name. It runs alongside mCallback6 (source id 4), and its notifications set bit 0x20
     * through local id 5.
     */
    private androidx.databinding.InverseBindingListener personal_cepandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of presenter.index.get()
            //         is presenter.index.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(personalCep);
            // presenter.index != null
            boolean presenterIndexJavaLangObjectNull = false;
            // presenter.index
            androidx.databinding.ObservableField<java.lang.String> presenterIndex = null;
            // presenter
            io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterIndex = presenter.index;

                presenterIndexJavaLangObjectNull = (presenterIndex) != (null);
                if (presenterIndexJavaLangObjectNull) {




                    presenterIndex.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Callback
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback11;
    /**
     * Click listener for textViewMenuItem, created with source id 1, which forwards clicks to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Each AfterTextChanged callback carries the source id given at construction, from 2 to 9, and
     * _internalCallbackAfterTextChanged switches on that id. The number in each field's name is
     * the source id plus two, for example mCallback6 carries id 4.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback6;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback9;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback5;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback8;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback4;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback10;
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback7;

    /**
     * mapBindings walks the inflated root and collects its views into a 23-slot array. It finds
     * views with expressions by their tags and the rest through sViewsWithIds, then hands the
     * array to the private constructor.
     */
    public FragmentAuthDataStep3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentAuthDataStep3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable local field ids, 0 to 11, that this binding can
        // register, matching the cases in onFieldChange. Each cast must match the view type found
        // in its slot, otherwise a ClassCastException is thrown while the binding is built.
        super(bindingComponent, root, 12
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Once a view is captured, its tag is reset to null. setRootTag then attaches this binding
        // to the root view so the binding can be looked up from it later.
        this.chbEqual.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.google.android.material.textfield.TextInputEditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.google.android.material.textfield.TextInputEditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.personalCep.setTag(null);
        this.textInputLayout8.setTag(null);
        this.textViewMenuItem.setTag(null);
        this.toolbar.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 9);
        // The callbacks are final fields built before invalidateAll, so they already exist when
        // the first pass installs them in executeBindings' 0x4000 block.
        mCallback6 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 4);
        mCallback9 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 7);
        mCallback5 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 3);
        mCallback8 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 6);
        mCallback4 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 2);
        mCallback10 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 8);
        mCallback7 = new io.belledex.telematica.generated.callback.AfterTextChanged(this, 5);
        mCallback3 = new io.belledex.telematica.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x4000. Every read block and the listener block test a mask containing
        // that bit, so the first pass reads every value, installs every watcher and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing discards any other pending bits. This is enough
                // because 0x4000 alone satisfies every mask that executeBindings tests.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change was recorded that executeBindings has not yet applied.
            // The layout includes no child bindings, so there is nothing further to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps variable id 14 to setPresenter and id 22 to setView. Any other id returns false so the
     * caller can tell this layout lacks that variable. An object of the wrong type for either id
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel) variable);
        }
        else if (22 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel Presenter) {
        // The presenter is stored before bit 0x1000 is set. Every read mask includes 0x1000, so
        // the next pass re-reads all fields from the new presenter and re-registers them, which
        // stops observing the old presenter's fields. With null, every view gets its default:
        // empty text, unchecked, GONE and the false branch of each ternary.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Tells callbacks that watch this binding's own variable id 14 that the presenter changed.
        // requestRebind then schedules executeBindings; the listener block does not rerun because
        // its watchers read mPresenter each time they fire.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so a new value
        // changes nothing on screen by itself.
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when an observable registered under a local id notifies, and returns whether the
        // binding must rebind. Id n leads to a handler that sets bit 1<<n. For example, when
        // presenter.street notifies under id 10, onChangePresenterStreet sets 0x400 and returns
        // true, and the base class then requests a rebind. Ids outside 0 to 11 fall through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterCity((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePresenterIsBrazilianLocalization((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePresenterHous((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePresenterHousing((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenterCheck((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangePresenterIndex((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePresenterIsNextEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangePresenterNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangePresenterError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangePresenterApartment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangePresenterStreet((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangePresenterSubject((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterCity(androidx.databinding.ObservableField<java.lang.String> PresenterCity, int fieldId) {
        // Only a whole-object change, reported as BR._all, marks the bit. ObservableField.set and
        // the LiveData observer both report changes that way. A notification for any other
        // property id returns false and causes no rebind.
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsBrazilianLocalization(androidx.lifecycle.LiveData<java.lang.Boolean> PresenterIsBrazilianLocalization, int fieldId) {
        // For a LiveData field, updateLiveDataRegistration observes it through the lifecycle owner
        // set on this binding, so a new value arrives here as BR._all and sets bit 0x2.
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterHous(androidx.databinding.ObservableField<java.lang.String> PresenterHous, int fieldId) {
        // Bit 0x4 later selects both the read of presenter.hous and the write into mboundView10.
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterHousing(androidx.databinding.ObservableField<java.lang.String> PresenterHousing, int fieldId) {
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCheck(androidx.databinding.ObservableField<java.lang.Boolean> PresenterCheck, int fieldId) {
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIndex(androidx.databinding.ObservableField<java.lang.String> PresenterIndex, int fieldId) {
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsNextEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> PresenterIsNextEnabled, int fieldId) {
        // Bit 0x40 covers both the isNextEnabled read and the menu item's text colour.
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterNumber(androidx.databinding.ObservableField<java.lang.String> PresenterNumber, int fieldId) {
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterError(androidx.lifecycle.LiveData<java.lang.Boolean> PresenterError, int fieldId) {
        // Bit 0x100 drives both the toolbar background and the tvError visibility in one apply
        // block.
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterApartment(androidx.databinding.ObservableField<java.lang.String> PresenterApartment, int fieldId) {
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterStreet(androidx.databinding.ObservableField<java.lang.String> PresenterStreet, int fieldId) {
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterSubject(androidx.databinding.ObservableField<java.lang.String> PresenterSubject, int fieldId) {
        if (fieldId == io.belledex.telematica.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in two phases. It first reads presenter values for the dirty bits, then writes to
        // the views under the same masks, so a view is touched only when a value it depends on was
        // re-read.
        long dirtyFlags = 0;
        // The copy and the reset happen under the lock. A change notified while this method runs
        // sets a fresh bit in mDirtyFlags and leads to another pass, instead of being lost or
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at false, null or 0. When the presenter or a field is null they keep those
        // values and are applied as-is, so a null string empties its edit text and false unchecks
        // the box.
        boolean presenterCheckBindingsGet = false;
        java.lang.String presenterCityBindingsGet = null;
        java.lang.String stringGetResourcesGetStringAuthStep3 = null;
        java.lang.String personalCepBindingsGet = null;
        java.lang.String presenterSubjectBindingsGet = null;
        boolean presenterIsBrazilianLocalizationBindingsGetValue = false;
        java.lang.String presenterApartmentBindingsGet = null;
        java.lang.String presenterStreetBindingsGet = null;
        boolean presenterIsPassport = false;
        androidx.databinding.ObservableField<java.lang.Boolean> presenterCheck = null;
        boolean presenterIsNextEnabledBindingsGetValue = false;
        int toolbarBackgroundColor = 0;
        io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsBrazilianLocalization = null;
        java.lang.String presenterNumberBindingsGet = null;
        int textViewMenuItemTextColor = 0;
        boolean presenterErrorBindingsGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterError = null;
        androidx.databinding.ObservableField<java.lang.String> presenterStreet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterIndex = null;
        androidx.databinding.ObservableField<java.lang.String> presenterSubject = null;
        androidx.databinding.ObservableField<java.lang.String> presenterNumber = null;
        androidx.databinding.ObservableField<java.lang.String> presenterApartment = null;
        java.lang.String presenterHousingBindingsGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterCity = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterIsNextEnabled = null;
        java.lang.String presenterHousBindingsGet = null;
        int bindingsGetValue = 0;
        androidx.databinding.ObservableField<java.lang.String> presenterHous = null;
        androidx.databinding.ObservableField<java.lang.String> presenterHousing = null;

        // 0x5fff covers bits 0 to 12 and bit 14: any observable field, a new presenter or a full
        // invalidation. Without one of these, no reads are needed.
        if ((dirtyFlags & 0x5fffL) != 0) {


            // Each read mask is the field's own bit plus 0x5000, meaning a new presenter or a full
            // invalidation. For example, if only city changed, dirtyFlags is 0x1, so this block
            // runs, the other read blocks skip, and only the mboundView5 write passes its test.
            if ((dirtyFlags & 0x5001L) != 0) {

                    if (presenter != null) {
                        // read presenter.city
                        presenterCity = presenter.city;
                    }
                    // Binds local id 0 to whatever object is current and unregisters a different
                    // previous one. Passing null clears the registration, so an old presenter's
                    // city field no longer triggers rebinds.
                    updateRegistration(0, presenterCity);


                    if (presenterCity != null) {
                        // read presenter.city.get()
                        presenterCityBindingsGet = presenterCity.get();
                    }
            }
            if ((dirtyFlags & 0x5002L) != 0) {

                    if (presenter != null) {
                        // read presenter.isBrazilianLocalization
                        presenterIsBrazilianLocalization = presenter.isBrazilianLocalization;
                    }
                    // safeUnbox below turns a null value, such as a LiveData that was never set,
                    // into false.
                    updateLiveDataRegistration(1, presenterIsBrazilianLocalization);


                    if (presenterIsBrazilianLocalization != null) {
                        // read presenter.isBrazilianLocalization.getValue()
                        presenterIsBrazilianLocalizationBindingsGetValue = safeUnbox(presenterIsBrazilianLocalization.getValue());
                    }


                    // This inner test repeats the outer one and always passes. It ORs a bit naming
                    // the chosen branch, 0x400000 for visible and 0x200000 for gone, into the
                    // local copy only; these bits never reach mDirtyFlags.
                    if((dirtyFlags & 0x5002L) != 0) {
                        if(presenterIsBrazilianLocalizationBindingsGetValue) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    // read presenter.isBrazilianLocalization.getValue() ? View.VISIBLE : View.GONE
                    bindingsGetValue = ((presenterIsBrazilianLocalizationBindingsGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x5004L) != 0) {

                    if (presenter != null) {
                        // read presenter.hous
                        presenterHous = presenter.hous;
                    }
                    updateRegistration(2, presenterHous);


                    if (presenterHous != null) {
                        // read presenter.hous.get()
                        presenterHousBindingsGet = presenterHous.get();
                    }
            }
            if ((dirtyFlags & 0x5008L) != 0) {

                    if (presenter != null) {
                        // read presenter.housing
                        presenterHousing = presenter.housing;
                    }
                    updateRegistration(3, presenterHousing);


                    if (presenterHousing != null) {
                        // read presenter.housing.get()
                        presenterHousingBindingsGet = presenterHousing.get();
                    }
            }
            if ((dirtyFlags & 0x5000L) != 0) {


                // isPassport is read directly and never registered as an observable. This block
                // therefore runs only when the presenter is replaced or everything is invalidated,
                // and a later change to isPassport updates neither the title nor the checkbox's
                // visibility.
                if (presenter != null) {
                    // read presenter.isPassport
                    presenterIsPassport = safeUnbox(presenter.isPassport);
                }


                if((dirtyFlags & 0x5000L) != 0) {
                    if(presenterIsPassport) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read (presenter.isPassport) ? (@string/auth_step_3) : (@string/auth_step_4)
                stringGetResourcesGetStringAuthStep3 = ((presenterIsPassport) ? (toolbar.getResources().getString(R.string.auth_step_3)) : (toolbar.getResources().getString(R.string.auth_step_4)));
            }
            if ((dirtyFlags & 0x5010L) != 0) {

                    if (presenter != null) {
                        // read presenter.check
                        presenterCheck = presenter.check;
                    }
                    // Registered under local id 4. safeUnbox maps a null Boolean to false, so an
                    // unset field leaves the box unchecked.
                    updateRegistration(4, presenterCheck);


                    if (presenterCheck != null) {
                        // read presenter.check.get()
                        presenterCheckBindingsGet = safeUnbox(presenterCheck.get());
                    }
            }
            if ((dirtyFlags & 0x5020L) != 0) {

                    if (presenter != null) {
                        // read presenter.index
                        presenterIndex = presenter.index;
                    }
                    updateRegistration(5, presenterIndex);


                    // The value read here from presenter.index is the one written into personalCep
                    // in the apply phase.
                    if (presenterIndex != null) {
                        // read presenter.index.get()
                        personalCepBindingsGet = presenterIndex.get();
                    }
            }
            if ((dirtyFlags & 0x5040L) != 0) {

                    if (presenter != null) {
                        // read presenter.isNextEnabled
                        presenterIsNextEnabled = presenter.isNextEnabled;
                    }
                    updateLiveDataRegistration(6, presenterIsNextEnabled);


                    if (presenterIsNextEnabled != null) {
                        // read presenter.isNextEnabled.getValue()
                        presenterIsNextEnabledBindingsGetValue = safeUnbox(presenterIsNextEnabled.getValue());
                    }


                    if((dirtyFlags & 0x5040L) != 0) {
                        if(presenterIsNextEnabledBindingsGetValue) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // read presenter.isNextEnabled.getValue() ? @color/menu_item_select_color : @color/menu_item_gray_color
                    textViewMenuItemTextColor = ((presenterIsNextEnabledBindingsGetValue) ? (getColorFromResource(textViewMenuItem, R.color.menu_item_select_color)) : (getColorFromResource(textViewMenuItem, R.color.menu_item_gray_color)));
            }
            if ((dirtyFlags & 0x5080L) != 0) {

                    if (presenter != null) {
                        // read presenter.number
                        presenterNumber = presenter.number;
                    }
                    updateRegistration(7, presenterNumber);


                    if (presenterNumber != null) {
                        // read presenter.number.get()
                        presenterNumberBindingsGet = presenterNumber.get();
                    }
            }
            if ((dirtyFlags & 0x5100L) != 0) {

                    if (presenter != null) {
                        // read presenter.error
                        presenterError = presenter.error;
                    }
                    updateLiveDataRegistration(8, presenterError);


                    if (presenterError != null) {
                        // read presenter.error.getValue()
                        presenterErrorBindingsGetValue = safeUnbox(presenterError.getValue());
                    }


                    if((dirtyFlags & 0x5100L) != 0) {
                        if(presenterErrorBindingsGetValue) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                    // read presenter.error.getValue() ? @color/auth_wizard_error : @color/colorPrimary
                    toolbarBackgroundColor = ((presenterErrorBindingsGetValue) ? (getColorFromResource(toolbar, R.color.auth_wizard_error)) : (getColorFromResource(toolbar, R.color.colorPrimary)));
            }
            if ((dirtyFlags & 0x5200L) != 0) {

                    if (presenter != null) {
                        // read presenter.apartment
                        presenterApartment = presenter.apartment;
                    }
                    updateRegistration(9, presenterApartment);


                    if (presenterApartment != null) {
                        // read presenter.apartment.get()
                        presenterApartmentBindingsGet = presenterApartment.get();
                    }
            }
            if ((dirtyFlags & 0x5400L) != 0) {

                    if (presenter != null) {
                        // read presenter.street
                        presenterStreet = presenter.street;
                    }
                    updateRegistration(10, presenterStreet);


                    if (presenterStreet != null) {
                        // read presenter.street.get()
                        presenterStreetBindingsGet = presenterStreet.get();
                    }
            }
            if ((dirtyFlags & 0x5800L) != 0) {

                    if (presenter != null) {
                        // read presenter.subject
                        presenterSubject = presenter.subject;
                    }
                    updateRegistration(11, presenterSubject);


                    if (presenterSubject != null) {
                        // read presenter.subject.get()
                        presenterSubjectBindingsGet = presenterSubject.get();
                    }
            }
        }

        // Apply phase: each test repeats the mask of its read block, so a view is written in
        // exactly the passes that re-read its source.
        if ((dirtyFlags & 0x5010L) != 0) {

            // CompoundButtonBindingAdapter.setChecked leaves the box alone when it already has
            // this state. A value just copied in by chb_equalandroidChecked is therefore not
            // pushed back in a loop.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chbEqual, presenterCheckBindingsGet);
        }
        if ((dirtyFlags & 0x5000L) != 0) {

            // isPassport decides both whether the checkbox is shown, through
            // Adapters.setVisibleOrGone, and which step title the toolbar gets.
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.chbEqual, presenterIsPassport);
            this.toolbar.setTitle(stringGetResourcesGetStringAuthStep3);
        }
        // Only a full invalidation installs listeners; presenter and field changes never reach
        // this block. setTextWatcher tracks the watcher it added through ListenerUtil, so a repeat
        // call replaces the earlier watcher instead of stacking a second one.
        if ((dirtyFlags & 0x4000L) != 0) {

            // A null plain listener means only the inverse listener is attached, so user toggles
            // reach presenter.check and nothing else.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chbEqual, (android.widget.CompoundButton.OnCheckedChangeListener)null, chb_equalandroidChecked);
            // The inverse listener runs during the text change and the after-callback runs once
            // the change is complete. The presenter field therefore already holds the new text
            // when onTextChanged is called.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback9, mboundView10androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback10, mboundView11androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView12, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback11, mboundView12androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback4, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback5, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback7, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback8, mboundView9androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.personalCep, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback6, personal_cepandroidTextAttrChanged);
            this.textViewMenuItem.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5004L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the view already shows the same
            // content, which breaks the loop with the inverse listener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, presenterHousBindingsGet);
        }
        if ((dirtyFlags & 0x5008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, presenterHousingBindingsGet);
        }
        if ((dirtyFlags & 0x5200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, presenterApartmentBindingsGet);
        }
        if ((dirtyFlags & 0x5800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, presenterSubjectBindingsGet);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, presenterCityBindingsGet);
        }
        if ((dirtyFlags & 0x5400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, presenterStreetBindingsGet);
        }
        if ((dirtyFlags & 0x5080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, presenterNumberBindingsGet);
        }
        if ((dirtyFlags & 0x5020L) != 0) {

            // personalCep shows presenter.index, read in the 0x5020 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalCep, personalCepBindingsGet);
        }
        if ((dirtyFlags & 0x5002L) != 0) {

            // Uses the VISIBLE or GONE value computed in the isBrazilianLocalization block.
            this.textInputLayout8.setVisibility(bindingsGetValue);
        }
        if ((dirtyFlags & 0x5040L) != 0) {

            this.textViewMenuItem.setTextColor(textViewMenuItemTextColor);
        }
        if ((dirtyFlags & 0x5100L) != 0) {

            // convertColorToDrawable wraps the colour int in a ColorDrawable, which becomes the
            // toolbar background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(toolbarBackgroundColor));
            io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.tvError, presenterErrorBindingsGetValue);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;



        // Source ids 2 to 9, one per watched edit text, all call presenter.onTextChanged() with no
        // arguments. The Editable is not forwarded, so the presenter sees the new text only
        // through its fields, which the inverse listener has already updated. Other ids and a null
        // presenter do nothing.
        switch(sourceId) {
            case 2: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
            case 3: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
            case 4: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
            case 5: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
            case 6: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
            case 7: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
            case 8: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
            case 9: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onTextChanged();
                }
                break;
            }
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // Only mCallback3 on textViewMenuItem, with source id 1, reaches this method, so neither
        // sourceId nor the clicked view is examined.
        if (presenterJavaLangObjectNull) {




            // Runs regardless of isNextEnabled: that value only colours the menu item, and this
            // code does not disable clicks when it is false.
            presenter.onNextClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.city
        flag 1 (0x2L): presenter.isBrazilianLocalization
        flag 2 (0x4L): presenter.hous
        flag 3 (0x8L): presenter.housing
        flag 4 (0x10L): presenter.check
        flag 5 (0x20L): presenter.index
        flag 6 (0x40L): presenter.isNextEnabled
        flag 7 (0x80L): presenter.number
        flag 8 (0x100L): presenter.error
        flag 9 (0x200L): presenter.apartment
        flag 10 (0x400L): presenter.street
        flag 11 (0x800L): presenter.subject
        flag 12 (0x1000L): presenter
        flag 14 (0x4000L): null
        flag 15 (0x8000L): presenter.error.getValue() ? @color/auth_wizard_error : @color/colorPrimary
        flag 16 (0x10000L): presenter.error.getValue() ? @color/auth_wizard_error : @color/colorPrimary
        flag 17 (0x20000L): (presenter.isPassport) ? (@string/auth_step_3) : (@string/auth_step_4)
        flag 18 (0x40000L): (presenter.isPassport) ? (@string/auth_step_3) : (@string/auth_step_4)
        flag 19 (0x80000L): presenter.isNextEnabled.getValue() ? @color/menu_item_select_color : @color/menu_item_gray_color
        flag 20 (0x100000L): presenter.isNextEnabled.getValue() ? @color/menu_item_select_color : @color/menu_item_gray_color
        flag 21 (0x200000L): presenter.isBrazilianLocalization.getValue() ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): presenter.isBrazilianLocalization.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
