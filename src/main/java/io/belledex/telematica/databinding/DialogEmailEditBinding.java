/*
 * Provides typed references to the six views of dialog_email_edit, plus static inflate and bind
 * factories. The views are a close and an OK text button, a TextInputEditText named comment, a
 * ProgressBar, a LinearLayout named text and a title. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated versions, which call ViewDataBinding
 * with R.layout.dialog_email_edit.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.belledex.telematica.R;

public abstract class DialogEmailEditBinding extends ViewDataBinding {

    public final TextView closeBtn;
    /**
     * This is a Material TextInputEditText, so the subclass cast requires the layout to declare
     * that class or a subclass for this id.
     */
    public final TextInputEditText comment;
    public final TextView okButton;
    public final ProgressBar progressBar;
    /**
     * Although it is named text, it holds a LinearLayout, not a TextView.
     */
    public final LinearLayout text;
    public final TextView title;

    /**
     * Parameters are in alphabetical field order, so the subclass must pass views in this order
     * rather than in slot order.
     */
    protected DialogEmailEditBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeBtn, TextInputEditText comment, TextView okButton, ProgressBar progressBar, LinearLayout text, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.comment = comment;
        this.okButton = okButton;
        this.progressBar = progressBar;
        this.text = text;
        this.title = title;
    }

    public static DialogEmailEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEmailEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_email_edit, root, attachToRoot, component);
    }

    public static DialogEmailEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEmailEditBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, layout_* attributes on the root element are not applied until the view
        // is added to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_email_edit, null, false, component);
    }

    public static DialogEmailEditBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogEmailEditBinding bind(View view, Object component) {
        // Returns the binding already stored on view, if there is one, and otherwise creates one
        // for dialog_email_edit.
        return (DialogEmailEditBinding)bind(component, view, R.layout.dialog_email_edit);
    }
}
