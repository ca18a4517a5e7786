/*
 * Connects the car map layout to CarMapViewModel. Four LiveData fields drive the views:
 * monitoringTimer and monitoringUrl set two TextViews, isShareLocationEnabled sets the Switch, and
 * isLinkShowed sets the visibility of an inner RelativeLayout. The Switch also writes its checked
 * state back into isShareLocationEnabled. Each LiveData has its own dirty bit (0x1 to 0x8),
 * setViewModel sets 0x10 and invalidateAll sets 0x20. onFieldChange marks the bit of the slot that
 * changed, and executeBindings takes and clears the mask under the lock, then refreshes only the
 * views whose bits are set. Clicks on the copy button and the Switch arrive with source ids 2 and
 * 1 and call copyClicked or shareLocationClicked.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.map.CarMapViewModel;

public class ActivityCarMapBindingImpl extends ActivityCarMapBinding implements io.belledex.telematica.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views have ids but no binding expressions. The map places them in slots 6 to 15, so
    // mapBindings can find them next to the bound views in slots 0 to 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.coordinatorLayout, 6);
    sViewsWithIds.put(R.id.appBarLayout, 7);
    sViewsWithIds.put(R.id.toolbar, 8);
    sViewsWithIds.put(R.id.location_button, 9);
    sViewsWithIds.put(R.id.share_location_button, 10);
    sViewsWithIds.put(R.id.broadcastLocation, 11);
    sViewsWithIds.put(R.id.broadcast_icon, 12);
    sViewsWithIds.put(R.id.broadcast_title, 13);
    sViewsWithIds.put(R.id.broadcast_description, 14);
    sViewsWithIds.put(R.id.broadcast_link_icon, 15);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @NonNull
  private final android.widget.RelativeLayout mboundView2;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback47;
  @Nullable
  private final android.view.View.OnClickListener mCallback46;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener broadcastLocationandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.isShareLocationEnabled
      boolean isShareLocationEnabled = broadcastLocation.isChecked();
      // viewModel
      CarMapViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelljavalangObjectnull = false;
      // viewModel.isShareLocationEnabled
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShareLocationEnabled = null;
      // viewModel.isShareLocationEnabled != null
      boolean viewModelIsShareLocationEnabledJavaLangObjectNull = false;



      viewModelljavalangObjectnull = (viewModel) != (null);
      if (viewModelljavalangObjectnull) {




        viewModelIsShareLocationEnabled = viewModel.isShareLocationEnabled;

        viewModelIsShareLocationEnabledJavaLangObjectNull = (viewModelIsShareLocationEnabled) != (null);
        if (viewModelIsShareLocationEnabledJavaLangObjectNull) {




          viewModelIsShareLocationEnabled.setValue(((boolean) (isShareLocationEnabled)));
        }
      }
    }
  };

  public ActivityCarMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots in total: 0 is the root, 1 to 5 are views with expressions, and 6 to 15 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityCarMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order used here: 1 is the Switch, 2 is the inner RelativeLayout, 3 is the URL text, 4
    // is the copy button and 5 is the time text. The 4 is the number of observed LiveData slots.
    super(bindingComponent, root, 4
        , (com.google.android.material.appbar.AppBarLayout) bindings[7]
        , (android.widget.Button) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.Switch) bindings[1]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
    this.broadcastCopy.setTag(null);
    this.broadcastLocation.setTag(null);
    this.broadcastTime.setTag(null);
    this.broadcastUrl.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback47 = new io.belledex.telematica.generated.callback.OnClickListener(this, 2);
    mCallback46 = new io.belledex.telematica.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is contained in every group mask (0x31, 0x32, 0x34, 0x38), so this single bit
        // refreshes every view and attaches every listener.
        mDirtyFlags = 0x20L;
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
    // Id 23 is the only variable this layout accepts. Other ids return false.
    if (23 == variableId) {
      setViewModel((CarMapViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CarMapViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x10 is also contained in every group mask, so a new view model rereads and
      // re-registers all four LiveData fields.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case index matches the slot passed to updateLiveDataRegistration in executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelMonitoringTimer((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelMonitoringUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelIsLinkShowed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelIsShareLocationEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMonitoringTimer(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMonitoringTimer, int fieldId) {
    // Only field id 0, a change of the whole value, marks the bit. Any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMonitoringUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMonitoringUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsLinkShowed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLinkShowed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelIsShareLocationEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShareLocationEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is read and cleared inside one lock, so changes made during this pass leave bits
    // for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMonitoringTimerGet = null;
    java.lang.String viewModelMonitoringUrlGet = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLinkShowed = null;
    boolean viewModelIsShareLocationEnabledGetValue = false;
    boolean viewModelIsLinkShowedGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMonitoringTimer = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMonitoringUrl = null;
    CarMapViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShareLocationEnabled = null;

    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is this field's own bit 0x1 plus 0x10 (new view model) plus 0x20 (full invalidation).
      // For example, if only monitoringUrl changes, just 0x2 is set, so this block and the
      // broadcastTime update are skipped.
      if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
              // read viewModelMonitoringTimer
              viewModelMonitoringTimer = viewModel.monitoringTimer;
            }
            // This runs even when the view model is null, so the observer on slot 0 always follows
            // the current LiveData.
            updateLiveDataRegistration(0, viewModelMonitoringTimer);

            // A null LiveData or a null value leaves the text as null.
            if (viewModelMonitoringTimer != null) {
              // read viewModelMonitoringTimer.getValue()
              viewModelMonitoringTimerGet = viewModelMonitoringTimer.getValue();
            }
      }
      if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
              // read viewModelMonitoringUrl
              viewModelMonitoringUrl = viewModel.monitoringUrl;
            }
            updateLiveDataRegistration(1, viewModelMonitoringUrl);

            if (viewModelMonitoringUrl != null) {
              // read viewModelMonitoringUrl.getValue()
              viewModelMonitoringUrlGet = viewModelMonitoringUrl.getValue();
            }
      }
      if ((dirtyFlags & 0x34L) != 0) {
            if (viewModel != null) {
              // read viewModel.isLinkShowed
              viewModelIsLinkShowed = viewModel.isLinkShowed;
            }
            updateLiveDataRegistration(2, viewModelIsLinkShowed);

            // safeUnbox turns a null Boolean into false, which is then passed as the visibility
            // flag.
            if (viewModelIsLinkShowed != null) {
              // read viewModel.isLinkShowed.getValue()
              viewModelIsLinkShowedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLinkShowed.getValue());
            }
      }
      if ((dirtyFlags & 0x38L) != 0) {
            if (viewModel != null) {
              // read viewModel.isShareLocationEnabled
              viewModelIsShareLocationEnabled = viewModel.isShareLocationEnabled;
            }
            updateLiveDataRegistration(3, viewModelIsShareLocationEnabled);

            // If the view model or this LiveData is missing, the Switch is set to unchecked
            // (false).
            if (viewModelIsShareLocationEnabled != null) {
              // read viewModel.isShareLocationEnabled.getValue()
              viewModelIsShareLocationEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShareLocationEnabled.getValue());
            }
      }
    }
    // The click listeners and the inverse listener never change, so they are attached only on a
    // full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {

      this.broadcastCopy.setOnClickListener(mCallback47);
      this.broadcastLocation.setOnClickListener(mCallback46);
      // The null means no extra OnCheckedChangeListener is set. Only the inverse listener is
      // notified when the checked state changes.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.broadcastLocation, null, broadcastLocationandroidCheckedAttrChanged);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.broadcastLocation, viewModelIsShareLocationEnabledGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastTime, viewModelMonitoringTimerGet);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.broadcastUrl, viewModelMonitoringUrlGet);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      // The inner RelativeLayout's visibility follows isLinkShowed through
      // Adapters.setVisibleOrGone.
      io.belledex.telematica.utils.Adapters.setVisibleOrGone(this.mboundView2, viewModelIsLinkShowedGetValue);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    boolean viewModelljavalangObjectnull = false;
    // viewModel
    CarMapViewModel viewModel = mViewModel;
    // A tap on the Switch reaches both case 1 here and the inverse listener, so it calls
    // shareLocationClicked and also writes isShareLocationEnabled.
    switch(sourceId) {
      case 2: {
        // viewModel
        viewModelljavalangObjectnull = (viewModel) != (null);
        // If no view model is set, the click is ignored.
        if (viewModelljavalangObjectnull) {



          viewModel.copyClicked();
        }
        break;
      }
      case 1: {
        // viewModel
        viewModelljavalangObjectnull = (viewModel) != (null);
        if (viewModelljavalangObjectnull) {



          viewModel.shareLocationClicked();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.monitoringTimer
      flag 1 (0x2L): viewModel.monitoringUrl
      flag 2 (0x4L): viewModel.isLinkShowed
      flag 3 (0x8L): viewModel.isShareLocationEnabled
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
  flag mapping end*/
}
