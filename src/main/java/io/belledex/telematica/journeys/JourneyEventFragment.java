/*
 * Shows one event card. newInstance works out the card's three text lines once, through the type's
 * functions, and stores them in the arguments along with the type, event id, event time, ownership
 * and a progress flag. onCreateView reads these back and fills the title with its end-side icon,
 * the place and reason text, the progress bar and the challenge button. The button hands the texts
 * and event to JourneyMapActivity's bottom sheet, whose callback swaps the button for an info
 * label. That label also appears at creation if an appeal is already saved for the event id.
 */
package io.belledex.telematica.journeys;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.belledex.telematica.R;
import io.belledex.telematica.data.preferences.JourneyEventAppealStatusPreferences;
import io.belledex.telematica.databinding.FragmentJourneyEventBinding;

public class JourneyEventFragment extends Fragment {
    private static final String CardEventTag = "CardEvent";
    private static final String FirstTag = "First";
    private static final String SecondTag = "Second";
    private static final String ThirdTag = "Third";
    private static final String EventTag = "Event";
    private static final String EventTimeTag = "EventTime";
    private static final String OwnerTag = "IsOwner";
    private static final String ProgressTag = "Progress";

    private FragmentJourneyEventBinding mBinding;
    private JourneyEventAppealStatusPreferences journeyEventPrefs;

    static Fragment newInstance(CardEvent cardEvent, String descr, JourneyEvent journeyEvent, Boolean isOwner) {
        Fragment fragment = new JourneyEventFragment();
        Bundle args = new Bundle();
        CardEvent.CardEventType cardEventType = cardEvent.cardEventType;
        args.putSerializable(CardEventTag, cardEventType);
        // The fragment stores the resulting strings, not the functions, so later changes to the
        // description do not reach it.
        args.putString(FirstTag, cardEventType.firstLine.call(journeyEvent, descr));
        args.putString(SecondTag, cardEventType.secondLine.call(journeyEvent, descr));
        // The progress bar stays visible only when no description was given.
        args.putBoolean(ProgressTag, descr == null);
        args.putString(ThirdTag, cardEventType.thirdLine.call(journeyEvent, descr));
        args.putLong(EventTag, journeyEvent.event.iD);
        args.putInt(EventTimeTag, journeyEvent.event.occurrenceTime);
        // isOwner is unboxed here, so it must not be null.
        args.putBoolean(OwnerTag, isOwner);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_journey_event, container, false);
        journeyEventPrefs = new JourneyEventAppealStatusPreferences(requireContext());

        Bundle args = getArguments();
        if (args != null) {
            CardEvent.CardEventType cardEventType = (CardEvent.CardEventType) args.getSerializable(CardEventTag);
            // With no stored type there is no icon, and the challenge button stays hidden.
            Drawable drawable = cardEventType != null ? cardEventType.drawable.call(container.getContext()) : null;
            String first = args.getString(FirstTag);
            String second = args.getString(SecondTag);
            String third = args.getString(ThirdTag);
            Boolean isOwner = args.getBoolean(OwnerTag);
            Long eventId = args.getLong(EventTag);
            mBinding.title.setText(first);

            // On API 17 and later, the relative variant puts the icon on the end side so it
            // follows right-to-left layouts; older versions put it on the right.
            if (Build.VERSION.SDK_INT >= 17) {
                mBinding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
            } else {
                mBinding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }

            mBinding.place.setText(second);

            if (!args.getBoolean(ProgressTag)) {
                mBinding.progressBar.hide();
            }

            mBinding.reason.setText(third);

            // The button is shown only to the owner for a challengeable type; INVISIBLE keeps its
            // layout space.
            boolean enableChallengeButton = isOwner && cardEventType != null && cardEventType.canBeChallenged;
            mBinding.challengeButton.setVisibility(enableChallengeButton ? View.VISIBLE : View.INVISIBLE);
            mBinding.challengeButton.setOnClickListener(v -> {
                JourneyMapActivity activity = (JourneyMapActivity) getActivity();
                if (activity != null) {
                    // The bottom sheet receives title, reason and place in that order, plus the
                    // event id and time. Its callback hides the button once it runs.
                    activity.showBottomSheet(first, third, second, eventId, args.getInt(EventTimeTag), () -> showInfoLabel());
                }
            });

            // Appeal status is looked up by the event id as a string.
            if (journeyEventPrefs.isAppealSaved(String.valueOf(eventId))) {
                showInfoLabel();
            }

        }

        return mBinding.getRoot();
    }

    /**
     * GONE removes the button from the layout so the info label takes its place.
     */
    private void showInfoLabel() {
        mBinding.challengeButton.setVisibility(View.GONE);
        mBinding.infoView.setVisibility(View.VISIBLE);
    }
}
