/*
 * Base for the personal-data steps of the auth flow. Subclasses supply their step number and a
 * layout whose inputs are TextInputLayouts, and the view model reports back through the
 * AuthDataEventsListener methods here. The fragment installs the layout's toolbar as the action
 * bar and turns keyboard continue actions into the view model's next click. It marks a rejected
 * field with an error text and focus, and on goNext asks AuthContainerActivity to move past
 * getStep().
 */
package io.belledex.telematica.auth.personaldata;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthBaseFragment;
import io.belledex.telematica.auth.AuthContainerActivity;
import io.belledex.telematica.utils.ErrorMessage;

import java.util.Arrays;
import java.util.List;

public abstract class AuthDataStepFragment<DB extends ViewDataBinding,VM extends AuthDataBaseViewModel>
        extends AuthBaseFragment<DB,VM> implements AuthDataEventsListener{
    private static final String Step = "Step";

    /**
     * Returns false at the first id whose TextInputLayout holds empty text, and true otherwise; an
     * empty ids array yields true. Each id must name a TextInputLayout with an attached EditText,
     * or the cast or getText call fails.
     */
    protected static boolean allFieldsInListFilled(View container,int[] ids){
        for (int id:ids){
            if (getTextFromRes(container,id).isEmpty()){
                return false;
            }
        }
        return true;
    }

    private static String getTextFromRes(View container, int id) {
        return ((TextInputLayout)container.findViewById(id)).getEditText().getText().toString();
    }

    protected static void highlightError(View container,int id){
        TextInputLayout layout = container.findViewById(id);
        // A blank field gets the obligatory-field message and any non-empty one the wrong-format
        // message, so an empty field and a rejected value read differently.
        int errorMSg = TextUtils.isEmpty(layout.getEditText().getText())
                ? R.string.obligatory_field
                : R.string.wrong_format ;
        layout.setError(container.getResources().getString(errorMSg));
        moveFocus(layout.getEditText());
    }

    private static void moveFocus(EditText editText){
        editText.requestFocus();
        // Focus alone does not open the keyboard, so SHOW_IMPLICIT asks the input method to show
        // it for the focused field.
        InputMethodManager inputMethodManager = (InputMethodManager)
                editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText,InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Passes this step and the skip flag to the activity, which chooses the following fragment; a
     * subclass overrides shoodSkipNextFrame to return true.
     */
    @Override
    public void goNext() {
        ((AuthContainerActivity) getActivity()).goToNextFragment(getStep(),shoodSkipNextFrame());
    }

    public boolean shoodSkipNextFrame(){
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatActivity activity = (AuthContainerActivity) getActivity();
        // The layout must contain a Toolbar with id toolbar; it becomes the activity's action bar
        // so the up arrow shows, and its navigation click goes to the activity's
        // onNavigationClick.
        Toolbar toolbar = mBinding.getRoot().findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((v)->((AuthContainerActivity) getActivity()).onNavigationClick());
    }

    /**
     * pressing a continue action key (unspecified, next, go, done) at the keyboard goes next
     */
    void setupNextClickedOnImeAction(EditText last) {
        last.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            private final List<Integer> mContinueActions = Arrays.asList(EditorInfo.IME_ACTION_UNSPECIFIED,
                    EditorInfo.IME_ACTION_NEXT,EditorInfo.IME_ACTION_GO,EditorInfo.IME_ACTION_DONE);

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true marks the action as handled; any other action id returns false
                // and keeps the keyboard's default behaviour.
                if (mContinueActions.contains(actionId)){
                    viewModel.onNextClick();
                    return true;
                }
                return false;
            }
        });
    }

    public abstract  int getStep();

    @Override
    public void showError(Throwable throwable) {
        ErrorMessage.showDetailsDlgIfError(getActivity(),throwable);
    }

    @Override
    public void showError(int id) {
       highlightError(mBinding.getRoot(),id);
    }
}
