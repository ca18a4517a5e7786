/*
 * Applies the switch row's five bindable values to its views. Each setter stores its value, ORs a
 * bit into mDirtyFlags (description 0x1, enabled 0x2, label 0x4, checked 0x8, listener 0x10),
 * notifies the property id and requests a rebind; invalidateAll sets 0x20. executeBindings takes
 * and clears the flags under the lock and touches only the views whose bit or 0x20 is set, so
 * several setter calls before one pass produce a single update.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CarstateSwitchItemBindingImpl extends CarstateSwitchItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // There are no ids or includes; mapBindings finds all four views (root FrameLayout, label,
    // description and switch) in slots 0 to 3 without an id table.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * All bits start set, so the binding is pending until invalidateAll sets exactly 0x20.
   */
  private long mDirtyFlags = -1L;
  public CarstateSwitchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CarstateSwitchItemBindingImpl(DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        );
    this.description.setTag(null);
    this.label.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.switchButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Maps property ids to setters: 15 description, 8 enabled, 16 label, 7 checked, 2 listener;
    // unknown ids return false. A value of the wrong type throws ClassCastException at the cast.
    if (15 == variableId) {
      setSwitchDescription((String) variable);
    }
    else if (8 == variableId) {
      setIsEnabled((Boolean) variable);
    }
    else if (16 == variableId) {
      setSwitchLabel((String) variable);
    }
    else if (7 == variableId) {
      setIsChecked((Boolean) variable);
    }
    else if (2 == variableId) {
      setCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCheckedChangeListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedChangeListener) {
    this.mCheckedChangeListener = CheckedChangeListener;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setIsChecked(@Nullable Boolean IsChecked) {
    this.mIsChecked = IsChecked;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setIsEnabled(@Nullable Boolean IsEnabled) {
    this.mIsEnabled = IsEnabled;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setSwitchDescription(@Nullable String SwitchDescription) {
    this.mSwitchDescription = SwitchDescription;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setSwitchLabel(@Nullable String SwitchLabel) {
    this.mSwitchLabel = SwitchLabel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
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
      mDirtyFlags = 0;
    }
    // The fields are read once after the flags are cleared; a setter that runs after this point
    // sets a fresh bit and triggers another pass.
    String switchDescription = mSwitchDescription;
    Boolean isEnabled = mIsEnabled;
    String switchLabel = mSwitchLabel;
    Boolean isChecked = mIsChecked;
    android.widget.CompoundButton.OnCheckedChangeListener checkedChangeListener = mCheckedChangeListener;
    boolean javaLangBooleanIsEnabled = false;
    boolean javaLangBooleanIsChecked = false;

    // safeUnbox turns a null Boolean into false, so an unset isEnabled disables the switch.
    if ((dirtyFlags & 0x22L) != 0) {
        javaLangBooleanIsEnabled = androidx.databinding.ViewDataBinding.safeUnbox(isEnabled);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        javaLangBooleanIsChecked = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
    }
    // Each mask is one field bit plus 0x20. For example, after setSwitchLabel alone the flags are
    // 0x4, so only the 0x24 branch runs: it sets the label text and leaves the switch untouched.
    if ((dirtyFlags & 0x21L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, switchDescription);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, switchLabel);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        this.switchButton.setEnabled(javaLangBooleanIsEnabled);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        // The checked state is applied before the listener in the same pass, so on the first pass
        // the newly passed listener is not yet installed when setChecked runs.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchButton, javaLangBooleanIsChecked);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        // With a null InverseBindingListener only the given listener is installed, and no two-way
        // update flows back into isChecked.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchButton, (android.widget.CompoundButton.OnCheckedChangeListener)checkedChangeListener, (androidx.databinding.InverseBindingListener)null);
    }
  }
}
