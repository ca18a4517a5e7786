/*
 * Declares the typed view handle for the package activation layout: it keeps direct references to
 * the layout's views and the presenter variable, and its static factories either inflate
 * R.layout.activity_auth_package_activation or attach to a view already inflated from it. The
 * abstract setPresenter is the only behaviour left open, so every instance comes from a concrete
 * subclass that fills these fields through the protected constructor and reacts to presenter
 * changes.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthPackageActivationViewModel;
import io.belledex.telematica.view.CirclePageIndicatorView;

/**
 * View fields are final and set once in the constructor, so they always point at the views of the
 * one layout instance this binding wraps.
 */
public abstract class ActivityAuthPackageActivationBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputEditText editImei;

  @NonNull
  public final TextInputLayout editImeiLayout;

  @NonNull
  public final TextInputEditText editPackage;

  @NonNull
  public final TextInputLayout editPackageLayout;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final CirclePageIndicatorView pageIndicator;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final FrameLayout promo;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final View statusBarPlace;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the presenter for getPresenter; only setPresenter in a subclass writes it, so that the
   * change can be flagged for rebinding.
   */
  @Bindable
  protected AuthPackageActivationViewModel mPresenter;

  /**
   * _localFieldCount is how many observable slots the subclass tracks; the package activation
   * subclass passes 5, one per observed presenter field.
   */
  protected ActivityAuthPackageActivationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ConstraintLayout constraintLayout,
      TextInputEditText editImei, TextInputLayout editImeiLayout, TextInputEditText editPackage,
      TextInputLayout editPackageLayout, LinearLayout input, CirclePageIndicatorView pageIndicator,
      ContentLoadingProgressBar progressBar, FrameLayout promo, ImageView shadow,
      View statusBarPlace, TextView title, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.constraintLayout = constraintLayout;
    this.editImei = editImei;
    this.editImeiLayout = editImeiLayout;
    this.editPackage = editPackage;
    this.editPackageLayout = editPackageLayout;
    this.input = input;
    this.pageIndicator = pageIndicator;
    this.progressBar = progressBar;
    this.promo = promo;
    this.shadow = shadow;
    this.statusBarPlace = statusBarPlace;
    this.title = title;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the value in mPresenter and schedule a rebind, or the views keep
   * showing the old presenter's state.
   */
  public abstract void setPresenter(@Nullable AuthPackageActivationViewModel Presenter);

  @Nullable
  public AuthPackageActivationViewModel getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component, so callers normally pick this overload or the one-argument
   * form below.
   */
  @NonNull
  public static ActivityAuthPackageActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAuthPackageActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends in inflateInternal with this layout id; the component argument only
   * selects which binding component the views see.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthPackageActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthPackageActivationBinding>inflateInternal(inflater, R.layout.activity_auth_package_activation, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so the returned root is detached and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ActivityAuthPackageActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthPackageActivationBinding>inflateInternal(inflater, R.layout.activity_auth_package_activation, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, for example by setContentView, rather than
   * creating a new one.
   */
  public static ActivityAuthPackageActivationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthPackageActivationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAuthPackageActivationBinding)bind(component, view, R.layout.activity_auth_package_activation);
  }
}
