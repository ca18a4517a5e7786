/*
 * Holds typed references to the views of the auth_input_phone_view layout and to the presenter
 * that layout binds to, and gives the static ways to obtain one: inflating the layout or binding a
 * view already inflated from it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the auth_input_phone_view layout id. The shorter
 * overloads pass DataBindingUtil.getDefaultComponent() as the component. The concrete subclass
 * fills the view fields through the constructor and implements setPresenter. getPresenter only
 * returns what setPresenter stored in mPresenter.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.schibsted.spain.parallaxlayerlayout.ParallaxLayerLayout;

import io.belledex.telematica.auth.AuthInputPhoneViewModel;

public abstract class AuthInputPhoneViewBinding extends ViewDataBinding {
  public final ImageView backgroundView;

  public final TextView demoModeButton;

  public final TextInputEditText editCodeNumber;

  public final TextInputLayout editCodeNumberLayout;

  public final TextInputEditText editPhoneNumber;

  public final ContentLoadingProgressBar editPhoneNumberProgressBar;

  public final ParallaxLayerLayout parallax;

  public final View phoneLine;

  public final Space space;

  public final View spaceLine;

  /**
   * Read by getPresenter and written only by subclasses, so it stays null until setPresenter runs.
   */
  protected AuthInputPhoneViewModel mPresenter;

  /**
   * _localFieldCount is the number of observable registration slots the subclass uses; the view
   * arguments are assigned once here and the final fields never change afterwards.
   */
  protected AuthInputPhoneViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundView, TextView demoModeButton, TextInputEditText editCodeNumber,
      TextInputLayout editCodeNumberLayout, TextInputEditText editPhoneNumber,
      ContentLoadingProgressBar editPhoneNumberProgressBar, ParallaxLayerLayout parallax,
      View phoneLine, Space space, View spaceLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.demoModeButton = demoModeButton;
    this.editCodeNumber = editCodeNumber;
    this.editCodeNumberLayout = editCodeNumberLayout;
    this.editPhoneNumber = editPhoneNumber;
    this.editPhoneNumberProgressBar = editPhoneNumberProgressBar;
    this.parallax = parallax;
    this.phoneLine = phoneLine;
    this.space = space;
    this.spaceLine = spaceLine;
  }

  public abstract void setPresenter(AuthInputPhoneViewModel presenter);

  public AuthInputPhoneViewModel getPresenter() {
    return mPresenter;
  }

  public static AuthInputPhoneViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AuthInputPhoneViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthInputPhoneViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The given parent supplies layout parameters; the cast relies on the auth_input_phone_view
    // layout id producing a subclass of this type.
    return ((AuthInputPhoneViewBinding)ViewDataBinding.inflateInternal(inflater, io.belledex.telematica.R.layout.auth_input_phone_view, root, attachToRoot, component)
      );
  }

  @Deprecated
  public static AuthInputPhoneViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a detached root that has no parent layout
    // parameters.
    return ((AuthInputPhoneViewBinding)ViewDataBinding.inflateInternal(inflater, io.belledex.telematica.R.layout.auth_input_phone_view, null, false, component)
      );
  }

  public static AuthInputPhoneViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthInputPhoneViewBinding bind(View view, Object component) {
    // Looks up the binding for a view inflated from auth_input_phone_view, using the given
    // component.
    return (AuthInputPhoneViewBinding)bind(component, view, io.belledex.telematica.R.layout.auth_input_phone_view);
  }
}
