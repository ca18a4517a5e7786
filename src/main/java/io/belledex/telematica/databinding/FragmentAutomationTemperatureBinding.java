/*
 * Gives typed access to the five views of the fragment_automation_temperature layout, plus static
 * factories for that binding. The inflate overloads create the views from the layout resource, and
 * the bind overloads wrap an existing view tree. The variants without a component forward
 * DataBindingUtil.getDefaultComponent(). The constructor stores the views a subclass passes in,
 * and these final fields are the only way this class exposes them.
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

public abstract class FragmentAutomationTemperatureBinding extends ViewDataBinding {


    public final ImageView cardMenu;
    public final View designBottomSheet;
    public final CustomSwitchView switchView;
    public final RecyclerView tempScroll;
    public final RecyclerView timeScroll;

    /**
     * localFieldCount is handed to ViewDataBinding to size its observed-field table.
     * FragmentAutomationTemperatureBindingImpl passes 0.
     */
    protected FragmentAutomationTemperatureBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView cardMenu, View designBottomSheet, CustomSwitchView switchView,
            RecyclerView tempScroll, RecyclerView timeScroll
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardMenu = cardMenu;
        this.designBottomSheet = designBottomSheet;
        this.switchView = switchView;
        this.tempScroll = tempScroll;
        this.timeScroll = timeScroll;
    }

    /**
     * If attachToRoot is false, the new view only takes layout parameters from root. If it is
     * true, the view is also added as a child of root.
     */
    public static FragmentAutomationTemperatureBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTemperatureBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // Works only while the layout id maps to this binding type. Otherwise the cast throws
        // ClassCastException.
        return (FragmentAutomationTemperatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_temperature, root, attachToRoot, component);
    }

    public static FragmentAutomationTemperatureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTemperatureBinding inflate(LayoutInflater inflater,
                                                            Object component) {
        // The parent is null and attach is false, so the returned view is unattached and the
        // caller must add it to a hierarchy.
        return (FragmentAutomationTemperatureBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_temperature, null, false, component);
    }

    /**
     * For a view already inflated from fragment_automation_temperature. The layout id selects the
     * binding class to build.
     */
    public static FragmentAutomationTemperatureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTemperatureBinding bind(View view, Object component) {
        return (FragmentAutomationTemperatureBinding)bind(component, view, R.layout.fragment_automation_temperature);
    }

}
