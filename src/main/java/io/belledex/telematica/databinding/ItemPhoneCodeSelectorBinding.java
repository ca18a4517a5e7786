/*
 * Declares the binding for the phone code selector item: it exposes the layout's RadioButton and
 * holds a code string and a title string whose setters a subclass provides. All inflate and bind
 * factories resolve to R.layout.item_phone_code_selector, using
 * DataBindingUtil.getDefaultComponent() where no component is passed.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class ItemPhoneCodeSelectorBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor. No binding in the subclass writes it, so any state on it is
   * left to the caller.
   */
  public final RadioButton radioButton;

  protected ItemPhoneCodeSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  /**
   * Both strings start null and change only through the subclass setters, which also schedule a
   * rebind.
   */
  protected String mCode;

  protected String mTitle;

  public abstract void setCode(String code);

  public String getCode() {
    return mCode;
  }

  public abstract void setTitle(String title);

  public String getTitle() {
    return mTitle;
  }

  public static ItemPhoneCodeSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhoneCodeSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ItemPhoneCodeSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_phone_code_selector, root, attachToRoot, bindingComponent);
  }

  public static ItemPhoneCodeSelectorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhoneCodeSelectorBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and attachToRoot false.
    return (ItemPhoneCodeSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_phone_code_selector, null, false, bindingComponent);
  }

  public static ItemPhoneCodeSelectorBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhoneCodeSelectorBinding bind(View view,
      Object bindingComponent) {
    return (ItemPhoneCodeSelectorBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_phone_code_selector);
  }
}
