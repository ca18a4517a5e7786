/*
 * Keeps the comment text, the comment colour and the pin error state in step with three LiveData
 * fields of the presenter, and routes closeBtn taps to onCancelClick. executeBindings snapshots
 * mDirtyFlags, re-registers each needed LiveData as an observed local field and pushes current
 * values through Adapters. A later LiveData change reaches onFieldChange, which sets only its own
 * flag, so the next pass updates just the affected view. A new presenter sets 0x8, which every
 * update mask includes, so all three LiveData are re-read and re-observed.
 */
package io.belledex.telematica.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.belledex.telematica.R;

public class ActivityPinCreateBindingImpl extends ActivityPinCreateBinding implements io.belledex.telematica.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only pinInput needs an id entry; slots 0 to 3 are the tagged mboundView0, closeBtn,
        // comment and pin views, five slots in all.
        sViewsWithIds.put(R.id.pin_input, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback52;

    public ActivityPinCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPinCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 for presenter.comment, 1 for presenter.error and 2 for
        // presenter.commentColor, matching onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.closeBtn.setTag(null);
        this.comment.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new io.belledex.telematica.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is invalidate all, and every mask in executeBindings includes it, so this
                // pass sets every view and attaches the click listener.
                mDirtyFlags = 0x10L;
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
        // Only variable id 14 is accepted; other ids return false.
        if (14 == variableId) {
            setPresenter((io.belledex.telematica.auth.pin.PinCreateEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable io.belledex.telematica.auth.pin.PinCreateEditViewModel Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Besides storing the presenter, flagging 0x8 makes the next pass re-read all three of
            // its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because executeBindings registers exactly these LiveData types at
                // local fields 0 to 2.
                return onChangePresenterComment((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangePresenterError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePresenterCommentColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterComment(androidx.lifecycle.MutableLiveData<java.lang.Integer> PresenterComment, int fieldId) {
        // Only fieldId 0 sets the flag; returning true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PresenterError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCommentColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> PresenterCommentColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Boolean presenterErrorGetValue = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are snapshotted and cleared under the lock, so a change during the bind sets a
            // fresh flag for another pass.
            mDirtyFlags = 0;
        }
        // presenter.comment
        androidx.lifecycle.LiveData<java.lang.Integer> presenterComment = null;
        // presenter.comment.getValue()
        java.lang.Integer presenterCommentGetValue = null;
        // presenter.error
        androidx.lifecycle.LiveData<java.lang.Boolean> presenterError = null;
        // safeUnbox(presenter.error.getValue())
        boolean presenterErrorBoolean_1 = false;
        // presenter.commentColor
        androidx.lifecycle.LiveData<java.lang.Integer> presenterCommentColor = null;
        // presenter.commentColor.getValue()
        java.lang.Integer presenterCommentColorGetValue = null;
        // presenter
        io.belledex.telematica.auth.pin.PinCreateEditViewModel presenter = mPresenter;

        // 0x1f covers all five flags; with none set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means invalidate all, presenter or comment (0x10, 0x8, 0x1).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (presenter != null) {
                        // read presenter.comment
                        presenterComment = presenter.comment;
                    }
                    // Runs even when presenterComment is null, which stops observing a previous
                    // presenter's comment LiveData.
                    updateLiveDataRegistration(0, presenterComment);


                    if (presenterComment != null) {
                        // read presenter.comment.getValue()
                        presenterCommentGetValue = presenterComment.getValue();
                    }
            }
            // 0x1a is 0x10, 0x8 or 0x2. For example, if only error changes, onChangePresenterError
            // sets 0x2, and this pass runs just this block and setError, leaving the comment text,
            // colour and click listener alone.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (presenter != null) {
                        // read presenter.error
                        presenterError = presenter.error;
                    }
                    updateLiveDataRegistration(1, presenterError);


                    // If the LiveData or its value is null, presenterErrorGetValue stays null and
                    // safeUnbox turns it into false.
                    if (presenterError != null) {
                        // read presenter.error.getValue()
                        presenterErrorGetValue = presenterError.getValue();
                    }


                    // read safeUnbox(presenter.error.getValue())
                    presenterErrorBoolean_1 = androidx.databinding.ViewDataBinding.safeUnbox(presenterErrorGetValue);
            }
            // 0x1c is 0x10, 0x8 or 0x4, for the comment colour.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (presenter != null) {
                        // read presenter.commentColor
                        presenterCommentColor = presenter.commentColor;
                    }
                    updateLiveDataRegistration(2, presenterCommentColor);


                    if (presenterCommentColor != null) {
                        // read presenter.commentColor.getValue()
                        presenterCommentColorGetValue = presenterCommentColor.getValue();
                    }
            }
        }
        // Only invalidate all reattaches the listener; the listener reads mPresenter on each tap,
        // so a presenter change does not need it.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeBtn.setOnClickListener(mCallback52);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when the presenter, the LiveData or its value is null.
            io.belledex.telematica.utils.Adapters.setText(this.comment, presenterCommentGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            io.belledex.telematica.utils.Adapters.setTextColor(this.comment, presenterCommentColorGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            io.belledex.telematica.utils.Adapters.setError(this.pin, presenterErrorBoolean_1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        io.belledex.telematica.auth.pin.PinCreateEditViewModel presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // sourceId is not checked because only one callback exists; with no presenter, the tap is
        // ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onCancelClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.comment
        flag 1 (0x2L): presenter.error
        flag 2 (0x4L): presenter.commentColor
        flag 3 (0x8L): presenter
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
