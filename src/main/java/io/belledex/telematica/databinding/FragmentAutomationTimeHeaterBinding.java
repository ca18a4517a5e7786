/*
 * Gives typed access to the six views of the fragment_automation_time_heater layout, plus the
 * static factories for this binding. It exposes the same field names and types as
 * FragmentAutomationTimeBinding, but is tied to its own layout resource. The inflate overloads
 * create the view tree from that resource, and the bind overloads wrap a tree already built from
 * it. Overloads without a component delegate with DataBindingUtil.getDefaultComponent(). The
 * constructor stores the views handed in by a subclass, and these fields stay fixed for the
 * binding's lifetime.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.view.CustomSwitchView;
import io.belledex.telematica.view.CustomTimerView;

public abstract class FragmentAutomationTimeHeaterBinding extends ViewDataBinding {


    public final ImageView cardMenu;
    public final View designBottomSheet;
    public final CustomSwitchView switchView;
    public final CustomTimerView time;
    public final TextView title;
    public final RecyclerView weak;

    /**
     * localFieldCount goes to ViewDataBinding to size its table of observed fields. The view
     * arguments must follow the order of the field assignments below.
     */
    protected FragmentAutomationTimeHeaterBinding(Object bindingComponent, View root
    , int localFieldCount
    , ImageView cardMenu, View designBottomSheet, CustomSwitchView switchView,
            CustomTimerView time, TextView title, RecyclerView weak
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardMenu = cardMenu;
        this.designBottomSheet = designBottomSheet;
        this.switchView = switchView;
        this.time = time;
        this.title = title;
        this.weak = weak;
    }

    /**
     * If attachToRoot is false, root only supplies layout parameters. If it is true, the inflated
     * view also becomes a child of root.
     */
    public static FragmentAutomationTimeHeaterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTimeHeaterBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast holds only if fragment_automation_time_heater produces this binding type.
        // Otherwise it throws ClassCastException.
        return (FragmentAutomationTimeHeaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_time_heater, root, attachToRoot, component);
    }

    public static FragmentAutomationTimeHeaterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTimeHeaterBinding inflate(LayoutInflater inflater,
                                                            Object component) {
        // With a null parent and no attach, the returned view belongs to no hierarchy until the
        // caller adds it.
        return (FragmentAutomationTimeHeaterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_time_heater, null, false, component);
    }

    /**
     * For a view already inflated from fragment_automation_time_heater. The layout id tells the
     * library which binding class to create.
     */
    public static FragmentAutomationTimeHeaterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTimeHeaterBinding bind(View view,
                                                            Object component) {
        // The layout id passed here must be the heater layout. Passing the plain time layout would
        // select a different binding class, and this cast would fail.
        return (FragmentAutomationTimeHeaterBinding)bind(component, view, R.layout.fragment_automation_time_heater);
    }

}
