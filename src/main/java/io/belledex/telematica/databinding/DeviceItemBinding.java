/*
 * Gives typed access to the views of the device_item layout through eight public final view
 * fields, set once in the constructor, plus static factories. The inflate overloads inflate
 * R.layout.device_item, and the bind overloads attach to a view already inflated from it. Each
 * form without a component argument forwards to its deprecated sibling, passing
 * DataBindingUtil.getDefaultComponent(). The concrete subclass chooses which mapped view lands in
 * each field.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class DeviceItemBinding extends ViewDataBinding {

    public final LinearLayout devId;
    public final TextView devIdNumber;
    public final TextView devPackage;
    public final View placeholder;
    public final ImageView selectView;
    public final ImageView signalLevelIcon;
    public final TextView tvDistance;
    public final TextView tvName;

    /**
     * _localFieldCount is the number of observable fields the binding tracks, and the subclass
     * passes 0. Parameters are in alphabetical field order, so callers must pass views in this
     * order rather than in slot order.
     */
    protected DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout devId, TextView devIdNumber, TextView devPackage, View placeholder, ImageView selectView, ImageView signalLevelIcon, TextView tvDistance, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.devId = devId;
        this.devIdNumber = devIdNumber;
        this.devPackage = devPackage;
        this.placeholder = placeholder;
        this.selectView = selectView;
        this.signalLevelIcon = signalLevelIcon;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
    }

    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params for the inflated view. With
        // true, the view is also added to root, and the returned binding still wraps the new
        // layout, not root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.device_item, root, attachToRoot, component);
    }

    public static DeviceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItemBinding inflate(LayoutInflater inflater, Object component) {
        // No parent is passed, so layout_* attributes on the layout's root element are not
        // resolved until the caller adds the view to a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.device_item, null, false, component);
    }

    public static DeviceItemBinding bind(View view) {
        // view must be the root of an inflated device_item layout, because the deprecated overload
        // casts the result to DeviceItemBinding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceItemBinding bind(View view, Object component) {
        return (DeviceItemBinding)bind(component, view, R.layout.device_item);
    }
}
