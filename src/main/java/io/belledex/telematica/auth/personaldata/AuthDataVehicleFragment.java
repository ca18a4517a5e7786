/*
 * Sets up the vehicle step of the auth data flow by giving the base fragment the step-4 layout and
 * the vehicle view model. It spaces the brand and model lists and moves focus when the view model
 * asks for it.
 */
package io.belledex.telematica.auth.personaldata;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.auth.AuthContainerActivity;
import io.belledex.telematica.databinding.FragmentAuthDataStep4Binding;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.view.decorators.ItemSpaceDecorator;

public class AuthDataVehicleFragment extends AuthDataStepFragment<FragmentAuthDataStep4Binding, AuthDataVehicleViewModel>
        implements AuthDataVehicleViewModel.EventListener {

    public static Fragment newInstance() {
        return new AuthDataVehicleFragment();
    }

    @Override
    public int getStep() {
        return AuthContainerActivity.VEHICLE_STEP;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These four fields are assigned before super.onCreate, and viewModel is read right after
        // that call.
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.fragment_auth_data_step_4;
        viewModelFactory = Injector.getAppComponent().autorizationSubcomponent(new AuthorizationModule())
                                                     .provideAuthDataVehiclePresenter();
        viewModelClass = AuthDataVehicleViewModel.class;



        super.onCreate(savedInstanceState);
        // Registers this fragment with the view model's dispatcher so requestFocus, showError and
        // goNext events reach it.
        viewModel.eventsDispatcher.bind(this,this);
        getArguments();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One decorator instance, built from the border and spacing dimensions, is added to both
        // the brand list and the model list.
        ItemSpaceDecorator decorator = new ItemSpaceDecorator(
                getResources().getDimensionPixelSize(R.dimen.auth_car_mark_border),
                getResources().getDimensionPixelSize(R.dimen.auth_car_mark_space),false
        );
        mBinding.markRecycler.addItemDecoration(decorator);
        mBinding.modelRecycler.addItemDecoration(decorator);
        // The keyboard continue action of the field in textInputLayout4 triggers the view model's
        // onNextClick.
        setupNextClickedOnImeAction(mBinding.textInputLayout4.getEditText());
    }

    @Override
    public void requestFocus(int id) {
        mBinding.getRoot().findViewById(id).requestFocus();
    }
}
