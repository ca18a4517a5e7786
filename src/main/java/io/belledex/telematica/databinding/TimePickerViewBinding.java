/*
 * Exposes the two RecyclerViews, hours and minutes, of the time_picker_view layout. The static
 * inflate overloads create the tree from R.layout.time_picker_view through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view already inflated from that
 * layout. The overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

/**
 * Binding for time_picker_view, the hour and minute wheels of CustomTimerView. It has no layout
 * variables.
 */
public abstract class TimePickerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView hours;
  @NonNull
  public final RecyclerView minutes;

  /**
   * The subclass finds both views and passes them here, where they are stored once in final
   * fields.
   */
  protected TimePickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView hours, RecyclerView minutes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hours = hours;
    this.minutes = minutes;
  }

  @NonNull
  public static TimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TimePickerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.time_picker_view, root, attachToRoot, component);
  }

  @NonNull
  public static TimePickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TimePickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TimePickerViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.time_picker_view, null, false, component);
  }

  public static TimePickerViewBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimePickerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails unless the view comes from time_picker_view.
    return (TimePickerViewBinding)bind(component, view, R.layout.time_picker_view);
  }
}
