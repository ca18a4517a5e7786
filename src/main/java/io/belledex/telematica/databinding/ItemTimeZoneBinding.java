package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;
import io.belledex.telematica.settings.timezone.TimeZoneSelectViewModel;

import java.util.TimeZone;

/**
 * Base class for the generated bindings that should be used directly.
 *
 * This class hosts the variable fields and their getters.
 * Generated subclass will extend this class and implement the setters for the layout variables.
 */
public abstract class ItemTimeZoneBinding extends ViewDataBinding {
  /**
   * Shown in timeZoneName.
   */
  @Nullable
  protected String mName;
  /**
   * Never shown in a view. It is read only when the item is clicked and passed to the view model.
   */
  @Nullable
  protected TimeZone mTimeZone;
  /**
   * Shown in timeZoneValue.
   */
  @Nullable
  protected String mValue;
  /**
   * Receives the click. If it is null, clicks do nothing.
   */
  @Nullable
  protected TimeZoneSelectViewModel mViewModel;
  // Views
  @NonNull
  public final TextView timeZoneName;
  @NonNull
  public final TextView timeZoneValue;

  /**
   * The subclass supplies the two TextViews from its mapped view array, at indices 1 and 2.
   */
  protected ItemTimeZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView timeZoneName, TextView timeZoneValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeZoneName = timeZoneName;
    this.timeZoneValue = timeZoneValue;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  /**
   * Changing this does not rebind any view. It only changes what the next click passes on.
   */
  public abstract void setTimeZone(@Nullable TimeZone timeZone);

  @Nullable
  public TimeZone getTimeZone() {
    return mTimeZone;
  }

  public abstract void setValue(@Nullable String value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * The view model is read when the click happens, so a later setter call applies to later clicks.
   */
  public abstract void setViewModel(@Nullable TimeZoneSelectViewModel viewModel);

  @Nullable
  public TimeZoneSelectViewModel getViewModel() {
    return mViewModel;
  }

  /** Binds a view that is statically defined in the layout XML file.
   *
   * @param root The root view of the layout.
   * @return a bound view.
   */
  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /** Binds a view that is statically defined in the layout XML file.
   *
   * @param root The root view of the layout.
   * @param component The DataBindingComponent used to construct the binding.
   * @return a bound view.
   */
  @Deprecated
  @NonNull
  public static ItemTimeZoneBinding bind(@NonNull View root, @Nullable Object component) {
    // root must come from item_time_zone, and the result is cast to this type.
    return (ItemTimeZoneBinding)bind(component, root, R.layout.item_time_zone);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root A view which will be the parent of the result.
   * @return a bound view.
   */
  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param root A view which will be the parent of the result.
   * @param component The DataBindingComponent used to construct the binding.
   * @return a bound view.
   */
  @Deprecated
  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the view is not added to
    // it.
    return (ItemTimeZoneBinding)inflateInternal(inflater, R.layout.item_time_zone, root, attachToRoot, component);
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @return a bound view.
   */
  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /** Inflates a view that is statically defined in the layout XML file.
   *
   * @param inflater The LayoutInflater used to inflate the view.
   * @param component The DataBindingComponent used to construct the binding.
   * @return a bound view.
   */
  @Deprecated
  @NonNull
  public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view has no parent layout params until it is added.
    return (ItemTimeZoneBinding)inflateInternal(inflater, R.layout.item_time_zone, null, false, component);
  }
}
