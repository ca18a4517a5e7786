package io.belledex.telematica.app;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;

import io.belledex.telematica.thirdparty.dagger.ViewModelFactory;

import javax.inject.Inject;

/**
 * Subclasses must set viewModelFactory, layoutId, viewModelClass and mViewModelVariableId before
 * calling super.onCreate. A null layoutId or variable id fails on unboxing.
 */
public class MvvmBaseActivity<DB extends ViewDataBinding, VM extends ViewModel> extends BaseActivity{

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

        // viewModelFactory is set by the subclass before super.onCreate; the injection in
        // BaseActivity sets only the preferences.
        mViewModel = viewModelFactory.create(viewModelClass);

        mBinding  = DataBindingUtil.setContentView(this, layoutId);
        // Makes LiveData bindings update with this activity's lifecycle.
        mBinding.setLifecycleOwner(this);
        mBinding.setVariable(mViewModelVariableId, mViewModel);
    }

    private void setupToolbar() {
        androidx.appcompat.app.ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true);
        }
    }

}
