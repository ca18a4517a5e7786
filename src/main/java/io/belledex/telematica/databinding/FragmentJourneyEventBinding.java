/*
 * Abstract binding that exposes the views of R.layout.fragment_journey_event as final fields, with
 * no included layouts and no variables. A concrete subclass resolves the views and hands them to
 * the protected constructor. The static bind and inflate overloads all end in ViewDataBinding.bind
 * or ViewDataBinding.inflateInternal with the fragment_journey_event layout id. The overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class FragmentJourneyEventBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView challengeButton;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView place;
    @NonNull
    public final LinearLayout placeWrapper;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final TextView reason;
    @NonNull
    public final TextView title;

    /**
     * Only assigns the resolved views. _localFieldCount is passed to ViewDataBinding, and the
     * subclass passes 0 because nothing is observed.
     */
    protected FragmentJourneyEventBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrier, TextView challengeButton, TextView infoView,
        TextView place, LinearLayout placeWrapper, ContentLoadingProgressBar progressBar,
        TextView reason, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.challengeButton = challengeButton;
        this.infoView = infoView;
        this.place = place;
        this.placeWrapper = placeWrapper;
        this.progressBar = progressBar;
        this.reason = reason;
        this.title = title;
    }

    /**
     * Binds an existing view, which is expected to come from fragment_journey_event.
     */
    public static FragmentJourneyEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
     * parameters.
     */
    public static FragmentJourneyEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJourneyEventBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id being fragment_journey_event.
        return (FragmentJourneyEventBinding)ViewDataBinding.bind(component, view, R.layout.fragment_journey_event);
    }

    @Deprecated
    public static FragmentJourneyEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one inflateInternal call, with root and attachToRoot
        // passed through unchanged.
        return (FragmentJourneyEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journey_event, root, attachToRoot, component);
    }

    /**
     * Parentless inflation using the default component; the call continues in the overload below.
     */
    public static FragmentJourneyEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentJourneyEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent with attachToRoot false yields a detached tree whose layout parameters
        // are not yet resolved.
        return (FragmentJourneyEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_journey_event, null, false, component);
    }
}
