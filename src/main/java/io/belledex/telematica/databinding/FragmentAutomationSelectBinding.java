/*
 * Gives typed access to the seven views of the fragment_automation_select layout: three
 * LinearLayout entries, a second temperature group with an icon and two texts, and the factories
 * that create the binding. The inflate overloads build the view tree from the layout resource, and
 * the bind overloads attach to a tree that already exists. The variants without a component
 * delegate with DataBindingUtil.getDefaultComponent(). The constructor only copies the views a
 * subclass has located into final fields.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public abstract class FragmentAutomationSelectBinding extends ViewDataBinding {


    public final LinearLayout battery;
    public final ImageView tempIcon;
    public final TextView tempText;
    public final TextView tempTitle;
    public final LinearLayout temperature;
    public final LinearLayout timeEngine;
    public final LinearLayout timeHeather;

    /**
     * localFieldCount is forwarded to ViewDataBinding to size its table of observed fields.
     * FragmentAutomationSelectBindingImpl passes 0.
     */
    protected FragmentAutomationSelectBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayout battery, ImageView tempIcon, TextView tempText, TextView tempTitle,
            LinearLayout temperature, LinearLayout timeEngine, LinearLayout timeHeather
    ) {
        super(bindingComponent, root, localFieldCount);
        this.battery = battery;
        this.tempIcon = tempIcon;
        this.tempText = tempText;
        this.tempTitle = tempTitle;
        this.temperature = temperature;
        this.timeEngine = timeEngine;
        this.timeHeather = timeHeather;
    }

    /**
     * With attachToRoot false, root lends only layout parameters. With attachToRoot true, the new
     * view is also added to root.
     */
    public static FragmentAutomationSelectBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationSelectBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast relies on R.layout.fragment_automation_select producing this binding type. Any
        // other layout id would fail here with ClassCastException.
        return (FragmentAutomationSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_select, root, attachToRoot, component);
    }

    public static FragmentAutomationSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationSelectBinding inflate(LayoutInflater inflater,
                                                            Object component) {
        // Passes a null parent with no attach, so the caller gets a detached root view it must
        // place itself.
        return (FragmentAutomationSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_automation_select, null, false, component);
    }

    /**
     * For views already inflated from fragment_automation_select. The layout id lets the library
     * choose the matching binding class.
     */
    public static FragmentAutomationSelectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAutomationSelectBinding bind(View view, Object component) {
        return (FragmentAutomationSelectBinding)bind(component, view, R.layout.fragment_automation_select);
    }

}
