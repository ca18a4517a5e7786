/*
 * Binds one time-zone row: name and value strings go into two text views, and a click on the whole
 * row calls selectTimeZone with the stored time zone on the stored view model, if one is set. The
 * strings follow the dirty-bit path: a setter stores the value, sets a bit and requests a rebind,
 * and executeBindings applies the marked ones. The time zone and view model are never written to
 * views. They are read only when a click arrives, so a new value takes effect on the next click.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.generated.callback.OnClickListener;
import io.belledex.telematica.settings.timezone.TimeZoneSelectViewModel;

import java.util.TimeZone;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemTimeZoneBindingImpl extends ItemTimeZoneBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback29;

    public ItemTimeZoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 is the root constraint layout, 1 the name view and 2 the value view, matching
        // the casts passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTimeZoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeZoneName.setTag(null);
        this.timeZoneValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new OnClickListener(this, 1);
        // Only bit 0x10 is set, which on the first pass both installs the click callback on the
        // root and sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 21, 18, 10 and 23 are the ones the matching setters send to notifyPropertyChanged;
        // an unrecognised id returns false.
        if (21 == variableId) {
            setValue((String) variable);
        }
        else if (18 == variableId) {
            setTimeZone((TimeZone) variable);
        }
        else if (10 == variableId) {
            setName((String) variable);
        }
        else if (23 == variableId) {
            setViewModel((TimeZoneSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTimeZone(@Nullable TimeZone TimeZone) {
        this.mTimeZone = TimeZone;
        synchronized(this) {
            // Neither this bit nor the view model's 0x8 appears in any mask in executeBindings, so
            // these setters schedule a pass that changes no view. Their values are read only by
            // the click handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TimeZoneSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String value = mValue;
        java.lang.String name = mName;
        if ((dirtyFlags & 0x10L) != 0) {

            // The callback object never changes, so it is attached only on a full refresh and not
            // on every pass.
            this.mboundView0.setOnClickListener(mCallback29);
        }
        // 0x14 is the name bit 0x4 plus 0x10, and 0x11 below is the value bit 0x1 plus 0x10. After
        // setName alone, dirtyFlags is 0x4, so only the name view is updated.
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.timeZoneName, name);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.timeZoneValue, value);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        io.belledex.telematica.settings.timezone.TimeZoneSelectViewModel viewModel = mViewModel;
        // TimeZone
        java.util.TimeZone timeZone = mTimeZone;


        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.selectTimeZone(TimeZone)

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, a click does nothing. The time zone passed on may itself be
        // null.
        if (viewModelJavaLangObjectNull) {


            viewModel.selectTimeZone(timeZone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): timeZone
        flag 2 (0x4L): name
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
