/*
 * Holds typed references to the views of the first personal-data step layout, plus two binding
 * variables: an AuthDataPersonalViewModel in mPresenter and a View in mView. Callers create the
 * binding through the inflate or bind factories, then supply the variables through setPresenter
 * and setView, which subclasses must implement. The getters only return the stored fields. The
 * factories without a component argument fetch DataBindingUtil's default component and forward to
 * deprecated overloads, which pass R.layout.fragment_auth_data_step_1 to ViewDataBinding and cast
 * the result.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.personaldata.AuthDataPersonalViewModel;

public abstract class FragmentAuthDataStep1Binding extends ViewDataBinding {
  @NonNull
  public final CardView authDataStep1CardView;

  @NonNull
  public final TextInputLayout authDataStep1DrivingExperienceField;

  @NonNull
  public final TextInputLayout authDataStep1EmailField;

  @NonNull
  public final TextInputLayout authDataStep1FirstNameField;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View authDataStep1FullNameConstraintTop;

  @NonNull
  public final TextInputLayout authDataStep1LastNameField;

  @NonNull
  public final TextInputLayout authDataStep1MiddleNameField;

  @NonNull
  public final ImageView authDataStep1ShadowImageView;

  @NonNull
  public final TextInputLayout authDataStep1YearOfBirthField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Backing field for the presenter variable. Nothing in this class assigns it, so it stays null
   * until an implementation of setPresenter stores a value.
   */
  protected AuthDataPersonalViewModel mPresenter;

  /**
   * Backing field for the view variable, with the same rule as mPresenter. getView returns it as
   * it stands.
   */
  protected View mView;

  /**
   * Fields are assigned in parameter order and are final afterwards. Six of the ten views are
   * TextInputLayouts, so a swap among them would still compile; callers must pass them in exactly
   * this order.
   */
  protected FragmentAuthDataStep1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView authDataStep1CardView, TextInputLayout authDataStep1DrivingExperienceField,
      TextInputLayout authDataStep1EmailField, TextInputLayout authDataStep1FirstNameField,
      View authDataStep1FullNameConstraintTop, TextInputLayout authDataStep1LastNameField,
      TextInputLayout authDataStep1MiddleNameField, ImageView authDataStep1ShadowImageView,
      TextInputLayout authDataStep1YearOfBirthField, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authDataStep1CardView = authDataStep1CardView;
    this.authDataStep1DrivingExperienceField = authDataStep1DrivingExperienceField;
    this.authDataStep1EmailField = authDataStep1EmailField;
    this.authDataStep1FirstNameField = authDataStep1FirstNameField;
    this.authDataStep1FullNameConstraintTop = authDataStep1FullNameConstraintTop;
    this.authDataStep1LastNameField = authDataStep1LastNameField;
    this.authDataStep1MiddleNameField = authDataStep1MiddleNameField;
    this.authDataStep1ShadowImageView = authDataStep1ShadowImageView;
    this.authDataStep1YearOfBirthField = authDataStep1YearOfBirthField;
    this.toolbar = toolbar;
  }

  /**
   * The only way for callers to set the presenter; null is allowed by the annotation.
   */
  public abstract void setPresenter(@Nullable AuthDataPersonalViewModel presenter);

  /**
   * Returns the field as stored, or null if no presenter has been set.
   */
  @Nullable
  public AuthDataPersonalViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * root must be non-null. attachToRoot decides whether the inflated layout joins root or only
   * takes its layout parameters.
   */
  @NonNull
  public static FragmentAuthDataStep1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static FragmentAuthDataStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAuthDataStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAuthDataStep1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_data_step_1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentAuthDataStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAuthDataStep1Binding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth_data_step_1, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_auth_data_step_1; the cast assumes that layout.
   */
  public static FragmentAuthDataStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null and is forwarded unchanged.
   */
  @Deprecated
  public static FragmentAuthDataStep1Binding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuthDataStep1Binding)bind(component, view, R.layout.fragment_auth_data_step_1);
  }

  /**
   * Returns the stored view variable, not the binding's root; getRoot gives the root.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * Must be implemented by subclasses. It accepts null, which getView then returns.
   */
  public abstract void setView(@Nullable View view);
}
