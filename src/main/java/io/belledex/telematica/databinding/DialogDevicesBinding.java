/*
 * Holds the three views of the dialog_devices layout: a LinearLayout container, the RecyclerView
 * rvCarSelector and a SearchView. It also offers static inflate and bind factories for that
 * layout. Each factory without a component argument fills in DataBindingUtil.getDefaultComponent()
 * and calls the deprecated overload, which hands R.layout.dialog_devices to ViewDataBinding.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

public abstract class DialogDevicesBinding extends ViewDataBinding {

    /**
     * The subclass fills this with slot 0, the layout root, so it is the same view that getRoot()
     * returns.
     */
    public final LinearLayout container;
    public final RecyclerView rvCarSelector;
    /**
     * This is the AppCompat SearchView, not android.widget.SearchView, and the subclass's cast
     * relies on that.
     */
    public final SearchView searchView;

    protected DialogDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView rvCarSelector, SearchView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.rvCarSelector = rvCarSelector;
        this.searchView = searchView;
    }

    public static DialogDevicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDevicesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated layout is added to root, and the returned binding
        // still wraps the new layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_devices, root, attachToRoot, component);
    }

    public static DialogDevicesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDevicesBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_devices, null, false, component);
    }

    public static DialogDevicesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDevicesBinding bind(View view, Object component) {
        // The cast assumes the binding found or created for view is a DialogDevicesBinding, so
        // view must come from dialog_devices.
        return (DialogDevicesBinding)bind(component, view, R.layout.dialog_devices);
    }
}
