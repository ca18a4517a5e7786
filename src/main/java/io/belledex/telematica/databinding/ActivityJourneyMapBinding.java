/*
 * Base type for the journey-map layout's binding. It keeps the layout's four views as final public
 * fields and offers static bind and inflate entry points tied to R.layout.activity_journey_map.
 * The overloads without a component fill in DataBindingUtil's default component and delegate to
 * the deprecated ones, which make the actual bind or inflateInternal call. A concrete subclass
 * supplies the located views through the protected constructor.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import io.belledex.telematica.R;

public abstract class ActivityJourneyMapBinding extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots; the
     * views are stored exactly as passed.
     */
    protected ActivityJourneyMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, Toolbar toolbar,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static ActivityJourneyMapBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJourneyMapBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated root is added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJourneyMapBinding bind(@NonNull View view,
            @androidx.annotation.Nullable Object component) {
        return (ActivityJourneyMapBinding) bind(component, view, R.layout.activity_journey_map);
    }

    @Deprecated
    public static ActivityJourneyMapBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
            @androidx.annotation.Nullable Object component) {
        return (ActivityJourneyMapBinding) inflateInternal(inflater, R.layout.activity_journey_map,
                parent, attachToParent, component);
    }

    @NonNull
    public static ActivityJourneyMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJourneyMapBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // A null parent with attachToParent false returns the root unattached and without parent
        // layout params.
        return (ActivityJourneyMapBinding) inflateInternal(inflater, R.layout.activity_journey_map,
                null, false, component);
    }
}
