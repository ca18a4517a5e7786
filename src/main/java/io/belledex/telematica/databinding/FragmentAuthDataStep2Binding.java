/*
 * Holds typed references to the eleven views of the second personal-data step layout, including
 * the passport and date inputs and an error TextView. It also holds two binding variables: an
 * AuthDataPassportViewModel in mPresenter and a View in mView. Subclasses must implement
 * setPresenter and setView, while the getters simply return whatever the fields hold. The
 * factories without a component argument take DataBindingUtil's default component and forward to
 * deprecated overloads, which pass R.layout.fragment_auth_data_step_2 to ViewDataBinding and cast
 * the result.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.personaldata.AuthDataPassportViewModel;

public abstract class FragmentAuthDataStep2Binding extends ViewDataBinding {
  @NonNull
  public final CardView cv0;

  @NonNull
  public final TextInputEditText dateEdit;

  @NonNull
  public final TextInputEditText passportNumber;

  @NonNull
  public final TextInputEditText passportRg;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextInputLayout textInputLayout0;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextView textViewMenuItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  /**
   * Backing field for the presenter variable. No code in this class writes it, so it is null until
   * an implementation of setPresenter stores a value.
   */
  protected AuthDataPassportViewModel mPresenter;

  /**
   * Backing field for the view variable, set the same way as mPresenter.
   */
  protected View mView;

  /**
   * Eleven views are assigned once, in parameter order. Three TextInputEditTexts and three
   * TextInputLayouts share types, so callers must keep this exact order because swaps would still
   * compile.
   */
  protected FragmentAuthDataStep2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cv0, TextInputEditText dateEdit, TextInputEditText passportNumber,
      TextInputEditText passportRg, ImageView shadow, TextInputLayout textInputLayout0,
      TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, TextView textViewMenuItem,
      Toolbar toolbar, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cv0 = cv0;
    this.dateEdit = dateEdit;
    this.passportNumber = passportNumber;
    this.passportRg = passportRg;
    this.shadow = shadow;
    this.textInputLayout0 = textInputLayout0;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textViewMenuItem = textViewMenuItem;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  /**
   * The only setter for the presenter; the annotation allows null.
   */
  public abstract void setPresenter(@Nullable AuthDataPassportViewModel presenter);

  /**
   * Returns the stored presenter, or null before one is set.
   */
  @Nullable
  public AuthDataPassportViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * root must be non-null. With attachToRoot false it only provides layout parameters.
   */
  @NonNull
  public static FragmentAuthDataStep2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, leaving the caller to add the returned root view.
   */
  @NonNull
  public static FragmentAuthDataStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthDataStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAuthDataStep2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_data_step_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthDataStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAuthDataStep2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_data_step_2, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_auth_data_step_2; the cast relies on that.
   */
  public static FragmentAuthDataStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is forwarded as given.
   */
  @Deprecated
  public static FragmentAuthDataStep2Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthDataStep2Binding)bind(component, view, R.layout.fragment_auth_data_step_2);
  }

  /**
   * Returns the stored view variable, which is separate from the binding's root returned by
   * getRoot.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Must be implemented by subclasses. It accepts null, and getView returns whatever was last
   * stored.
   */
  public abstract void setView(@Nullable View view);
}
