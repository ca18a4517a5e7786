/*
 * Base fragment that creates a view model and binds it to a data-binding layout. Subclasses must
 * set viewModelFactory, viewModelClass, mLayoutId and mViewModelVariableId before the matching
 * lifecycle step: the view model is made once in onCreate, the binding is inflated in onCreateView
 * and the view model is bound in onViewCreated, so a recreated view gets a new binding for the
 * same view model.
 */
package io.belledex.telematica.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import javax.inject.Inject;

public abstract class MvvmFragment<DB extends ViewDataBinding, VM extends ViewModel> extends Fragment {

    protected @Inject ViewModelFactory viewModelFactory;

    protected Integer mLayoutId;

    protected Class<VM> viewModelClass;

    protected DB mBinding;

    protected VM mViewModel;

    protected Integer mViewModelVariableId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = viewModelFactory.create(viewModelClass);
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // false leaves attaching to the fragment manager; a null mLayoutId fails on unboxing.
        mBinding = DataBindingUtil.inflate(inflater, mLayoutId, container, false);
        // LiveData bindings follow this fragment's view lifecycle.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.setVariable(mViewModelVariableId, mViewModel);
    }

}
