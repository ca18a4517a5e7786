/*
 * Dialog that places its content inside a bottom sheet driven by AnchorSheetBehavior. Each
 * setContentView variant wraps the content in an inflated coordinator container, where the
 * behavior is created and given a callback that cancels the dialog once the sheet is hidden. The
 * mCancelable flag is shared by the behavior's hideable setting, the outside-tap handler and the
 * accessibility dismiss action. onStart collapses the sheet, but only once content has been set,
 * since the behavior exists only from then on.
 */
package io.belledex.telematica.view.bottomsheet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.view.AnchorSheetBehavior;

public class AnchorBottomSheetDialog extends AppCompatDialog {

    /**
     * Null until a setContentView variant runs wrapInBottomSheet.
     */
    private AnchorSheetBehavior mBehavior;

    /**
     * Mirrors the dialog's cancelable setting; also decides whether the sheet may be hidden by
     * dragging.
     */
    boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    /**
     * True once mCanceledOnTouchOutside holds a real value, either from the setter or lazily read
     * from the theme.
     */
    private boolean mCanceledOnTouchOutsideSet;

    public AnchorBottomSheetDialog(@NonNull Context context) {
        this(context, 0);
    }

    /**
     * A theme id of 0 means "use the theme's bottomSheetDialogTheme attribute", falling back to
     * the design library's light bottom sheet style when the attribute is not defined.
     */
    private static int getThemeResId(Context context, int themeId) {
        if (themeId == 0) {
            TypedValue outValue = new TypedValue();
            if (context.getTheme().resolveAttribute(io.belledex.telematica.R.attr.bottomSheetDialogTheme, outValue, true)) {
                themeId = outValue.resourceId;
            } else {
                themeId = io.belledex.telematica.R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        return themeId;
    }

    protected AnchorBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // Window features have to be requested before any content is set, so this is done in the
        // constructor.
        this.supportRequestWindowFeature(1);
        this.mCancelable = cancelable;
    }

    public AnchorBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, getThemeResId(context, theme));
        this.supportRequestWindowFeature(1);
    }

    /**
     * A layout id is inflated only when no view is given, using the coordinator for layout
     * parameters but not attaching to it; the sheet's hideable state is taken from mCancelable at
     * this moment.
     */
    private View wrapInBottomSheet(int layoutResId, View view, ViewGroup.LayoutParams params) {
        FrameLayout container = (FrameLayout) View.inflate(this.getContext(), io.belledex.telematica.R.layout.design_anchor_bottom_sheet_dialog, null);
        CoordinatorLayout coordinator = container.findViewById(io.belledex.telematica.R.id.coordinator);
        if (layoutResId != 0 && view == null) {
            view = this.getLayoutInflater().inflate(layoutResId, coordinator, false);
        }

        FrameLayout bottomSheet = coordinator.findViewById(io.belledex.telematica.R.id.design_bottom_sheet);
        this.mBehavior = AnchorSheetBehavior.from(bottomSheet);
        this.mBehavior.setAnchorSheetCallback(this.mBottomSheetCallback);
        this.mBehavior.setHideable(this.mCancelable);
        if (params == null) {
            bottomSheet.addView(view);
        } else {
            bottomSheet.addView(view, params);
        }

        // The touch_outside view covers the area around the sheet, so tapping it cancels the
        // dialog only if it is cancelable, showing and allowed to close on outside touches.
        coordinator.findViewById(io.belledex.telematica.R.id.touch_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AnchorBottomSheetDialog.this.mCancelable && AnchorBottomSheetDialog.this.isShowing() && AnchorBottomSheetDialog.this.shouldWindowCloseOnTouchOutside()) {
                    AnchorBottomSheetDialog.this.cancel();
                }

            }
        });
        // 1048576 is the accessibility dismiss action
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Screen readers are offered the dismiss action only when the dialog can be
                // cancelled.
                if (AnchorBottomSheetDialog.this.mCancelable) {
                    info.addAction(1048576);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }

            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == 1048576 && AnchorBottomSheetDialog.this.mCancelable) {
                    AnchorBottomSheetDialog.this.cancel();
                    return true;
                } else {
                    return super.performAccessibilityAction(host, action, args);
                }
            }
        });
        // Consuming every touch on the sheet keeps taps on its empty areas from falling through to
        // touch_outside beneath it and cancelling the dialog.
        bottomSheet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        return container;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.clearFlags(67108864);
                window.addFlags(-2147483648);
            }

            window.setLayout(-1, -1);
        }

    }

    /**
     * Every start resets the sheet to collapsed; without content set there is no behavior and
     * nothing happens.
     */
    protected void onStart() {
        super.onStart();
        if (this.mBehavior != null) {
            this.mBehavior.setState(AnchorSheetBehavior.STATE_COLLAPSED);
        }

    }

    /**
     * The behavior is updated only when the value actually changes, and only if content has
     * already created it.
     */
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.mCancelable != cancelable) {
            this.mCancelable = cancelable;
            if (this.mBehavior != null) {
                this.mBehavior.setHideable(cancelable);
            }
        }

    }

    /**
     * Allowing cancel on outside touch also forces the dialog cancelable, otherwise the
     * outside-tap check would still refuse; disabling it leaves mCancelable unchanged.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !this.mCancelable) {
            this.mCancelable = true;
        }

        this.mCanceledOnTouchOutside = cancel;
        this.mCanceledOnTouchOutsideSet = true;
    }

    public void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(this.wrapInBottomSheet(layoutResId, null, null));
    }

    public void setContentView(View view) {
        super.setContentView(this.wrapInBottomSheet(0, view, null));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(this.wrapInBottomSheet(0, view, params));
    }

    /**
     * Resolves the outside-touch setting once and caches it: an explicit setter value wins,
     * otherwise a boolean theme attribute is read with true as default, and below SDK 11 it is
     * simply true.
     */
    boolean shouldWindowCloseOnTouchOutside() {
        if (!this.mCanceledOnTouchOutsideSet) {
            if (Build.VERSION.SDK_INT < 11) {
                this.mCanceledOnTouchOutside = true;
            } else {
                TypedArray a = this.getContext().obtainStyledAttributes(new int[]{16843611});
                this.mCanceledOnTouchOutside = a.getBoolean(0, true);
                a.recycle();
            }

            this.mCanceledOnTouchOutsideSet = true;
        }

        return this.mCanceledOnTouchOutside;
    }

    /**
     * Dragging a hideable sheet down to the hidden state cancels the dialog; slide offsets are
     * ignored.
     */
    private AnchorSheetBehavior.AnchorSheetCallback mBottomSheetCallback = new AnchorSheetBehavior.AnchorSheetCallback() {
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == AnchorSheetBehavior.STATE_HIDDEN) {
                AnchorBottomSheetDialog.this.cancel();
            }

        }

        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
