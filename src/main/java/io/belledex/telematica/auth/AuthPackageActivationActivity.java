package io.belledex.telematica.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.databinding.ActivityAuthPackageActivationBinding;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.utils.ErrorMessage;

/**
 * Package and IMEI entry that starts a registration, or package entry alone (singleStart) when
 * RegisterQuest finds a vehicle but no package. Next sits in the toolbar.
 */
public class AuthPackageActivationActivity extends MvvmBaseActivity<ActivityAuthPackageActivationBinding, AuthPackageActivationViewModel>
        implements AuthPackageActivationViewModel.EventListener {

    private static final String EXTRA_SINGLE_START = "EXTRA_SINGLE_START";
    private static final String EXTRA_PACKAGE_ERROR = "EXTRA_PACKAGE_ERROR";
    private static final String EXTRA_IMEI_ERROR = "EXTRA_IMEI_ERROR";

    public static void start(Context context) {
        start(context, null, null);
    }

    /**
     * Opens the screen with the given error texts under the package and IMEI fields.
     */
    public static void start(Context context, String packageError, String imeiError) {
        Intent intent = new Intent(context, AuthPackageActivationActivity.class);
        intent.putExtra(EXTRA_PACKAGE_ERROR, packageError);
        intent.putExtra(EXTRA_IMEI_ERROR, imeiError);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK, because RegisterQuest calls this with the application context.
     */
    public static void singleStart(Context context) {
        Intent intent = new Intent(context, AuthPackageActivationActivity.class);
        intent.putExtra(EXTRA_SINGLE_START, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hides the keyboard shown for view; a null view does nothing.
     */
    public static void tryHideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, which builds the view model and the binding.
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.activity_auth_package_activation;
        viewModelFactory = Injector.getAppComponent()
                .autorizationSubcomponent(new AuthorizationModule(getIntent().getBooleanExtra(EXTRA_SINGLE_START, false)))
                .provideAuthPackageActivationPresenter();
        viewModelClass = AuthPackageActivationViewModel.class;
        super.onCreate(savedInstanceState);
        mViewModel.eventsDispatcher.bind(this, this);

        setSupportActionBar(mBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only on the first creation, so errors the user already cleared do not come back.
        if (savedInstanceState == null) {
            mViewModel.setErrors(getIntent().getStringExtra(EXTRA_PACKAGE_ERROR),
                    getIntent().getStringExtra(EXTRA_IMEI_ERROR));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuItem item = menu.add(R.string.next);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setActionView(R.layout.auth_next_menu_item_view);
        // A custom action view does not forward clicks on its own.
        item.getActionView().setOnClickListener(v -> onOptionsItemSelected(item));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        tryHideSoftKeyboard(getCurrentFocus());
        mViewModel.onNextClick();
        return true;
    }

    @Override
    public void startOfferAgreement() {
        AuthOfferAgreementActivity.startFromRegistration(this);
    }

    @Override
    public void showError(Throwable error) {
        ErrorMessage.showIfNotNull(this, error);
    }
}
