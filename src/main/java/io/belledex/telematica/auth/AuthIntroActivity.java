/*
 * Hosts the auth intro screen backed by AuthIntroViewModel, which a factory from the authorization
 * Dagger subcomponent builds. The view model sends errors back through its events dispatcher, and
 * this activity receives them as showError.
 */
package io.belledex.telematica.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.databinding.ActivityAuthOfferAgreementBinding;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.utils.ErrorMessage;

import rx.functions.Action0;

public class AuthIntroActivity extends MvvmBaseActivity<ActivityAuthOfferAgreementBinding, AuthIntroViewModel>
        implements AuthIntroViewModel.EventListener {

    private Action0 mRegistrationTracker;

    public static void start(Context context) {
        Intent starter = new Intent(context, AuthIntroActivity.class);
        // Clears the existing task, so this screen starts as the only activity in a task.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it starts the declared parent activity with its parent
        // stack instead.
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(upIntent)
                .startActivities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These base class fields are set before super.onCreate, and mViewModel is used only after
        // that call returns.
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.activity_auth_wizard_intro;
        viewModelFactory = Injector
                .getAppComponent()
                .autorizationSubcomponent(new AuthorizationModule())
                .provideAuthIntroPresenter();
        viewModelClass = AuthIntroViewModel.class;
        super.onCreate(savedInstanceState);

        mViewModel.eventsDispatcher.bind(this, this);
    }

    @Override
    protected void onPause() {
        // Runs and clears the tracker if one is set, and posts false to loading so the flag reads
        // false again after a pause.
        if(mRegistrationTracker != null) {
            mRegistrationTracker.call();
            mRegistrationTracker = null;
        }
        mViewModel.loading.postValue(false);
        super.onPause();
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors dispatched by the view model are shown through ErrorMessage.
        ErrorMessage.showIfNotNull(this, throwable);
    }
}
