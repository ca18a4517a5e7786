/*
 * Abstract binding contract for the activity_auth_offer_contract layout, exposing its action
 * Button, an SDLTextView and a presenter variable typed as a plain ViewModel. Every inflate and
 * bind overload passes that layout id through ViewDataBinding, so the data-binding mapper picks
 * the concrete class, which must implement setPresenter.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import io.belledex.telematica.R;
import io.belledex.telematica.view.SDLTextView;

public abstract class ActivityAuthOfferContractBinding extends ViewDataBinding {
  /**
   * Public handle only; the shown binding code sets no click listener, so callers attach any
   * behaviour themselves.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final SDLTextView textView;

  /**
   * Last presenter given to the subclass setter; getPresenter returns it unchanged, null until
   * set.
   */
  @Bindable
  protected ViewModel mPresenter;

  protected ActivityAuthOfferContractBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAction, SDLTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.textView = textView;
  }

  public abstract void setPresenter(@Nullable ViewModel presenter);

  @Nullable
  public ViewModel getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityAuthOfferContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, as every non-deprecated overload here
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthOfferContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAuthOfferContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthOfferContractBinding>inflateInternal(inflater, R.layout.activity_auth_offer_contract, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAuthOfferContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityAuthOfferContractBinding>inflateInternal(inflater, R.layout.activity_auth_offer_contract, null, false, component);
  }

  public static ActivityAuthOfferContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthOfferContractBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id, not the view, decides which binding class the mapper creates.
    return (ActivityAuthOfferContractBinding)bind(component, view, R.layout.activity_auth_offer_contract);
  }
}
