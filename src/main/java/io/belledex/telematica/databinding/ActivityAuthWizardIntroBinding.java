/*
 * Gives typed access to the auth wizard intro layout's continue button and progress bar, plus a
 * presenter variable for the subclass to bind. Static factories inflate
 * R.layout.activity_auth_wizard_intro or attach to a view already built from it, and a concrete
 * subclass supplies setPresenter and fills the fields through the protected constructor.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthIntroViewModel;

/**
 * Both view fields are final and set once, so they always refer to this layout instance's views.
 */
public abstract class ActivityAuthWizardIntroBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Returned by getPresenter; only the subclass setter assigns it.
   */
  @Bindable
  protected AuthIntroViewModel mPresenter;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected ActivityAuthWizardIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueButton, ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.progressBar = progressBar;
  }

  /**
   * The subclass decides what a new presenter, including null, triggers on the views.
   */
  public abstract void setPresenter(@Nullable AuthIntroViewModel Presenter);

  @Nullable
  public AuthIntroViewModel getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static ActivityAuthWizardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthWizardIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Loads R.layout.activity_auth_wizard_intro through inflateInternal with the given parent,
   * attach flag and component.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthWizardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthWizardIntroBinding>inflateInternal(inflater, R.layout.activity_auth_wizard_intro, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the returned root is detached until the caller adds it.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthWizardIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthWizardIntroBinding>inflateInternal(inflater, R.layout.activity_auth_wizard_intro, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default binding component.
   */
  public static ActivityAuthWizardIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthWizardIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAuthWizardIntroBinding)bind(component, view, R.layout.activity_auth_wizard_intro);
  }
}
