/*
 * Exposes the four views of the dialog_auth_picker layout as public final fields: two text
 * buttons, a RecyclerView and a title. It also provides static factories that inflate that layout
 * or bind to an existing view from it. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which pass the layout id
 * to ViewDataBinding's inflation and binding helpers.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;

public abstract class DialogAuthPickerBinding extends ViewDataBinding {

    public final TextView cancelButton;
    public final TextView pickButton;
    public final RecyclerView recyclerView;
    public final TextView title;

    /**
     * Receives views already located and cast by the subclass, so no lookup happens here; the
     * fields cannot be reassigned afterwards.
     */
    protected DialogAuthPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelButton, TextView pickButton, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.pickButton = pickButton;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    public static DialogAuthPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAuthPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // If attachToRoot is true, the inflated layout is added to root, but the returned binding
        // still belongs to the new layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auth_picker, root, attachToRoot, component);
    }

    public static DialogAuthPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAuthPickerBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_auth_picker, null, false, component);
    }

    public static DialogAuthPickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAuthPickerBinding bind(View view, Object component) {
        // view is expected to be the root of an inflated dialog_auth_picker layout. Calling bind
        // again on the same view yields the binding already stored on it.
        return (DialogAuthPickerBinding)bind(component, view, R.layout.dialog_auth_picker);
    }
}
