/*
 * Declares the views of the carstate_auto_temp_item layout that code outside the binding reaches
 * directly: the menu icon, the root container, the switch and the title. The static inflate
 * overloads create a new tree from that layout and return its binding, and bind gets the binding
 * for a tree already built from it. Each short overload delegates with the default component from
 * DataBindingUtil, and the deprecated variants forward whatever component the caller gives.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.view.CustomSwitchView;

/**
 * Views of the carstate_auto_temp_item layout: the card of a low-temperature automation task.
 */
public abstract class CarstateAutoTempItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardMenu;

  /**
   * Bound to slot 0 of the mapped tree, which is the layout's root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final TextView title;

  protected CarstateAutoTempItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardMenu,
      ConstraintLayout container,
      CustomSwitchView switchView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMenu = cardMenu;
    this.container = container;
    this.switchView = switchView;
    this.title = title;
  }

  @NonNull
  public static CarstateAutoTempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the returned binding's root is already added to root; otherwise
    // root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoTempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarstateAutoTempItemBinding>inflateInternal(inflater, R.layout.carstate_auto_temp_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarstateAutoTempItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoTempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form with a null parent and no attachment.
    return ViewDataBinding.<CarstateAutoTempItemBinding>inflateInternal(inflater, R.layout.carstate_auto_temp_item, null, false, component);
  }

  public static CarstateAutoTempItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateAutoTempItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a carstate_auto_temp_item layout, because the result is cast to this
    // type.
    return (CarstateAutoTempItemBinding)bind(component, view, R.layout.carstate_auto_temp_item);
  }
}
