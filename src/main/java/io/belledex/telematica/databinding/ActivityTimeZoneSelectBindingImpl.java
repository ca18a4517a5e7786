/*
 * Feeds the time-zone list of a TimeZoneSelectViewModel into the screen's RecyclerView.
 * setViewModel and the LiveData change callback only set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads getTimeZones(), keeps slot 0 registered to that LiveData and passes
 * its current value to TimeZonesSelectAdapters.setItems. The toolbar is located but never bound.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.settings.timezone.TimeZoneSelectViewModel;

import java.util.List;
import java.util.TimeZone;

public class ActivityTimeZoneSelectBindingImpl extends ActivityTimeZoneSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar has no binding expression, so it is found by id into slot 2, while the root
        // (slot 0) and the RecyclerView (slot 1) are found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityTimeZoneSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityTimeZoneSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed: registration slot 0, which holds the time-zone LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies inside mask 0x7, so the first pass reads the list and pushes it to
                // the RecyclerView.
                mDirtyFlags = 0x4L;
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
        // 23 is the id that setViewModel announces; other ids are reported as not handled and the
        // value is ignored.
        if (23 == variableId) {
            setViewModel((TimeZoneSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimeZoneSelectViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTimeZones((LiveData<List<TimeZone>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTimeZones(LiveData<List<TimeZone>> ViewModelTimeZones, int fieldId) {
        // Only a whole-object change (BR._all) counts. For example, posting a new list to the
        // LiveData sets 0x1, and the next pass calls setItems with that list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during the pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.util.TimeZone> viewModelTimeZonesGetValue = null;
        LiveData<List<TimeZone>> viewModelTimeZones = null;
        TimeZoneSelectViewModel viewModel = mViewModel;



        // Any of the three bits leads to the same work. With no view model, the LiveData is null,
        // slot 0 is registered with null and setItems receives null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getTimeZones()
                    viewModelTimeZones = viewModel.getTimeZones();
                }
                updateLiveDataRegistration(0, viewModelTimeZones);


                // getValue() returns null until the LiveData holds a value, so setItems can
                // receive null even when a view model is set.
                if (viewModelTimeZones != null) {
                    // read viewModel.getTimeZones().getValue()
                    viewModelTimeZonesGetValue = viewModelTimeZones.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            io.belledex.telematica.settings.timezone.TimeZonesSelectAdapters.setItems(this.recyclerView, viewModelTimeZonesGetValue);
        }
    }

    // dirty flags: 0x1 viewModel.timeZones, 0x2 viewModel, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;
}
