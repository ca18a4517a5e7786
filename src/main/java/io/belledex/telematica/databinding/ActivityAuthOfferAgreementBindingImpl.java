/*
 * Concrete binding for the agreement screen: it maps the layout's views and five included item
 * layouts into the base-class fields, watches the presenter's loading LiveData, and wires the
 * action button to the presenter's accept handler. State changes only set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later snapshots and clears those
 * bits, applies the progress-bar visibility and the one-time texts and listener, then runs each
 * included binding. invalidateAll, setLifecycleOwner and hasPendingBindings all fan out to the
 * five includes so they stay in step with this binding.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.generated.callback.OnClickListener;

public class ActivityAuthOfferAgreementBindingImpl extends ActivityAuthOfferAgreementBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Nine binding slots: 0 is the root FrameLayout, 1 the LinearLayout holding the includes, 2
    // and 3 the button and progress bar, and 4 to 8 the five included layouts, all inflated from
    // the same item layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(1, 
            new String[] {"auth_offer_agreement_item", "auth_offer_agreement_item", "auth_offer_agreement_item", "auth_offer_agreement_item", "auth_offer_agreement_item"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.auth_offer_agreement_item, R.layout.auth_offer_agreement_item,
                R.layout.auth_offer_agreement_item, R.layout.auth_offer_agreement_item,
                R.layout.auth_offer_agreement_item});
    // Null because every view here is reached through its binding index, none by view id alone.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  // variables
  @Nullable
  private final android.view.View.OnClickListener mCallback21;

  public ActivityAuthOfferAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAuthOfferAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Reserves six observable slots, 0 to 5, matching the cases in onFieldChange. Slot order
    // differs from the parameter order: bindings[4] is agreementContract, [5] personal data, [6]
    // subscription, [7] license and [8] userAgreement.
    super(bindingComponent, root, 6
      , (io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) bindings[4]
      , (io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) bindings[7]
      , (io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) bindings[5]
      , (io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) bindings[6]
      , (android.widget.TextView) bindings[2]
      , (androidx.core.widget.ContentLoadingProgressBar) bindings[3]
      , (io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) bindings[8]
      );
    // Registering each include as contained routes a rebind it requests through this binding.
    setContainedBinding(this.agreementContract);
    setContainedBinding(this.agreementLicense);
    setContainedBinding(this.agreementPersonalData);
    setContainedBinding(this.agreementSubscription);
    // Clears the binding tags that mapBindings used to locate these views.
    this.btnAction.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.progressBar.setTag(null);
    setContainedBinding(this.userAgreement);
    // Stores this binding on the root view so later bind or lookup calls on that root find it
    // again.
    setRootTag(root);
    // listeners
    mCallback21 = new OnClickListener(this, 1);
    // Schedules the first full bind; the field initialiser's all-ones value is replaced here with
    // only the 0x80 bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is the one-time bit. Because the 0xe0 mask in executeBindings includes it, a full
        // invalidation also re-reads presenter.loading, not just the link texts and click
        // listener.
        mDirtyFlags = 128L;
    }
    agreementContract.invalidateAll();
    agreementPersonalData.invalidateAll();
    agreementSubscription.invalidateAll();
    agreementLicense.invalidateAll();
    userAgreement.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any include counts as pending here, since executeBindings runs the includes
    // after its own pass.
    if (agreementContract.hasPendingBindings()) {
        return true;
    }
    if (agreementPersonalData.hasPendingBindings()) {
        return true;
    }
    if (agreementSubscription.hasPendingBindings()) {
        return true;
    }
    if (agreementLicense.hasPendingBindings()) {
        return true;
    }
    if (userAgreement.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14 is the generated id of the presenter variable; any other id returns false, telling the
    // caller this layout has no such variable.
    if (14 == variableId) {
      setPresenter((io.belledex.telematica.auth.AuthOfferAgreementViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable io.belledex.telematica.auth.AuthOfferAgreementViewModel Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // 0x40 alone runs only the loading block in executeBindings: 0x40 & 0xe0 is nonzero but 0x40
      // & 0x80 is zero, so the link texts and click listener are not reapplied.
      mDirtyFlags |= 0x40L;
    }
    // Notifies observers of the presenter property; requestRebind then defers the view update to
    // executeBindings.
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Included bindings get the same owner so their LiveData observation follows the same
    // lifecycle as this one.
    super.setLifecycleOwner(lifecycleOwner);
    agreementContract.setLifecycleOwner(lifecycleOwner);
    agreementPersonalData.setLifecycleOwner(lifecycleOwner);
    agreementSubscription.setLifecycleOwner(lifecycleOwner);
    agreementLicense.setLifecycleOwner(lifecycleOwner);
    userAgreement.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used at registration: 0 to 4 for the includes and 5 for
    // presenter.loading through updateLiveDataRegistration(5, ...). An unknown slot returns false,
    // meaning no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeAgreementSubscription((io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) object, fieldId);
      case 1 :
        return onChangeAgreementContract((io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) object, fieldId);
      case 2 :
        return onChangeUserAgreement((io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) object, fieldId);
      case 3 :
        return onChangeAgreementPersonalData((io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) object, fieldId);
      case 4 :
        return onChangeAgreementLicense((io.belledex.telematica.databinding.AuthOfferAgreementItemBinding) object, fieldId);
      case 5 :
        return onChangePresenterLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAgreementSubscription(io.belledex.telematica.databinding.AuthOfferAgreementItemBinding AgreementSubscription, int fieldId) {
    // Only field id 0, the all-properties id, sets the bit; any other property change of the
    // include is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        // No branch in executeBindings tests bits 0x1 to 0x10, so these only make
        // hasPendingBindings report true until the next pass clears them.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgreementContract(io.belledex.telematica.databinding.AuthOfferAgreementItemBinding AgreementContract, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeUserAgreement(io.belledex.telematica.databinding.AuthOfferAgreementItemBinding UserAgreement, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgreementPersonalData(io.belledex.telematica.databinding.AuthOfferAgreementItemBinding AgreementPersonalData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAgreementLicense(io.belledex.telematica.databinding.AuthOfferAgreementItemBinding AgreementLicense, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePresenterLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterLoading, int fieldId) {
    // LiveData changes arrive with field id 0; setting 0x20 makes the next pass re-read the value,
    // because 0x20 lies inside the 0xe0 mask.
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
    // The flags are snapshotted and cleared under the lock, so changes that arrive while views are
    // updated set fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean loadingAndroidxLifecycleLiveDataOfJavaLangBoolean = null;
    io.belledex.telematica.auth.AuthOfferAgreementViewModel presenter = mPresenter;
    androidx.lifecycle.LiveData<java.lang.Boolean> presenterLoading = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxPresenterLoading = false;

    if ((dirtyFlags & 0xe0L) != 0) {

                // A null presenter leaves presenterLoading null, and the registration below then
                // stops observing the previous LiveData; a new presenter moves slot 5 to its own
                // LiveData.
                if (presenter != null) {
                    // read presenter.loading
                    presenterLoading = presenter.loading;
                }
                updateLiveDataRegistration(5, presenterLoading);

                if (presenterLoading != null) {
                    // read presenter.loading.getValue()
                    loadingAndroidxLifecycleLiveDataOfJavaLangBoolean = presenterLoading.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing presenter, missing
                // LiveData or unset value all pass false for the progress bar.
                androidxDatabindingViewDataBindingSafeUnboxPresenterLoading = androidx.databinding.ViewDataBinding.safeUnbox(loadingAndroidxLifecycleLiveDataOfJavaLangBoolean);
    }
    // batch finished
    if ((dirtyFlags & 0x80L) != 0) {

        // Resource strings and the click listener are applied only under 0x80, that is after
        // invalidateAll, since they do not depend on the presenter.
        this.agreementContract.setLinkText(getRoot().getResources().getString(R.string.registration_documents_eula_url));
        this.agreementPersonalData.setLinkText(getRoot().getResources().getString(R.string.agreement_link_user_agreement));
        this.btnAction.setOnClickListener(mCallback21);
    }
    if ((dirtyFlags & 0xe0L) != 0) {

        io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxPresenterLoading);
    }
    // Included bindings are executed after this binding's own updates, in this fixed order.
    executeBindingsOn(agreementContract);
    executeBindingsOn(agreementPersonalData);
    executeBindingsOn(agreementSubscription);
    executeBindingsOn(agreementLicense);
    executeBindingsOn(userAgreement);
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    // presenter
    io.belledex.telematica.auth.AuthOfferAgreementViewModel presenter = mPresenter;

    // The presenter is read once into a local; if it is null at click time the click is dropped.
    // sourceId is not checked because only callback id 1 exists.
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {

        presenter.onAcceptClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): agreementSubscription
      flag 1 (0x2L): agreementContract
      flag 2 (0x4L): userAgreement
      flag 3 (0x8L): agreementPersonalData
      flag 4 (0x10L): agreementLicense
      flag 5 (0x20L): presenter.loading
      flag 6 (0x40L): presenter
      flag 7 (0x80L): null
    flag mapping end*/
}
