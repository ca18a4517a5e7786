/*
 * Shows the address step, one class serving both the passport address and the postal address
 * according to a boolean argument. onCreate reads that argument, sets up the base step fragment
 * with layout, binding variable and a view-model factory built from it, and binds itself to the
 * view model's events. Once the view exists, the view model prefills the fields and calls back one
 * of the two validation hooks, which cap the postal code length. The equal-address checkbox tells
 * the flow whether the following step is skipped.
 */
package io.belledex.telematica.auth.personaldata;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthContainerActivity;
import io.belledex.telematica.databinding.FragmentAuthDataStep3Binding;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;

public class AuthDataRegistrationFragment extends AuthDataStepFragment<
    FragmentAuthDataStep3Binding,
    AuthDataRegistrationViewModel>
    implements AuthDataRegistrationViewModel.EventListener {
    private static final String IS_PASSPORT_KEY = "IS_PASSPORT_KEY";
    /**
     * Stays false when the fragment has no arguments.
     */
    private Boolean isPassportAddress = false;

    /**
     * Creating the fragment here is what stores the passport flag in the arguments that onCreate
     * reads.
     */
    public static Fragment newInstance(Boolean isPassportAddress) {
        Fragment fragment = new AuthDataRegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_PASSPORT_KEY, isPassportAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setMaxLengthToPassportNumber(EditText editText, int length) {
        // Replaces every existing filter on the field with this single length limit.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(length)});
    }

    @Override
    public int getStep() {
        return isPassportAddress ? AuthContainerActivity.PASSPORT_ADDRESS_STEP
                : AuthContainerActivity.POSTAL_ADDRESS_STEP;
    }

    @Override
    public void initBrazilianValidation() {
        // Brazilian locales allow 8 characters in the postal code field, other locales 6.
        setMaxLengthToPassportNumber(mBinding.personalCep, 8);
    }

    @Override
    public void initNotBrazilianValidation() {
        setMaxLengthToPassportNumber(mBinding.personalCep, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag and the base-class settings are assigned before super.onCreate, and viewModel
        // is first used after it.
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        isPassportAddress = args.getBoolean(IS_PASSPORT_KEY);
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.fragment_auth_data_step_3;
        // The passport flag goes into the AuthorizationModule from which the view-model factory is
        // obtained.
        viewModelFactory = Injector.getAppComponent()
            .autorizationSubcomponent(new AuthorizationModule(isPassportAddress))
            .provideAuthDataRegistrationPresenter();
        viewModelClass = AuthDataRegistrationViewModel.class;
        super.onCreate(savedInstanceState);
        // Binding here lets the view model's events reach the EventListener methods of this
        // fragment.
        viewModel.eventsDispatcher.bind(this, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must follow super.onViewCreated, because fillExistFields dispatches the validation
        // hooks that change mBinding.personalCep.
        viewModel.fillExistFields();
        // The IME action of this field triggers Next.
        setupNextClickedOnImeAction(mBinding.textInputLayout6.getEditText());
    }

    @Override
    public boolean shoodSkipNextFrame() {
        // When the equal-address checkbox is checked, the following step is skipped.
        return mBinding.chbEqual.isChecked();
    }

}
