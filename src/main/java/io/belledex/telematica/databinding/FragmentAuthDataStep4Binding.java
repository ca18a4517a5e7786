/*
 * Declares the views of layout fragment_auth_data_step_4, including three RecyclerViews, the vin
 * and carinfoModel fields and the haveNotRegNumber checkbox, for a vehicle step backed by an
 * AuthDataVehicleViewModel. The static inflate and bind methods create or attach an instance for
 * that layout. Overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated versions. Unlike the step 3 binding, this one has only a presenter variable, and
 * subclasses must implement setPresenter.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.personaldata.AuthDataVehicleViewModel;

public abstract class FragmentAuthDataStep4Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView carColorsList;

  @NonNull
  public final TextInputEditText carinfoModel;

  @NonNull
  public final CardView cv0;

  @NonNull
  public final AppCompatCheckBox haveNotRegNumber;

  @NonNull
  public final RecyclerView markRecycler;

  @NonNull
  public final RecyclerView modelRecycler;

  /**
   * Declared as a plain View, so any view type the layout uses in this spot can be held here.
   */
  @NonNull
  public final View phoneLine;

  @NonNull
  public final TextInputLayout textInputLayout0;

  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextView textViewMenuItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextInputEditText vin;

  /**
   * Null until a subclass setPresenter stores a value, and getPresenter returns it as is.
   */
  @Bindable
  protected AuthDataVehicleViewModel mPresenter;

  /**
   * _localFieldCount tells the base class how many observable slots to keep. The view arguments
   * are assigned once to final fields in parameter order.
   */
  protected FragmentAuthDataStep4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView carColorsList, TextInputEditText carinfoModel,
      CardView cv0, AppCompatCheckBox haveNotRegNumber, RecyclerView markRecycler,
      RecyclerView modelRecycler, View phoneLine, TextInputLayout textInputLayout0,
      TextInputLayout textInputLayout1, TextInputLayout textInputLayout2,
      TextInputLayout textInputLayout3, TextInputLayout textInputLayout4,
      TextInputLayout textInputLayout5, TextView textViewMenuItem, Toolbar toolbar, TextView tvError,
      TextInputEditText vin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carColorsList = carColorsList;
    this.carinfoModel = carinfoModel;
    this.cv0 = cv0;
    this.haveNotRegNumber = haveNotRegNumber;
    this.markRecycler = markRecycler;
    this.modelRecycler = modelRecycler;
    this.phoneLine = phoneLine;
    this.textInputLayout0 = textInputLayout0;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout5 = textInputLayout5;
    this.textViewMenuItem = textViewMenuItem;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.vin = vin;
  }

  public abstract void setPresenter(@Nullable AuthDataVehicleViewModel Presenter);

  @Nullable
  public AuthDataVehicleViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true, the new layout is added to root.
   */
  @NonNull
  public static FragmentAuthDataStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthDataStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths reach inflateInternal with the fragment_auth_data_step_4 layout id. The
    // deprecated overloads let a caller pass a component other than the default.
    return ViewDataBinding.<FragmentAuthDataStep4Binding>inflateInternal(inflater, R.layout.fragment_auth_data_step_4, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthDataStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthDataStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // somewhere.
    return ViewDataBinding.<FragmentAuthDataStep4Binding>inflateInternal(inflater, R.layout.fragment_auth_data_step_4, null, false, component);
  }

  public static FragmentAuthDataStep4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuthDataStep4Binding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of a fragment_auth_data_step_4 layout, because the
    // result is cast to this binding type.
    return (FragmentAuthDataStep4Binding)bind(component, view, R.layout.fragment_auth_data_step_4);
  }
}
