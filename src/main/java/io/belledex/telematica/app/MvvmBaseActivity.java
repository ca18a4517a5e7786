package io.belledex.telematica.app;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.g_2;
import androidx.lifecycle.h0_2;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import javax.inject.Inject;

/**
 * Subclasses must set layoutId, viewModelClass and mViewModelVariableId before calling
 * super.onCreate. A null layoutId or variable id fails on unboxing.
 */
public class MvvmBaseActivity<DB extends ViewDataBinding, VM extends h0_2> extends BaseActivity{

    protected @Inject
    ViewModelFactory viewModelFactory;

    protected Integer layoutId;

    protected Class<VM> viewModelClass;

    protected DB mBinding;

    protected VM mViewModel;

    protected Integer mViewModelVariableId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // Created after super.onCreate, which performs injection, so viewModelFactory is set by
        // now.
        mViewModel = viewModelFactory.create(viewModelClass);

        mBinding  = g_2.g(this, layoutId);
        // Makes LiveData bindings update with this activity's lifecycle.
        mBinding.setLifecycleOwner(this);
        mBinding.setVariable(mViewModelVariableId, mViewModel);
    }

    private void setupToolbar() {
        androidx.appcompat.app.a_2 toolbar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.t(true);
        }
    }

}
