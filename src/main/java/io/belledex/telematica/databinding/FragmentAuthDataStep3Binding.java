/*
 * Declares the views and bindable variables of layout fragment_auth_data_step_3 as fields, for a
 * registration-data step backed by an AuthDataRegistrationViewModel. The static inflate and bind
 * methods create or attach an instance for that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated versions. Subclasses must implement
 * setPresenter and setView, which write mPresenter and mView.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.personaldata.AuthDataRegistrationViewModel;

public abstract class FragmentAuthDataStep3Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox chbEqual;

  @NonNull
  public final CardView cv0;

  @NonNull
  public final TextInputEditText personalCep;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextInputLayout textInputLayout0;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextInputLayout textInputLayout7;

  @NonNull
  public final TextInputLayout textInputLayout8;

  @NonNull
  public final TextView textViewMenuItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  /**
   * Stays null until a subclass setPresenter stores a value, and getPresenter returns it as is.
   */
  @Bindable
  protected AuthDataRegistrationViewModel mPresenter;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount tells the base class how many observable slots to keep. The view arguments
   * are assigned once here and the fields are final, so they cannot be replaced later.
   */
  protected FragmentAuthDataStep3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chbEqual, CardView cv0, TextInputEditText personalCep, ImageView shadow,
      TextInputLayout textInputLayout0, TextInputLayout textInputLayout1,
      TextInputLayout textInputLayout2, TextInputLayout textInputLayout3,
      TextInputLayout textInputLayout5, TextInputLayout textInputLayout6,
      TextInputLayout textInputLayout7, TextInputLayout textInputLayout8, TextView textViewMenuItem,
      Toolbar toolbar, TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chbEqual = chbEqual;
    this.cv0 = cv0;
    this.personalCep = personalCep;
    this.shadow = shadow;
    this.textInputLayout0 = textInputLayout0;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout5 = textInputLayout5;
    this.textInputLayout6 = textInputLayout6;
    this.textInputLayout7 = textInputLayout7;
    this.textInputLayout8 = textInputLayout8;
    this.textViewMenuItem = textViewMenuItem;
    this.toolbar = toolbar;
    this.tvError = tvError;
  }

  public abstract void setPresenter(@Nullable AuthDataRegistrationViewModel Presenter);

  @Nullable
  public AuthDataRegistrationViewModel getPresenter() {
    return mPresenter;
  }

  public abstract void setView(@Nullable View View);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * With attachToRoot true, the new layout is added to root.
   */
  @NonNull
  public static FragmentAuthDataStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthDataStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches inflateInternal with the same layout id. The deprecated overloads
    // let a caller pass a component other than the default.
    return ViewDataBinding.<FragmentAuthDataStep3Binding>inflateInternal(inflater, R.layout.fragment_auth_data_step_3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthDataStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthDataStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // somewhere.
    return ViewDataBinding.<FragmentAuthDataStep3Binding>inflateInternal(inflater, R.layout.fragment_auth_data_step_3, null, false, component);
  }

  public static FragmentAuthDataStep3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthDataStep3Binding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of a fragment_auth_data_step_3 layout, because the
    // result is cast to this binding type.
    return (FragmentAuthDataStep3Binding)bind(component, view, R.layout.fragment_auth_data_step_3);
  }
}
