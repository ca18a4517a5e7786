/*
 * Screen for the passport step: it binds AuthDataPassportViewModel, registers itself as that
 * model's event listener, and renders what the model dispatches. The model picks Brazilian or
 * other validation, and the fragment applies matching length limits. The date field cannot be
 * typed into, so a tap opens a picker whose result goes to both the model and the visible text.
 */
package io.belledex.telematica.auth.personaldata;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthContainerActivity;
import io.belledex.telematica.databinding.FragmentAuthDataStep2Binding;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.utils.DateUtil;
import io.belledex.telematica.view.textwatchers.PassportTextWatcher;

import java.text.DateFormat;
import java.util.Calendar;

public class AuthDataPassportFragment extends AuthDataStepFragment<FragmentAuthDataStep2Binding, AuthDataPassportViewModel> implements
        AuthDataPassportViewModel.EventListener {

    public static Fragment newInstance() {
        return new AuthDataPassportFragment();
    }

    /**
     * setFilters replaces any existing input filters, so only this length limit remains.
     */
    private void setMaxLengthToPassportNumber(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void initBrazilianValidation() {
        // Brazilian mode allows at most 11 characters in the number field and 15 in the second
        // field.
        setMaxLengthToPassportNumber(mBinding.passportNumber, 11);
        setMaxLengthToPassportNumber(mBinding.passportRg, 15);
    }

    @Override
    public void initNotBrazilianValidation() {
        setMaxLengthToPassportNumber(mBinding.passportNumber, 12);
        // Integer.MAX_VALUE effectively removes the limit on the second field.
        setMaxLengthToPassportNumber(mBinding.passportRg, Integer.MAX_VALUE);
    }

    @Override
    public int getStep() {
        return AuthContainerActivity.PASSPORT_STEP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These fields are assigned before super.onCreate, and viewModel is first used only after
        // that call returns.
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.fragment_auth_data_step_2;
        viewModelFactory = Injector.getAppComponent()
                .autorizationSubcomponent(new AuthorizationModule())
                .provideAuthDataPersonalPresenter();
        viewModelClass = AuthDataPassportViewModel.class;
        super.onCreate(savedInstanceState);
        viewModel.eventsDispatcher.bind(this, this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //input changes
        mBinding.passportNumber.addTextChangedListener(new PassportTextWatcher());
        //date editor
        mBinding.dateEdit.setKeyListener(null);
        // Keyboard entry is switched off just above, so asking the model for the picker is the
        // only way to set the date.
        mBinding.dateEdit.setOnClickListener(v -> viewModel.onDateClick());
        // Runs once the binding exists, because the events it dispatches write into mBinding.
        viewModel.fillExistFields();
        EditText editText = mBinding.textInputLayout3.getEditText();
        setupNextClickedOnImeAction(editText);
    }

    @Override
    public void putDate(@Nullable Calendar calendar) {
        // A null calendar leaves dateString null, which empties the field; otherwise the date is
        // formatted in the default locale's short style and the field's error is cleared.
        String dateString = null;
        if (calendar != null) {
            DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            dateString = dateFormat.format(calendar.getTime());
            mBinding.textInputLayout2.setError(null);
        }
        mBinding.dateEdit.setText(dateString);
    }

    @Override
    public void showDataDialog(Calendar calendar) {
        DateUtil.showDataPickerDialog(calendar, getContext(), (result) -> {
            viewModel.setDate(result);
            putDate(result);
        });
    }
}
