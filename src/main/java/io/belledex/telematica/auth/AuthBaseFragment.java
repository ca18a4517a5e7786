/*
 * Base fragment that inflates a data-binding layout and attaches a view model to it. A subclass
 * must set layoutId, mViewModelVariableId, viewModelClass and viewModelFactory before
 * super.onCreate runs.
 */
package io.belledex.telematica.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

abstract public class AuthBaseFragment<DB extends ViewDataBinding, VM extends ViewModel> extends Fragment {
    protected DB mBinding;
    protected VM viewModel;
    protected Integer mViewModelVariableId;
    protected Integer layoutId;
    protected Class<VM> viewModelClass;
    protected ViewModelFactory viewModelFactory;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model comes straight from the factory rather than from a ViewModelProvider, so
        // each fragment instance creates its own.
        viewModel = viewModelFactory.create(viewModelClass);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false);
        // Registering the fragment as lifecycle owner lets LiveData bound in the layout update the
        // views.
        mBinding.setLifecycleOwner(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is set on the binding only once the view exists, under the variable id
        // the subclass chose.
        mBinding.setVariable(mViewModelVariableId, viewModel);
    }

}
