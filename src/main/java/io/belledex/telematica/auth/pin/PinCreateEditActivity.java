/*
 * Runs the screen where a four-digit PIN is created, or changed from settings. The view model
 * comes from a dagger subcomponent. Keypad presses go to the view model one digit at a time, and
 * its `pin` LiveData is mirrored back into the dot adapter. Intent extras set the mode:
 * `startCreate` clears the task, the settings starters open the screen for a result and mark it as
 * coming from settings, and the edit starter also switches the view model to checking the old PIN
 * first. When the view model reports success, the activity marks the PIN as authorized in the
 * shared data storage. It then opens fingerprint setup, finishes, or opens the main screen,
 * depending on the mode.
 */
package io.belledex.telematica.auth.pin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.databinding.ActivityPinCreateBinding;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule;
import io.belledex.telematica.view.adapters.PinInputAdapter;
import io.belledex.telematica.view.adapters.PinNumberAdapter;
import io.belledex.telematica.view.decorators.ItemSpaceDecorator;

public class PinCreateEditActivity extends MvvmBaseActivity<ActivityPinCreateBinding, PinCreateEditViewModel>
        implements PinCreateEditViewModel.EventsListener {

    /**
     * Request code for fingerprint setup launched from settings. `onActivityResult` matches this
     * value to close the screen with `RESULT_OK`.
     */
    private static final int FINGERPRINT_REQUEST_CODE = 1523;
    private static final String EXTRA_IS_FROM_SETTINGS = "extra_is_from_settings";
    private static final String EXTRA_IS_EDIT = "extra_is_edit";
    public PinNumberAdapter adapter = new PinNumberAdapter();
    public PinInputAdapter inputAdapter;
    private boolean mIsFromSettings = false;
    private static final long PRESS_VIBRATION_TIME = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `mViewModel` is read only after `super.onCreate`, so the binding id, layout, factory and
        // view model class are all assigned before that call.
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.activity_pin_create;
        viewModelFactory = Injector.getAppComponent()
                .pinSubcomponent(new PinModule())
                .providePinCreatePresenter();
        viewModelClass = PinCreateEditViewModel.class;
        super.onCreate(savedInstanceState);
        // Registers this activity as the listener that receives `onSuccess` and `onCancel` from
        // the view model.
        mViewModel.eventsDispatcher.bind(this, this);

        final int pinSpace = this.getResources().getDimensionPixelSize(R.dimen.auth_pin_space);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Keypad callbacks in order: a digit press forwards the digit and then vibrates for 50 ms
        // when a vibrator is present; the second callback does nothing; the third deletes the last
        // digit through `backPressed`.
        inputAdapter = new PinInputAdapter(
                number -> {
                    mViewModel.check(number);
                    if (v != null) {
                        v.vibrate(PRESS_VIBRATION_TIME);
                    }
                },
                () -> {
                },
                () -> mViewModel.backPressed(),
                Boolean.FALSE, Boolean.TRUE);
        mBinding.pin.addItemDecoration(new ItemSpaceDecorator(0, pinSpace, false));
        mBinding.pin.setAdapter(adapter);
        mBinding.pinInput.setAdapter(inputAdapter);
        // A null PIN value is shown as an empty string, so the dot adapter always receives text.
        mViewModel.pin.observe(this, s -> adapter.setPin(s == null ? "" : s));

        // Runs after the view model is bound because `prepareChangePin` needs `mViewModel`. Edit
        // mode only takes effect when a PIN is already stored.
        this.getSettingFlags();
    }

    private void getSettingFlags() {
        if (this.getIntent() != null) {
            // Missing extras default to false, so `startCreate` gives plain creation that ends by
            // opening the main screen.
            this.mIsFromSettings = this.getIntent().getBooleanExtra(EXTRA_IS_FROM_SETTINGS, false);
            boolean isEdit = this.getIntent().getBooleanExtra(EXTRA_IS_EDIT, false);
            if (isEdit) {
                this.mViewModel.prepareChangePin();
            }
        }
    }


    @Override
    public void onSuccess(boolean withFingerprint) {
        // Both branches set `pinAuthorized` before leaving, so the new PIN counts as entered for
        // this session.
        if (withFingerprint) {
            TelematicaApplication.instance.getDataStorage().pinAuthorized = true;
            startFingerprintActivity();
        } else {
            TelematicaApplication.instance.getDataStorage().pinAuthorized = true;
            if (this.mIsFromSettings) {
                finish();
            } else {
                MainActivity.start(this);
            }
        }
    }

    private void startFingerprintActivity() {
        if (this.mIsFromSettings) {
            FingerprintInitActivity.startFromSettings(this, PinCreateEditActivity.FINGERPRINT_REQUEST_CODE);
        } else {
            FingerprintInitActivity.start(this);
        }
    }

    @Override
    public void onCancel() {
        onBackPressed();
    }

    public static void startCreate(Context context) {
        Intent intent = new Intent(context, PinCreateEditActivity.class);
        // `NEW_TASK | CLEAR_TASK` removes every earlier screen from the task, so back from here
        // cannot return to them. It also allows starting from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void startCreateFromSettings(Activity parent, int requestCode) {
        Intent intent = new Intent(parent, PinCreateEditActivity.class);
        intent.putExtra(EXTRA_IS_FROM_SETTINGS, true);
        parent.startActivityForResult(intent, requestCode);
    }

    public static void startEditFromSettings(Activity parent, int requestCode) {
        Intent intent = new Intent(parent, PinCreateEditActivity.class);
        intent.putExtra(EXTRA_IS_FROM_SETTINGS, true);
        intent.putExtra(EXTRA_IS_EDIT, true);
        parent.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the fingerprint request ends the settings flow with `RESULT_OK`,
        // whatever `resultCode` was. Other requests go to the default handling.
        if (requestCode == FINGERPRINT_REQUEST_CODE && this.mIsFromSettings) {
            this.setResult(RESULT_OK);
            this.finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // `onCancel` also routes here. Outside settings, the fingerprint status is set to
        // `DISABLED` before the main screen opens.
        super.onBackPressed();
        if (this.mIsFromSettings) {
            this.finish();
        } else {
            Preferences preferences = new Preferences(this);
            preferences.saveFingerprint(PinStatus.DISABLED);
            MainActivity.start(this);
        }
    }

}
