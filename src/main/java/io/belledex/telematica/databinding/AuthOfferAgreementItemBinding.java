/*
 * Holds the four view references of the auth_offer_agreement_item layout, a checkbox, a container,
 * a link text and a caption, along with a linkText variable. It also supplies the inflate and bind
 * entry points for that layout. Each entry point reaches ViewDataBinding.inflateInternal or bind
 * with that layout id, using the default component unless one is passed in. getLinkText returns
 * mLinkText, which only a subclass writes through setLinkText.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AuthOfferAgreementItemBinding extends ViewDataBinding {
  public final AppCompatCheckBox agreementCheckBox;

  public final LinearLayout btn;

  public final TextView linkView;

  public final TextView tvCaption;

  /**
   * Stays null until a subclass sets it; getLinkText returns it exactly as stored.
   */
  protected String mLinkText;

  /**
   * The four views are fixed at construction; _localFieldCount counts the observable slots the
   * subclass uses.
   */
  protected AuthOfferAgreementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox agreementCheckBox, LinearLayout btn, TextView linkView, TextView tvCaption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.btn = btn;
    this.linkView = linkView;
    this.tvCaption = tvCaption;
  }

  public abstract void setLinkText(String linkText);

  public String getLinkText() {
    return mLinkText;
  }

  public static AuthOfferAgreementItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AuthOfferAgreementItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthOfferAgreementItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The given parent supplies layout parameters; the cast relies on this layout id producing a
    // subclass of this type.
    return ((AuthOfferAgreementItemBinding)ViewDataBinding.inflateInternal(inflater, io.belledex.telematica.R.layout.auth_offer_agreement_item, root, attachToRoot, component)
      );
  }

  @Deprecated
  public static AuthOfferAgreementItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a detached root that has no parent layout
    // parameters.
    return ((AuthOfferAgreementItemBinding)ViewDataBinding.inflateInternal(inflater, io.belledex.telematica.R.layout.auth_offer_agreement_item, null, false, component)
      );
  }

  public static AuthOfferAgreementItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthOfferAgreementItemBinding bind(View view, Object component) {
    // Looks up the binding for a view inflated from auth_offer_agreement_item, using the given
    // component.
    return (AuthOfferAgreementItemBinding)bind(component, view, io.belledex.telematica.R.layout.auth_offer_agreement_item);
  }
}
