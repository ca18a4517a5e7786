/*
 * Provides the concrete binding behind CarstateAutoTimeHeaterItemBinding for the
 * carstate_auto_time_heater_item layout. The constructor maps the tree into four slots, passes the
 * cast views up, makes the binding findable from its root and schedules one rebind. No data flows
 * into the views, so executeBindings and the dirty flag only track whether that scheduled pass has
 * run.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class CarstateAutoTimeHeaterItemBindingImpl extends CarstateAutoTimeHeaterItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.card_menu, 2);
    sViewsWithIds.put(R.id.switchView, 3);
  }

  /**
   * Starts as all ones; the constructor's invalidateAll replaces it with 1, and executeBindings
   * returns it to 0, which hasPendingBindings reads as idle.
   */
  private long mDirtyFlags = -1L;

  public CarstateAutoTimeHeaterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CarstateAutoTimeHeaterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (io.belledex.telematica.view.CustomSwitchView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // The layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so no change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
