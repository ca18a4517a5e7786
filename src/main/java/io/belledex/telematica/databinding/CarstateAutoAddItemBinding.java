/*
 * Holds typed references to the three named views of the carstate_auto_add_item layout and offers
 * static ways to create or attach the binding. The inflate overloads build a new view tree from
 * the layout, while bind wraps a tree that already exists. The shorter overloads fill in the
 * default binding component, and the deprecated ones let a caller pass one. The fields are set
 * once by the constructor, which a concrete subclass calls after locating the views.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

/**
 * Views of the carstate_auto_add_item layout: the row shown while no automation task exists.
 */
public abstract class CarstateAutoAddItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView hand;

  @NonNull
  public final ImageView handLong;

  @NonNull
  public final TextView title;

  protected CarstateAutoAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView hand,
      ImageView handLong,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hand = hand;
    this.handLong = handLong;
    this.title = title;
  }

  @NonNull
  public static CarstateAutoAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only to build the layout parameters of the new
    // view, and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarstateAutoAddItemBinding>inflateInternal(inflater, R.layout.carstate_auto_add_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarstateAutoAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout parameters declared on the layout's root element are not applied.
    return ViewDataBinding.<CarstateAutoAddItemBinding>inflateInternal(inflater, R.layout.carstate_auto_add_item, null, false, component);
  }

  public static CarstateAutoAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateAutoAddItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a carstate_auto_add_item layout, because the result is cast to this
    // type.
    return (CarstateAutoAddItemBinding)bind(component, view, R.layout.carstate_auto_add_item);
  }
}
