/*
 * Screen for the personal-data step: it binds AuthDataPersonalViewModel, listens for its events,
 * and turns them into field text and error messages. The year-of-birth field cannot be typed into;
 * tapping it asks the model to open a date picker, and the picked date goes to the model and is
 * formatted into the field. Stored values are filled in at the end of onViewCreated, after all
 * listeners are set.
 */
package io.belledex.telematica.auth.personaldata;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthContainerActivity;
import io.belledex.telematica.databinding.FragmentAuthDataStep1Binding;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.utils.DateUtil;

import java.text.DateFormat;
import java.util.Calendar;

public class AuthDataPersonalFragment
        extends AuthDataStepFragment<FragmentAuthDataStep1Binding, AuthDataPersonalViewModel>
        implements AuthDataPersonalViewModel.EventListener {

    public static Fragment newInstance() {
        return new AuthDataPersonalFragment();
    }

    /**
     * Null empties the field; otherwise the date is formatted in the default locale's short style
     * and the field's error is removed.
     */
    private void putDate(@Nullable Calendar calendar) {
        String dateString = null;
        if (calendar != null) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            dateString = dateFormat.format(calendar.getTime());
            mBinding.authDataStep1YearOfBirthField.setError(null);
        }
        mBinding.authDataStep1YearOfBirthField.getEditText().setText(dateString);
    }

    @Override
    public int getStep() {
        return AuthContainerActivity.PERSONAL_STEP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate; viewModel is used only after that call.
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.fragment_auth_data_step_1;
        viewModelFactory = Injector.getAppComponent()
                .autorizationSubcomponent(new AuthorizationModule())
                .provideAuthDataPassportPresenter();
        viewModelClass = AuthDataPersonalViewModel.class;
        super.onCreate(savedInstanceState);
        viewModel.eventsDispatcher.bind(this, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText editText = mBinding.authDataStep1YearOfBirthField.getEditText();
        // A null key listener blocks keyboard input, so the picker is the only way to change the
        // date.
        editText.setKeyListener(null);
        editText.setOnClickListener(it -> viewModel.onDateClick());

        EditText drivingExperienceField = mBinding.authDataStep1DrivingExperienceField.getEditText();
        // The example year shows as a hint only while the field has focus and is cleared when
        // focus leaves it.
        drivingExperienceField.setOnFocusChangeListener((view1, hasFocus) -> {
            if (hasFocus) {
                drivingExperienceField.setHint("2005");
            } else {
                drivingExperienceField.setHint("");
            }
        });
        // The IME action on the email field is routed through setupNextClickedOnImeAction.
        setupNextClickedOnImeAction(mBinding.authDataStep1EmailField.getEditText());
        viewModel.fillExistFields();
    }

    @Override
    public void showDataDialog(Calendar calendar) {
        // The picked date is stored in the model first, then shown in the field.
        DateUtil.showDataPickerDialog(calendar, getContext(), (result) -> {
            viewModel.setDate(result);
            putDate(result);
        });
    }

    @Override
    public void showEmailError() {
        // Each of the three error callbacks sets a string resource as the error of one input
        // layout.
        String errorText = getString(R.string.incorrect_email);
        mBinding.authDataStep1EmailField.setError(errorText);
    }

    @Override
    public void showFirstNameError() {
        String errorText = getString(R.string.incorrect_first_name);
        mBinding.authDataStep1FirstNameField.setError(errorText);
    }

    @Override
    public void showLastNameError() {
        String errorText = getString(R.string.incorrect_last_name);
        mBinding.authDataStep1LastNameField.setError(errorText);
    }
}
