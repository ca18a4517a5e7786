/*
 * Shows a bottom sheet where the user appeals a journey event: it fills in the title, place and
 * reason passed through newInstance, and the send button posts an appeal carrying the typed
 * comment. A loading dialog covers the request. On success the host JourneyMapActivity's success
 * action runs, the event's appeal status is saved and both dialogs close. On failure an error
 * dialog replaces the loading one. The sheet opens expanded and dismisses itself when collapsed or
 * dragged almost out of view. The request subscription is shared with the loading dialog's close
 * button and is cancelled when the view is destroyed.
 */
package io.belledex.telematica.journeys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.data.preferences.JourneyEventAppealStatusPreferences;
import io.belledex.telematica.databinding.DialogJourneyBinding;
import io.belledex.telematica.databinding.DialogJourneyLoadingBinding;
import io.belledex.telematica.entities.AppealRequest;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.utils.AnalyticManager;


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JourneyMapBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Visible sheet height, in the same pixel units as View.getHeight, below which onSlide
     * dismisses the sheet.
     */
    private static final float HIDDEN_HEIGHT = 20;
    private static final String ARG_JOURNEY_ID = "deviceId";
    private static final String ARG_EVENT_ID = "eventId";
    private static final String ARG_TITLE = "title";
    private static final String ARG_PLACE = "place";
    private static final String ARG_REASON = "reason";

    private JourneyEventAppealStatusPreferences journeyEventPrefs;
    /**
     * Set in the show listener, so it stays null until the dialog has been shown and the
     * design_bottom_sheet frame was found.
     */
    BottomSheetBehavior behaviour;
    private DialogJourneyBinding mBinding;
    /**
     * Latest appeal request; closeDialog and onDestroyView unsubscribe it so its callbacks stop
     * running.
     */
    Subscription subscription;
    /**
     * Loading dialog built by showLoadingDialog; both appeal callbacks dismiss it, so it must
     * exist before the request is subscribed.
     */
    AlertDialog dialog;
    DialogJourneyLoadingBinding dialogView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect when called before the dialog is created, which is why it is
        // done in onCreate.
        setStyle(STYLE_NORMAL, R.style.DeviceDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This local dialog shadows the field of the same name, which holds the loading dialog
        // instead.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The sheet is configured in the show listener, when the dialog's views, including
        // design_bottom_sheet, are in place.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                behaviour = BottomSheetBehavior.from(bottomSheet);
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With peek height 0 and hideable set, the collapsed state shows nothing, so
                // onStateChanged treats reaching it as a dismiss.
                behaviour.setPeekHeight(0);

                behaviour.setHideable(true);
                behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View v, int state) {
                        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                            dismiss();
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View v, float slideOffset) {
                        // dismiss once the visible part of the sheet gets too small
                        final float offset = 1 + slideOffset;
                        // slideOffset runs from -1 when hidden to 0 when collapsed, so offset is
                        // the visible fraction below collapse; for example a 400 px sheet at
                        // slideOffset -0.96 shows 0.04 * 400 = 16 px, under 20, and is dismissed,
                        // while any positive slideOffset keeps offset above 1.
                        if (offset * mBinding.getRoot().getHeight() < HIDDEN_HEIGHT) {
                            dismiss();
                        }
                    }
                });
            }
        });

        return dialog;
    }

    /**
     * Both ids are stored as longs. Only the value passed as journeyId is later widened with the
     * current device id.
     */
    static JourneyMapBottomSheetFragment newInstance(String title, String place, String reason, long eventId, long journeyId) {

        final JourneyMapBottomSheetFragment fragment = new JourneyMapBottomSheetFragment();
        final Bundle args = new Bundle();
        args.putLong(ARG_JOURNEY_ID, journeyId);
        args.putLong(ARG_EVENT_ID, eventId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_PLACE, place);
        args.putString(ARG_REASON, reason);
        // Arguments set here are restored by the framework when the fragment is recreated, which
        // is why onCreateView reads everything from the bundle.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_journey, container, false);

        journeyEventPrefs = new JourneyEventAppealStatusPreferences(requireContext());

        final Bundle bundle = getArguments();
        // Without arguments the texts keep their layout values and the send button gets no
        // listener; only cancel is wired.
        if (bundle != null) {
            mBinding.place.setText(bundle.getString(ARG_PLACE));
            mBinding.reason.setText(bundle.getString(ARG_REASON));
            mBinding.title.setText(bundle.getString(ARG_TITLE));

            final long journeyId = bundle.getLong(ARG_JOURNEY_ID);
            final long eventId = bundle.getLong(ARG_EVENT_ID);

            mBinding.sendBtn.setOnClickListener(view -> {
                AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.JOURNEY_EVENT);
                hideKeyboard();
                // The loading dialog is shown before the request is built, so the dialog field is
                // set by the time either callback dismisses it.
                showLoadingDialog();
                // For example, journeyId 7 with current device 3 becomes 3 << 32 | 7 = 12884901895.
                // An id whose upper 32 bits are already set is sent unchanged.
                int currentDeviceId = TelematicaApplication.instance.getDataStorage().mCurrentDevice.id;
                // put the current device id into the upper half when it is missing
                long journeyDeviceId = journeyId >> 32 == 0 ? journeyId | (long) currentDeviceId << 32 : journeyId;

                // The request runs on the io scheduler and reports on the main thread, so both
                // callbacks may touch views and dialogs directly.
                subscription = ApiRequests.instance.postAppeal(new AppealRequest(
                        journeyDeviceId,
                        eventId,
                        mBinding.comment.getText().toString(),
                        "Speeding"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(appealResponse -> {
                            // Requires the host to be a JourneyMapActivity, since the cast fails
                            // otherwise; the null check covers a fragment that is no longer
                            // attached.
                            JourneyMapActivity activity = (JourneyMapActivity) getActivity();
                            if (activity != null) {
                                activity.onSuccesAction.call();
                            }
                            // Saves the appealed state under this event id in the appeal status
                            // preferences.
                            journeyEventPrefs.saveAppealStatusForEvent(eventId);
                            dialog.dismiss();
                            dismiss();
                        }, err -> {
                            String userEmail = null;
                            Profile profile = TelematicaApplication.instance.getDataStorage().mProfile;
                            if (profile != null) userEmail = profile.email;
                            // The loading dialog is closed first, so only the error dialog stays
                            // on screen.
                            dialog.dismiss();
                            showErrorDialog();
                        });
            });
        }
        mBinding.cancelBtn.setOnClickListener(view -> {
            hideKeyboard();
            dismiss();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cancelling the pending appeal here keeps its callbacks from running against a destroyed
        // view.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Requires an attached fragment, because getActivity is dereferenced. When nothing has focus,
     * a new View stands in so there is still a view to take a window token from.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getContext());
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showErrorDialog() {
        // The owner message is chosen when there is no profile or the profile has no email;
        // otherwise the generic failure message is used.
        boolean showOwnerMessage = true;
        Profile profile = TelematicaApplication.instance.getDataStorage().mProfile;
        if (profile != null && profile.email != null) {
            showOwnerMessage = false;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(R.string.journey_challenge_fail_title);
        dialogBuilder.setNegativeButton(R.string.close_button_text, (dialogInterface, i) -> dialogInterface.dismiss());
        dialogBuilder.setMessage(showOwnerMessage ? R.string.journey_challenge_fail_owner : R.string.journey_challenge_fail);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    private Boolean isStateExpanded(int state) {
        Boolean isCollapsed = state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED;
        return isCollapsed && ((View) mBinding.getRoot().getParent()).getTop() == 0;
    }

    /**
     * Bound to the loading dialog's close button: it closes that dialog and cancels the request,
     * so neither callback runs, and the sheet itself stays open.
     */
    private void closeDialog() {
        dialog.dismiss();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * A new loading dialog replaces the field on every call.
     */
    private void showLoadingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Custom dialog");
        dialogView = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_journey_loading, null, false);
        dialogView.text.setVisibility(View.INVISIBLE);
        dialogView.closeBtn.setOnClickListener(view -> closeDialog());
        builder.setView(dialogView.getRoot());
        dialog = builder.create();
        // Clears the builder's title, so only the custom layout shows.
        dialog.setTitle(null);
        // getWindow is non-null once create has run; the transparent background leaves only the
        // layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }
}
