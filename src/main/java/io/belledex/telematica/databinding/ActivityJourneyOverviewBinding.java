/*
 * Base type for the journey-overview layout's binding, exposing sixteen views as final public
 * fields. Static bind and inflate methods attach it to R.layout.activity_journey_overview. The
 * short overloads fill in DataBindingUtil's default component before calling the deprecated
 * component-taking ones, which do the work. A subclass locates the views and passes them into the
 * protected constructor, whose parameters follow the fields' alphabetical order rather than their
 * place in the layout.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.dashboard.statistics.charts.SpeedChartView;
import io.belledex.telematica.view.DrivingReportGridView;
import io.belledex.telematica.view.IncidentsReportView;
import io.belledex.telematica.view.SmallCircleScoringView;
import io.belledex.telematica.view.map.StaticMapView;

public abstract class ActivityJourneyOverviewBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextView avarageSpeedValue;
    @NonNull
    public final CardView card;
    @NonNull
    public final DrivingReportGridView drivingReport;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View emptyView;
    @NonNull
    public final IncidentsReportView incidentsReport;
    @NonNull
    public final Button journeyOverviewBtnHide;
    @NonNull
    public final SwipeRefreshLayout journeyOverviewSwipeRefresh;
    @NonNull
    public final StaticMapView mapView;
    @NonNull
    public final NestedScrollView nestedScroll;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final SmallCircleScoringView score;
    @NonNull
    public final SpeedChartView speedChartView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvStart;

    /**
     * Three parameters are TextViews (avarageSpeedValue, tvFinish, tvStart), so swapping those
     * arguments would still compile but store the wrong view in each field. _localFieldCount is
     * handed on to ViewDataBinding unchanged.
     */
    protected ActivityJourneyOverviewBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appbar, TextView avarageSpeedValue, CardView card,
        DrivingReportGridView drivingReport, View emptyView, IncidentsReportView incidentsReport,
        Button journeyOverviewBtnHide, SwipeRefreshLayout journeyOverviewSwipeRefresh,
        StaticMapView mapView, NestedScrollView nestedScroll, ContentLoadingProgressBar progressBar,
        SmallCircleScoringView score, SpeedChartView speedChartView, Toolbar toolbar,
        TextView tvFinish, TextView tvStart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.avarageSpeedValue = avarageSpeedValue;
        this.card = card;
        this.drivingReport = drivingReport;
        this.emptyView = emptyView;
        this.incidentsReport = incidentsReport;
        this.journeyOverviewBtnHide = journeyOverviewBtnHide;
        this.journeyOverviewSwipeRefresh = journeyOverviewSwipeRefresh;
        this.mapView = mapView;
        this.nestedScroll = nestedScroll;
        this.progressBar = progressBar;
        this.score = score;
        this.speedChartView = speedChartView;
        this.toolbar = toolbar;
        this.tvFinish = tvFinish;
        this.tvStart = tvStart;
    }

    public static ActivityJourneyOverviewBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the new root is added to parent; the default component is
        // filled in.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJourneyOverviewBinding bind(@NonNull View view,
            @androidx.annotation.Nullable Object component) {
        return (ActivityJourneyOverviewBinding) bind(component, view, R.layout.activity_journey_overview);
    }

    @Deprecated
    public static ActivityJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent,
            @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates activity_journey_overview, attaching it to parent only when
        // attachToParent is true, and returns its binding.
        return (ActivityJourneyOverviewBinding) inflateInternal(inflater, R.layout.activity_journey_overview, parent, attachToParent, component);
    }

    @NonNull
    public static ActivityJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, via the component overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityJourneyOverviewBinding inflate(@NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable Object component) {
        // A null parent and false attach give back a detached root.
        return (ActivityJourneyOverviewBinding) inflateInternal(inflater, R.layout.activity_journey_overview, null, false, component);
    }
}
