/*
 * Declares the bindable drawable and click-listener properties of the item_drawable layout, and
 * exposes its ImageView as a public final field. Setters are left to a concrete subclass. Each
 * static inflate and bind overload ends in inflateInternal or bind with R.layout.item_drawable,
 * and uses DataBindingUtil's default component when the caller passes none.
 */
package io.belledex.telematica.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class ItemDrawableBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass supplies.
     */
    public final ImageView imageView;
    @Bindable
    protected Drawable mDrawable;
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * _localFieldCount is the number of observable fields the subclass may register.
     */
    protected ItemDrawableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setDrawable(@Nullable Drawable Drawable);

    @Nullable
    public Drawable getDrawable() {
        return mDrawable;
    }
    public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }
    @NonNull
    public static ItemDrawableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDrawableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDrawableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the item is returned detached and no parent
        // layout params are applied.
        return ViewDataBinding.<ItemDrawableBinding>inflateInternal(inflater, R.layout.item_drawable, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemDrawableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root right away.
        return ViewDataBinding.<ItemDrawableBinding>inflateInternal(inflater, R.layout.item_drawable, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDrawableBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_drawable, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDrawableBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for item_drawable on this view and casts the result to
        // ItemDrawableBinding.
        return (ItemDrawableBinding)bind(component, view, R.layout.item_drawable);
    }
}
