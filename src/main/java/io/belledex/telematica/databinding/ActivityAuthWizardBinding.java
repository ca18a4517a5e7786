/*
 * Gives typed access to the two views of the auth wizard layout, a progress bar and a view pager
 * that cannot be swiped, plus a presenter variable. Static factories inflate
 * R.layout.activity_auth_wizard or attach to a view already built from it, and a concrete subclass
 * supplies setPresenter.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthContainerViewModel;
import io.belledex.telematica.view.NonSwipeableViewPager;

/**
 * Both view references are final and non-null, set once by the subclass from its bindings array.
 */
public abstract class ActivityAuthWizardBinding extends ViewDataBinding {
  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Read back through getPresenter; only the subclass's setPresenter assigns it.
   */
  @Bindable
  protected AuthContainerViewModel mPresenter;

  /**
   * The wizard subclass passes 0 as _localFieldCount because it observes no presenter fields.
   */
  protected ActivityAuthWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentLoadingProgressBar progressBar, NonSwipeableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  /**
   * What a new value triggers is up to the subclass; the wizard implementation only stores it.
   */
  public abstract void setPresenter(@Nullable AuthContainerViewModel Presenter);

  @Nullable
  public AuthContainerViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * The default-component overloads are the usual entry points; the deprecated ones take an
   * explicit component.
   */
  @NonNull
  public static ActivityAuthWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthWizardBinding>inflateInternal(inflater, R.layout.activity_auth_wizard, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthWizardBinding>inflateInternal(inflater, R.layout.activity_auth_wizard, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout instead of creating a new one.
   */
  public static ActivityAuthWizardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthWizardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAuthWizardBinding)bind(component, view, R.layout.activity_auth_wizard);
  }
}
