/*
 * Binds the history-orders screen to an IHistoryOrdersViewModel. It finds the views, watches the
 * model's orders and refreshing LiveData, and passes their values to helper functions for the list
 * and the swipe-to-refresh layout. setViewModel and LiveData changes only set bits in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits under the object lock
 * and repeats only the steps whose inputs changed. The constructor ends with invalidateAll so that
 * the first pass binds everything.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.redesign.presentation.historyOrders.IHistoryOrdersViewModel;

public class ActivityHistoryOrdersBindingImpl extends ActivityHistoryOrdersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the back button's id to slot 3 of the bindings array so mapBindings can find that
        // view by id; the views in slots 0 to 2 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.historyOrdersBack, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SwipeRefreshLayout mboundView1;

    public ActivityHistoryOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a four-slot array (indices 0 to 3) holding the root, the refresh
        // layout, the list and the back button, then hands it to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityHistoryOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots, matching cases 0 and 1 in onFieldChange;
        // slot 3 becomes the base class's back button and slot 2 its list.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clears the view's tag now that the view has been located.
        this.historyOrdersList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first executeBindings runs every binding step.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone falls inside every mask tested in
                // executeBindings (0xf, 0xd, 0xe, 0xc), so it triggers all steps.
                mDirtyFlags = 0x8L;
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
        // Only id 23 is accepted, the same id setViewModel reports through notifyPropertyChanged;
        // any other id returns false and stores nothing.
        if (23 == variableId) {
            setViewModel((IHistoryOrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IHistoryOrdersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model; it lies in masks 0xd, 0xe and 0xc, so the next pass
            // re-reads both LiveData objects and reattaches the refresh listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the orders LiveData,
        // 1 for the refreshing flag; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrdersLiveData((androidx.lifecycle.LiveData<java.util.List<io.belledex.telematica.entities.historyOrders.HistoryOrder>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrdersLiveData(androidx.lifecycle.LiveData<java.util.List<io.belledex.telematica.entities.historyOrders.HistoryOrder>> ViewModelOrdersLiveData, int fieldId) {
        // Only a change reported with field id 0 sets bit 0x1; returning true tells the caller a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving while this pass
            // runs sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<io.belledex.telematica.entities.historyOrders.HistoryOrder> viewModelOrdersLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<io.belledex.telematica.entities.historyOrders.HistoryOrder>> viewModelOrdersLiveData = null;
        io.belledex.telematica.redesign.presentation.historyOrders.IHistoryOrdersViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsRefreshingGetValue = null;
        boolean viewModelIsRefreshingUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshing = null;



        if ((dirtyFlags & 0xfL) != 0) {



                // Mask 0xd is orders (0x1), view model (0x4) and full invalidate (0x8). Example:
                // if only the refreshing LiveData changed, flags are 0x2, and 0x2 & 0xd is 0, so
                // the list is left alone.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ordersLiveData
                            viewModelOrdersLiveData = viewModel.getOrdersLiveData();
                        }
                        // Registers slot 0 on whatever was just read, null when there is no view
                        // model, so later emissions return through onFieldChange as local id 0.
                        updateLiveDataRegistration(0, viewModelOrdersLiveData);


                        if (viewModelOrdersLiveData != null) {
                            // read viewModel.ordersLiveData.getValue()
                            viewModelOrdersLiveDataGetValue = viewModelOrdersLiveData.getValue();
                        }
                }
                // Mask 0xe adds bit 0x2 to the view-model and invalidate bits. safeUnbox below
                // turns a missing value into false, so the layout is told it is not refreshing
                // when there is no view model or no value yet.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isRefreshing
                            viewModelIsRefreshing = viewModel.isRefreshing();
                        }
                        updateLiveDataRegistration(1, viewModelIsRefreshing);


                        if (viewModelIsRefreshing != null) {
                            // read viewModel.isRefreshing.getValue()
                            viewModelIsRefreshingGetValue = viewModelIsRefreshing.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRefreshing.getValue())
                        viewModelIsRefreshingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshingGetValue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Receives null when there is no view model or the LiveData holds no value yet.
            io.belledex.telematica.redesign.presentation.historyOrders.BindingHistoryOrdersKt.bindListHistoryOrders(this.historyOrdersList, viewModelOrdersLiveDataGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            io.belledex.telematica.redesign.presentation.historyOrders.BindingHistoryOrdersKt.bindIsRefreshHistoryOrders(this.mboundView1, viewModelIsRefreshingUnboxed);
        }
        // Mask 0xc leaves out both LiveData bits, so the refresh listener is reattached only when
        // the view model is replaced or everything is invalidated, not on each data change.
        if ((dirtyFlags & 0xcL) != 0) {

            io.belledex.telematica.redesign.presentation.historyOrders.BindingHistoryOrdersKt.bindRefreshListenerHistoryOrders(this.mboundView1, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ordersLiveData
        flag 1 (0x2L): viewModel.isRefreshing
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
