/*
 * Shows the PIN settings screen. onCreate sets up the MVVM base with its layout, binding variable
 * and a view-model factory from the PIN subcomponent, then registers this activity as the view
 * model's event listener. The view model's events either open PIN creation or editing, which
 * return here under one request code, or fetch deletion reasons and then open account deletion. A
 * successful PIN result makes the view model reload its toggles from preferences.
 */
package io.belledex.telematica.settings.pin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.auth.pin.PinCreateEditActivity;
import io.belledex.telematica.databinding.ActivityPinSettingsBinding;
import io.belledex.telematica.deletion.AccountDeletionActivity;
import io.belledex.telematica.entities.deletion.DeletionReasonsResponse;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule;

public class PinSettingsActivity extends MvvmBaseActivity<ActivityPinSettingsBinding, PinSettingsViewModel>
        implements PinSettingsViewModel.EventsListener {

    /**
     * The create and edit launches share this one request code, so onActivityResult treats both
     * the same way; any other code only reaches super.
     */
    private static final int PIN_REQUEST_CODE = 7245;

    public static void start(Context context) {
        Intent intent = new Intent(context, PinSettingsActivity.class);
        // NEW_TASK lets start be called from a non-Activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable final Intent data) {

        if (requestCode == PIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The view model re-reads the saved PIN status so the switches match the PIN that
                // was just created or changed; when the result is not OK, the toggles keep their
                // current values.
                mViewModel.initPinParams();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // data binding variable id of the view model
        mViewModelVariableId = BR.viewModel;
        layoutId = R.layout.activity_pin_settings;

        viewModelFactory = Injector.getAppComponent()
                .pinSubcomponent(new PinModule())
                .providePinSettingsViewModel();

        viewModelClass = PinSettingsViewModel.class;

        super.onCreate(savedInstanceState);

        // Binding ties delivery to this activity's lifecycle, so events arrive only while it is
        // resumed, and events dispatched earlier wait in the dispatcher's queue until resume.
        mViewModel.eventsDispatcher.bind(this, this);
    }


    @Override
    public void showChangePin() {
        PinCreateEditActivity.startEditFromSettings(this, PIN_REQUEST_CODE);
    }


    @Override
    public void showCreatePin() {
        PinCreateEditActivity.startCreateFromSettings(this, PIN_REQUEST_CODE);
    }


    @Override
    public void showDeleteAccount() {
        // Errors are turned into an empty stream, so on failure the observer never runs and no
        // screen opens; LiveDataReactiveStreams then delivers the value on the main thread.
        final LiveData<DeletionReasonsResponse> responseLiveData = LiveDataReactiveStreams.fromPublisher(ApiRequests.instance.getDeletionReason()
                .observeOn(Schedulers.io()).toFlowable().onErrorResumeNext(Flowable.<DeletionReasonsResponse>empty()));

        responseLiveData.observe(PinSettingsActivity.this, response -> {
            // Removing the observers on the first response ends the subscription, so each request
            // opens the deletion screen at most once.
            responseLiveData.removeObservers(PinSettingsActivity.this);

            AccountDeletionActivity.Companion.start(PinSettingsActivity.this, response.getData());
        });
    }
}
