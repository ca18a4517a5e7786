/*
 * Declares the abstract data-binding contract for the activity_auth_offer_agreement layout. It
 * gives public handles to the five included agreement item bindings, the action TextView and the
 * progress bar, plus a presenter variable whose setter subclasses must implement. The static
 * inflate and bind overloads all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the same layout id, so the concrete subclass chosen by the data-binding mapper builds the
 * instance. Callers then call setPresenter, and the subclass schedules the rebind that updates the
 * views.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthOfferAgreementViewModel;

public abstract class ActivityAuthOfferAgreementBinding extends ViewDataBinding {
  @NonNull
  public final AuthOfferAgreementItemBinding agreementContract;

  @NonNull
  public final AuthOfferAgreementItemBinding agreementLicense;

  @NonNull
  public final AuthOfferAgreementItemBinding agreementPersonalData;

  @NonNull
  public final AuthOfferAgreementItemBinding agreementSubscription;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AuthOfferAgreementItemBinding userAgreement;

  /**
   * Holds the last presenter passed to setPresenter; getPresenter returns it unchanged, so it is
   * null until one is set.
   */
  @Bindable
  protected AuthOfferAgreementViewModel mPresenter;

  /**
   * Receives views the subclass has already looked up; _localFieldCount tells the base class how
   * many observable slots to reserve, six in the shown implementation.
   */
  protected ActivityAuthOfferAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AuthOfferAgreementItemBinding agreementContract,
      AuthOfferAgreementItemBinding agreementLicense,
      AuthOfferAgreementItemBinding agreementPersonalData,
      AuthOfferAgreementItemBinding agreementSubscription, TextView btnAction,
      ContentLoadingProgressBar progressBar, AuthOfferAgreementItemBinding userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementContract = agreementContract;
    this.agreementLicense = agreementLicense;
    this.agreementPersonalData = agreementPersonalData;
    this.agreementSubscription = agreementSubscription;
    this.btnAction = btnAction;
    this.progressBar = progressBar;
    this.userAgreement = userAgreement;
  }

  /**
   * The shown implementation stores the presenter, marks it dirty and requests a rebind rather
   * than updating views at once.
   */
  public abstract void setPresenter(@Nullable AuthOfferAgreementViewModel presenter);

  @Nullable
  public AuthOfferAgreementViewModel getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityAuthOfferAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component from DataBindingUtil; the overload below
    // with no root inflates detached, with no parent and attachToRoot false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthOfferAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthOfferAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout parameters or may be null.
    return ViewDataBinding.<ActivityAuthOfferAgreementBinding>inflateInternal(inflater, R.layout.activity_auth_offer_agreement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthOfferAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthOfferAgreementBinding>inflateInternal(inflater, R.layout.activity_auth_offer_agreement, null, false, component);
  }

  public static ActivityAuthOfferAgreementBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the layout id passed on decides which binding class the
    // mapper creates for it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthOfferAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAuthOfferAgreementBinding)bind(component, view, R.layout.activity_auth_offer_agreement);
  }
}
