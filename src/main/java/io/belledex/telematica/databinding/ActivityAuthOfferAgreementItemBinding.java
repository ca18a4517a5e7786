/*
 * Abstract binding contract for the activity_auth_offer_agreement_item layout, exposing its single
 * SDLTextView and a presenter variable typed as a plain ViewModel. The static inflate and bind
 * overloads all pass that one layout id to ViewDataBinding, so the data-binding mapper supplies
 * the concrete implementation, which must define setPresenter.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import io.belledex.telematica.R;
import io.belledex.telematica.view.SDLTextView;

public abstract class ActivityAuthOfferAgreementItemBinding extends ViewDataBinding {
  @NonNull
  public final SDLTextView textView;

  /**
   * Typed as the generic ViewModel, so any view model can be attached; getPresenter returns it
   * unchanged and null until set.
   */
  @Bindable
  protected ViewModel mPresenter;

  /**
   * The local field count comes from the subclass; the shown one passes zero, so nothing in this
   * layout is observed.
   */
  protected ActivityAuthOfferAgreementItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SDLTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setPresenter(@Nullable ViewModel presenter);

  @Nullable
  public ViewModel getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityAuthOfferAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the detached overload below passes no parent and
    // attachToRoot false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthOfferAgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthOfferAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with a null root, as in the overload
    // below, it is returned detached.
    return ViewDataBinding.<ActivityAuthOfferAgreementItemBinding>inflateInternal(inflater, R.layout.activity_auth_offer_agreement_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthOfferAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthOfferAgreementItemBinding>inflateInternal(inflater, R.layout.activity_auth_offer_agreement_item, null, false, component);
  }

  public static ActivityAuthOfferAgreementItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthOfferAgreementItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id, not the view, decides which binding class the mapper creates.
    return (ActivityAuthOfferAgreementItemBinding)bind(component, view, R.layout.activity_auth_offer_agreement_item);
  }
}
