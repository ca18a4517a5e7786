/*
 * Publishes the menu icon, root container, switch and title of the carstate_auto_time_heater_item
 * layout as final fields, so code can reach them without findViewById. Creation goes through the
 * static methods: inflate builds a view tree from the layout, and bind returns a binding for a
 * tree already built from it. The overloads without a component argument supply the default from
 * DataBindingUtil, while the deprecated ones forward an explicit component. A subclass constructor
 * locates and casts the views before this constructor stores them.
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
 * Views of the carstate_auto_time_heater_item layout: the card of a scheduled heater start automation task.
 */
public abstract class CarstateAutoTimeHeaterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardMenu;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CustomSwitchView switchView;

  @NonNull
  public final TextView title;

  protected CarstateAutoTimeHeaterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardMenu,
      ConstraintLayout container,
      CustomSwitchView switchView,
      TextView title) {
    // The base class records the root and the number of observed fields; the subclass passes 0 for
    // that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardMenu = cardMenu;
    this.container = container;
    this.switchView = switchView;
    this.title = title;
  }

  @NonNull
  public static CarstateAutoTimeHeaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false and a non-null root, the new view gets root's layout parameters but
    // stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoTimeHeaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarstateAutoTimeHeaterItemBinding>inflateInternal(inflater, R.layout.carstate_auto_time_heater_item, root, attachToRoot, component);
  }

  @NonNull
  public static CarstateAutoTimeHeaterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoTimeHeaterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and no attachment, so the layout parameters
    // declared on the layout's root are not applied.
    return ViewDataBinding.<CarstateAutoTimeHeaterItemBinding>inflateInternal(inflater, R.layout.carstate_auto_time_heater_item, null, false, component);
  }

  public static CarstateAutoTimeHeaterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateAutoTimeHeaterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a carstate_auto_time_heater_item layout, because the result is cast to this
    // type.
    return (CarstateAutoTimeHeaterItemBinding)bind(component, view, R.layout.carstate_auto_time_heater_item);
  }
}
