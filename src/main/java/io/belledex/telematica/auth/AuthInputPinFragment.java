/*
 * Drives the PIN step of phone sign-in: the user types a code, and once it holds six characters
 * that parse as a number, the fragment sends it with the phone number from its arguments to the
 * login endpoint. It hands the returned tokens to the host activity through OnInputPinListener. A
 * second request asks the server to send a new code; touching the description text starts it, and
 * a timer then rewrites that text as a countdown while further requests are blocked. The PIN text,
 * its error and the two in-flight calls live in fields, and updateUI copies them into the views,
 * so fields are changed first and updateUI is called after.
 */
package io.belledex.telematica.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.BaseMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.LoginResponse;
import io.belledex.telematica.restclient.AuthRequest;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.ErrorMessage;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthInputPinFragment extends Fragment {
    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";
    private final static String LOG_TAG = AuthInputPinFragment.class.getName();

    /**
     * Fires once per period while a cooldown runs; null when no countdown is active. It is
     * canceled and replaced on restart, and canceled when the cooldown ends or the view is
     * destroyed.
     */
    Timer updateNewCodeLinkTimer;

    /**
     * Wall-clock time in milliseconds of the last new-code request; 0 means none has been
     * recorded, which readyToNextCodeCall treats as ready and updateNewCodeLinkText as nothing to
     * show.
     */
    long lastNewCodeCalledTime = 0;

    /**
     * Both the first delay and the period of the countdown timer, in milliseconds.
     */
    long newCodeLinkTimerPereodMSec = 1000;
    /**
     * Cooldown between new-code requests in seconds; it is multiplied by 1000 before being
     * compared with elapsed milliseconds.
     */
    long newCodeTimeOutSec = 60;
    /**
     * In milliseconds; used both as the vibration length and as the delay before the red error
     * hint is reset.
     */
    long wrongPasswordVibrationTime = 1500;

    /**
     * Non-null while a login request is in flight; updateUI shows the PIN progress bar from this,
     * and mQueryPinCall drives the global one the same way.
     */
    private DetachableCall<LoginResponse> mLoginCall;
    private DetachableCall<ResponseBody> mQueryPinCall;

    /**
     * The PIN as last accepted by onPinChanged or restored by a login callback; updateUI keeps the
     * field's text equal to it.
     */
    private String mInputPin = "";
    /**
     * Shown as the layout's error by updateUI; null means no error.
     */
    private String mInputPinError;

    private String mPhoneNumber;
    TextView description;

    /**
     * Validates the current PIN and, if valid, starts a login call; any earlier login call is
     * canceled first, so only the latest PIN produces a result. A PIN of other than six characters
     * returns with no error, so partial input stays quiet; six characters that fail
     * Long.parseLong, such as "12a456", set the password error. The outer finally runs updateUI on
     * every path, including right after enqueue, which makes the PIN progress bar appear.
     */
    private void checkPin() {
        try {
            mInputPinError = null;
            mLoginCall = CallUtil.cancel(mLoginCall);

            //region validate
            if (mInputPin.length() != 6){
                return;
            }

            try {
                Long.parseLong(mInputPin);
            }
            catch (final NumberFormatException ignored) {
                mInputPinError = getString(R.string.error_password);
                return;
            }
            //endregion

            final String phoneNumber = mPhoneNumber;
            // Captured for the callback, which runs later, when mInputPin may have changed through
            // further typing.
            final String inputPin = mInputPin;
            mLoginCall = new DetachableCall<>(AuthRequest.instance.login(new AuthRequest.LoginRequest(
                    mPhoneNumber,
                    inputPin
            )));
            mLoginCall.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(@NonNull final Call<LoginResponse> call, @NonNull final Response<LoginResponse> response) {
                    try {
                        // Restores the PIN that was submitted, so updateUI puts it back in the
                        // field when the response arrives.
                        mInputPin = inputPin;
                        mLoginCall = null;

                        mInputPinError = null;
                        if (!response.isSuccessful()) {
                            // Status 400 is reported as a wrong password; any other failure status
                            // gets the generic error message.
                            mInputPinError = getString(
                                    response.code() == 400
                                            ? R.string.error_password
                                            : R.string.error_message
                            );
                            // updatePinHint may clear the field, which fires the text watcher and
                            // onPinChanged before the finally block runs updateUI.
                            updatePinHint();
                            return;
                        }

                        LoginResponse body = response.body();
                        String successResponseAccessToken = body.accessToken;
                        String successResponseRefreshToken = body.refreshToken;


                        // Login is reported only when an access token came back; a success without
                        // one leaves the screen as it is, with no error set.
                        if (!TextUtils.isEmpty(successResponseAccessToken)) {
                            onLoggedIn(
                                    new LoggedInInfo(
                                            phoneNumber,
                                            inputPin,
                                            successResponseAccessToken,
                                            successResponseRefreshToken
                                    )
                            );
                        }
                    } finally {
                        // Runs on every path of the response, including the early return, so the
                        // progress bar hides once mLoginCall is null.
                        updateUI();
                    }
                }

                @Override
                public void onFailure(@NonNull final Call<LoginResponse> call, @NonNull final Throwable t) {
                    mInputPin = inputPin;
                    mLoginCall = null;

                    // Call failures always show the generic error, never the password one.
                    mInputPinError = getString(R.string.error_message);
                    updateUI();
                }
            });
        } finally {
            updateUI();
        }
    }

    private TextView getDescription(final View parent) {
        return (TextView) getView(parent, R.id.inputPinDescription);
    }

    private EditText getEditPin(final View parent) {
        return (EditText) getView(parent, R.id.editPin);
    }

    private TextInputLayout getEditPinLayout(final View parent) {
        return (TextInputLayout) getView(parent, R.id.editPinLayout);
    }

    private ContentLoadingProgressBar getEditPinProgressBar(final View parent) {
        return (ContentLoadingProgressBar) getView(parent, R.id.editPinProgressBar);
    }

    private ContentLoadingProgressBar getGlobalProgressBar(final View parent) {
        return (ContentLoadingProgressBar) getView(parent, R.id.globalProgressBar);
    }

    private View getGlobalProgressBarContainer(final View parent) {
        return getView(parent, R.id.globalProgressBarContainer);
    }

    private View getGotoPhoneButton(final View parent) {
        return getView(parent, R.id.gotoPhoneButton);
    }

    /**
     * Returns the host activity when it implements OnInputPinListener; otherwise it logs and
     * returns null, so callers must check before use.
     */
    private OnInputPinListener getListener() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof OnInputPinListener) {
            return ((OnInputPinListener) activity);
        }

        Log.e(LOG_TAG, "Activity is not an instance of OnInputPinListener.");
        return null;
    }

    /**
     * Finds a child view in the given parent, or in the fragment's root view when the parent is null.
     */
    private View getView(View parent, final int id) {
        if (parent == null) {
            parent = getView();
        }
        return parent == null ? null : parent.findViewById(id);
    }

    private void gotoPhoneButton() {
        OnInputPinListener listener = getListener();
        if (listener != null) {
            listener.onGotoPhoneNumber();
        }
    }

    /**
     * A null phone leaves the argument out, which makes onCreate throw IllegalArgumentException
     * when the fragment is created.
     */
    public static AuthInputPinFragment newInstance(String phone) {
        final AuthInputPinFragment result = new AuthInputPinFragment();

        final Bundle args = new Bundle();
        if (phone != null) {
            args.putString(ARG_PHONE_NUMBER, phone);
        }
        result.setArguments(args);

        return result;
    }

    private void onLoggedIn(LoggedInInfo loggedInInfo) {
        final OnInputPinListener listener = getListener();
        if (listener != null) {
            listener.onLoggedIn(loggedInInfo);
        }
    }

    /**
     * Called after each text edit. The equality check stops a loop: updateUI writes mInputPin back
     * into the field, which fires the watcher again, and the unchanged text returns here at once.
     * Any real change clears the error and re-runs checkPin.
     */
    private void onPinChanged() {
        final String pin = getEditPin(null).getText().toString();
        if (mInputPin.equals(pin)) {
            return;
        }

        mInputPin = pin;
        mInputPinError = null;

        checkPin();
    }

    /**
     * A null throwable means the server accepted the new-code request, and it is shown as a dialog
     * whose message is formatted with the phone number; otherwise the error goes to ErrorMessage.
     */
    private void onQueryPinResult(final Throwable throwable) {
        if (throwable == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setMessage(String.format(getString(R.string.auth_input_pin_new_pin_has_been_sent_fmt), mPhoneNumber));
            builder.create().show();
        } else {
            ErrorMessage.show(this.getActivity(), this.getView(), throwable);
        }
    }

    /**
     * Requests focus and asks the input method to show the soft keyboard implicitly for that view.
     */
    public static void setFocused(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows the login error as a red hint in the field with a vibration, then after
     * wrongPasswordVibrationTime restores the normal hint and color.
     */
    private void updatePinHint() {
        final EditText editPin = getEditPin(null);

        // Does nothing at all while the TextInputLayout is visible.
        if (getEditPinLayout(null).getVisibility() == View.VISIBLE){
            return;
        }

        if (mInputPinError != null) {
            editPin.setHint(mInputPinError);
            // Clearing the text lets the error hint show and fires the text watcher.
            editPin.setText(null);
        } else {
            editPin.setHint(R.string.auth_input_pin_input_hint);
        }
        Vibrator v = (Vibrator) this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(wrongPasswordVibrationTime);
        }
        editPin.setHintTextColor(getResources().getColor(R.color.pin_error_red_color));
        // Posted on the thread that created this Handler; the reset runs
        // wrongPasswordVibrationTime (1500 ms) later, when the vibration has ended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editPin.setHint(R.string.auth_input_pin_input_hint);
                editPin.setHintTextColor(getResources().getColor(R.color.main_text_color_80));
            }
        }, wrongPasswordVibrationTime);

    }

    /**
     * Writes mInputPin into the field only when it differs, so identical text does not move the
     * cursor or refire the watcher. Each progress bar follows whether its call field is non-null.
     * The global container is clickable only while a new-code request runs; clickable views
     * consume taps.
     */
    private void updateUI() {
        final EditText editPin = getEditPin(null);
        if (!mInputPin.equals(editPin.getText().toString())) {
            editPin.setText(mInputPin);
        }
        getEditPinLayout(null).setError(mInputPinError);
        if (mLoginCall != null) {
            getEditPinProgressBar(null).show();
        } else {
            getEditPinProgressBar(null).hide();
        }
        if (mQueryPinCall != null) {
            getGlobalProgressBarContainer(null).setClickable(true);
            getGlobalProgressBar(null).show();
        } else {
            getGlobalProgressBarContainer(null).setClickable(false);
            getGlobalProgressBar(null).hide();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The phone number is required; newInstance omits it when given null.
        if (!args.containsKey(ARG_PHONE_NUMBER)) {
            throw new IllegalArgumentException("Missing the 'ARG_PHONE_NUMBER' argument.");
        }
        mPhoneNumber = args.getString(ARG_PHONE_NUMBER);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        final View result = inflater.inflate(R.layout.auth_input_pin_view, container, false);

        // Kept in a field because the countdown timer updates it after view creation.
        description = getDescription(result);

        // Touches on the description act as the new-code link. During the cooldown every touch is
        // ignored; after it, a press starts queryPin and onNewCodeRequested. Returning false
        // leaves the touch unhandled in all cases.
        description.setMovementMethod(new BaseMovementMethod() {
            @Override
            public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                if (!readyToNextCodeCall()) {
                    return false;
                }
                // React to the press only, not to every touch event of the gesture.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    queryPin();
                    onNewCodeRequested();
                }
                return false;
            }
        });

        final TextInputLayout editPinLayout = getEditPinLayout(result);
        // Error space is enabled, then an error is set and cleared, so the layout starts without
        // an error message.
        editPinLayout.setErrorEnabled(true);
        editPinLayout.setError("");
        editPinLayout.setError(null);
        final EditText editPin = getEditPin(result);
        // No transformation, so the digits are shown as typed rather than masked.
        editPin.setTransformationMethod(null);
        editPin.setText(mInputPin);
        // Places the cursor at the end of the restored PIN.
        editPin.setSelection(editPin.getText().toString().length());
        editPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                onPinChanged();
            }
        });
        // A keyboard continue action submits the PIN at once, but only for a key-down event
        // carrying one of the listed action ids; anything else returns false and is left to
        // default handling.
        editPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * Known input method continue actions.
             */
            private List<Integer> mContinueActions = Arrays.asList(
                    EditorInfo.IME_ACTION_UNSPECIFIED,
                    EditorInfo.IME_ACTION_NEXT,
                    EditorInfo.IME_ACTION_GO,
                    EditorInfo.IME_ACTION_DONE
            );

            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                if (mContinueActions.indexOf(actionId) == -1) {
                    return false;
                }

                checkPin();
                return true;
            }
        });

        getGotoPhoneButton(result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPhoneButton();
            }
        });
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pending calls are canceled here because their callbacks update views of this layout.
        mLoginCall = CallUtil.cancel(mLoginCall);
        mQueryPinCall = CallUtil.cancel(mQueryPinCall);

        // The countdown updates the description view of this layout, so it stops with the view.
        if (updateNewCodeLinkTimer != null) {
            updateNewCodeLinkTimer.cancel();
            updateNewCodeLinkTimer = null;
        }
    }

    /**
     * Starts the cooldown only when the auth_input_pin_descr string resource is empty; otherwise
     * no time is recorded, and readyToNextCodeCall stays true.
     */
    void onNewCodeRequested() {
        if (getString(R.string.auth_input_pin_descr).isEmpty()) {
            lastNewCodeCalledTime = System.currentTimeMillis();

            runNewCodeTimeOutTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // checkPin resubmits a six-character PIN that survived a pause; focus and the keyboard
        // then go to the PIN field.
        updateUI();
        checkPin();
        setFocused(getEditPin(null));
    }

    /**
     * Asks the server to send a new code to mPhoneNumber, canceling any earlier such request. The
     * finally runs updateUI right after enqueue, so the global progress shows.
     */
    void queryPin() {
        try {
            mQueryPinCall = CallUtil.cancel(mQueryPinCall);

            mQueryPinCall = new DetachableCall<>(AuthRequest.instance.requestResetPassword(mPhoneNumber));
            mQueryPinCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull final Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                    // Cleared before updateUI, so the global progress bar hides before the result
                    // is shown.
                    mQueryPinCall = null;
                    // A failure status becomes a RuntimeException carrying the message text: 400
                    // reads as a phone error, and any other status as the generic message. Success
                    // leaves it null for onQueryPinResult.
                    final RuntimeException error = !response.isSuccessful()
                            ? new RuntimeException(getString(
                            response.code() == 400
                                    ? R.string.error_phone
                                    : R.string.error_message
                    ))
                            : null;
                    updateUI();
                    onQueryPinResult(error);
                }

                @Override
                public void onFailure(@NonNull final Call<ResponseBody> call, @NonNull final Throwable t) {
                    mQueryPinCall = null;
                    updateUI();
                    onQueryPinResult(t);
                }
            });
        } finally {
            updateUI();
        }
    }

    /**
     * True when no request was recorded or strictly more than newCodeTimeOutSec seconds have
     * passed. With 60 s, a request at t ms blocks through t + 60000 inclusive and allows the next
     * one at t + 60001.
     */
    boolean readyToNextCodeCall() {
        if (lastNewCodeCalledTime == 0) {
            return true;
        }

        if (System.currentTimeMillis() - lastNewCodeCalledTime <= newCodeTimeOutSec * 1000) {
            return false;
        }

        return true;
    }

    /**
     * Starts a timer that periodically refreshes the new code link text.
     */
    void runNewCodeTimeOutTimer() {
        // Any earlier timer is canceled, so only one countdown ticks.
        if (updateNewCodeLinkTimer != null) {
            updateNewCodeLinkTimer.cancel();
            updateNewCodeLinkTimer = null;
        }
        updateNewCodeLinkTimer = new Timer();

        TimerTask minuterSwitcherTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the timer's own thread, so the update is posted to the UI
                // thread through the activity and skipped when the fragment is not attached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateNewCodeLinkText();
                            } catch (Exception ex) {

                            }
                        }
                    });
                }
            }
        };
        // First tick after one period, then one every period.
        updateNewCodeLinkTimer.schedule(minuterSwitcherTask, newCodeLinkTimerPereodMSec, newCodeLinkTimerPereodMSec);
    }

    /**
     * Rewrites the description as a countdown until the cooldown passes, then shows the plain link
     * text and stops the timer. timeSec holds elapsed milliseconds.
     */
    void updateNewCodeLinkText() {
        if (lastNewCodeCalledTime == 0) {
            return;
        }

        long curTime = System.currentTimeMillis();

        long timeSec = (curTime - lastNewCodeCalledTime);

        // Example: 12500 ms after the request, 12500 is not above 60000, so the else branch shows
        // 60 - 12500/1000 = 60 - 12 = 48.
        if (timeSec > newCodeTimeOutSec * 1000) {
            description.setText(R.string.auth_input_pin_descr1);

            if (updateNewCodeLinkTimer != null) {
                updateNewCodeLinkTimer.cancel();
                updateNewCodeLinkTimer = null;
            }
        } else {
            //remaining seconds to the next code query
            String strSec = "" + ((int) (newCodeTimeOutSec - (timeSec / 1000)));

            String text = getString(R.string.auth_input_pin_descr1_timeout1) + " " + getString(R.string.auth_input_pin_descr1_timeout2) + " " + strSec;
            SpannableString string = new SpannableString(text);
            // Colors everything after the first text part: the separator, the second part and the
            // seconds.
            string.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.main_text_color_89)),
                    getString(R.string.auth_input_pin_descr1_timeout1).length(), string.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            description.setText(string);
        }
    }

    /**
     * Immutable result of a successful login handed to OnInputPinListener.onLoggedIn; it pairs the
     * phone number and submitted PIN with the tokens from the response.
     */
    public static final class LoggedInInfo {
        public final String accessToken;
        public final String phoneNumber;
        public final String pin;
        public final String refreshToken;

        LoggedInInfo(
                final String phoneNumber,
                final String pin,
                final String accessToken,
                final String refreshToken) {
            this.phoneNumber = phoneNumber;
            this.pin = pin;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }
    }


    /**
     * Must be implemented by the hosting activity; getListener finds it by checking getActivity().
     */
    public interface OnInputPinListener {
        void onGotoPhoneNumber();
        void onLoggedIn(LoggedInInfo loggedInInfo);
    }
}
