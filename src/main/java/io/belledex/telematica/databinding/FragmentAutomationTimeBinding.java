/*
 * Gives typed access to the six views of the fragment_automation_time layout, including a
 * CustomTimerView, a title TextView and a RecyclerView field named weak, plus factories for the
 * binding. The inflate overloads build the view tree from the layout, while the bind overloads
 * wrap one that already exists. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to those that take one. The constructor only stores the
 * views a subclass has already found.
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

public abstract class FragmentAutomationTimeBinding extends ViewDataBinding {


    public final ImageView cardMenu;
    public final View designBottomSheet;
    public final CustomSwitchView switchView;
    public final CustomTimerView time;
    public final TextView title;
    public final RecyclerView weak;

    /**
     * localFieldCount is passed through to ViewDataBinding. FragmentAutomationTimeBindingImpl
     * passes 0, so no fields are observed.
     */
    protected FragmentAutomationTimeBinding(Object bindingComponent, View root, int localFieldCount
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
     * When attachToRoot is false, root provides only layout parameters. When it is true, the
     * inflated view is added under root.
     */
    public static FragmentAutomationTimeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTimeBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // Depends on R.layout.fragment_automation_time producing this binding type. A different
        // layout id would cause a ClassCastException.
        return (FragmentAutomationTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_time, root, attachToRoot, component);
    }

    public static FragmentAutomationTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTimeBinding inflate(LayoutInflater inflater,
                                                            Object component) {
        // A null parent without attach returns a detached view that the caller must place.
        return (FragmentAutomationTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_time, null, false, component);
    }

    /**
     * For views already inflated from fragment_automation_time. The layout id picks the binding
     * class.
     */
    public static FragmentAutomationTimeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationTimeBinding bind(View view, Object component) {
        return (FragmentAutomationTimeBinding)bind(component, view, R.layout.fragment_automation_time);
    }

}
