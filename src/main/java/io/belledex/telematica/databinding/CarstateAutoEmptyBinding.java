/*
 * Gives the carstate_auto_empty layout a binding type that carries no view fields, only the
 * lifecycle of its base class. Callers get an instance either by inflating the layout through one
 * of the inflate overloads or by wrapping an existing root through bind. The non-deprecated
 * overloads supply DataBindingUtil's default component, and the deprecated ones accept an explicit
 * component and pass it through.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

/**
 * Views of the carstate_auto_empty layout: the placeholder row kept for a task being inserted.
 */
public abstract class CarstateAutoEmptyBinding extends ViewDataBinding {
  protected CarstateAutoEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The implementation passes 0 here, so the base class watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CarstateAutoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarstateAutoEmptyBinding>inflateInternal(inflater, R.layout.carstate_auto_empty, root, attachToRoot, component);
  }

  @NonNull
  public static CarstateAutoEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarstateAutoEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent leaves the new root detached, so the caller must add it to a
    // container.
    return ViewDataBinding.<CarstateAutoEmptyBinding>inflateInternal(inflater, R.layout.carstate_auto_empty, null, false, component);
  }

  public static CarstateAutoEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarstateAutoEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a carstate_auto_empty layout, because the result is cast to this
    // type.
    return (CarstateAutoEmptyBinding)bind(component, view, R.layout.carstate_auto_empty);
  }
}
