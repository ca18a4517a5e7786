/*
 * Shows one history order in four TextViews inside a CardView: a date, a status text, an amount
 * with currency and a description. setOrder and setUtils each set a dirty bit and request a
 * rebind. executeBindings takes the bits, reads the order's fields, formats them through the utils
 * object, then writes the text views. Date, status and amount need both variables and are redone
 * when either changes, while the description comes from the order alone. Two extra bits, 0x8 and
 * 0x10, are only set in the local copy of the flags and record whether the order has a closing
 * time.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.belledex.telematica.entities.historyOrders.HistoryOrder;
import io.belledex.telematica.entities.historyOrders.OrderStatusId;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersUtils;

public class ItemHistoryOrderBindingImpl extends ItemHistoryOrderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public ItemHistoryOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The five slots hold the CardView root at 0 and the four TextViews at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHistoryOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 13 select the utils and order setters; other ids return false.
        if (20 == variableId) {
            setUtils((io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersUtils) variable);
        }
        else if (13 == variableId) {
            setOrder((io.belledex.telematica.entities.historyOrders.HistoryOrder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUtils(io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersUtils Utils) {
        this.mUtils = Utils;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setOrder(io.belledex.telematica.entities.historyOrders.HistoryOrder Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock means a setter that runs
            // mid-pass re-marks its bit for a later pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // utils
        HistoryOrdersUtils utils = mUtils;
        // order
        HistoryOrder order = mOrder;
        // order.statusId
        OrderStatusId orderStatusId = null;
        // order.amount
        int orderAmount = 0;
        // order.closed
        Integer orderClosed = null;
        // order.created
        int orderCreated = 0;
        // order.closed == null
        boolean dateJavaLangObjectNull = false;
        // utils.statusText(root context, orderStatusId)
        String utilsStatusTextOrderStatusId = null;
        // utils.amountWithCurrency(orderAmount)
        String utilsAmountWithCurrencyOrderAmount = null;
        // utils.toDateFromSeconds(date)
        String utilsToDateFromSecondsDate = null;
        // order.displayDescription
        String orderDisplayDescription = null;

        // Mask 0x7 covers utils, order and invalidate-all. With a null order the fields keep their
        // defaults: null status, amount 0 and null closed time.
        if ((dirtyFlags & 0x7L) != 0) {

                if (order != null) {
                    // read order.statusId
                    orderStatusId = order.getStatusId();
                    // read order.amount
                    orderAmount = order.getAmount();
                    // read order.closed
                    orderClosed = order.getClosed();
                }

                // With a null utils every formatted string stays null, and the three text views
                // are then set to null.
                if (utils != null) {
                    utilsStatusTextOrderStatusId = utils.statusText(getRoot().getContext(), orderStatusId);
                    utilsAmountWithCurrencyOrderAmount = utils.amountWithCurrency(orderAmount);
                }

                // read order.closed == null
                dateJavaLangObjectNull = (orderClosed) == (null);
            // Picks which time to show: a null closing time sets 0x10 so the creation time is read
            // below, and any other value sets 0x8. These bits go into the local copy only, never
            // into mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(dateJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // The description is read when the order changes or on invalidate-all, not when only
            // utils changes.
            if ((dirtyFlags & 0x6L) != 0) {

                if (order != null) {
                    // read order.displayDescription
                    orderDisplayDescription = order.getDisplayDescription();
                }
            }
        }
        // The creation time is read only when there is no closing time; it stays 0 if the order
        // itself is null.
        if ((dirtyFlags & 0x10L) != 0) {

            if (order != null) {
                // read order.created
                orderCreated = order.getCreated();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // the closing time if there is one, else the creation time
                int date = ((dateJavaLangObjectNull) ? (orderCreated) : (orderClosed.intValue()));

                // For example, closed 1700 gives date 1700 and created is never read, while closed
                // null with created 1200 gives 1200. The ternary calls intValue only when closed
                // is non-null, so a null is never unboxed here. The chosen int is then passed to
                // utils.toDateFromSeconds.
                if (utils != null) {
                    utilsToDateFromSecondsDate = utils.toDateFromSeconds(date);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Views 1 to 3 hold the date, status and amount strings. All three depend on both
            // variables, so they are rewritten together under mask 0x7.
            TextViewBindingAdapter.setText(this.mboundView1, utilsToDateFromSecondsDate);
            TextViewBindingAdapter.setText(this.mboundView2, utilsStatusTextOrderStatusId);
            TextViewBindingAdapter.setText(this.mboundView3, utilsAmountWithCurrencyOrderAmount);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only view 4 depends on the order alone, hence mask 0x6.
            TextViewBindingAdapter.setText(this.mboundView4, orderDisplayDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): utils
        flag 1 (0x2L): order
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): order.closed != null
        flag 4 (0x10L): order.closed == null
    flag mapping end*/
}
