/*
 * Abstract binding that exposes the views of R.layout.fragment_carstate as final fields, plus the
 * CarcontrolToastBinding of an included toast layout. A concrete subclass resolves the views and
 * passes them to the protected constructor. The static bind and inflate factories all end in
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the fragment_carstate layout id.
 * The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.view.AnimatedLayout;
import io.belledex.telematica.view.CarStateCarControlsView;

public abstract class FragmentCarstateBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout backgroundFrame;
    @NonNull
    public final FrameLayout bottomSheet;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final CarStateCarControlsView controls;
    @NonNull
    public final AnimatedLayout notificationLayout;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A nested binding, not a View; the toast's own root view is reached through toast.getRoot().
     */
    @NonNull
    public final CarcontrolToastBinding toast;

    /**
     * Receives views that are already resolved and only stores them. _localFieldCount sizes the
     * superclass's observer slots, and the subclass passes 1 so the toast binding can be observed.
     */
    protected FragmentCarstateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout backgroundFrame, FrameLayout bottomSheet,
        FrameLayout content, CarStateCarControlsView controls,
        AnimatedLayout notificationLayout, ContentLoadingProgressBar progressBar,
        RecyclerView recyclerView, CarcontrolToastBinding toast) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundFrame = backgroundFrame;
        this.bottomSheet = bottomSheet;
        this.content = content;
        this.controls = controls;
        this.notificationLayout = notificationLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toast = toast;
    }

    /**
     * Wraps an already inflated view. The result is cast to this type, so the view is expected to
     * come from fragment_carstate.
     */
    public static FragmentCarstateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root. With false, root only supplies
     * layout parameters.
     */
    public static FragmentCarstateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCarstateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for the layout id, and the cast to
        // FragmentCarstateBinding relies on that id being fragment_carstate.
        return (FragmentCarstateBinding)ViewDataBinding.bind(component, view, R.layout.fragment_carstate);
    }

    @Deprecated
    public static FragmentCarstateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_carstate and binds it in one step, passing root and
        // attachToRoot through unchanged.
        return (FragmentCarstateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_carstate, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent. The default component is used, and the call continues in the
     * null-parent overload below.
     */
    public static FragmentCarstateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCarstateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and attachToRoot false mean the root view is returned detached, and its
        // layout parameters are not resolved against any container.
        return (FragmentCarstateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_carstate, null, false, component);
    }
}
