/*
 * Concrete binding for the agreement item layout, which holds one SDLTextView inside a ScrollView
 * root and binds no expressions. Construction maps the two views, tags the root and schedules one
 * bind pass. executeBindings only clears the dirty bits, and setPresenter merely stores the value
 * without requesting a rebind.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.R;

public class ActivityAuthOfferAgreementItemBindingImpl extends ActivityAuthOfferAgreementItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // textView has no binding expression, so it is found by its view id and placed in slot 1; the
    // ScrollView root takes slot 0, giving two slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textView, 1);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public ActivityAuthOfferAgreementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ActivityAuthOfferAgreementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, which is why onFieldChange has no cases and always returns false.
    super(bindingComponent, root, 0
      , (io.belledex.telematica.view.SDLTextView) bindings[1]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag; it keeps hasPendingBindings true until the next executeBindings
        // clears it.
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
    // No dirty bit or rebind follows, so changing the presenter never touches the views.
    this.mPresenter = Presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing to apply; clearing the flags is what lets hasPendingBindings return false
    // afterwards.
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
