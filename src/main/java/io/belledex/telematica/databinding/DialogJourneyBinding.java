/*
 * Exposes the seven views of dialog_journey as public final fields, with static factories for
 * inflating that layout or binding to a view already inflated from it. The views are cancel and
 * send text buttons, a TextInputEditText named comment, a FrameLayout named designBottomSheet, and
 * the place, reason and title text views. The factories without a component argument use
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated overloads, which pass
 * R.layout.dialog_journey to ViewDataBinding.
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.belledex.telematica.R;

public abstract class DialogJourneyBinding extends ViewDataBinding {

    public final TextView cancelBtn;
    public final TextInputEditText comment;
    /**
     * This is held as a plain FrameLayout, and no bottom-sheet behaviour is attached to it here.
     */
    public final FrameLayout designBottomSheet;
    public final TextView place;
    public final TextView reason;
    public final TextView sendBtn;
    public final TextView title;

    /**
     * Views arrive already found and cast. The constructor stores them and passes _localFieldCount
     * to ViewDataBinding, which sizes its tracking of observable fields from it.
     */
    protected DialogJourneyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancelBtn, TextInputEditText comment, FrameLayout designBottomSheet, TextView place, TextView reason, TextView sendBtn, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.comment = comment;
        this.designBottomSheet = designBottomSheet;
        this.place = place;
        this.reason = reason;
        this.sendBtn = sendBtn;
        this.title = title;
    }

    public static DialogJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root acts as the parent for layout params, and passing attachToRoot true also adds the
        // inflated layout to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJourneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_journey, root, attachToRoot, component);
    }

    public static DialogJourneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJourneyBinding inflate(LayoutInflater inflater, Object component) {
        // There is no parent, so root-element layout attributes are not applied until the view is
        // attached to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_journey, null, false, component);
    }

    public static DialogJourneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogJourneyBinding bind(View view, Object component) {
        // The cast requires view to be the root of a dialog_journey layout. A view that is already
        // bound returns its existing binding.
        return (DialogJourneyBinding)bind(component, view, R.layout.dialog_journey);
    }
}
