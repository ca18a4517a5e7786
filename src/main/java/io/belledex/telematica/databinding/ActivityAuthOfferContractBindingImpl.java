/*
 * Concrete binding for the contract layout: a LinearLayout root holding the SDLTextView and the
 * action Button, with no binding expressions. Construction maps the three views, tags the root and
 * schedules one bind pass. executeBindings only clears the dirty bits, and setPresenter stores its
 * value without marking anything dirty, so this class changes no view after construction.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class ActivityAuthOfferContractBindingImpl extends ActivityAuthOfferContractBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both child views are reached by view id, textView in slot 1 and btnAction in slot 2; the
    // root LinearLayout is slot 0, giving three slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.btnAction, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityAuthOfferContractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityAuthOfferContractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base parameters are button then text view, so bindings[2] comes before bindings[1].
    super(bindingComponent, root, 0
      , (android.widget.Button) bindings[2]
      , (io.belledex.telematica.view.SDLTextView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag; it keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x2L;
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
    // Variable id 14 is the presenter; any other id is rejected with false.
    if (14 == variableId) {
      setPresenter((androidx.lifecycle.ViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(@Nullable androidx.lifecycle.ViewModel Presenter) {
    // Stored only: no dirty bit, notifyPropertyChanged or rebind follows.
    this.mPresenter = Presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots were reserved, so every field change is ignored.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): null
    flag mapping end*/
}
