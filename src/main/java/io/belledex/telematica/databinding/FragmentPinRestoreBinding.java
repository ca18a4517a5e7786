/*
 * Abstract binding for R.layout.fragment_pin_restore that exposes the layout's views as final
 * fields and holds a presenter variable of type AuthInputPhoneViewModel. A concrete subclass
 * resolves the views and passes them through the protected constructor. It must also implement
 * setPresenter, which is expected to store the value in mPresenter for getPresenter to return. The
 * static bind and inflate overloads all end in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with the fragment_pin_restore layout id. The overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package io.belledex.telematica.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthInputPhoneViewModel;

public abstract class FragmentPinRestoreBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextInputEditText editCodeNumber;
    @NonNull
    public final TextInputLayout editCodeNumberLayout;
    @NonNull
    public final TextInputEditText editPhoneNumber;
    @NonNull
    public final ContentLoadingProgressBar editPhoneNumberProgressBar;
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View phoneLine;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Holds the presenter variable. It is protected so the concrete subclass can assign it from
     * setPresenter, and it stays null until then.
     */
    protected AuthInputPhoneViewModel mPresenter;

    /**
     * Only stores the resolved views; mPresenter is not set here. _localFieldCount sizes
     * ViewDataBinding's observer slots.
     */
    protected FragmentPinRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, TextInputEditText editCodeNumber,
        TextInputLayout editCodeNumberLayout, TextInputEditText editPhoneNumber,
        ContentLoadingProgressBar editPhoneNumberProgressBar, View phoneLine, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.editCodeNumber = editCodeNumber;
        this.editCodeNumberLayout = editCodeNumberLayout;
        this.editPhoneNumber = editPhoneNumber;
        this.editPhoneNumberProgressBar = editPhoneNumberProgressBar;
        this.phoneLine = phoneLine;
        this.toolbar = toolbar;
    }

    /**
     * Binds an existing view, which is expected to come from fragment_pin_restore.
     */
    public static FragmentPinRestoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
     * parameters.
     */
    public static FragmentPinRestoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the concrete binding decides how a new presenter is stored and whether it
     * triggers a rebind. Null is accepted.
     */
    public abstract void setPresenter(@Nullable AuthInputPhoneViewModel Presenter);

    @Nullable
    public AuthInputPhoneViewModel getPresenter() {
        // Returns whatever mPresenter holds: null before any setPresenter call, otherwise the last
        // value the subclass stored.
        return mPresenter;
    }

    @Deprecated
    public static FragmentPinRestoreBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the layout id being fragment_pin_restore.
        return (FragmentPinRestoreBinding)ViewDataBinding.bind(component, view, R.layout.fragment_pin_restore);
    }

    @Deprecated
    public static FragmentPinRestoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one inflateInternal call, with root and attachToRoot
        // passed through unchanged.
        return (FragmentPinRestoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pin_restore, root, attachToRoot, component);
    }

    /**
     * Parentless inflation using the default component; the call continues in the overload below.
     */
    public static FragmentPinRestoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPinRestoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent with attachToRoot false returns a detached tree for the caller to
        // attach.
        return (FragmentPinRestoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pin_restore, null, false, component);
    }
}
