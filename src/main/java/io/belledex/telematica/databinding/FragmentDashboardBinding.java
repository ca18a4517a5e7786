/*
 * Abstract binding for R.layout.fragment_dashboard that exposes its views as final fields, along
 * with the ViewInsuranceDetailsBinding of an included layout. A concrete subclass resolves the
 * views and passes them through the protected constructor. The static bind and inflate overloads
 * all end in ViewDataBinding.bind or ViewDataBinding.inflateInternal with the fragment_dashboard
 * layout id. The overloads without a component argument fill it in from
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.belledex.telematica.R;

public abstract class FragmentDashboardBinding extends ViewDataBinding {
    @NonNull
    public final View blackoutLayout;
    @NonNull
    public final SwipeRefreshLayout dashboardFragmentRefreshLayout;
    @NonNull
    public final FrameLayout insuranceBottomSheet;
    /**
     * A nested binding for an included layout, not a View. Its root view is reached through
     * insuranceDetails.getRoot().
     */
    @NonNull
    public final ViewInsuranceDetailsBinding insuranceDetails;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Only stores the resolved views. _localFieldCount sizes the observer slots in
     * ViewDataBinding, and the subclass passes 1 for the included binding.
     */
    protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View blackoutLayout, SwipeRefreshLayout dashboardFragmentRefreshLayout,
        FrameLayout insuranceBottomSheet, ViewInsuranceDetailsBinding insuranceDetails,
        ContentLoadingProgressBar progressBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blackoutLayout = blackoutLayout;
        this.dashboardFragmentRefreshLayout = dashboardFragmentRefreshLayout;
        this.insuranceBottomSheet = insuranceBottomSheet;
        this.insuranceDetails = insuranceDetails;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Binds an existing view, which is expected to have been inflated from fragment_dashboard.
     */
    public static FragmentDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root supplies layout parameters, and is also the parent only when attachToRoot is true.
     */
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDashboardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id passed here being fragment_dashboard.
        return (FragmentDashboardBinding)ViewDataBinding.bind(component, view, R.layout.fragment_dashboard);
    }

    @Deprecated
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one inflateInternal call, with root and attachToRoot
        // passed through unchanged.
        return (FragmentDashboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dashboard, root, attachToRoot, component);
    }

    /**
     * Parentless inflation using the default component; the call continues in the overload below.
     */
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent with attachToRoot false returns a detached tree for the caller to attach
        // later.
        return (FragmentDashboardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dashboard, null, false, component);
    }
}
