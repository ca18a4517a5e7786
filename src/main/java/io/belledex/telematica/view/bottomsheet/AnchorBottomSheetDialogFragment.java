/*
 * Fragment that creates an AnchorBottomSheetDialog using its own theme, where a theme of 0 falls
 * back to the dialog's default lookup. It also holds a protected subscription field and an empty
 * onDialogClose hook, neither of which is used here.
 */
package io.belledex.telematica.view.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import rx.Subscription;

public class AnchorBottomSheetDialogFragment extends AppCompatDialogFragment {

    protected Subscription subscription;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AnchorBottomSheetDialog(getContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // Keeps the default back handling, which cancels the dialog when it is cancelable.
                super.onBackPressed();
            }
        };
    }

    public void onDialogClose() {
    }
}
