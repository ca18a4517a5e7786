/*
 * Base dialog fragment for the automation bottom sheets: it opens a transparent, undimmed dialog
 * whose sheet starts expanded and dismisses itself once the sheet collapses. When the dialog
 * shows, the listener finds the sheet view and attaches an AnchorSheetBehavior whose callback
 * routes STATE_COLLAPSED through onHiddenChanged to dismiss(). Dismissal then branches on
 * isDeleted: the pop-up menu's delete item sets it first, so onDismiss asks AutomationHelper to
 * delete the task; otherwise it calls onDialogClose, which subclasses override.
 */
package io.belledex.telematica.carstate.automation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.view.AnchorSheetBehavior;
import io.belledex.telematica.view.bottomsheet.AnchorBottomSheetDialog;
import io.belledex.telematica.view.bottomsheet.AnchorBottomSheetDialogFragment;

import rx.functions.Action1;

public class BaseBottomSheetFragment extends AnchorBottomSheetDialogFragment {

    /**
     * Argument key under which factories such as BatteryBottomSheetFragment.newInstance store the
     * parcelled AutomationTask.
     */
    protected static final String TASK_TAG = "TASK_TAG";
    private static final String SELECTION_TAG = "Selection tag";
    private static final float HIDDEN_HEIGHT = 20;
    AutomationTask task;
    /**
     * Set only by the delete menu item just before dismiss(); it makes onDismiss delete the task
     * instead of calling onDialogClose.
     */
    protected boolean isDeleted = false;
    /**
     * Null until the dialog has shown and the design_bottom_sheet view was found.
     */
    AnchorSheetBehavior behaviour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            AnchorBottomSheetDialog dia = (AnchorBottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = dia.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                behaviour = AnchorSheetBehavior.from(bottomSheet);
                // Zero peek height plus hideable means a collapsed sheet shows nothing, which is
                // why collapsing is treated as closing.
                behaviour.setPeekHeight(0);
                behaviour.setHideable(true);
                behaviour.setState(AnchorSheetBehavior.STATE_EXPANDED);
                behaviour.setAnchorSheetCallback(new AnchorSheetBehavior.AnchorSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        // Reaching STATE_COLLAPSED is treated as the sheet being hidden, and the
                        // dialog is dismissed through onHiddenChanged.
                        if (newState == AnchorSheetBehavior.STATE_COLLAPSED) {
                            onHiddenChanged(true);
                        }
                    }
                    @Override
                    public void onSlide(@NonNull View bottomSheet, @FloatRange(from = 0f, to = 1f) float anchorOffset) {
                        getRootHeight();
                    }
                });
            }
        });
        // No dimming and a transparent window background, so only the sheet's own layout is drawn.
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations= R.style.DialogAnimation;
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // super.onDismiss runs first; a deleted task is then removed with an empty completion
        // callback and onDialogClose is skipped.
        if (!isDeleted) {
            onDialogClose();
        } else                                                      AutomationHelper.instance.deleteTask(task.id, () -> {});
    }

    /**
     * The base height is 0; subclasses return their root view height. onSlide calls this but
     * discards the result.
     */
    protected int getRootHeight() {
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            dismiss();
        }
    }

    /**
     * Only the delete item is handled: it flags isDeleted and dismisses, leaving the deletion to
     * onDismiss; any other item returns false and is not consumed.
     */
    protected void showPopUpMenu(View v, AutomationTask task, Action1<AutomationTask> action) {
        PopupMenu popup = new PopupMenu(v.getContext(), v) {};
        popup.inflate(R.menu.task_menu);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    isDeleted = true;
                    dismiss();
                    return true;
                default:
                    return false;
            }
        });
        popup.show();
    }
}
