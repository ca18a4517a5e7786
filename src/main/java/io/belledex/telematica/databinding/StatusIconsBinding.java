/*
 * Gives typed access to seven views of the status_icons layout: two TextView pills and five
 * ImageViews. The static inflate overloads create the tree from R.layout.status_icons through
 * ViewDataBinding.inflateInternal and cast the result. The bind overloads wrap a view that is
 * already inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). StatusIconsBindingImpl locates the views and passes them
 * to the constructor, which stores them in the final fields.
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
 * Binding for status_icons, the row of device status icons in the main toolbar. It has no layout
 * variables.
 */
public abstract class StatusIconsBinding extends ViewDataBinding {
  @NonNull
  public final TextView guardModePill;
  @NonNull
  public final TextView serviceModePill;
  @NonNull
  public final ImageView tvDoors;
  @NonNull
  public final ImageView tvEngineIcon;
  @NonNull
  public final ImageView tvService;
  @NonNull
  public final ImageView tvToolbarIcon;
  @NonNull
  public final ImageView tvWebasto;

  /**
   * Arguments follow the alphabetical order of the field names, which differs from the slot order
   * in StatusIconsBindingImpl, so each view must be passed in its named position.
   */
  protected StatusIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView guardModePill, TextView serviceModePill, ImageView tvDoors, ImageView tvEngineIcon,
      ImageView tvService, ImageView tvToolbarIcon, ImageView tvWebasto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guardModePill = guardModePill;
    this.serviceModePill = serviceModePill;
    this.tvDoors = tvDoors;
    this.tvEngineIcon = tvEngineIcon;
    this.tvService = tvService;
    this.tvToolbarIcon = tvToolbarIcon;
    this.tvWebasto = tvWebasto;
  }

  @NonNull
  public static StatusIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root, if given, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (StatusIconsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.status_icons, root, attachToRoot, component);
  }

  @NonNull
  public static StatusIconsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StatusIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot, so the tree stands alone.
    return (StatusIconsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.status_icons, null, false, component);
  }

  public static StatusIconsBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatusIconsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a status_icons layout for this cast to succeed.
    return (StatusIconsBinding)bind(component, view, R.layout.status_icons);
  }
}
