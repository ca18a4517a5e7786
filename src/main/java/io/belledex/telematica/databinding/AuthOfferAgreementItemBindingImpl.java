/*
 * Binds the auth offer agreement item layout. Its only variable, linkText, becomes the text of
 * linkView, while the checkbox, the button and the caption are only looked up. Changes are
 * recorded as bits in mDirtyFlags under the object's lock, and requestRebind schedules
 * executeBindings. executeBindings takes and clears the flags, then sets the text when the
 * linkText bit or the full-refresh bit was set.
 */
package io.belledex.telematica.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.belledex.telematica.R;

public class AuthOfferAgreementItemBindingImpl extends AuthOfferAgreementItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // linkView is reached by slot 1; the other three views by id.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These ids map to binding slots 2 to 4, matching the casts in the private constructor; slot 0
    // is the root.
    sViewsWithIds.put(R.id.agreementCheckBox, 2);
    sViewsWithIds.put(R.id.btn, 3);
    sViewsWithIds.put(R.id.tvCaption, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public AuthOfferAgreementItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AuthOfferAgreementItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable is watched, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    // The tags used to find these views are cleared once the views are mapped.
    this.linkView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Full-refresh bit. Bit 0x1 is linkText.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 9 is the id this class uses for linkText, as in notifyPropertyChanged. Any other id returns
    // false, so the caller learns the variable was not taken.
    if (9 == variableId) {
      setLinkText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLinkText(@Nullable String LinkText) {
    this.mLinkText = LinkText;
    synchronized(this) {
      // Setting bit 0x1 makes the next executeBindings rewrite the text.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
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
    String linkText = mLinkText;

    // The mask 0x3 covers the linkText bit and the full-refresh bit. After invalidateAll the flags
    // are 0x2, and after setLinkText they include 0x1; either way the text is written, even a null
    // linkText.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.linkView, linkText);
    }
  }
}
