/*
 * Binds the car-controls line, whose buttons row holds five included button layouts, each with its
 * own CarstateCarControlsButtonBinding. This binding has no variables of its own and instead
 * coordinates the children: invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to all five. When a child reports a change on field id 0, that
 * child's bit is set in mDirtyFlags (start 0x1, sound 0x2, heater 0x4, trunk 0x8, doors 0x10), and
 * 0x20 marks a full invalidate. executeBindings only clears these bits and lets each child apply
 * its own pending work.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import io.belledex.telematica.R;

public class CarstateCarControlsLineBindingImpl extends CarstateCarControlsLineBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Slot 1, the buttons row, contains five includes of the button layout that fill slots 2 to 6;
    // the three arrays are paired by position.
    sIncludes.setIncludes(1, 
            new String[] {"carstate_car_controls_button", "carstate_car_controls_button", "carstate_car_controls_button", "carstate_car_controls_button", "carstate_car_controls_button"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.carstate_car_controls_button,
                    R.layout.carstate_car_controls_button, R.layout.carstate_car_controls_button,
                    R.layout.carstate_car_controls_button, R.layout.carstate_car_controls_button});
    sViewsWithIds = new SparseIntArray();
    // The weather views are mapped by id to slots 7 and 8 of the nine-slot array.
    sViewsWithIds.put(R.id.weather, 7);
    sViewsWithIds.put(R.id.weather_progress_bar, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public CarstateCarControlsLineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CarstateCarControlsLineBindingImpl(DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
    // A local field count of 5 gives ids 0 to 4, which onFieldChange dispatches. The slots map as
    // 2 doors, 3 heater, 4 start, 5 trunk and 6 sound, so the argument order does not follow the
    // slot order.
    super(bindingComponent, root, 5
        , (android.widget.LinearLayout) bindings[1]
        , (io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) bindings[2]
        , (io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) bindings[3]
        , (io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) bindings[6]
        , (io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) bindings[4]
        , (io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        );
    this.buttonsLine.setTag(null);
    // Each included binding is attached to this one as a contained child before the constructor's
    // invalidateAll reaches it.
    setContainedBinding(this.doorsButtonRoot);
    setContainedBinding(this.heaterButtonRoot);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.soundButtonRoot);
    setContainedBinding(this.startButtonRoot);
    setContainedBinding(this.trunkButtonRoot);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-invalidate bit; the children are invalidated too, so the whole tree
        // rebinds.
        mDirtyFlags = 0x20L;
    }
    doorsButtonRoot.invalidateAll();
    heaterButtonRoot.invalidateAll();
    startButtonRoot.invalidateAll();
    trunkButtonRoot.invalidateAll();
    soundButtonRoot.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any child also counts, because this binding applies the children's changes
    // by executing them.
    if (doorsButtonRoot.hasPendingBindings()) {
        return true;
    }
    if (heaterButtonRoot.hasPendingBindings()) {
        return true;
    }
    if (startButtonRoot.hasPendingBindings()) {
        return true;
    }
    if (trunkButtonRoot.hasPendingBindings()) {
        return true;
    }
    if (soundButtonRoot.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so nothing is stored and every id reports true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that the included bindings observe the same lifecycle as the line.
    doorsButtonRoot.setLifecycleOwner(lifecycleOwner);
    heaterButtonRoot.setLifecycleOwner(lifecycleOwner);
    startButtonRoot.setLifecycleOwner(lifecycleOwner);
    trunkButtonRoot.setLifecycleOwner(lifecycleOwner);
    soundButtonRoot.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 4 map to start, sound, heater, trunk and doors; any other id is ignored and returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeStartButtonRoot((io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) object, fieldId);
      case 1 :
        return onChangeSoundButtonRoot((io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) object, fieldId);
      case 2 :
        return onChangeHeaterButtonRoot((io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) object, fieldId);
      case 3 :
        return onChangeTrunkButtonRoot((io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) object, fieldId);
      case 4 :
        return onChangeDoorsButtonRoot((io.belledex.telematica.databinding.CarstateCarControlsButtonBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeStartButtonRoot(io.belledex.telematica.databinding.CarstateCarControlsButtonBinding StartButtonRoot, int fieldId) {
    // Only field id 0 from a child marks it dirty; other ids return false and leave the flags
    // untouched.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSoundButtonRoot(io.belledex.telematica.databinding.CarstateCarControlsButtonBinding SoundButtonRoot, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaterButtonRoot(io.belledex.telematica.databinding.CarstateCarControlsButtonBinding HeaterButtonRoot, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTrunkButtonRoot(io.belledex.telematica.databinding.CarstateCarControlsButtonBinding TrunkButtonRoot, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDoorsButtonRoot(io.belledex.telematica.databinding.CarstateCarControlsButtonBinding DoorsButtonRoot, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being read, because no view here depends on them. Each
      // executeBindingsOn call then makes a child apply its own pending bindings, in the order
      // doors, heater, start, trunk, sound.
      mDirtyFlags = 0;
    }
    executeBindingsOn(doorsButtonRoot);
    executeBindingsOn(heaterButtonRoot);
    executeBindingsOn(startButtonRoot);
    executeBindingsOn(trunkButtonRoot);
    executeBindingsOn(soundButtonRoot);
  }
}
