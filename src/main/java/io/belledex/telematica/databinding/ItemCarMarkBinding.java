/*
 * Declares the bindable name and click-listener properties of the item_car_mark layout, leaving
 * their setters to a concrete subclass. Each static inflate and bind overload ends in
 * inflateInternal or bind with R.layout.item_car_mark, and uses DataBindingUtil's default
 * component when the caller passes none.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class ItemCarMarkBinding extends ViewDataBinding {

    /**
     * Read back by getName. Only a subclass setter writes it.
     */
    @Bindable
    protected String mName;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount is the number of observable fields the subclass may register.
     */
    protected ItemCarMarkBinding(Object _bindingComponent, View _root, int _localFieldCount
     ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setName(@Nullable String Name);

    @Nullable
    public String getName() {
        return mName;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static ItemCarMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCarMarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemCarMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflater does not apply any parent layout params to the item's
        // root view.
        return ViewDataBinding.<ItemCarMarkBinding>inflateInternal(inflater, R.layout.item_car_mark, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemCarMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root right away.
        return ViewDataBinding.<ItemCarMarkBinding>inflateInternal(inflater, R.layout.item_car_mark, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCarMarkBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_car_mark, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCarMarkBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for item_car_mark on this view and casts the result to
        // ItemCarMarkBinding.
        return (ItemCarMarkBinding)bind(component, view, R.layout.item_car_mark);
    }
}
