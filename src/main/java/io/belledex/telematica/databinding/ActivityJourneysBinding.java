/*
 * Base type for the journeys layout's binding. It keeps nine views as final public fields, among
 * them a list with its swipe-refresh layout, a calendar in a bottom sheet with date and cancel
 * buttons, and a toolbar. Static bind and inflate methods tie it to R.layout.activity_journeys.
 * The overloads without a component use DataBindingUtil's default and delegate to the deprecated
 * ones that call bind or inflateInternal. A subclass passes the located views into the protected
 * constructor.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import io.belledex.telematica.R;

public abstract class ActivityJourneysBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final MaterialCalendarView calendarView;
    @NonNull
    public final Button cancelButton;
    /**
     * Typed as a plain View, so only View behaviour such as click listeners is available without a
     * cast.
     */
    @NonNull
    public final View clickAbleArea;
    @NonNull
    public final Button dateButton;
    @NonNull
    public final ImageView dateIcon;
    @NonNull
    public final SwipeRefreshLayout journeysSwipeRefresh;
    @NonNull
    public final RecyclerView rvJourneys;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are in alphabetical field order; cancelButton and dateButton are both Buttons, so
     * exchanging them would compile but wire the wrong view to each field.
     */
    protected ActivityJourneysBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout bottomSheet, MaterialCalendarView calendarView, Button cancelButton,
        View clickAbleArea, Button dateButton, ImageView dateIcon,
        SwipeRefreshLayout journeysSwipeRefresh, RecyclerView rvJourneys, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheet = bottomSheet;
        this.calendarView = calendarView;
        this.cancelButton = cancelButton;
        this.clickAbleArea = clickAbleArea;
        this.dateButton = dateButton;
        this.dateIcon = dateIcon;
        this.journeysSwipeRefresh = journeysSwipeRefresh;
        this.rvJourneys = rvJourneys;
        this.toolbar = toolbar;
    }

    public static ActivityJourneysBinding bind(@NonNull View view) {
        // Uses the default component for an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJourneysBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent controls whether the new root is added to parent.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJourneysBinding bind(@NonNull View view,
            @androidx.annotation.Nullable Object component) {
        return (ActivityJourneysBinding) bind(component, view, R.layout.activity_journeys);
    }

    @Deprecated
    public static ActivityJourneysBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
            @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates activity_journeys into parent only when attachToParent is true,
        // then casts the binding to this type.
        return (ActivityJourneysBinding) inflateInternal(inflater, R.layout.activity_journeys, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityJourneysBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, via the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJourneysBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // A null parent with false attach returns the root detached.
        return (ActivityJourneysBinding) inflateInternal(inflater, R.layout.activity_journeys, null, false, component);
    }
}
