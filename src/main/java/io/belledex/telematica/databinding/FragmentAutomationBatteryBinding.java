/*
 * Gives typed access to the views of the fragment_automation_battery layout, plus static factories
 * that produce that binding. The inflate overloads build a new view tree from the layout resource.
 * The bind overloads wrap a view tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one. The constructor only stores the
 * six view references a subclass hands it, so the fields never change after construction.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.view.CustomSwitchView;

public abstract class FragmentAutomationBatteryBinding extends ViewDataBinding {


    public final ImageView cardMenu;
    public final View designBottomSheet;
    public final CustomSwitchView switchView;
    public final CustomSwitchView switchVoltageView;
    public final RecyclerView tempScroll;
    public final RecyclerView timeScroll;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes its table of observed fields.
     * FragmentAutomationBatteryBindingImpl passes 0 because it observes nothing.
     */
    protected FragmentAutomationBatteryBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView cardMenu, View designBottomSheet, CustomSwitchView switchView,
            CustomSwitchView switchVoltageView, RecyclerView tempScroll, RecyclerView timeScroll
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardMenu = cardMenu;
        this.designBottomSheet = designBottomSheet;
        this.switchView = switchView;
        this.switchVoltageView = switchVoltageView;
        this.tempScroll = tempScroll;
        this.timeScroll = timeScroll;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view is not
     * added to it. When it is true, the view is added to root.
     */
    public static FragmentAutomationBatteryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationBatteryBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast holds only if the layout resource yields this binding type. Calling
        // inflateInternal with any other layout id would throw ClassCastException here.
        return (FragmentAutomationBatteryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_battery, root, attachToRoot, component);
    }

    public static FragmentAutomationBatteryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationBatteryBinding inflate(LayoutInflater inflater,
                                                            Object component) {
        // The parent is null and attach is false, so the returned root view has no parent. The
        // caller must add it to a hierarchy itself.
        return (FragmentAutomationBatteryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_battery, null, false, component);
    }

    /**
     * Use this for a view already inflated from fragment_automation_battery. The layout id passed
     * below tells the library which binding class to build for it.
     */
    public static FragmentAutomationBatteryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationBatteryBinding bind(View view, Object component) {
        return (FragmentAutomationBatteryBinding)bind(component, view, R.layout.fragment_automation_battery);
    }

}
